package com.evlevio.bestpayclient.ui.fragment;

import android.os.AsyncTask;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;

/**
 * Background fetch of bound cards. The response body, or a timeout message on a network error, is
 * passed to analyResult on the main thread.
 */
class Account_MainFragment$GetAccountCards extends AsyncTask<Void, Void, String> {
    final Account_MainFragment fragment;

    Account_MainFragment$GetAccountCards(Account_MainFragment frg) {
        super();
        fragment = frg;
    }

    @Override
    protected String doInBackground(Void... aVoid)
    {
        String s1 = fragment.app.getProductno();
        String s2 = fragment.sharedpreferencesUtil.getSessionKey();
        // Extra parameters are appended to the list that Util.getJsonHttpParams returns, so that
        // list must be mutable.
        List list = Util.getJsonHttpParams(fragment.getActivity(), "allBindingCardList", "", s2);
        list.add(new BasicNameValuePair("PRODUCTNO", s1));
        list.add(new BasicNameValuePair("QTYPE", "04"));
        list.add(new BasicNameValuePair("CARDSTATUS", "00"));
        list.add(new BasicNameValuePair("PHONENO", ""));
        list.add(new BasicNameValuePair("ENCODEFLAG", "true"));
        String s4;
        try
        {
            s4 = HttpRequest.httpRequest("https://client.payservice.example/MEPF_INF2/httppost", list, fragment.getActivity());
        }
        catch (ClientProtocolException clientprotocolexception)
        {
            clientprotocolexception.getMessage();
            // Both exception types return the same resource string. analyResult therefore receives
            // either a response body or this message and must handle both.
            s4 = fragment.getResources().getString(R.string.conntect_time_out);
        }
        catch (IOException ioexception)
        {
            ioexception.getMessage();
            s4 = fragment.getResources().getString(R.string.conntect_time_out);
        }
        return s4;
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);
        fragment.analyResult(s);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
