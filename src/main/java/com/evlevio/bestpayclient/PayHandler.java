package com.evlevio.bestpayclient;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * Takes the answer of the bank web payment's result query (the MEPF JSON text, null when the
 * request failed; msg.what is the dialog that waited for it). ORDERSTAT 00: paid, the note says so
 * and ends the page; otherwise MSG tells the state and the page stays. Dialog ids are WapPayWebView's.
 */
public class PayHandler extends Handler {

    final WapPayWebView activity;

    PayHandler(WapPayWebView activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.removeDialog(msg.what);
        if (activity.isFinishing()) {
            return;
        }
        JSONObject json = PaymentNetHandler.parse(msg.obj);
        if (json == null) {
            activity.showDialog(7); // no answer
            return;
        }
        String code = json.optString("ERRORCODE");
        Bundle data = new Bundle();
        if (PaymentNetHandler.SESSIONKEY_FAIL.equals(code)) {
            activity.showDialog(5); // timed out, log in again
        } else if (!PaymentNetHandler.SUCCESS.equals(code)) {
            data.putString("ERRORMSG", json.optString("ERRORMSG") + "(" + code + ")");
            activity.showDialogWithData(4, data);
        } else if ("00".equals(json.optString("ORDERSTAT"))) {
            activity.noteMessage = json.optString("MSG");
            activity.showDialog(6);
        } else {
            data.putString("MSG", json.optString("MSG"));
            activity.showDialogWithData(3, data);
        }
    }
}
