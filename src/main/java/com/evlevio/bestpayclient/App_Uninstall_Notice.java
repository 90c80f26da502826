/*
 * Shows the apps recorded in AppInfoStore and lets the user remove them through the system
 * uninstall screen. onResume registers an observer on AppRecord.CONTENT_URI and reloads the list,
 * and onPause unregisters it, so the observer is only registered while the screen is in front.
 * Tapping a row uninstalls that one app, and the uninstall button starts one uninstall per listed
 * app. The screen closes once the store returns no list or an empty one. The cancel button asks
 * for confirmation through a dialog instead of closing directly.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.evlevio.bestpayclient.db.AppInfoStore;
import com.evlevio.bestpayclient.db.AppRecord;
import com.evlevio.bestpayclient.util.Logger;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;

import java.util.ArrayList;

public class App_Uninstall_Notice extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener
{
	private ListView listView;
	private Button uninstallButton;
	private Button cancelButton;
	/**
	 * Holds AppRecord objects and is replaced on every refreshList; onItemClick and onClick index
	 * into it.
	 */
	private ArrayList apps;
	private AppListAdapter adapter;
	private AppObserver observer;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position is used directly as an index into apps, which works because the adapter
		// is filled from this same list in the same order.
		Uri packageURI = Uri.parse("package:"+((AppRecord) apps.get(position)).packageName);   
		Intent uninstallIntent = new Intent("android.intent.action.DELETE" ,packageURI);   
		startActivity(uninstallIntent);				
	}  
	
	
	/**
	 * Synchronized, so overlapping calls on this instance run one at a time and the adapter is not
	 * cleared while another call is filling it.
	 */
	final synchronized void refreshList(){
		AppInfoStore appdb = new AppInfoStore(this);
		apps = appdb.getApps();
		if (apps != null) {
			// Reuses the existing adapter: it clears it, re-adds every record, then sends one
			// change notification, because notify-on-change was switched off when the adapter was
			// created.
			if (this.adapter != null) {
				adapter.clear();
				for (Object object : apps) {
					adapter.add((AppRecord)object);
				}
				adapter.notifyDataSetChanged();
			}else{
				this.adapter = new AppListAdapter(this, this,apps);
				adapter.setNotifyOnChange(false);      				
    		}
		}else{
			App_Uninstall_Notice.this.finish();
		}
		// An empty list also closes the screen, for example once the store holds zero apps after a
		// refresh.
		if(apps != null && apps.size()==0){
			App_Uninstall_Notice.this.finish();
		}
		listView.setAdapter(adapter);
	}	
	
	 public void onClick(View v)
	 {
		 switch (v.getId()) {
		case R.id.app_uninstall_notice_btn:
			// Starts one DELETE activity per record in list order, so three listed apps give three
			// separate system uninstall prompts.
			for(int i = 0;i < apps.size();i++){
				Uri packageURI = Uri.parse("package:"+((AppRecord) apps.get(i)).packageName);   
				Intent uninstallIntent = new Intent("android.intent.action.DELETE" ,packageURI);   
				startActivity(uninstallIntent);
			}
			break;	
		case R.id.app_uninstall_notice_btn_cancel:
			AlertDialogBuilder dialog = new AlertDialogBuilder(App_Uninstall_Notice.this);
			dialog.setTitle(R.string.note)
			.setMessage(R.string.app_uninstall_note)
			.setPositiveButton(getString(R.string.sure), new UninstallConfirmListener(this))
			.setNegativeButton(R.string.cancel, new UninstallCancelListener(this)).create()
			.show();
			break;
		default:
			break;
		}
	 }
	 
	 protected void onCreate(Bundle savedInstanceState)
	 {
		 super.onCreate(savedInstanceState);
	     setContentView(R.layout.app_uninstall_notice);	
	     
	     listView = (ListView)findViewById(R.id.app_uninstall_notice);
		 uninstallButton = (Button)findViewById(R.id.app_uninstall_notice_btn);
		 uninstallButton.setOnClickListener(this);
		 cancelButton = (Button)findViewById(R.id.app_uninstall_notice_btn_cancel);
		 cancelButton.setOnClickListener(this);
	     // The list starts empty until onResume loads it, so the uninstall button before that
	     // loops zero times.
	     apps = new ArrayList();
	     listView.setOnItemClickListener(this);
	     observer = new AppObserver(this);
	 }

	 // The back key is ignored on this screen
	 public boolean onKeyDown(int keyCode, KeyEvent event)
	 {
	 	if (keyCode==KeyEvent.KEYCODE_BACK) {
			return false;
		}	 	
	 	return super.onKeyDown(keyCode, event);	 		 	
	 }  	   
	 
	 protected void onPause()
	 {
		 // Pairs with the registration in onResume, so the observer is not left registered when
		 // the activity is paused.
		 getContentResolver().unregisterContentObserver(observer);
		 super.onPause();
	 }
	 
	 protected void onRestart()
	 {
		 Logger.debug("uninstall","onrestart");
		 super.onRestart();
	 }		 	 
	 
	 protected void onResume()
	 {
	    Logger.debug("uninstall","onresume");
		// The true flag also reports changes on URIs below CONTENT_URI, not just the exact URI.
		getContentResolver().registerContentObserver(AppRecord.CONTENT_URI, true, observer);
		// Reloads after registering the observer, so a change made during the reload still reaches
		// the observer.
		refreshList();
	    super.onResume();
	 }	
	 
	 protected void onStart()
	 {
		 Logger.debug("uninstall","onstart");
		 super.onStart(); 
	 }
	 
}
