/*
 * Requests an SMS verification code from the payment service on a background thread and tells the
 * caller's Handler how it went with one Message. run posts the supplied parameters over HTTPS and
 * maps the reply's ERRORCODE to success, an SMS gateway error or a general failure, with separate
 * codes for a null response, a protocol error and other I/O errors. Context, handler and params
 * are fixed in the constructor and used only by run.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送短信验证码线程
 *
 *
 */
public class SmsAuthCodeThread implements Runnable{

    public static final int PAY_SMSAUTHCODE_OK = 11080501;
    public static final int PAY_SMSAUTHCODE_ERROR = 11080502;
    public static final int PAY_SMSAUTHCODE_MSG_NET_ERROR = 11080503;
    public static final int PAY_SMSAUTHCODE_MSG_TIMEOUT = 11080504;
    public static final int PAY_SMSAUTHCODE_MSG_NULL = 11080505;
    /**无市电信短信网关网络异常*/
    public static final int DIALOG_MSG_NOTE_NET_ERROR = 1409011739;



    private List<NameValuePair> params;
    private Handler handler;
    private Context context;


    public SmsAuthCodeThread(Context context,Handler handler,List<NameValuePair> params){
        this.context = context;
        this.params = params;
        this.handler = handler;
    }

    public void run() {
        try{
            /** Https请求处理*/
            String url = "https://client.payment.example/MEPF_INF2/httppost";
            // The reply body is returned as a string, or null, which is reported as
            // PAY_SMSAUTHCODE_MSG_NULL.
            String response = HttpRequest.httpRequest(url, params, context);
            Log.d("sys",response);
            /** 消息处理*/
            Message msg = new Message();
            if (response == null) {
                msg.what=PAY_SMSAUTHCODE_MSG_NULL;
                handler.sendMessage(msg);
            }else {
                JSONObject jsonObject;
                String errorcode = null;
                String errormsg = null;
                // On a parse error, or a missing key, the affected variable stays null; a null
                // errorcode matches none of the literal checks and ends in the general failure
                // branch.
                try {
                    jsonObject = new JSONObject(response);
                    errorcode = jsonObject.getString("ERRORCODE");
                    errormsg = jsonObject.getString("ERRORMSG");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                if("000000".equals(errorcode)){
                    //成功
                    msg.what= PAY_SMSAUTHCODE_OK;
                    // On success obj holds the server's ERRORMSG text, not the whole response.
                    msg.obj=errormsg;
                    handler.sendMessage(msg);
                }else if("019999".equals(errorcode)){
                    //网关异常
                    msg.what=DIALOG_MSG_NOTE_NET_ERROR;
                    // Code "019999" is split out from other failures so the caller can show the
                    // gateway message; arg1 is not set on this path.
                    msg.obj = errormsg;
                    handler.sendMessage(msg);
                }else{
                    //失败
                    msg.what=PAY_SMSAUTHCODE_ERROR;
                    // Only this branch fills arg1, with the value Util.getErrorCode derives from
                    // errorcode, which may be null if the reply was not parsed.
                    msg.arg1 = Util.getErrorCode(errorcode);
                    msg.obj=errormsg;
                    handler.sendMessage(msg);
                }
            }
        }catch(final ClientProtocolException e){
            Message msg = new Message();
            msg.what = PAY_SMSAUTHCODE_MSG_NET_ERROR;
            handler.sendMessage(msg);
            e.printStackTrace();
        }catch(final IOException e){
            Message msg = new Message();
            msg.what = PAY_SMSAUTHCODE_MSG_TIMEOUT;
            handler.sendMessage(msg);
            e.printStackTrace();
        }
    }


}
