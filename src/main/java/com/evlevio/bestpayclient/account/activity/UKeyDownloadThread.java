/*
 * Downloads the file at the activity's appUrl into its savePath, running off the main thread for
 * UKeyDownloadActivity. Both fields are read only when run starts, so they must be set before the
 * thread is started.
 */
package com.evlevio.bestpayclient.account.activity;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.client.ClientProtocolException;

import com.evlevio.bestpayclient.account.StringResourceIds;

class UKeyDownloadThread extends Thread {

	final UKeyDownloadActivity activity;
	
	UKeyDownloadThread(UKeyDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// SocketTimeoutException and ClientProtocolException both extend IOException, so they must
		// stay ahead of that catch; every failure shows an error.
		try {
			// A timeout gets its own message; every other exception shows the shared network-error
			// string with code -1, and nothing is shown if the activity is finishing.
			activity.download(activity.appUrl, activity.savePath);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			
			if(!activity.isFinishing()){
				activity.showError(-1, activity.getString(StringResourceIds.notice_net_error));
			}
		} 
		catch (SocketTimeoutException e) {
			e.printStackTrace();
			
			if(!activity.isFinishing()){
				activity.showError(-1, "网络连接请求超时！");
			}
		} 
		catch (IOException e) {
			e.printStackTrace();
			
			if(!activity.isFinishing()){
				activity.showError(-1, activity.getString(StringResourceIds.notice_net_error));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			
			if(!activity.isFinishing()){
				activity.showError(-1, activity.getString(StringResourceIds.notice_net_error));
			}
		} 

	}
	
}
