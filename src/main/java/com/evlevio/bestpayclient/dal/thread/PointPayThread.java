/*
 * Submits a points payment and reports whether it was accepted to the Handler. JSON ERRORCODE
 * "000000" yields POINTPAY_OK. Other codes, or a body that fails to parse, yield POINTPAY_ERROR
 * with the converted code in arg1 and ERRORMSG in obj. A null response and transport failures use
 * the bare codes 109, 108 and 107, as the password-change runners do, so the same handler checks
 * apply to all three.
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

public class PointPayThread implements Runnable {

	private List<NameValuePair> params;
	private Handler handler;
	/**
	 * These values are distinct from the 621/622 pair used by the password-change runners, so a
	 * handler receiving both kinds can tell them apart.
	 */
	public static final int POINTPAY_OK = 623;
	public static final int POINTPAY_ERROR = 624;
	private Context context;
	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param handler
	 * @param params
	 */
	public PointPayThread(Context context, Handler handler,List<NameValuePair> params) {
		this.context = context;
		this.params = params;
	
		this.handler = handler;
	}

	@Override
	public void run() {
	
		try {
			String response = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost",params, context);

			Message message = new Message();
			if (response == null) {
				message.what = 109;
				handler.sendMessage(message);
				return;
			} else {

				// 处理返回结果
				JSONObject jsonObject = null;
				String errorCode = null;
				String errorMsg = null;
				// A parse failure is only printed; errorCode stays null or partly read and the
				// POINTPAY_ERROR branch handles it.
				try {
					jsonObject = new JSONObject(response);
					errorCode = jsonObject.getString("ERRORCODE");
					errorMsg = jsonObject.getString("ERRORMSG");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if("000000".equals(errorCode)){
					message.what = POINTPAY_OK;
				   	handler.sendMessage(message);
				    return;
					
				}else{
					
					message.what = POINTPAY_ERROR;
					message.arg1 = Util.getErrorCode(errorCode);
					message.obj = errorMsg;
					handler.sendMessage(message);
					return ;
				}
			}
		} catch (ClientProtocolException e) {
			Message message = new Message();
			message.what = 108;
			handler.sendMessage(message);
			 Log.d("", "reponse1:" + e.toString());
			e.printStackTrace();
		} catch (IOException e) {
			Message message = new Message();
			message.what = 107;
			handler.sendMessage(message);
			 Log.d("", "reponse2:" + e.toString());
			e.printStackTrace();
		}
	}

}
