/*
 * Sends an openaccount.noncrm request carrying the number, user name, ID type, ID number, location
 * and REFERENCE, then reports the outcome on the UI thread. Replies are handled as in
 * ConfirmOpenAccountTask: "000000" marks the account open and shows dialog 7, "019999" shows
 * dialog 20140902, other codes set errormsg and show dialog 2, and null or unparsable replies show
 * dialog 5. One case is added: "999999" shows dialog 2014090209, which RemoveDialogClickListener
 * removes. onPreExecute shows nothing, but dialog 1 is removed first whatever the outcome.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//非CRM用户开户
class OpenAccountNonCrmTask extends AsyncTask<String, Integer, String>{
	final Account_TelecomOpen activity;

	OpenAccountNonCrmTask(Account_TelecomOpen account_telecomopen) {
		activity = account_telecomopen;
	}
	@Override
	//在onPreExecute()完成后立即执行,执行时间比较长
	protected String doInBackground(String... params) {
		String result = null;
		// params needs six values in this order; IDNUMBER is sent under the key IDNO.
		String PRODUCTNO = params[0];
		String USERNAME = params[1];
		String IDTYPE = params[2];
		String IDNUMBER = params[3];
		String LOCATION = params[4];
		String REFERENCE = params[5];
		String sessionkey = ((ApplicationVar) activity.getApplication()).getSessionkey();
		
		List<NameValuePair> pairs = Util.getJsonHttpParams(activity, "openaccount.noncrm","", sessionkey);
		pairs.add(new BasicNameValuePair("PRODUCTNO",PRODUCTNO));
		pairs.add(new BasicNameValuePair("USERNAME",USERNAME));
		pairs.add(new BasicNameValuePair("IDTYPE",IDTYPE));
		pairs.add(new BasicNameValuePair("IDNO",IDNUMBER));
		pairs.add(new BasicNameValuePair("LOCATION",LOCATION));
		pairs.add(new BasicNameValuePair("REFERENCE",REFERENCE));
		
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
		activity.removeDialog(1);
		// Only null or the exact time-out string skips parsing; both show dialog 5 with the
		// telecom time-out message.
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
			else if(obj.getString("ERRORCODE").equals("019999")){
				activity.showDialog(20140902);
			}
			else if(obj.getString("ERRORCODE").equals("999999")){
				activity.showDialog(2014090209);
			}
			else{
				// This text, with the code in brackets, is what the dismiss and cancel listeners
				// search for "008102".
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
