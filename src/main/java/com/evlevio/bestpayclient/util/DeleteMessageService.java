/*
 * Deletes messages on the server in the background. An intent carries a bundle named "delete" that
 * holds a parcelable list of message groups; onHandleIntent unpacks it on the worker thread, and
 * deleteMessages starts one request thread per message id. Each request uses the product number,
 * location and session key read from the application object, and every thread reports to the
 * single handler created with this service.
 */
package com.evlevio.bestpayclient.util;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoGroup;
import com.evlevio.bestpayclient.dal.db.ReadedStateDatabase;
import com.evlevio.bestpayclient.dal.thread.DeleteMessageThread;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/*八字：新建异步删除服务
 *名字：DeleteMessageService
 */
public class DeleteMessageService extends IntentService{
	
	int retryCount=0;
	
	ReadedStateDatabase messageDatabase;
	
	List deleteGroups;
	
	final Handler resultHandler = new DeleteHandler(this);
	
	public DeleteMessageService()
	{			
		super("DeleteMessageService");
	}
	

	@Override
	public void onCreate() {	
		messageDatabase=ReadedStateDatabase.getReadedStateDatabase(this);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {	
		if ( intent != null )
		{		
		Bundle deleteBundle=intent.getBundleExtra("delete");		
		 deleteGroups=deleteBundle.getParcelableArrayList("deleteGroups");
		 deleteMessages(this, deleteGroups);
		 Log.i("life", "onHandleIntent大小"+deleteGroups.size());
		}				
	}
	

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}	


	@Override
	public void setIntentRedelivery(boolean enabled) {
		super.setIntentRedelivery(enabled);
	}
	
	final void deleteMessages(Context context,List deleteGroup) {
		
		
		// Ids are gathered first, so three groups yield three ids and, below, three separate
		// request threads.
		String[] deletePackageName=new String[deleteGroup.size()];
		
		for(int i=0;i<deleteGroup.size();i++)
		{
			deletePackageName[i]=((ActivityInfoGroup)deleteGroup.get(i)).getMsgId();
		}
				
				
		final String productNo =((ApplicationVar)getApplication()).getProductno();
		
		String location =((ApplicationVar)getApplication()).getLocation();
		
			// The fallback applies only to these requests; the stored location is left unchanged.
			if(location==null||location.equals(""))
			{
				location="20";
			}

		
		String sessionKey =((ApplicationVar)getApplication()).getSessionkey();

		
		new ParamsList();										   

		
		for(int i=0;i<deletePackageName.length;i++)
		{
			final String msgId = deletePackageName[i];
			List params = Util.getJsonHttpParams(context,"deletemsg","",sessionKey);
			params.add(new BasicNameValuePair("PRODUCTNO", productNo));
			params.add(new BasicNameValuePair("LOCATION", location));
			params.add(new BasicNameValuePair("MSGID", msgId));
			params.add(new BasicNameValuePair("SESSION", sessionKey));
			DeleteMessageThread task = new DeleteMessageThread(context,resultHandler, params);
			// Threads are started and never joined, so onHandleIntent returns before any request
			// finishes, and results arrive only through resultHandler.
			new Thread(task).start();
		}
	}


}
