/*
 * Handles message 150101, a JSON string, on the main thread. A RESPONSECODE equal to sixZero stops
 * the query-type timer and loads DATAS through getBussinessInfo into barCodeBean. getFreePwdType
 * then chooses the next step: "1" starts trade-status polling after one second, and "2" opens
 * BarcodePayConfirmActivity with the bean. Other codes go to queryFail.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class QueryTypeHandler extends Handler {
    final BarCodeActivity activity;

    QueryTypeHandler(BarCodeActivity activity) {
        // Built on the timer's thread: answers are handled on the main thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 150101: {
                String result = (String) msg.obj;
                // A null or empty reply is dropped without calling stopQueryTypeTimer or
                // queryFail.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    JSONObject jsb = new JSONObject(result);
                    String responseCode = jsb.getString("RESPONSECODE");
                    if (responseCode.equals(activity.sixZero)) {
                        // Stopped first on success, before the bean is read.
                        activity.stopQueryTypeTimer();
                        activity.getBussinessInfo(jsb.getString("DATAS"));
                        if (activity.barCodeBean.getFreePwdType().equals("1")) {
                            // The no-argument Handler binds to the current looper, which is the
                            // main one here, so startQueryTradeStatusTimer runs on the main thread
                            // 1000 ms later.
                            new Handler().postDelayed(new QueryTypeRunnable(this), 1000);
                        } else if (activity.barCodeBean.getFreePwdType().equals("2")) {
                            Intent confirmIntent = new Intent(activity, BarcodePayConfirmActivity.class);
                            confirmIntent.putExtra("barcodeBean", activity.barCodeBean);
                            activity.startActivity(confirmIntent);
                        }
                    } else {
                        activity.queryFail(responseCode);
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key is only printed, and queryFail is not
                    // called.
                    e.printStackTrace();
                }
            }
            break;
        }
    }
}
