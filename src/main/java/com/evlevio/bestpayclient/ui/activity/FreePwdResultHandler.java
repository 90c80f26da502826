/*
 * Handles the reply to a request whose JSON answer arrives as message 150210. Codes 150211 and
 * 150212 show dialog 150210 with the network-error text. For 150210, RESPONSECODE decides between
 * success, which saves the first-entry state, starts the timer and enables the payment-method
 * view, and an error, shown in dialog 150210 and recorded with its code and content.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.evlevio.util.TalkingDataBridge;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class FreePwdResultHandler extends Handler {
    final BarCodeActivity activity;

    FreePwdResultHandler(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Removed before the finishing check, so dialog 150209 is gone whatever reply arrives.
        activity.removeDialog(150209);
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 150211:
            case 150212:
                // Every path in this handler that shows dialog 150210 sets errorMsg first.
                activity.errorMsg = activity.getString(R.string.netError);
                activity.showDialog(150210);
                break;
            case 150210: {
                String result = (String) msg.obj;
                try {
                    JSONObject jsb = new JSONObject(result);
                    String responseCode = jsb.getString("RESPONSECODE");
                    // RESPONSECONTENT is kept in errorMsg for both outcomes. Success shows it as a
                    // toast, and the other branch leaves it for dialog 150210.
                    activity.errorMsg = jsb.getString("RESPONSECONTENT");
                    // Either sixZero or openAgain counts as success. Any other code is treated as
                    // a failure.
                    if (activity.sixZero.equals(responseCode) || activity.openAgain.equals(responseCode)) {
                        TalkingDataBridge.onEventWithLabel("开启免密支付", "验证支付密码成功");
                        activity.saveFirstEntryStatue();
                        activity.startTimer();
                        activity.setChangePaymentMethodView(true);
                        Toast.makeText(activity.context, activity.errorMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        activity.showDialog(150210);
                        // The event parameters repeat the response code and content, read again
                        // from the same JSON.
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("错误码", jsb.getString("RESPONSECODE"));
                        map.put("错误信息", jsb.getString("RESPONSECONTENT"));
                        TalkingDataBridge.onEventWithParams("开启免密支付", "验证支付密码失败", map);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or one missing RESPONSECODE or RESPONSECONTENT,
                    // shows the network-error text instead of the server's message.
                    activity.errorMsg = activity.getString(R.string.netError);
                    activity.showDialog(150210);
                    e.printStackTrace();
                }
            }
            break;
        }
    }
}
