package com.evlevio.bestpayclient.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;

import com.evlevio.bestpayclient.db.AppDao;
import com.evlevio.bestpayclient.db.AppInfo;
import com.evlevio.bestpayclient.db.AppRecord;
import com.evlevio.bestpayclient.db.AppInfoStore;

import java.io.File;

/**
 * Keeps the app stores in step with package broadcasts. The package name is the data string minus
 * its 8-character "package:" prefix, e.g. "package:com.a.b" gives "com.a.b".
 */
public class AppsManager_Receiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
  	// strip the "package:" scheme prefix
  	String packageName = intent.getDataString().substring(8);
      if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
      	AppDao _app = new AppDao(context);
  		AppInfo appInfo = _app.findByPackage(packageName);
      	// Only a found record (id other than -1) is copied to the installed store, dropped from
      	// the DAO and has its file deleted. Otherwise the existing row for the package is only
      	// updated.
      	if(appInfo.id!=-1){
      		System.out.println("add2---------------" + packageName);
      		AppRecord appRecord = new AppRecord(appInfo.id, appInfo.name, appInfo.url, appInfo.icon,
      				appInfo.introduction, appInfo.provider, appInfo.version, appInfo.classId, appInfo.className,
      				appInfo.uploadTime, "", "", 1, appInfo.newVersion, appInfo.newUrl, 0);
      		new AppInfoStore(context).insert(appRecord);
      		// Removal comes after the insert, so a failing insert leaves the DAO record in place.
      		_app.removeByPackage(packageName);
      		String fileName = appInfo.filePath;
      		File file = new File(fileName);
   			if(file.exists())
   				file.delete();
      		context.sendBroadcast(new Intent("bestpay_action_app_install"));
      	} else {
      		AppInfoStore appInfoStore = new AppInfoStore(context);
      		ContentValues values = new ContentValues();
    	    values.put("app_flag", 2);
    	    values.put("app_state", 1);
      		// sqlEscapeString quotes the package name, so quotes inside it cannot break the WHERE
      		// clause.
      		appInfoStore.update(AppRecord.CONTENT_URI, values, "app_package_name ="+DatabaseUtils.sqlEscapeString(packageName));
      	}
      }
      // Separate checks rather than else-if; an intent carries one action, so at most one branch
      // runs.
      if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)
      		&& !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
      	System.out.println("delete---------------" + packageName);
      	AppInfoStore appInfoStore = new AppInfoStore(context);
      	appInfoStore.deleteByPackage(packageName);
      }
      if (intent.getAction().equals("android.intent.action.PACKAGE_PACKAGE_REPLACED")) {
    	  System.out.println("replace---------------" + packageName);
      }
  }

}
