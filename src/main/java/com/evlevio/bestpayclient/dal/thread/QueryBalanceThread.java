/*
 * Asks the payment service for the account balance on a background thread and reports the outcome
 * to the caller's Handler as a single Message, with the what field set to one of the constants
 * below. run posts the supplied parameters over HTTPS, then sorts the reply into a null response,
 * success or failure by its ERRORCODE field. Protocol and other I/O exceptions are caught and sent
 * as their own message codes. The handler, params and context are set once in the constructor and
 * read only by run.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询余额后台线程
 *
 */
public class QueryBalanceThread implements Runnable {
    /** 查询余额成功*/
    public static final int QUERY_BALANCE_OK = 2701;
    /** 查询余额失败*/
    public static final int QUERY_BALANCE_FAIL = 2702;
    /** 网络错误*/
    public static final int QUERY_BALANCE_MSG_NET_ERROR = 2703;
    /** 超时错误*/
    public static final int QUERY_BALANCE_MSG_TIMEOUT = 2704;
    /** 返回空*/
    public static final int QUERY_BALANCE_MSG_RESPONSE_NULL = 2705;
    //命令参数列表
    private List<NameValuePair> params;
    //句柄
    private Handler handler;
    //上下文
    private Context context;
    /**
     * 构造函数
     * @param handler 消息句柄
     * @param params 命令参数列表
     * @param context 上下文
     */
    public QueryBalanceThread(Handler handler, List<NameValuePair> params, Context context){
        super();
        this.handler = handler;
        this.params = params;
        this.context = context;
    }
    @Override
    public void run(){
        try{
            /** Https请求处理*/
            String url = "https://client.payment.example/MEPF_INF2/httppost";
            // The reply body comes back as a string; a null result is reported apart from any
            // server-side error.
            String response = HttpRequest.httpRequest(url, params, context);
            /** 消息处理*/
            Message msg = new Message();
            if (response == null) {
                msg.what = QUERY_BALANCE_MSG_RESPONSE_NULL;
                handler.sendMessage(msg);
            }else {
                JSONObject jsonObject;
                String errorcode = null;
                String errormsg = null;
                // If the body is not valid JSON or lacks either key, errorcode or errormsg stays
                // null, so a parse failure ends in the failure branch below.
                try {
                    jsonObject = new JSONObject(response);
                    errorcode = jsonObject.getString("ERRORCODE");
                    errormsg = jsonObject.getString("ERRORMSG");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Putting the literal first keeps a null errorcode from throwing. Only "000000"
                // counts as success, and then the whole raw response, not just the message, goes
                // to the handler in obj for it to read the balance.
                if("000000".equals(errorcode)){
                    //成功
                    msg.what=QUERY_BALANCE_OK;
                    msg.obj=response;
                    handler.sendMessage(msg);
                }else{
                    //失败
                    msg.what=QUERY_BALANCE_FAIL;
                    // arg1 carries the numeric form from Util.getErrorCode, and obj joins the two
                    // fields as errormsg(errorcode); with neither read, string concatenation gives
                    // "null(null)".
                    msg.arg1 = Util.getErrorCode(errorcode);
                    msg.obj = errormsg+"("+errorcode+")";
                    handler.sendMessage(msg);
                }
            }
        }catch(final ClientProtocolException e){
            Message msg = new Message();
            msg.what=QUERY_BALANCE_MSG_NET_ERROR;
            handler.sendMessage(msg);
            e.printStackTrace();
        }catch(final IOException e){
            // Any other IOException, whether or not it was really a timeout, is reported as
            // QUERY_BALANCE_MSG_TIMEOUT.
            Message msg = new Message();
            msg.what=QUERY_BALANCE_MSG_TIMEOUT;
            handler.sendMessage(msg);
            e.printStackTrace();
        }
    }

}
