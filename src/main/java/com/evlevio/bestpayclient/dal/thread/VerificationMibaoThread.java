/*
 * Checks account-recovery security details with the payment service on a background thread and
 * reports the outcome to the caller's Handler as one Message. run posts the supplied parameters
 * over HTTPS, reads ERRORCODE and ERRORMSG from the JSON reply, and maps known codes for a wrong
 * ID number, a wrong phone number, a wrong answer, a fifth wrong answer, a missing terminal key
 * and a gateway error to their own what values. Every other code is a general failure, and a null
 * reply, protocol errors and other I/O errors get separate codes. Fields are set once in the
 * constructor and read only by run.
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
 * 密保找回接口验证
 *
 *
 */
public class VerificationMibaoThread implements Runnable {

    /**
     * These what values use a prefix not shared with the other request classes, so one Handler can
     * tell the messages apart.
     */
    public static final int VERIFICATION_MIBAO_OK = 140728011;
    public static final int VERIFICATION_MIBAO_ERROR = 140728022;
    public static final int VERIFICATION_MIBAO_MSG_NET_ERROR = 140728033;
    public static final int VERIFICATION_MIBAO_MSG_TIMEOUT = 140728044;
    public static final int VERIFICATION_MIBAO_MSG_NULL = 140728055;
    /**无此终端信息(秘钥）异常*/
    public static final int SESSIONKEY_FAIL = 140728066;
    /**找回手机号码填写有误*/
    public static final int PHONECODE_ERROR = 140728088;
    /**找回身份证填写有误*/
    public static final int SHENFEN_ERROR = 140728077;
    /**密保问题答案填写错误*/
    public static final int MIBAO_ANSWER_ERROR = 140728099;
    /**密保问题答案连续5次填写有误*/
    public static final int MIBAO_ANSWER_FIVETIMES_ERROR = 140728100;
    /**无市电信短信网关网络异常*/
    public static final int DIALOG_MSG_NOTE_NET_ERROR = 1409011756;

    /**
     * Set only in the constructor; run sends this list unchanged as the request parameters.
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
    public VerificationMibaoThread(Context context, Handler handler, List<NameValuePair> params){
        this.context = context;
        this.params = params;
        this.handler = handler;
    }

    public void run() {
        try{
            /** Https请求处理*/
            String url = "https://client.payment.example/MEPF_INF2/httppost";
            // A null body is reported as VERIFICATION_MIBAO_MSG_NULL instead of being parsed.
            String response = HttpRequest.httpRequest(url, params, context);
            Log.d("sys","密保方式找回接口验证");
            Log.d("sys",response);
            /** 消息处理*/
            Message msg = new Message();
            if (response == null) {
                msg.what = VERIFICATION_MIBAO_MSG_NULL;
                handler.sendMessage(msg);
            }else {
                JSONObject jsonObject;
                String errorcode = null;
                String errormsg = null;
                // A parse failure or a missing key leaves the variable null, and a null errorcode
                // matches none of the literal checks, so it is reported as a general failure.
                try {
                    jsonObject = new JSONObject(response);
                    errorcode = jsonObject.getString("ERRORCODE");
                    errormsg = jsonObject.getString("ERRORMSG");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Every comparison puts the literal first so a null errorcode cannot throw; the
                // codes are distinct, so exactly one branch runs.
                if("000000".equals(errorcode)){
                    //成功
                    msg.what=VERIFICATION_MIBAO_OK;
                    msg.obj = errormsg;
                    handler.sendMessage(msg);
                }else if("010040".equals(errorcode)){
                    //无此终端信息(秘钥)
                    msg.what= SESSIONKEY_FAIL;
                    // From here down to the gateway branch, each known code sends only its what
                    // value, with no server text and no arg1, so the caller must supply its own
                    // wording.
                    handler.sendMessage(msg);
                }else if("010117".equals(errorcode)){
                    //找回身份证填写有误
                    msg.what= SHENFEN_ERROR;
                    // "010117" is the wrong-ID case and "900009" the wrong-phone case; note their
                    // constants are not numbered in the same order as the checks.
                    handler.sendMessage(msg);
                }else if("900009".equals(errorcode)){
                    //找回手机号码填写有误
                    msg.what= PHONECODE_ERROR;
                    handler.sendMessage(msg);
                }else if("010220".equals(errorcode)){
                    //密保问题答案填写错误
                    msg.what= MIBAO_ANSWER_ERROR;
                    // "010220" is a single wrong answer; "010221" below is the fifth wrong answer
                    // in a row and gets its own code so the caller can treat it differently.
                    handler.sendMessage(msg);
                }else if("010221".equals(errorcode)){
                    //密保问题答案连续5次填写有误
                    msg.what= MIBAO_ANSWER_FIVETIMES_ERROR;
                    handler.sendMessage(msg);
                }else if("019999".equals(errorcode)){
                    //无市电信短信网关网络异常
                    msg.what = DIALOG_MSG_NOTE_NET_ERROR;
                    // Gateway error "019999" uses this class's own DIALOG_MSG_NOTE_NET_ERROR,
                    // whose value differs from the same-named constants in the other request
                    // classes.
                    handler.sendMessage(msg);
                }else{
                    //失败
                    msg.what= VERIFICATION_MIBAO_ERROR;
                    // Only this fallback fills arg1 and obj, from Util.getErrorCode and the server
                    // text, either of which may come from null values when the reply was not
                    // parsed.
                    msg.arg1 = Util.getErrorCode(errorcode);
                    msg.obj = errormsg;
                    handler.sendMessage(msg);
                }
            }
        }catch(final ClientProtocolException e){
            Message msg = new Message();
            msg.what=VERIFICATION_MIBAO_MSG_NET_ERROR;
            handler.sendMessage(msg);
            e.printStackTrace();
        }catch(final IOException e){
            Message msg = new Message();
            msg.what= VERIFICATION_MIBAO_MSG_TIMEOUT;
            handler.sendMessage(msg);
            e.printStackTrace();
        }
    }

}
