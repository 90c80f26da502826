package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submits one feedback message and, on success, adds it to the on-screen list. The constructor
 * takes time first, then content.
 */
class More_My_Advise$5 extends AsyncTask<String, Integer, String> {
    final More_My_Advise this$0;
    final String val$content;
    final String val$time;

    More_My_Advise$5(More_My_Advise more_My_Advise, String str, String str2) {
        this.this$0 = more_My_Advise;
        this.val$time = str;
        this.val$content = str2;
    }

    @Override
    protected void onPreExecute() {
        // noteMsg is set before the request starts; the result branches below may overwrite it.
        this.this$0.noteMsg = this.this$0.getString(R.string.account_advise_note3);
        this.this$0.btn.setText("提交中...");
        // Keeps a second tap from sending the same feedback again while this request is running.
        this.this$0.btn.setClickable(false);
    }

    @Override
    protected String doInBackground(String... params) {
        // params must hold product number, location and feedback text, in that order.
        String productno = params[0];
        String location = params[1];
        String feedBackMsg = params[2];
        String sessionkey = ((ApplicationVar) this.this$0.getApplication()).getSessionkey();
        List certParamList = Util.getJsonHttpParams(this.this$0, "feedback.submit", "", sessionkey);
        certParamList.add(new BasicNameValuePair("PRODUCTNO", productno));
        certParamList.add(new BasicNameValuePair("LOCATION", location));
        certParamList.add(new BasicNameValuePair("FEEDBACK", feedBackMsg));
        try {
            // Both transport failures return the timeout string, which onPostExecute compares
            // against to tell a network failure from a server reply.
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
        // The button is restored before any branch runs, so it comes back even when the reply
        // cannot be parsed.
        this.this$0.btn.setText("提交");
        this.this$0.btn.setClickable(true);
        this.this$0.setTimer();
        // A reply that exactly equals the timeout text is treated as a network failure and is
        // never parsed.
        if (!result.equals(this.this$0.getResources().getString(R.string.conntect_time_out))) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only 000000 adds a row. The row uses the time and text captured when this task
                // was created, not data from the reply, and type "0", which the adapter draws on
                // the right.
                if ("000000".equals(jsonObject.getString("ERRORCODE"))) {
                    this.this$0.adviseContent.setText("");
                    this.this$0.isOnLine = true;
                    Map<String, Object> tmpMap = new HashMap();
                    tmpMap.put("FEEDBACKTIME", this.val$time);
                    tmpMap.put("FEEDBACKMSG", this.val$content);
                    tmpMap.put("FEEDBACKTYPE", "0");
                    this.this$0.adviseCount = this.this$0.adviseCount + 1;
                    this.this$0.list.add(tmpMap);
                    this.this$0.refreshListItems();
                } else if ("200010".equals(jsonObject.getString("ERRORCODE"))) {
                    this.this$0.showDialog(4);
                } else if ("010040".equals(jsonObject.getString("ERRORCODE"))) {
                    ApplicationVar appvar = (ApplicationVar) this.this$0.getApplication();
                    AutoLogin autoLogin = new AutoLogin(this.this$0, appvar);
                    // The dialog is shown before login starts. The callback receives this task.
                    this.this$0.showDialog(1);
                    autoLogin.login(new More_My_Advise$5$1(this));
                } else if ("010046".equals(jsonObject.getString("ERRORCODE"))) {
                    Util.clearTokenInfos(this.this$0);
                    this.this$0.startLoginActivity(2);
                } else {
                    // Any other code shows the server message with the code in brackets, e.g.
                    // "msg(123456)".
                    this.this$0.noteMsg = jsonObject.getString("ERRORMSG") + "(" + jsonObject.getString("ERRORCODE") + ")";
                    this.this$0.showDialog(2);
                }
            } catch (JSONException e) {
                // A malformed reply is only logged, and no dialog appears.
                e.printStackTrace();
            }
        } else {
            this.this$0.noteMsg = this.this$0.getResources().getString(R.string.conntect_time_out);
            this.this$0.showDialog(3);
        }
        super.onPostExecute(result);
    }
}
