/*
 * Sends an ID card number check to the payment service on a background thread and reports the
 * result to the caller's Handler as one Message. run posts the supplied parameters over HTTPS,
 * reads ERRORCODE and ERRORMSG from the JSON reply, and maps them to success, missing terminal
 * key, SMS gateway error, operation timeout or a general failure. A null reply, a protocol error
 * and other I/O errors each get their own code. Fields are assigned once in the constructor and
 * read only by run.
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
 * 进行身份证验证
 *
 *
 */
public class VerificationCardNoThread  implements Runnable{

    /**无此终端信息(秘钥）异常*/
    public static final int SESSIONKEY_FAIL = 1108050666;
    /**操作超时*/
    public static final int DIALOG_MSG_NOTE_OPERATE_TIME_OUT = 1108050790;
    /**无市电信短信网关网络异常*/
    public static final int DIALOG_MSG_NOTE_NET_ERROR = 1409011809;
    /**
     * These what values differ from those of the other request classes, so one Handler can receive
     * messages from several of them without clashes.
     */
    public static final int VERIFICATION_CARDNO_OK = 1108050111;
    public static final int VERIFICATION_CARDNO_ERROR = 1108050222;
    public static final int VERIFICATION_CARDNO_MSG_NET_ERROR = 1108050333;
    public static final int VERIFICATION_CARDNO_MSG_TIMEOUT = 1108050444;
    public static final int VERIFICATION_CARDNO_MSG_NULL = 1108050555;
    /**
     * Set only in the constructor; run sends these parameters unchanged as the request body.
     */
    private List<NameValuePair> params;
    private Handler handler;
    private Context context;


    /**
     * 构造函数
     * @param context 上下文
     * @param handler 消息句柄
     * @param params 命令参数列表
     */
    public VerificationCardNoThread(Context context,Handler handler,List<NameValuePair> params){
        this.context = context;
        this.params = params;
        this.handler = handler;
    }

    public void run() {
        try{
            /** Https请求处理*/
            String url = "https://client.payment.example/MEPF_INF2/httppost";
            // A null reply is routed to VERIFICATION_CARDNO_MSG_NULL instead of being parsed.
            String response = HttpRequest.httpRequest(url, params, context);
            Log.d("sys","身份证验证");
            Log.d("sys",response);
            /** 消息处理*/
            Message msg = new Message();
            if (response == null) {
                msg.what = VERIFICATION_CARDNO_MSG_NULL;
                handler.sendMessage(msg);
            } else {
                JSONObject jsonObject;
                String errorcode = null;
                String errormsg = null;
                // A parse failure or a missing key leaves the variable null; a null errorcode then
                // matches no literal below and falls to the general failure branch.
                try {
                    jsonObject = new JSONObject(response);
                    errorcode = jsonObject.getString("ERRORCODE");
                    errormsg = jsonObject.getString("ERRORMSG");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Each comparison puts the literal first so a null errorcode cannot throw; the
                // codes are distinct, so at most one branch matches.
                if("000000".equals(errorcode)){
                    //成功
                    msg.what= VERIFICATION_CARDNO_OK;
                    msg.obj = errormsg;
                    handler.sendMessage(msg);
                }else if("010040".equals(errorcode)){
                    //无此终端信息(秘钥)
                    msg.what= SESSIONKEY_FAIL;
                    // For "010040" only what is set: the message carries neither text nor arg1.
                    handler.sendMessage(msg);
                }else if("019999".equals(errorcode)){
                    //无市电信短信网关网络异常
                    msg.what = DIALOG_MSG_NOTE_NET_ERROR;
                    // Gateway error "019999" is likewise sent with no text, unlike in the SMS code
                    // request, which passes ERRORMSG along.
                    handler.sendMessage(msg);
                }else if("000325".equals(errorcode)){
                    //操作超时
                    msg.what = DIALOG_MSG_NOTE_OPERATE_TIME_OUT;
                    // For "000325" the server's text is kept in obj so the caller can show why the
                    // operation timed out.
                    msg.obj = errormsg;
                    handler.sendMessage(msg);
                }else{
                    //失败
                    msg.what= VERIFICATION_CARDNO_ERROR;
                    // arg1 is filled only on this path, with the number Util.getErrorCode derives
                    // from the possibly null errorcode.
                    msg.arg1 = Util.getErrorCode(errorcode);
                    msg.obj = errormsg;
                    handler.sendMessage(msg);
                }
            }
        }catch(final ClientProtocolException e){
            Message msg = new Message();
            msg.what=VERIFICATION_CARDNO_MSG_NET_ERROR;
            handler.sendMessage(msg);
            e.printStackTrace();
        }catch(final IOException e){
            Message msg = new Message();
            msg.what= VERIFICATION_CARDNO_MSG_TIMEOUT;
            handler.sendMessage(msg);
            e.printStackTrace();
        }
    }


}
