/*
 * Android Handler that turns the BaseOutput carried in a message into a UrlResult and passes it to
 * the shared PlugService.urlCallBack. Message code 2501 copies URL, version, result code and
 * description. Code 2502 sends an empty URL with code and description but no version. Any other
 * code is ignored.
 */
package com.renlelio.mobileshieldinterface.plugin;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renlelio.bean.UrlResult;
import com.renlelio.business.BaseOutput;

class PlugServiceHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		// 从消息中获取调用结果
		BaseOutput baseOutput = (BaseOutput) msg.obj;
		// 返回码
		String resultCode = baseOutput.getResult().getResultCode();
		// 返回描述
		String resultDesc = baseOutput.getResult().getResultDesc();

		// msg.obj and its result are read above for every message, so even a message with an
		// unknown what code must carry a BaseOutput.
		switch (msg.what) {
		case 2501:
			// 应用下载地址
			String appURL = baseOutput.getAppURL();
			// 插件最新版本号
			String version = baseOutput.getVersion();

			// 调用成功
			Log.e("PlugService", "返回码：" + resultCode + "返回描述：" + resultDesc + "下载地址："
					+ appURL);

			UrlResult urlResult = new UrlResult();
			urlResult.setAppUrl(appURL);
			urlResult.setVersion(version);
			// The result code must be a decimal string, since Integer.valueOf throws
			// NumberFormatException otherwise and the callback is then never reached.
			urlResult.setResultCode(Integer.valueOf(resultCode));
			urlResult.setResultDesc(resultDesc);
			PlugService.urlCallBack.onUrlResult(urlResult);
			break;

		case 2502:
			// 调用失败
			UrlResult failedResult = new UrlResult();
			failedResult.setAppUrl("");
			failedResult.setResultCode(Integer.valueOf(resultCode));
			failedResult.setResultDesc(resultDesc);
			PlugService.urlCallBack.onUrlResult(failedResult);
			Log.e("PlugService", "返回码：" + resultCode + "返回描述：" + resultDesc);
			break;
		}
	}

}
