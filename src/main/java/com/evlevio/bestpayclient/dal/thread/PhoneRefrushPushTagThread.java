/*
 * Registers the device's push tag with the gateway's push endpoint, fire-and-forget. The request
 * parameters are built once in the constructor from the bound user and channel ids stored in
 * default shared preferences. The ids in effect when the object is created are therefore the ones
 * sent, even if run happens later.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.ParamsList;

import java.util.List;

import org.apache.http.NameValuePair;

public class PhoneRefrushPushTagThread implements Runnable{

	private List<NameValuePair> params ;
	private	Context 	context;

	public PhoneRefrushPushTagThread(Context context,String Tag) {
		super();
		this.context = context;
		setParams(Tag);
	}

	private void setParams(String Tag) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Missing preference keys fall back to empty strings, so the request is still built and
		// sent.
		String userId = preferences.getString("bind_userId", "");
		String channelId = preferences.getString("bind_channelId", "");
		params = new ParamsList().phoneRefrushTag(userId,Tag,"3",channelId);
	}
	

	@Override
	public void run() {
		try{
			String result = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/push",params, context);
			Log.d("sys", "推送result:" + result);
		} catch (Exception e) {
			Log.i("info", "示例钱包客户端更新消息群组信息失败");
		}

	}

}
