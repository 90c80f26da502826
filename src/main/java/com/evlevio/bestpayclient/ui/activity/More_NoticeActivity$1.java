package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one page of notices. params arrive in the order getNotices builds them.
 */
class More_NoticeActivity$1 extends AsyncTask<String, Integer, String> {
    final More_NoticeActivity this$0;

    More_NoticeActivity$1(More_NoticeActivity more_NoticeActivity) {
        this.this$0 = more_NoticeActivity;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... params) {
        String productno = params[0];
        String location = params[1];
        String msgType = params[2];
        String MaxRecord = params[3];
        String StartRecord = params[4];
        String AppList = params[5];
        String sessionkey = ((ApplicationVar) this.this$0.getApplication()).getSessionkey();
        List certParamList = Util.getJsonHttpParams(this.this$0, "querymsg.outline", "", sessionkey);
        certParamList.add(new BasicNameValuePair("PRODUCTNO", productno));
        certParamList.add(new BasicNameValuePair("LOCATION", location));
        certParamList.add(new BasicNameValuePair("MSGTYPE", msgType));
        certParamList.add(new BasicNameValuePair("MAXRECORD", MaxRecord));
        certParamList.add(new BasicNameValuePair("STARTRECORD", StartRecord));
        certParamList.add(new BasicNameValuePair("APPLIST", AppList));
        try {
            // Transport failures return the timeout string so onPostExecute can tell them from a
            // server reply.
            return HttpRequest.httpRequest("https://client.paysvc.example/MEPF_INF2/httppost", certParamList, this.this$0);
        } catch (ClientProtocolException e) {
            e.getMessage();
            return this.this$0.getResources().getString(R.string.conntect_time_out);
        } catch (IOException e2) {
            e2.getMessage();
            return this.this$0.getResources().getString(R.string.conntect_time_out);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Hides the waiting view whatever the outcome.
        this.this$0.linearLayout.setVisibility(8);
        // A reply equal to the timeout text is treated as a network failure without being parsed.
        if (result.equals(this.this$0.getResources().getString(R.string.conntect_time_out))) {
            this.this$0.errormsg = this.this$0.getResources().getString(R.string.conntect_time_out);
            this.this$0.showDialog(1);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                this.this$0.linearLayout.setVisibility(8);
                this.this$0.setListItems(jsonObject);
            } catch (JSONException e) {
                // An unparseable reply replaces errMsg with a fixed network-error text.
                this.this$0.errMsg = this.this$0.getString(R.string.error_network_return);
                this.this$0.showDialog(1);
            }
        }
        super.onPostExecute(result);
        // Cleared after every outcome, so a failed page can be requested again by scrolling.
        this.this$0.isLoading = false;
        this.this$0.notice_loading_bottom.setVisibility(8);
    }
}
