package com.evlevio.bestpayclient.ui.activity;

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

public class AccountBalanceActivity$QueryVSummary extends AsyncTask<String, Integer, String> {
    final AccountBalanceActivity this$0;

    /**
     * Adds the product number to the list passed in; the request in doInBackground sends
     * this$0.getmsgParmas.
     */
    public AccountBalanceActivity$QueryVSummary(AccountBalanceActivity activity, List list, String s) {
        super();
        this$0 = activity;
        list.add(new BasicNameValuePair("PRODUCTNO", s));
    }

    @Override
    protected String doInBackground(String... astring) {
        String s;
        try {
            s = HttpRequest.httpRequest("https://client.payservice.example/business/voucher", this$0.getmsgParmas, this$0);
            Log.i("AccountBalanceActivity", "\u4EE3\u91D1\u5238\u4FE1\u606F\u67E5\u8BE2\u8FD4\u56DE\u7684result:" + s);
        } catch (ClientProtocolException clientprotocolexception) {
            clientprotocolexception.getMessage();
            s = this$0.getResources().getString(R.string.conntect_time_out);
        } catch (IOException ioexception) {
            ioexception.getMessage();
            s = this$0.getResources().getString(R.string.conntect_time_out);
        }
        return s;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Closes the progress dialog that onPreExecute opened, whatever the outcome.
        this$0.removeDialog(2222);
        Message message = new Message();
        try {
            JSONObject jsonobject = new JSONObject(s);
            String s1 = jsonobject.getString("RESPONSECODE");
            if ("000000".equals(s1)) {
                if (jsonobject.has("RESULTMAP")) {
                    JSONObject jsonobject1 = jsonobject.getJSONObject("RESULTMAP");
                    if (jsonobject1.has("VOUCHER_TOTAL_DENOMINATION")) {
                        this$0.voucherTotalDenomination = Util.getTxnAmount(jsonobject1.getString("VOUCHER_TOTAL_DENOMINATION"));
                    } else {
                        this$0.voucherTotalDenomination = "";
                    }
                    if (jsonobject1.has("VOUCHER_AVAILABLE_AMT")) {
                        this$0.voucherAvailableAmt = Util.getTxnAmount(jsonobject1.getString("VOUCHER_AVAILABLE_AMT"));
                    } else {
                        this$0.voucherAvailableAmt = "";
                    }
                    if (jsonobject1.has("VOUCHER_COUNT")) {
                        this$0.voucherCount = jsonobject1.getString("VOUCHER_COUNT");
                    } else {
                        this$0.voucherCount = "";
                    }
                } else {
                    this$0.voucherTotalDenomination = "";
                    this$0.voucherAvailableAmt = "";
                    this$0.voucherCount = "";
                }
                this$0.modifyVoucherUI();
            } else if ("010040".equals(s1)) {
                message.what = 12090507;
            } else if (HttpRequest707.ERRORCODE_NOMATCH.equals(s1)) {
                message.what = 99999991;
            } else {
                // Removed first so that showDialog builds a new dialog with the current dlgMsg
                // instead of reusing a cached one.
                this$0.removeDialog(999999);
                this$0.dlgMsg = jsonobject.getString("RESPONSECONTENT");
                this$0.showDialog(999999);
            }
        } catch (JSONException jsonexception) {
        }
        // Always sent. It has what 0 on success and on unparsable input.
        this$0.handler.sendMessage(message);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this$0.showDialog(2222);
    }
}
