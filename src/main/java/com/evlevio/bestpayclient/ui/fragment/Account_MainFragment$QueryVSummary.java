package com.evlevio.bestpayclient.ui.fragment;

import android.os.AsyncTask;
import android.os.Message;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.dal.net.HttpRequest707;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Voucher summary query. Dialog 2222 is shown while it runs and removed on completion. Exactly one
 * message is always sent to the fragment's handler, whatever the outcome.
 */
public class Account_MainFragment$QueryVSummary extends AsyncTask<String, Integer, String> {
    final Account_MainFragment fragment;

    public Account_MainFragment$QueryVSummary(Account_MainFragment frg, List params, String productNo) {
        super();
        fragment = frg;
        // PRODUCTNO goes into the passed list, but doInBackground sends fragment.getmsgParmas. The
        // value reaches the request only when both are the same list.
        params.add(new BasicNameValuePair("PRODUCTNO", productNo));
    }

    @Override
    protected java.lang.String doInBackground(String... as)
    {
        String s;
        try
        {
            s = HttpRequest.httpRequest("https://client.payservice.example/business/voucher", fragment.getmsgParmas, fragment.getActivity());
            Log.i("AccountBalanceActivity", (new StringBuilder("\u4EE3\u91D1\u5238\u4FE1\u606F\u67E5\u8BE2\u8FD4\u56DE\u7684result:")).append(s).toString());
        }
        catch (ClientProtocolException clientprotocolexception)
        {
            clientprotocolexception.getMessage();
            // On a network error s is a resource message, not JSON, so the parse in onPostExecute
            // throws and is caught.
            s = fragment.getResources().getString(R.string.conntect_time_out);
        }
        catch (IOException ioexception)
        {
            ioexception.getMessage();
            s = fragment.getResources().getString(R.string.conntect_time_out);
        }
        return s;
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);
        fragment.removeDialog(2222);
        // message.what stays 0 unless one of the response codes below sets it.
        Message message = new Message();
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            String s1 = jsonobject.getString("RESPONSECODE");
            // "000000" is success. Missing fields become empty strings, the two amounts pass
            // through Util.getTxnAmount, and the count is kept as a raw string.
            if ("000000".equals(s1))
            {
                if (jsonobject.has("RESULTMAP"))
                {
                    JSONObject jsonobject1 = jsonobject.getJSONObject("RESULTMAP");
                    if (jsonobject1.has("VOUCHER_TOTAL_DENOMINATION"))
                        fragment.voucherTotalDenomination = Util.getTxnAmount(jsonobject1.getString("VOUCHER_TOTAL_DENOMINATION"));
                    else
                        fragment.voucherTotalDenomination = "";
                    if (jsonobject1.has("VOUCHER_AVAILABLE_AMT"))
                        fragment.voucherAvailableAmt = Util.getTxnAmount(jsonobject1.getString("VOUCHER_AVAILABLE_AMT"));
                    else
                        fragment.voucherAvailableAmt = "";
                    if (jsonobject1.has("VOUCHER_COUNT"))
                        fragment.voucherCount = jsonobject1.getString("VOUCHER_COUNT");
                    else
                        fragment.voucherCount = "";
                } else
                {
                    fragment.voucherTotalDenomination = "";
                    fragment.voucherAvailableAmt = "";
                    fragment.voucherCount = "";
                }
                fragment.modifyVoucherUI();
            } else
            if ("010040".equals(s1))
            {
                message.what = 12090507;
            } else
            if (HttpRequest707.ERRORCODE_NOMATCH.equals(s1))
            {
                message.what = 99999991;
            } else
            {
                // Any other code removes this dialog first, then shows it again with
                // RESPONSECONTENT as dlgMsg.
                fragment.removeDialog(0xf423f);
                fragment.dlgMsg = jsonobject.getString("RESPONSECONTENT");
                fragment.showDialog(0xf423f);
            }
        }
        catch (JSONException jsonexception) { }
        fragment.handler.sendMessage(message);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        fragment.showDialog(2222);
    }
}
