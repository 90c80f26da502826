/*
 * Looks up the number typed into telecomPostNum with a getPhoneAttribution request sent without a
 * session key, and uses the reply to decide whether opening continues. Dialog 1, shown in
 * onPreExecute, stays up when opening continues: isCRM "1" goes on to SendConfirmMsg and "2" to
 * NOTCRMOpenAccount. An OPERTOR of "00", an error reply other than "019999", and a failed or
 * unparsable request remove dialog 1 and show a message.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

	class GetPhoneAttributionTask extends AsyncTask< Void,  Void, Object>{
		final Account_TelecomOpen activity;

		GetPhoneAttributionTask(Account_TelecomOpen account_telecomopen) {
			activity = account_telecomopen;
		}

		@Override
		protected Object doInBackground(Void... params) {
			List<NameValuePair> pairs = Util.getJsonHttpParams(activity,"getPhoneAttribution","","");
			// Only PRODUCTNO is added, and its value comes straight from the activity's
			// telecomPostNum field.
			pairs.add(new BasicNameValuePair("PRODUCTNO", activity.telecomPostNum.getText().toString()));
			String result ;
			try {
				result = HttpRequest.httpRequest("https://client.payment.example/MEPF_INF2/httppost", pairs, activity);
			} catch (ClientProtocolException e) {
				e.getMessage();
				// Network failures return the conntect_time_out string itself, which onPostExecute
				// tests for by equality.
				result = activity.getResources().getString(R.string.conntect_time_out);
			} catch (IOException e) {
				e.getMessage();
				result = activity.getResources().getString(R.string.conntect_time_out);
			} 
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			Log.d("sys", "result:" + result);
			if(!result.equals(activity.getResources().getString(R.string.conntect_time_out))){
				JSONObject obj;
				try {
					obj = new JSONObject(result.toString());
					if ("000000".equals(obj.getString("ERRORCODE"))) {
						// These values are discarded, but a reply missing either key throws
						// JSONException and ends in the catch.
						obj.getString("PROVINCECODE");
						obj.getString("CITYCODE");
						String opertor = obj.getString("OPERTOR");
						// A missing OPERTOR key throws instead of returning null; an empty value
						// is mapped to "00".
						if (opertor == null || "".equals(opertor)) {
							opertor = "00";
						}
						
						// "00" rejects the number with a toast and stops here.
						if("00".equals(opertor)){
							activity.removeDialog(1);  //去掉loading提示框
							CustomToast customToast = new CustomToast(activity, activity.getString(R.string.is_right_mobile_phone));
							customToast.show(Toast.LENGTH_LONG);
							
						}else{
							//开户
							if (activity.isCRM.equals("1")) {
								activity.showDialog(1);
								activity.SendConfirmMsg();
							} else if (activity.isCRM.equals("2")) {
								activity.showDialog(1);
								activity.NOTCRMOpenAccount();
							}
						}
						
						
					} else {
						if (obj.getString("ERRORCODE").equals("019999")) {
							activity.showDialog(20140902);
						} else {
							activity.removeDialog(1);
							activity.errormsg = obj.getString("ERRORMSG") + "(" + obj.getString("ERRORCODE") + ")";
							activity.showDialog(2);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
					activity.removeDialog(1);
					activity.errormsg = activity.getString(R.string.telecom_open_timeout);
					activity.showDialog(5);
				}
			}else{
				activity.removeDialog(1);
				activity.errormsg = activity.getString(R.string.telecom_open_timeout);
				activity.showDialog(5);
			}
			
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			activity.showDialog(1);
		}
	}
