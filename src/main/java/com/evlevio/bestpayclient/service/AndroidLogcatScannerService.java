package com.evlevio.bestpayclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evlevio.bestpayclient.App_Uninstall_Notice;
import com.evlevio.bestpayclient.db.AppInfoStore;
import com.evlevio.bestpayclient.download.LogcatReaderThread;
import com.evlevio.bestpayclient.util.Logger;

/**
 * Watches log lines for an uninstall request aimed at this package.
 */
public class AndroidLogcatScannerService extends Service implements LogcatListener {

    @Override
    public final void onLogLine(final String line) {
    	// an uninstall request for this app while installed apps are recorded
    	if(line.contains("android.intent.action.DELETE")  && line.contains(getPackageName())){
    		AppInfoStore appInfoStore =new AppInfoStore(getApplicationContext());
    		int count=appInfoStore.count();
    		// The notice appears only while the installed store has at least one row.
    		// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
    		if(count>0){
    			Intent intent = new Intent();
    			intent.setClass(this, App_Uninstall_Notice.class);
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			startActivity(intent); 
    		}
    	}
        
    }    

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }
  
    @Override
    public void onCreate() {
    	Logger.info("scanner", "scanner_oncreate");
        // Each creation of the service starts a new reader thread.
        LogcatReaderThread monitor = new LogcatReaderThread(this);
        monitor.start();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
    	Logger.info("scanner", "scanner_ondestory");
    	startService(new Intent(this, MonitorService.class));
        super.onDestroy();
    }

}
