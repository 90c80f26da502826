/*
 * Sends an openaccountconfirm request with the number, its location and a REFERENCE value, then
 * reports the outcome on the UI thread. On ERRORCODE "000000" it marks the account open in
 * ApplicationVar and shows dialog 7 with the success note. "019999" shows dialog 20140902, other
 * codes show dialog 2 with the server message, and null or unparsable replies show dialog 5.
 * onPreExecute does nothing, yet onPostExecute always removes dialog 1, which this task never
 * shows itself.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//开户确认
class ConfirmOpenAccountTask extends AsyncTask<String, Integer, String>{
	final Account_TelecomOpen activity;

	ConfirmOpenAccountTask(Account_TelecomOpen account_telecomopen) {
		activity = account_telecomopen;
	}
	@Override
	//在onPreExecute()完成后立即执行,执行时间比较长
	protected String doInBackground(String... params) {
		String result = null;
		// params holds three values in order: number, location, reference.
		String PHONENUM = params[0];
		String PHONENUMLOCATION = params[1];
		String PHONENUMCODE = params[2];
		String sessionkey = ((ApplicationVar) activity.getApplication()).getSessionkey();
		
		List<NameValuePair> pairs = Util.getJsonHttpParams(activity, "openaccountconfirm","", sessionkey);
		pairs.add(new BasicNameValuePair("PRODUCTNO",PHONENUM));
		pairs.add(new BasicNameValuePair("LOCATION",PHONENUMLOCATION));
		pairs.add(new BasicNameValuePair("REFERENCE",PHONENUMCODE));
		
		try {
			result = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost", pairs, activity);
			
	    } catch (ClientProtocolException e) {
	    	result = e.getMessage();
	    }catch (IOException e) {
	    	result = e.getMessage();	
	    }
		return result;
	}
	
	@Override
	//在doInBackground 执行完成后，onPostExecute 方法将被UI 线程调用
	protected void onPostExecute(String result) {
		Log.d("geek","result:"+result);
		activity.removeDialog(1);
		// Null or the exact time-out string skips parsing and shows dialog 5 with the telecom
		// time-out message.
		if(result != null && !result.equals(activity.getString(R.string.conntect_time_out)))
		{
			JSONObject obj;
		try {
			obj = new JSONObject(result);
			if("000000".equals(obj.getString("ERRORCODE")))
			{
				((ApplicationVar)activity.getApplication()).setAccountOpen(true);
				activity.openResultNote = activity.getResources().getString(R.string.account_open_account_res_succ);
				activity.showDialog(7);
			}
			else if(obj.getString("ERRORCODE").equals("019999"))
			{
				activity.showDialog(20140902);
			}
			else{
				// errormsg is also read by the dismiss and cancel listeners, which keep the
				// activity open only when it contains "008102".
				activity.errormsg = obj.getString("ERRORMSG")+"("+obj.getString("ERRORCODE")+")";
				activity.showDialog(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.errormsg = activity.getString(R.string.telecom_open_timeout);
			activity.showDialog(5);
		}
		}
		else{
			activity.errormsg = activity.getString(R.string.telecom_open_timeout);
			activity.showDialog(5);
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
	}
}
