/*
 * Lists app downloads and lets the user resume, pause, re-download, install or delete each one. On
 * resume, and whenever AppManager fires its change callback, the activity fetches the current
 * download list from AppManager and sets a fresh AppListAdapter around it. Each row finds its
 * ChildApp by the download URL, reads that app's download state from AppManager, and sets the two
 * buttons' labels, enabled flags and click actions from that state. Confirmation prompts are built
 * with CustomDialog on the parent activity, and their confirm buttons hand the app back to
 * AppManager.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import com.evlevio.bestpayclient.dal.bean.DownloadInfo;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.DontPressWithParentButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class App_DownloadManager_Activity extends Activity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{

	private static final String TAG = App_DownloadManager_Activity.class.getSimpleName();
	
	private final int DIALOG_LONGPRESS = 2801;
	
	private AppListAdapter adapter;
	private DownloadInfo downloadInfo;
	private List<ChildApp> apps;
	private List<DownloadInfo> downloadInfos;
	
	int ii = 0;
	private String errorMsg = "";
	private int which = 0;
	
    ListView appDownloadListView;
    AppManager appManager;
    

    /**
     * 数据更新监听器
     */
    private AppManager.AppChanged appChanged = new AppManager.AppChanged(){
          @Override
          public void onChanged(){
        	  // Fetches a fresh download list and swaps in a new adapter instead of updating the
        	  // old one, so every row is rebound with current states.
        	  List<DownloadInfo> downloadApps = appManager.getDownloadApps();
        	  appDownloadListView.setAdapter(new AppListAdapter(App_DownloadManager_Activity.this, downloadApps));
          }
    };

    /**
     * 取消应用dialog
     */
    void cancelApp(final ChildApp app){

    	// The dialog's context is getParent(), so this activity is expected to be embedded in
    	// another activity. The positive button pauses the app through AppManager rather than
    	// deleting it, and the negative button only dismisses.
    	new CustomDialog.Builder(getParent(),true).setTitle(R.string.note).setMessage(getResources().getString(R.string.filecancel_app_note,app.getName())).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener(){
          @Override
          public void onClick(DialogInterface dialog, int which){
                appManager.pause(app);
          }
    	}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener(){
    	  @Override
    	  public void onClick(DialogInterface dialog, int which){
                dialog.dismiss();
    	  }
    	}).create().show();
    }

    /**
	 * 删除应用dialog
	 */
    void deleteApp(final ChildApp app){
    	// Same dialog shape as cancelApp. Only the positive button calls AppManager.deleteTask,
    	// after dismissing, so backing out leaves the download untouched.
    	new CustomDialog.Builder(getParent(),true).setTitle(R.string.note).setMessage(getResources().getString(R.string.file_delete_app_note,app.getName())).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener(){

          @Override
          public void onClick(DialogInterface dialog, int which){
          		dialog.dismiss();
          			appManager.deleteTask(app);
          }
    	}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener(){

          @Override
          public void onClick(DialogInterface dialog, int which){
          	dialog.dismiss();
          }
    	}).create().show();
     }
    
    /**
     * 获取应用文本
     */
    int getStateText(int state){
          // Maps a state code to a string resource id. Codes 1, 5, 4 and 2 each get their own
          // text, and any other code, including the 6, 7 and 9 handled in getView, falls to the
          // default. For example, getStateText(4) returns R.string.app_downloading_text.
          switch (state){
                case 1:
                      return R.string.app_install_text;
                case 5:
                      return R.string.app_download_waiting;
                case 4:
                      return R.string.app_downloading_text;
                case 2:
                      return R.string.app_download_pause;
                default:
                      return R.string.app_download_install_text;
          }
    }
    
    

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState){
          super.onCreate(savedInstanceState);
          setContentView(R.layout.app_download_activity);
          appDownloadListView = (ListView) findViewById(R.id.app_download_listview);
          appManager = AppManager.getInstance(this);
          // The listener stays registered through pause and stop until onDestroy removes it, so
          // change callbacks can rebuild the list while the screen is hidden.
          appManager.addChanagedListener(appChanged);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id){
          return false;
    }

    @Override
  	protected void onPause() {
  		super.onPause();
  		TCAgent.onPause(this);
  	}
    
    @Override
    protected void onResume(){
    	  apps  = appManager.getAllChildApp();
          // Rebuilding the adapter on every resume picks up state changes made while another
          // screen was in front.
          List<DownloadInfo> downloadApps = appManager.getDownloadApps();
          appDownloadListView.setAdapter(new AppListAdapter(this, downloadApps));
          super.onResume();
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
          // Unregisters the listener added in onCreate so change callbacks stop touching this
          // activity's list view once it is destroyed.
          appManager.removeChanageedListener(appChanged);
    }
    
    /**
     * 应用内容
     * 
     */
    static class AppListAdapter extends BaseAdapter{

    	final	App_DownloadManager_Activity activity;
          private ImageLoader mImageLoader = ImageLoader.getInstance();

          private List<DownloadInfo> downloadInfos;

          /**
           * Keeps the given list as is; getCount, getItem and getView all index into it, so a null
           * list throws on the first getCount.
           */
          public AppListAdapter(App_DownloadManager_Activity activity,List downloadInfos) {
				super();
				this.activity = activity;
				this.downloadInfos = downloadInfos;
		}

          
          
    	@Override
          public int getCount(){
                return downloadInfos.size();
          }

          @Override
          public Object getItem(int position){
                return downloadInfos.get(position);
          }

          @Override
          public long getItemId(int position){
                // Row ids are just positions, so they are not stable when the list changes.
                return position;
          }

          /**
           * 为item视图设置数据
           */
          @Override
          public View getView(int position, View convertView, ViewGroup parent){
                AppDownHolder appDownHolder = null;

                // Binds one download row. The ChildApp comes from AppManager by the download's URL
                // rather than from the DownloadInfo itself.
                DownloadInfo downloadInfo = downloadInfos.get(position);
                final ChildApp app  = activity.appManager.findAppByUrl(downloadInfo.getUrl());
                // Only a freshly inflated view gets a new holder and child-view lookups; a
                // recycled view carries its holder in the tag set below.
                if (convertView == null){
                      appDownHolder = new AppDownHolder(activity);
                      convertView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.app_download_08_09_item, parent, false);

                      appDownHolder.appIconD = (ImageView) convertView.findViewById(R.id.app_icon_download);
                      appDownHolder.appNameD = (TextView) convertView.findViewById(R.id.app_down_name);
                      appDownHolder.downBtn = (DontPressWithParentButton) convertView.findViewById(R.id.app_downmanage_down_btn);
                      appDownHolder.cancelBtn = (DontPressWithParentButton) convertView.findViewById(R.id.app_downmanage_cancel_btn);                         

                      convertView.setTag(appDownHolder);
                }else{
                      appDownHolder = (AppDownHolder) convertView.getTag();
                }

                mImageLoader.displayImage(app.getIconUrl(), appDownHolder.appIconD);
                appDownHolder.appNameD.setText(app.getName());

                // Both buttons start disabled with the pressed background. A state that matches
                // none of the branches below (anything but 5, 6, 7 or 9) therefore leaves the row
                // inert.
                appDownHolder.downBtn.setEnabled(false);
                appDownHolder.downBtn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.app_uninstall_pressed));
                appDownHolder.cancelBtn.setEnabled(false);

                // The state is read once per bind and captured by the click listener below. A tap
                // acts on the state shown at bind time even if AppManager has since moved on.
                final int downloadState = activity.appManager.getDownloadState(app);
                // For apps whose unzip flag is "1", state 5 shows the unzip label instead of the
                // install label; the state-5 branch below sets the same text again.
                if ("1".equals(app.getUnzipFlag())){
                      if (downloadState == 5){
                            appDownHolder.downBtn.setText(R.string.app_html_unzip_btn);
                      }
                }
                
         // This listener is replaced by the one set further down before getView returns, so a tap
         // on the cancel button goes through deleteApp's confirmation.
         appDownHolder.cancelBtn.setOnClickListener(new View.OnClickListener() {
        	  @Override
        	  public void onClick(View v) {
        		  activity.appManager.deleteTask(app);
        	  }
           });
                

                // States 7, 6 and 9 enable both buttons and label the cancel button "删除" (delete).
                // The main button reads resume, pause or re-download respectively. State 5 does
                // the same with an install or unzip label.
                if (downloadState == 7){
                      appDownHolder.downBtn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.app_uninstall_pressed));
                      appDownHolder.downBtn.setEnabled(true);
                      appDownHolder.downBtn.setText("继续下载");
                      appDownHolder.cancelBtn.setText("删除");
                      appDownHolder.cancelBtn.setEnabled(true);
                      
                     }else if(downloadState == 6)
                     {
                    	 appDownHolder.downBtn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.app_uninstall_pressed));
                         appDownHolder.downBtn.setEnabled(true);
                         appDownHolder.cancelBtn.setEnabled(true);
                         appDownHolder.downBtn.setText("暂停下载");
                         appDownHolder.cancelBtn.setText("删除");
                     }
                      else if (downloadState == 9){
                      appDownHolder.downBtn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.app_uninstall_pressed));
                      appDownHolder.downBtn.setEnabled(true);
                      appDownHolder.cancelBtn.setEnabled(true);
                      appDownHolder.downBtn.setText("重新下载");
                      appDownHolder.cancelBtn.setText("删除");
                } else if (downloadState == 5){
                      appDownHolder.downBtn.setEnabled(true);
                      appDownHolder.cancelBtn.setEnabled(true);
                      if ("1".equals(app.getUnzipFlag())){
                            appDownHolder.downBtn.setText(R.string.app_html_unzip_btn);
                      }else{
                            appDownHolder.downBtn.setText(R.string.app_install_text);
                      }
                      appDownHolder.cancelBtn.setText("删除");                    
                }       
                                	    	  
                
                
                appDownHolder.cancelBtn.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						// notifyDataSetChanged runs as soon as the dialog is shown, not after the
						// user confirms.
						activity.deleteApp(app);
						notifyDataSetChanged();
					}
				});
                
                appDownHolder.downBtn.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View arg0) {
	              	  
	              	  // Chooses the action from the captured state: 5 installs, 9 or 7 restarts
	              	  // the download, and any other state pauses. For example, a row bound in
	              	  // state 6 calls pause. Only the install and download paths call
	              	  // notifyDataSetChanged.
	              	  if (downloadState == 5){
	              		  activity.appManager.installApp(app, null);
	              		  notifyDataSetChanged();
	                  }else if(downloadState == 9||downloadState == 7)
	                  	  {
	                	  activity.appManager.downloadApp(app); 
	                	  notifyDataSetChanged();
	                      }
	              	  else{
	              		activity.appManager.pause(app);
	            	  }
	        	  
	          } 
           });                        
                    
                return convertView;
          }
    }


    /**
     * 下载应用界面holder
     * 
     * 
     */
    public static class AppDownHolder{
    	final	App_DownloadManager_Activity activity;
          /**
           * Row view references are filled once at inflation and reused when the row's view is
           * recycled.
           */
          public ImageView appIconD;
          public TextView appNameD;
          public DontPressWithParentButton downBtn;
          public DontPressWithParentButton cancelBtn;
          
          public AppDownHolder(App_DownloadManager_Activity activity) {
			super();
			this.activity = activity;
		}
    }

    

}
