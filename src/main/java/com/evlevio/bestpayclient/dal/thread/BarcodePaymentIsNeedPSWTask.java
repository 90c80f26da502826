/*
 * Posts the given parameters to a fixed barcode endpoint in doInBackground and hands the returned
 * string to the handler in onPostExecute, on the UI thread. onPreExecute shows the waiting dialog
 * through the hosting Activity unless setDialogHasShow(true) was called first. In that case ctx
 * must be an Activity. Network exceptions become the localized timeout text, so obj holds a String
 * for both success and failure. The handler has to tell them apart by content.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;

public class BarcodePaymentIsNeedPSWTask extends AsyncTask<Void, Void, String> {
	private Context ctx;
	private List<NameValuePair> params; //参数
	public static final int QUERYPAYORDER_RESULT_WHAT = 1502020926;
	public static final int UPDATEPAYORDER_RESULT_WHAT = 1502020927;
	private Handler handler;
	public static final int DIALOG_IS_NEED_PSW_SETTING_WAITTING = 1501281115;// 正在获取条码
	public static final int DIALOG_IS_NEED_PSW_SETTING_ERROR = 1501281115+1;// 网络上错误
	public static final int DIALOG_IS_NEED_PSW_QUERY_ERROR = 1501281115+2;// 网络上错误
	public static final int DIALOG_SETTING_DEFAULT_WAYS_ERROR = 1501281115+3;// 免密免签账号设置错误
	
	/**
	 * Selects the message code in onPostExecute: 1 gives QUERYPAYORDER_RESULT_WHAT, 2 gives
	 * UPDATEPAYORDER_RESULT_WHAT, and any other value leaves what at 0.
	 */
	private int type = 1;//1为免密免签支付请求支付，2为免密免签支付更新状态
	
	/**
	 * Must be set before execute, since onPreExecute reads it once before the background work
	 * starts.
	 */
	private boolean dialogHasShow = false;
	
	/**
	 * 是否已经由外部方法显示等待框。
	 * 
	 * @param dialogHasShow
	 */
	public void setDialogHasShow(boolean dialogHasShow) {
		this.dialogHasShow = dialogHasShow;
	}


	public BarcodePaymentIsNeedPSWTask(
			Context ctx,
			List<NameValuePair> params, Handler handler,int type) {
		this.ctx = ctx;
		this.params = params;
		this.handler = handler;
		this.type = type;

	}


	@Override
	protected String doInBackground(Void... paramArrayOfVoid) {
		// Stays null if HttpRequest returns null, and onPostExecute then forwards null in obj.
		String res = null;
		try {
			res = HttpRequest.httpRequest(
					"https://client.galtaria.com.cn/business/barCode", params,
					ctx);

		} catch (ClientProtocolException e) {
			// Uses ctx from the background thread only to read a string resource.
			res = ctx.getString(R.string.conntect_time_out);
		} catch (IOException e) {
			res = ctx.getString(R.string.conntect_time_out);
		}

		return res;
	}


	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Message msg = new Message() ;
		if(type==1){
			msg.what = QUERYPAYORDER_RESULT_WHAT;
		}else if (type==2) {
			msg.what = UPDATEPAYORDER_RESULT_WHAT;
		}
		msg.obj = result;
		// The task does not dismiss the waiting dialog itself; only the handler's message marks
		// completion.
		handler.sendMessage(msg);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!dialogHasShow) {
			((Activity)ctx).showDialog(DIALOG_IS_NEED_PSW_SETTING_WAITTING);
		}
		
	}

}
