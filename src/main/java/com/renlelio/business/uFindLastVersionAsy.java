/*
 * Background task that fetches the latest version and reports to a Handler. doInBackground runs
 * the request off the UI thread and stores the BaseOutput in a field. onPostExecute, which
 * AsyncTask runs afterwards on the UI thread, sends message 2501 with the output when the result
 * code is 1001, and 2502 otherwise.
 */
package com.renlelio.business;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class uFindLastVersionAsy extends AsyncTask<Object, String, String> {

	 private uFindLastVersionOperator versionOperator;
	 private BaseOutput output;
	 private Context context;
	 private String httpUrl;
	 private Handler mHandler;  
	 
	 public uFindLastVersionAsy(Context context,String httpUrl,Handler mHandler)
	    {	    
	        super();
	        this.context = context;
	        this.httpUrl = httpUrl;
	        this.mHandler = mHandler;
	    }

	@Override
	protected String doInBackground(Object... params) {
		versionOperator = uFindLastVersionOperator.getInstance(context);
		HashMap<String, String> prms = new LinkedHashMap<String, String>();
    	prms.put("VersionCode","100005");
		output = versionOperator.excute(httpUrl,prms);
		return null;
	}
	
	
	 @Override
	protected void onPostExecute(String result) {
		 super.onPostExecute(result);
		 // 2501: 获取下载地址成功，2502: 失败
		 if(output.getResult().getResultCode().equals("1001")){
	    		MessageSendUtil.ProcessMessage(mHandler, 2501, output);
	    	}else{
	    		MessageSendUtil.ProcessMessage(mHandler, 2502, output);
	    	}
		
	}
	 
	 @Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	 

	  
}
