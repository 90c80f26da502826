/*
 * Shows the apps that AppManager reports as installed and opens a detail screen for the one
 * tapped. The activity keeps the current list in appsList, refilling it on resume and on each
 * AppManager change callback before setting a new AppListAdapter. That adapter ignores the list
 * passed to it and reads appsList directly for its count, items and rows. Tapping a row sends the
 * app's id to App_Installed_DetailActivity under the extra key "appId". The change listener is
 * added in onCreate and removed in onDestroy.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class App_InstalledActivity extends Activity {

    ListView installedListView;
    AppManager appManager;
    List<ChildApp> appsList;
    private final int DIALOG_UPDATE_NOTE = 1;
    private final int MSG_ATART_DOWNLOADING_APP = 3;
    
    private AppListAdapter adapter;
    
    ImageLoader imageLoader = ImageLoader.getInstance();
    
	/**
     * 数据更新监听器
     */
    private AppManager.AppChanged appChanged = new AppManager.AppChanged(){
          @Override
          public void onChanged(){
        	  // appsList must be refreshed before the new adapter is set, since the adapter reads
        	  // this field rather than its list argument.
        	  appsList = appManager.getInstallApps();
        	  installedListView.setAdapter(new AppListAdapter(App_InstalledActivity.this,App_InstalledActivity.this,appsList));
          }

    };
    
    @Override
    protected void onCreate(Bundle icicle) {
          super.onCreate(icicle);
          setContentView(R.layout.app_installed_activity);
          appManager = AppManager.getInstance(this);
          appManager.addChanagedListener(appChanged);
          installedListView = (ListView)findViewById(android.R.id.list);
    }
    
    @Override
	protected Dialog onCreateDialog(int id) {
	        CustomDialog.Builder builder;
	        Dialog dialog;
	
	        // Only MSG_ATART_DOWNLOADING_APP builds a dialog here: a note whose single button just
	        // dismisses it. Any other id falls back to Activity's default, which returns null.
	        switch (id) {
	            case MSG_ATART_DOWNLOADING_APP:
	                builder = new CustomDialog.Builder(this);
	                builder.setTitle(R.string.note).setMessage(
	                        R.string.app_uninstall_install_note).setNegativeButton(R.string.sure,
	                        new DialogInterface.OnClickListener() {
	                            @Override
	                            public void onClick(DialogInterface dialog, int whichButton) {
	                                dialog.dismiss();
	                            }
	                        });
	                dialog = builder.create();
	                break;
	            default:
	                dialog = super.onCreateDialog(id);
	        }
	        return dialog;
   }

    @Override
  	protected void onPause() {
  		super.onPause();
  		TCAgent.onPause(this);
  	}
    
    @Override
    protected void onResume(){
          super.onResume();
          // Refilling appsList and setting a new adapter on each resume shows changes made while
          // the screen was hidden; the click listener is set again each time too.
          appsList = appManager.getInstallApps();
          installedListView.setAdapter(new AppListAdapter(this,this, appsList));
          installedListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                     // The item comes from the adapter, which reads appsList, so the position maps
                     // straight to an entry there.
                     ChildApp childApp = (ChildApp) parent.getAdapter().getItem(position);
                     String appId = childApp.getAppId();
                     Intent intent = new Intent(App_InstalledActivity.this, App_Installed_DetailActivity.class);
                     intent.putExtra("appId", appId);
                     startActivity(intent);
               }


          });
          TCAgent.onResume(this);
    }
    
	@Override
    public boolean onSearchRequested(){
          // Returning true without starting a search swallows the search request on this screen.
          return true;
    }
	
    @Override
    protected void onStop(){
          super.onStop();
    }

    @Override
    protected void onDestroy(){
          super.onDestroy();
          // Unregisters the listener added in onCreate so callbacks stop touching this activity's
          // list view after it is destroyed.
          appManager.removeChanageedListener(appChanged);
    }
    
    static class AppListAdapter extends BaseAdapter{
    	
    	final	App_InstalledActivity activity;
          public int count = 0;
          /**
           * Shows btn_loading in the icon view while the real icon loads.
           */
          private DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.btn_loading).build();

          /**
           * Only the first argument is kept; activity2 and apps are not stored, so the adapter
           * always reflects the activity's current appsList.
           */
          AppListAdapter(App_InstalledActivity activity,Activity activity2, List apps){
        	  super();
              this.activity = activity;
          }

          public int getCount(){
                return activity.appsList.size();
          }

          public Object getItem(int position){
                return activity.appsList.get(position);
          }

          public long getItemId(int position){
                // Every row reports id 0.
                return 0;
          }

          public View getView(int position, View convertView, ViewGroup parent){
                // A holder is created on each call, but a recycled view's tagged holder replaces
                // it, so child-view lookups happen only at inflation.
                AppInstallpHolder appInstallpHolder = new AppInstallpHolder(activity);
                if (convertView == null){
                      convertView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.app_installed_item, parent, false);

                      appInstallpHolder.appIcon = (ImageView) convertView.findViewById(R.id.app_icon_installed);
                      appInstallpHolder.appUpdate = (ImageView) convertView.findViewById(R.id.app_icon_flag);
                      appInstallpHolder.appName = (TextView) convertView.findViewById(R.id.app_name);

                      convertView.setTag(appInstallpHolder);
                }else{
                      appInstallpHolder = (AppInstallpHolder) convertView.getTag();
                }

                ChildApp childApp = activity.appsList.get(position);
                appInstallpHolder.appName.setText(childApp.getName());
                // Icons load through the activity's shared ImageLoader with the loading
                // placeholder configured above.
                activity.imageLoader.displayImage(childApp.getIconUrl(), appInstallpHolder.appIcon, options);

                return convertView;
          }
    }
    
    /**
	 * 已安装应用界面holder
	 * 
	 * 
	 */
	public static class AppInstallpHolder {
	
			final App_InstalledActivity activity;
		
	        public ImageView appIcon;
	        public ImageView appUpdate;
	        public TextView appName;
			public AppInstallpHolder(App_InstalledActivity activity) {
				super();
				this.activity = activity;
			}
	}

}
