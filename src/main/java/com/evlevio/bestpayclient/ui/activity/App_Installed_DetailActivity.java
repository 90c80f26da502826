/*
 * Shows the details of one installed child app, chosen by the "appId" intent extra. onCreate gets
 * the AppManager and API singletons before initview, because initview reads the app, its icon and
 * its local version through AppManager. It then calls getAppInfo, which shows a cancelable loading
 * dialog and asks SettingManager for server-side info. On success, setPageContent fills the
 * remaining fields. Dialogs are built lazily in onCreateDialog by id, a Handler turns messages
 * into showDialog calls, and onDestroy cancels the pending app-info request and any running task.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.bll.mananger.SettingManager;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.BestPayApi;
import com.evlevio.bestpayclient.network.BaseApi;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.network.bean.response.AppInfoResponse;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.CustomProgressBarDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class App_Installed_DetailActivity extends  Activity {
	private String appid;
	private BaseApi iHttpClient;
	private TextView appName;
	private TextView appDetailInfo;
	private TextView appSize;
	private TextView appVerson;
	private TextView appDownCount;
	private TextView appManu;
	private TextView appType;
	private TextView appUploadTime;

	private String introduction;
	private int file_size;
	private String checkMD5;
	private String version;
	private String fileType;
	private int class_id;
	private String class_name;
	private String img_url;
	private String icon_path;
	private String upload_time;
	private String version_htlm5;
	private String url;
	private int appState;

	private String provider;

	private Button appUninstall;
	private String appname;
	String packageName;
	private String errormsg;
	private final int MSG_NETWORK_SETTING = 1;
	private final int MSG_SHOW_UPDATE_PROGRESS = 2;
	private final int MSG_SD_NOTEXIST=3;
	private final int MSG_ATART_DOWNLOADING_APP=4;
	private final int DIALOG_SET_NETWORK = 102;
	private final int DIALOG_GET_APP_INFO = 101;
	private final int DIALOG_UPDATE_PROGRESS = 103;
	private final int DIALOG_SDCARD = 104;
	private final int DIALOG_ERROR_NOTE=105;
	AppManager appManager;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	CustomProgressBarDialog progressdialog;
	/**
	 * Parses a full date-time string with a fixed localized pattern; when parsing fails it logs
	 * the stack trace and returns null, so callers must handle a null Date.
	 */
	public static Date StrToDate(String str) {   
		   
		   SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");   
		   Date date = null;   
		   try {   
		    date = format.parse(str);   
		   } catch (ParseException e) {   
		    e.printStackTrace();   
		   }   
		   return date;   
		  } 
	
	/**
	 * The loading dialog stays up until either callback removes it. On failure, nothing else
	 * changes, so the page keeps only the locally known name, icon and version.
	 */
	private void getAppInfo() {
		showDialog(DIALOG_GET_APP_INFO);
		
		// The version passed here is the locally installed one that initview sets just before this
		// call.
		SettingManager.getInstance(this).getAppInfo(appid,version,new ResultCallback<AppInfoResponse>(){

			@Override
			public void failed(String err_code, String msg) {
				removeDialog(DIALOG_GET_APP_INFO);
				
			}

			@Override
			public void success(AppInfoResponse object) {
				removeDialog(DIALOG_GET_APP_INFO);
				// The callback body calls setPageContent, which writes to the views, so it assumes
				// the callback is delivered on the UI thread.
				setPageContent(object);
			}
			
		});
	}

	private void initview() {
		((TextView) findViewById(R.id.reward_title_txt)).setText("应用详情");

		ImageView reward_go_back = (ImageView) findViewById(R.id.reward_go_back);
		reward_go_back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		appName = (TextView) findViewById(R.id.app_installed_detail_title);
		appManu=(TextView)findViewById(R.id.app_installed_detail_manu);
		appDetailInfo = (TextView) findViewById(R.id.app_detail_detal_info);
		appSize = (TextView) findViewById(R.id.app_detail_size);
		appVerson = (TextView) findViewById(R.id.app_detail_verson);
		appDownCount = (TextView) findViewById(R.id.app_detail_down_count);
		appType=(TextView)findViewById(R.id.app_detail_type);
		appUploadTime=(TextView)findViewById(R.id.app_detail_upload_time);
		appUninstall=(Button)findViewById(R.id.btn_uninstall);
		ImageView iconview=(ImageView)findViewById(R.id.app_installed_detail_icon);
     	Intent intent=getIntent();
	    appid=intent.getStringExtra("appId");
	    // findAppById gets the raw extra; with no "appId" extra, appid is null and the lookup is
	    // done with null.
	    final ChildApp app=appManager.findAppById(appid);
	    appName.setText(app.getName());
	    // The manufacturer label is cleared here and only filled once the server reply arrives in
	    // setPageContent.
	    appManu.setText("");
	    imageLoader.displayImage(app.getIconUrl(), iconview);
	    // version must be assigned before getAppInfo below, since that request sends it; an empty
	    // version leaves the label untouched.
	    version=appManager.getAppVersion(this, app);
	    if(!TextUtils.isEmpty(version))
	    appVerson.setText(version);
	    appUninstall.setVisibility(View.VISIBLE);
		getAppInfo();
		appUninstall.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Log.d("lmn", "packageName = " + packageName);
				// Uninstall is delegated to AppManager with the application context, and the
				// activity closes at once instead of waiting for the result.
				appManager.uninstallApp(getApplicationContext(), app);
				finish();
			}
			
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_installed_detail_activity);
		// Both singletons must exist before initview, which uses appManager immediately, and
		// before onDestroy, which calls iHttpClient.
		appManager=AppManager.getInstance(this);
		iHttpClient = BestPayApi.getInstance(this);
		initview();
	}

	/**
	 * Each branch builds a fresh dialog for an id; ids with no branch fall through to the platform
	 * default.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_SET_NETWORK:
			CustomDialog.Builder builder1 = new CustomDialog.Builder(this);
			builder1.setTitle(R.string.network_error)
					.setMessage(R.string.network_error_message)
					.setPositiveButton(R.string.setting,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											Settings.ACTION_WIRELESS_SETTINGS);
									startActivity(intent);
									dialog.dismiss();
									// Opening wireless settings also finishes this activity, so
									// the user returns to the previous screen rather than this
									// one.
									finish();
								}
							})
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									finish();
								}
							});
			return builder1.create();
		case DIALOG_GET_APP_INFO:
			LoadingProgressDialog.Builder builder_get_app_info = new  LoadingProgressDialog.Builder(this);
			builder_get_app_info
					.setTitle(R.string.note)
					.setMessage(R.string.app_installed_detail_waiting)
					.setCancel(true)
					.setCancelListener(
							new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(
										DialogInterface dialog) {
									finish();
								}

							});
			return builder_get_app_info.createGif();
		case DIALOG_ERROR_NOTE:
			CustomDialog.Builder builder2 = new CustomDialog.Builder(this);
			builder2.setTitle(R.string.note)
			        .setMessage(errormsg)
					.setNegativeButton(R.string.sure,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(DIALOG_ERROR_NOTE);
									finish();
								}
							});
			return builder2.create();
		// Builds a note dialog from the app_uninstall_install_note resource; its only button
		// dismisses it and closes the activity.
		case 4:
			CustomDialog.Builder builder3 = new CustomDialog.Builder(this);
			builder3.setTitle(R.string.note).setMessage(R.string.app_uninstall_install_note)
					.setNegativeButton(R.string.sure,
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int which) {
					dialog.dismiss();
					finish();
				}
			});
			return builder3.create();
		
		default:
			break;
		}

		return super.onCreateDialog(id);
	}

	/**
	 * Created with the no-argument Handler constructor during construction, so it is bound to the
	 * main thread's looper and can show dialogs from handleMessage.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case MSG_NETWORK_SETTING:
				showDialog(DIALOG_SET_NETWORK);
				break;
			case MSG_SHOW_UPDATE_PROGRESS:
				showDialog(DIALOG_UPDATE_PROGRESS);
				break;
			case MSG_SD_NOTEXIST:
				showDialog(DIALOG_SDCARD);
				break;
			case 1001:
				// Message 1001 carries a String in msg.obj, which becomes the first text line of
				// progressdialog.
				progressdialog.setText1((String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the app-info request keeps its callback from touching views after the
		// activity is gone; the task is only cancelled while RUNNING, with interruption allowed.
		iHttpClient.cancelAppInfo();
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){

		// The back key finishes the activity and the event is still passed on to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}
	/**
	 * Fetches a Drawable for params[0] off the UI thread through the app's own util ImageLoader,
	 * bound to the enclosing activity, then sets it on the UI thread in onPostExecute.
	 */
	class LoadImageTask extends AsyncTask<String, Integer, Drawable> {

		private ImageView imageview;

		public LoadImageTask(App_Installed_DetailActivity detailActivity,
				ImageView iv) {
			this.imageview = iv;
		}

		@Override
		protected Drawable doInBackground(String... params) {

			Drawable drawable = com.evlevio.bestpayclient.util.ImageLoader
					.getInstance(App_Installed_DetailActivity.this)
					.getDrawableByUrl(params[0]);

			return drawable;
		}

		@Override
		protected void onPostExecute(Drawable result) {
			// A null result clears the image view instead of leaving the old image.
			imageview.setImageDrawable(result);

			super.onPostExecute(result);
		}
	}
	AsyncTask<String, Integer, String> task;
	/**
	 * Copies server fields into views and fields. Numeric strings are parsed only when non-empty
	 * and all digits, so "2048" gives 2048 for Util.KbToMb, while "", "-5" or "1.5" are skipped
	 * and keep the previous label or the field's value.
	 */
	public void setPageContent(AppInfoResponse result) {
		
		appName.setText(result.getName());
		appManu.setText(result.getManufacturer());
		introduction = result.getIntroduction();
		// On one specific device model, carriage returns are stripped from the introduction before
		// display.
		if("HUAWEI C8550".equalsIgnoreCase(Build.MODEL))
			introduction=introduction.replace("\r","");
		appDetailInfo.setText(introduction);
		String file_size_str = result.getFileSize();
		Log.d("detail", "app_detail_filesize:"+file_size_str);
		if (!TextUtils.isEmpty(file_size_str)&&TextUtils.isDigitsOnly(file_size_str)) {
			appSize.setText(Util.KbToMb(Integer.valueOf(file_size_str)));
		}
		
		appDownCount.setText(result.getDownloadCount());
		checkMD5 = result.getCheckMd5();
		fileType=result.getFileType();
		upload_time=result.getUploadTime();
		// The upload time is shown as the raw server string; StrToDate is not applied here.
		appUploadTime.setText(upload_time);
		String class_id_str = result.getClassId();
		// only parse a non-empty, all-digit class id
		if (!TextUtils.isEmpty(class_id_str)&&TextUtils.isDigitsOnly(class_id_str)) {
			
			class_id = Integer.valueOf(class_id_str);
		}
		class_name=result.getClassName();
		appType.setText(class_name);

		
	}
}
