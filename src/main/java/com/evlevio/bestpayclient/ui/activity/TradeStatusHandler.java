/*
 * Handles message 150131, the JSON reply of a trade-status query, on the main thread. On sixZero
 * it stores DATAS.status, and respDesc when present, in the activity. Status "B" then calls
 * goToPaymentResult(true, "") and "C" calls goToPaymentResult(false, payFail). Other response
 * codes go to queryFail.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class TradeStatusHandler extends Handler {
    final BarCodeActivity activity;

    TradeStatusHandler(BarCodeActivity activity) {
        // Built on the timer's thread: answers are handled on the main thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Cleared before the finishing check, so each reply resets the flag whatever happens next.
        activity.isQueryTradeStatus = false;
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 150131: {
                String result = (String) msg.obj;
                try {
                    JSONObject jsb = new JSONObject(result);
                    String responseCode = jsb.getString("RESPONSECODE");
                    if (responseCode.equals(activity.sixZero)) {
                        JSONObject datas = jsb.getJSONObject("DATAS");
                        activity.status = datas.getString("status");
                        // respDesc is optional. Without it, payFail keeps its earlier value, and a
                        // "C" status passes that value on.
                        if (datas.has("respDesc")) {
                            activity.payFail = datas.getString("respDesc");
                        }
                        // Any status other than "B" or "C", "A" included, causes no action in this
                        // handler.
                        if (activity.status.equals("B")) {
                            activity.goToPaymentResult(true, "");
                        } else if (activity.status.equals("C")) {
                            activity.goToPaymentResult(false, activity.payFail);
                        } else if (activity.status.equals("A")) {
                        }
                    } else {
                        activity.queryFail(responseCode);
                    }
                } catch (JSONException e) {
                    // Bad JSON, or a missing DATAS object or status, is only printed.
                    e.printStackTrace();
                }
            }
            break;
        }
    }
}
