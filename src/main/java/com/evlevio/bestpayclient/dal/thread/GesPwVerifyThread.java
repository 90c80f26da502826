/*
 * Posts the parameters to a fixed endpoint to verify a payment password and reports the result to
 * the handler as one Message. A code of "000000" sends VERIFY_OK; any other code sends
 * VERIFY_ERROR with a mapped code in arg1 and the server message in obj. A null response, a
 * ClientProtocolException and an IOException send the fixed codes 109, 108 and 107. Success and
 * failure each also log a TalkingDataBridge event.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evlevio.util.TalkingDataBridge;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求线程，支付密码验证
 *
 */
public class GesPwVerifyThread implements Runnable {
    private Context context;
    private List<NameValuePair> params;
    private Handler handler;
    public static final int VERIFY_OK = 1016001;
    public static final int VERIFY_ERROR = 1016002;
    public static final int MSG_NET_ERROR = 1016003;
    public static final int MSG_TIMEOUT = 1016004;

    // Constructor
    public GesPwVerifyThread(Context context, Handler handler, List<NameValuePair> params) {
        this.context = context;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            String result = HttpRequest.httpRequest("https://client.payapp.example/MEPF_INF2/httppost", params, context);
            Message message = new Message();
            // 109 is a literal distinct from the class constants, so the handler must match this
            // number itself.
            if (result == null) {
                message.what = 109;
                handler.sendMessage(message);
            } else {
                String ERRORCODE = null;
                String ERRORMSG = null;
                // If the JSON does not parse, ERRORCODE stays null and the flow falls through to
                // VERIFY_ERROR with a null code and message.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    ERRORCODE = jsonObject.getString("ERRORCODE");
                    ERRORMSG = jsonObject.getString("ERRORMSG");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Calling equals on the constant keeps a null ERRORCODE from throwing.
                if ("000000".equals(ERRORCODE)) {
                    TalkingDataBridge.onEventWithLabel("绑卡", "验证支付密码成功");
                    message.what = VERIFY_OK;
                    handler.sendMessage(message);
                } else {
                    message.what = VERIFY_ERROR;
                    message.arg1 = Util.getErrorCode(ERRORCODE);
                    message.obj = ERRORMSG;
                    // The handler message goes out before the analytics event, so the UI is not
                    // delayed by event logging.
                    handler.sendMessage(message);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("错误码", ERRORCODE);
                    map.put("错误信息", ERRORMSG);
                    TalkingDataBridge.onEventWithParams("绑卡", "验证支付密码失败", map);
                }
            }
        } catch (ClientProtocolException e) {
            Message message = new Message();
            message.what = 108;
            handler.sendMessage(message);
            e.printStackTrace();

        } catch (IOException e) {
            Message message = new Message();
            message.what = 107;
            handler.sendMessage(message);
            e.printStackTrace();
        }
    }

}
