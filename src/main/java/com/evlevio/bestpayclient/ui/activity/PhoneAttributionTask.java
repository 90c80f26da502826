/*
 * Looks up which operator a phone number belongs to and routes the result back into the activity
 * that started it. onPreExecute shows progress dialog 1, doInBackground posts the number from
 * telecomPostNum to the attribution service, and onPostExecute parses the JSON reply. It either
 * starts the activity's follow-up task or removes the dialog and shows an error dialog or toast.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.AsyncTask;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class PhoneAttributionTask extends AsyncTask<Void, Void, Object> {
	/**
	 * Supplies the input fields, dialogs, errormsg and follow-up task this task reads and drives.
	 */
	private final Account_TelecomActivate activity;

	PhoneAttributionTask(Account_TelecomActivate activity) {
		this.activity = activity;
	}

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog(1);
    }
    
	@Override
	protected Object doInBackground(Void... params) {
		String result = null;
		List mJsonHttpParams = Util.getJsonHttpParams(activity, "getPhoneAttribution", "", "");
		// The queried number comes from telecomPostNum, while the follow-up call below uses
		// telecomPhoneNum.
		mJsonHttpParams.add(new BasicNameValuePair("PRODUCTNO", activity.telecomPostNum.getText().toString()));
        try {
        	String httpRequest = HttpRequest.httpRequest("https://client.payservice.example/MEPF_INF2/httppost", mJsonHttpParams, activity);
        	result = httpRequest;
        } catch (ClientProtocolException e) {
        	e.getMessage();
        	// Both failure paths return the timeout string, which onPostExecute detects by string
        	// equality.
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
		// Matching the timeout string exactly picks the network-failure branch, so any reply equal
		// to it is treated the same way.
		if(result.equals(activity.getResources().getString(R.string.conntect_time_out))) {
			activity.removeDialog(1);
			activity.errormsg = activity.getString(R.string.telecom_open_timeout);
			activity.showDialog(6);
		} else {
			try {
				JSONObject responseJson = new JSONObject(result.toString());
				// Only "000000" counts as success; any other code takes the error branch.
				if ("000000".equals(responseJson.getString("ERRORCODE"))) {
					// read only to make sure the fields are present; getString throws otherwise
					responseJson.getString("PROVINCECODE");
					responseJson.getString("CITYCODE");
					String operatorCode = responseJson.getString("OPERTOR");
					
					// A null or empty operator is normalised to "00", so it gets the wrong-number
					// toast.
					if(operatorCode == null || "".equals(operatorCode)) {
						operatorCode = "00";
					}
					if(!"00".equals(operatorCode)) {
						String submitData = AccountPrefs.getInstance(activity).getLocationUpdate();
						// Dialog 1 stays open on this path because the follow-up task takes over.
						activity.task.execute(activity.telecomPhoneNum.getText().toString().trim(), submitData);
					} else {
						activity.removeDialog(1);
						new CustomToast(activity, activity.getString(R.string.is_right_mobile_phone)).show(1);
					}
				} else {
					activity.removeDialog(1);
					// For example, ERRORMSG "bad number" with code "100001" displays as "bad
					// number(100001)".
					activity.errormsg = responseJson.getString("ERRORMSG") + "(" + responseJson.getString("ERRORCODE") + ")";
					activity.showDialog(3);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.removeDialog(1);
				// A malformed or incomplete reply is reported with the same timeout message as a
				// network failure.
				activity.errormsg = activity.getString(R.string.telecom_open_timeout);
				activity.showDialog(6);
			}
		}
	}
	
}
