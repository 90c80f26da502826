package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;

import com.renlelio.bean.UrlResult;
import com.renlelio.mobileshieldinterface.plugin.UrlCallBack;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.log.Logger;

class UrlResultCallback implements UrlCallBack {

	final UKeyDownloadActivity activity;
	
	UrlResultCallback(UKeyDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUrlResult(UrlResult result) {
		int resultCode = result.getResultCode();
		String resultDesc = result.getResultDesc();
		String appUrl = result.getAppUrl();
		String appVersion = result.getVersion();

		Logger.notice(activity.tag, "resultCode:" + resultCode + " resultDesc:"
				+ resultDesc + " appUrl:" + appUrl + " appVersion:"
				+ appVersion);

		// Only code 1001 with a non-empty URL starts the download; any other code, or a missing
		// URL, shows the network-error note unless the activity is finishing.
		if(1001 == resultCode && !TextUtils.isEmpty(appUrl)) {
			activity.appUrl = appUrl;
			activity.startDownload();
		}else{
			if (!(activity.isFinishing())) {
				activity.showNoteDialog(
						activity.getString(StringResourceIds.notice_net_error),
						true);
			}
		}
		
	}
	
}
