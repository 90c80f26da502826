/*
 * Shows the details of one app that is not installed and drives its download and install. onResume
 * looks up the app id in the local download table (AppDao). If a record is found, the views and
 * the action button are filled from it. If not, the icon is loaded and a DetailLoadTask is
 * started, and bindDetail fills the fields from the returned JSON. actionState chooses what the
 * action button does in onClick: start, pause, resume or install. startDownload and the RESTART
 * branch run a DownloadTask on a thread named by the app id and register a DownloadObserver on
 * that app's content URI; onPause unregisters it.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.db.AppInfo;
import com.evlevio.bestpayclient.db.AppDao;
import com.evlevio.bestpayclient.db.AppInfoDao;
import com.evlevio.bestpayclient.db.AppListItem;
import com.evlevio.bestpayclient.download.DownloadTask;
import com.evlevio.bestpayclient.util.AmountFormatter;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.NetworkUtil;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.MessageDialog;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class App_NotInstall_Detail_0804_Activity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Rows read by position in onItemClick and onItemSelected; each entry is cast to AppListItem.
     */
    private ArrayList items;     // 列表数据
    /**
     * Set in onResume only when the app has no stored record, and cancelled in onDestroy if it is
     * still running.
     */
    private AsyncTask detailTask = null;    //请求详情
    
    ImageView iconView;
    private TextView nameView;
    private TextView providerView;
    private TextView classView;
    private TextView versionView;
    private TextView sizeView;
    private TextView downloadCountView;
    private TextView uploadTimeView;
    private TextView introView;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    private ProgressBar progressBar;
    private DownloadObserver contentObserver; //下载进度监控
    /**
     * True while contentObserver is registered, so onPause unregisters it only once and the
     * RESTART branch does not register a second observer.
     */
    private boolean observerRegistered;
    
    Button actionButton;    //安装、重启、重下、暂停
    Button deleteButton;    //删除
    private LinearLayout detailLayout;
    /**
     * Holds one of the APP_LIST_ITEM_ACTION_* codes; it picks both the action button label and the
     * onClick branch.
     */
    private int actionState;    //按钮状态
    private int selectedPosition = 0;   //选中位置
    /**
     * Code 4 is also written to the database as app_download_state for a download in progress.
     * Codes 201 and 801 have no label of their own, so getActionLabel shows the downloading text
     * for them.
     */
    private static final int APP_LIST_ITEM_ACTION_NO_ACCOUNT = 201;    
    private static final int APP_LIST_ITEM_ACTION_INSTALL = 1;
    private static final int APP_LIST_ITEM_ACTION_RESTART = 2;
    private static final int APP_LIST_ITEM_ACTION_PAUSE = 4;    
    private static final int APP_LIST_ITEM_ACTION_REDOWN = 3;
    private static final int APP_LIST_ITEM_ACTION_NO_ENOUGH = 801;
    
    private String source;
    /**
     * Stays empty until a stored record or a finished download supplies the apk path used by
     * delete and install.
     */
    private String localPath;  //已下载则存在此路径
    private String name;    //应用名
    private String provider;
    private String imageUrl;
    private String iconUrl;
    private String introduction;
    private String version;
    private String uploadTime;
    private int fileSize;
    private String downloadUrl;
    private int classId;
    private String className;
	
    private final int DIALOG_WAITING = 101;
    private final int DIALOG_ERROR = 105;
    private final int DIALOG_CONFIRM = 106;
    String dialogMessage;
	/**
	 * Taken from the "app_id" extra; it keys the database rows, the observer URI, the download
	 * thread name and the stop broadcast.
	 */
	int appId;


    public App_NotInstall_Detail_0804_Activity() {
        // Starts as an empty string rather than null, so onClick can build a File from it before
        // any path is known.
        localPath = "";
    }

    private static int getActionLabel(int action) {
        // The default label is the downloading text; any code not matched below keeps it,
        // including 201 and 801.
        int actionRes = R.string.app_uninstall_downloading;

        switch (action) {
        case APP_LIST_ITEM_ACTION_INSTALL:
            actionRes = R.string.install;
            break;
        case APP_LIST_ITEM_ACTION_RESTART:
            actionRes = R.string.app_restart;
            break;
        case APP_LIST_ITEM_ACTION_PAUSE:
            actionRes = R.string.app_pause;
            break;
        case APP_LIST_ITEM_ACTION_REDOWN:
            actionRes = R.string.redown;
            break;
        default:
            break;
        }

        return actionRes;
    }
    
    //加载截图
    private void loadImages(String imgUrls) {
    	// A null string shows nothing. Only the first four split entries are used, one per image
    	// view. An empty entry leaves that view's visibility as it was, and each non-empty entry
    	// gets its own ImageLoadTask.
    	if (imgUrls != null) {
    		String[] sc_imgUrls = AmountFormatter.splitUrls(imgUrls);
    		for (int i = 0; i < sc_imgUrls.length; i++) {
    			if (!TextUtils.isEmpty(sc_imgUrls[i])) {
    				if (i == 0) {
    					imageView1.setVisibility(View.VISIBLE);
        				new ImageLoadTask(this, imageView1).execute(sc_imgUrls[i]);
    				} else if (i == 1) {
    					imageView2.setVisibility(View.VISIBLE);
        				new ImageLoadTask(this, imageView2).execute(sc_imgUrls[i]);
    				} else if (i == 2) {
    					imageView3.setVisibility(View.VISIBLE);
        				new ImageLoadTask(this, imageView3).execute(sc_imgUrls[i]);
    				} else if (i == 3) {
    					imageView4.setVisibility(View.VISIBLE);
        				new ImageLoadTask(this, imageView4).execute(sc_imgUrls[i]);
    				}
    			}
    		}
    	}
    }
    
    /**
     * 1.应用图标存储到内部存储中；
     * 2.应用信息存入本地数据库；
     * 3.开启后台下载线程；
     */
    private void startDownload() {
        // Without a download URL the method does nothing and gives no message, so the caller's
        // observerRegistered check leaves the button unchanged.
        if (!TextUtils.isEmpty(downloadUrl)) {
            if(NetworkUtil.isSdCardAvailable()) {

            	Log.d("app", "app:" + NetworkUtil.getSdCardFreeSpace() + "|" +fileSize);
            	//判断sd卡容量 
                if (NetworkUtil.getSdCardFreeSpace() > (long)fileSize) {
                	// 应用图标，内置存储
                	File iconFile = new File("/data/data/com.evlevio.bestpayclient/appicon");
                	if (!iconFile.exists()) {
                		iconFile.mkdirs();
                	}
                	// One icon file per app id. The path is stored as app_icon and read back in
                	// onResume with Drawable.createFromPath.
                	String iconPath = "data/data/" + getPackageName() + "/appicon/app_icon_" + appId + ".png";
				    // 将应用图标存至本地
					Drawable icon = iconView.getDrawable();
					Bitmap bitmap = AmountFormatter.drawableToBitmap(icon);
					AmountFormatter.saveBitmap(iconPath, bitmap);
					// The bitmap is recycled once it has been saved, because nothing here uses it
					// again.
					bitmap.recycle();
                	
                	 // 0.建立路径
                	//sd卡下建立路径
                	File bestpayFile = new File(Environment.getExternalStorageDirectory() + "/bestpay");
                	if (!bestpayFile.exists()) {
                		bestpayFile.mkdir();
                	}
					File appFile = new File(Environment.getExternalStorageDirectory() + "/bestpay/app");
					if (!appFile.exists()) {
						appFile.mkdir();
					}
					//将下载文件建立在sd卡下
				    File file = new File(appFile, new File(name + version + ".apk").getName());
	                try {
	                	// If createNewFile throws, no row is inserted, no thread starts and no
	                	// observer is registered; the catch shows the storage message and returns.
	                	file.createNewFile();
	                	
	                	// 将应用信息写入数据库
	                	ContentValues values = new ContentValues();
	    				values.put("app_id", appId);
	    				values.put("app_name", name);
	    				values.put("app_url", downloadUrl);
	    				values.put("app_icon", iconPath);
	    				values.put("app_introduction", introduction);
	    				values.put("app_provider", provider);
	    				values.put("app_version", version);
	    				values.put("app_img_url", imageUrl);
	    				values.put("app_class_id", classId);
						values.put("app_class_name", className);
						values.put("app_upload_time", uploadTime);
						values.put("app_file_size", fileSize);
						// The row starts with state 4 (pause). onResume reads that as an active
						// download and shows the pause button.
						values.put("app_download_state", APP_LIST_ITEM_ACTION_PAUSE);
						values.put("app_file_path", file.getAbsolutePath());
	    				getContentResolver().insert(AppInfo.CONTENT_URI, values);
	                } catch (IOException e1) {
						e1.printStackTrace();
						new MessageDialog(this, getResources().getString(R.string.sdcard_message)).show();
						return;
					}
	               

					//开启后台下载进程
	                Thread downThread = new Thread(new DownloadTask(appId, downloadUrl, file.getAbsolutePath(), 0, 0, getApplicationContext()));
	                downThread.setName("" + appId);
	                downThread.start();
	                   
	                // 注册监听器，监听下载状态的改变
	                contentObserver = new DownloadObserver(this);
					Uri uri = Uri.parse(AppInfo.CONTENT_URI + "/" + appId);
					getContentResolver().registerContentObserver(uri, true, contentObserver);
					observerRegistered = true;
					
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setMax(100);
                } else {
                	new MessageDialog(this, getResources().getString(R.string.sd_size_error)).show();
                }
            } else {
                // 请检查本机存储卡是否可用
            	new MessageDialog(this, getResources().getString(R.string.sdcard_message)).show();
            }
        }
    }
    
	/**
	 * 刷新下载进度
	 */
	final void refreshProgress() {
		// Reads the stored byte counts for appId. For example, 512000 of 2048000 bytes gives
		// 51200000 / 2048000 = 25. The long cast stops the product from overflowing an int:
		// 30000000 * 100 is above 2147483647.
		AppDao appDao = new AppDao(this);
		AppInfo appinfo = appDao.queryByAppId(appId);
		// A zero total skips the update and avoids dividing by zero.
		if (appinfo.appTotalBytes != 0) {
			int percent = (int) ((long) appinfo.appCurrentBytes*100 / appinfo.appTotalBytes);
			progressBar.setProgress(percent);
			// At 100 the bar is hidden and reset, the button switches to install and localPath
			// takes the stored file path. The delete button appears only when the screen was
			// opened with source "downmanage".
			if (percent == 100) {
				progressBar.setVisibility(View.GONE);
				progressBar.setMax(100);
				progressBar.setProgress(0);
	        	actionState = APP_LIST_ITEM_ACTION_INSTALL;
	    		actionButton.setText(getActionLabel(actionState));
	    		localPath = appinfo.appFilePath;
	    		if (source.equals("downmanage")) {
	    			deleteButton.setVisibility(View.VISIBLE);
	    		}
			}
		}
	}

    /**
     * 从json解析详情
     * 
     * @param jsonDetail
     * @throws JSONException
     */
    public final void bindDetail(JSONObject jsonDetail) throws JSONException {
        // name
        name = jsonDetail.getString("NAME");//应用名
        // getString and getInt throw JSONException for a missing key. Fields set before the
        // failing key keep their new values, and later ones keep their old values.
        nameView.setText(name);

        //provider
        provider = jsonDetail.getString("PROVIDER");
        providerView.setText(provider);
        
        //简介
        introduction = jsonDetail.getString("INTRO");
        introView.setText(introduction);
        
        //文件大小
        fileSize = jsonDetail.getInt("FILESIZE");
		// The same int fileSize is later compared with the SD card's free space in startDownload.
		sizeView.setText(AmountFormatter.formatFileSize(fileSize));
        
		//下载量
        String downloadCount = jsonDetail.getString("DOWNLOADNUM");
        downloadCountView.setText(downloadCount);
        
        //上传时间
        String tempTimeString = jsonDetail.getString("UPLOADTIME");	// 获得时间字符
		// Only a 14-character yyyyMMddHHmmss value is converted; its first eight characters become
		// yyyy-MM-dd.
		if (tempTimeString.length() == 14) {	// 进行时间格式转换，将yyyyMMddHHmmss转为yyyy-MM-dd
		    String sourceUploadTime = tempTimeString.substring(0, 8);
		    String sourceUploadTime2 = tempTimeString.substring(8, 14);
		    
		    SimpleDateFormat dfs = null;
		    SimpleDateFormat dfs1 = null;
			Date uploadTimeDate = null;
			Date uploadTimeDate1 = null;
			try {
				dfs = new SimpleDateFormat("yyyyMMdd");
				dfs1 = new SimpleDateFormat("HHmmss");
				uploadTimeDate = dfs.parse(sourceUploadTime);
				// The time part is parsed only as a check. A malformed time still sends the value
				// to the "null" text, even though the date part alone would have been displayed.
				uploadTimeDate1 = dfs1.parse(sourceUploadTime2);
				dfs = new SimpleDateFormat("yyyy-MM-dd");
				uploadTime = dfs.format(uploadTimeDate);
			} catch (ParseException e) {
			    System.out.println(e.getMessage());
			    // The literal text "null" is shown and later written to the database as
			    // app_upload_time.
			    uploadTime = "null";
			}
		} else {
		    uploadTime = "null";
		}
        uploadTimeView.setText(uploadTime);
        
        //频道类型
        classId = jsonDetail.getInt("CLASSID");
        className = jsonDetail.getString("CLASSNAME");
        classView.setText(className);
        
        //版本号
        version = jsonDetail.getString("VERSION");
        versionView.setText(version);
        
        //下载地址
        downloadUrl = jsonDetail.getString("URL");
        iconUrl = jsonDetail.getString("ICONURL");
        
        //加载截图
        imageUrl = jsonDetail.getString("IMGURL");
        // The image URL is saved for this app id so that onResume can reload the screenshots from
        // AppInfoDao once the app has a stored record.
        new AppInfoDao(this).updateImgUrl(imageUrl, appId);
        
        loadImages(imageUrl);
    }
    
    @Override
	public void onClick(View v) {
    	// Every button, delete included, first needs the SD card; otherwise only the storage
    	// message is shown.
    	if (NetworkUtil.isSdCardAvailable()) {
    		switch(v.getId()) {
    		case R.id.app_notinstall_detail_delete_btn:
    			//删除
    			File file2delete = new File(localPath);
    			// The confirm dialog, whose DeleteConfirmListener receives the file, appears only
    			// if the file at localPath exists. Otherwise a plain notice is shown.
    			if (file2delete.exists()) {
    				new AlertDialogBuilder(this)
    					.setTitle(R.string.note)
    					.setMessage(getResources().getString(R.string.file_delete_app_note, name))
    					.setPositiveButton(getString(R.string.sure),
    							new DeleteConfirmListener(this, file2delete))
    					.setNegativeButton(R.string.cancel,	new CancelDialogListener(this))
    					.create()
    					.show();
    			} else {
    				new AlertDialogBuilder(this)
    					.setTitle(R.string.note)
    					.setMessage(R.string.file_not_exit_note)
    					.setPositiveButton(getString(R.string.sure),
    							new DismissDialogListener(this))
    					.create()
    					.show();
    			}
    			break;
    		case R.id.app_notinstall_detail_btn:
	            // The same button starts, pauses, resumes or installs, depending on actionState.
	            switch (actionState) {
	            case APP_LIST_ITEM_ACTION_NO_ACCOUNT:
	            	//下载
	            	startDownload();
	            	// observerRegistered is true only when startDownload reached the end of its
	            	// success path; after any failure the button label stays as it was.
	            	if (observerRegistered) {
	            		actionState = APP_LIST_ITEM_ACTION_PAUSE;
	        			actionButton.setText(getActionLabel(actionState));
	            	}
	                break;
	            	
	            case APP_LIST_ITEM_ACTION_INSTALL:
	                // 直接进行安装
	                String appPath = localPath;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The apk MIME type lets the system package installer handle the intent.
                    intent.setDataAndType(Uri.fromFile(new File(appPath)), "application/vnd.android.package-archive");
                    startActivity(intent);
                    finish();//安装后退出当前界面
                    // 按钮设置为不可用
                    actionButton.setEnabled(false);
		    		actionButton.setText(getActionLabel(actionState));
	                break;
    	        case APP_LIST_ITEM_ACTION_RESTART:
    	        	//获取本地应用信息，解析本地文件长度
    	        	AppDao appDao3 = new AppDao(this);
    	        	// The stored byte counts fill the progress bar at once, before the resumed
    	        	// thread reports anything.
    	        	AppInfo appinfo3 = appDao3.queryByAppId(appId);

    	        	//注册监听器，监听下载状态的改变
					if (!observerRegistered) {
						contentObserver = new DownloadObserver(this);
						Uri uri = Uri.parse(AppInfo.CONTENT_URI + "/" + appId);
						getContentResolver().registerContentObserver(uri, true, contentObserver);
						observerRegistered = true;
					}
					
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setMax(100);
					if (appinfo3.appTotalBytes != 0) {
						progressBar.setProgress((int) ((long) appinfo3.appCurrentBytes*100 / appinfo3.appTotalBytes));
					}
    	        	//重启
    	        	AppDao appDao2 = new AppDao(this);
                	AppInfo appinfo2 = appDao2.queryByAppId(appId);
					Log.d("", "appdown.app_current_bytes:" + appinfo2.appCurrentBytes);
					//重启后台下载线程
	                Thread downThread2 = new Thread(new DownloadTask(appId, appinfo2.appUrl, appinfo2.appFilePath, appinfo2.appCurrentBytes, appinfo2.appTotalBytes, getApplicationContext()));
	                downThread2.setName("" + appId);
	                downThread2.start();
	                
            		actionState = APP_LIST_ITEM_ACTION_PAUSE;
            		actionButton.setText(getActionLabel(actionState));
            		break;
	            // Code 801 is treated like a fresh download, the same as 201.
	            case APP_LIST_ITEM_ACTION_NO_ENOUGH:
	                //应用不存在，直接下载
	            	startDownload();
	            	if (observerRegistered) {
	            		actionState = APP_LIST_ITEM_ACTION_PAUSE;
	        			actionButton.setText(getActionLabel(actionState));
	            	}
	                break;
	            case APP_LIST_ITEM_ACTION_PAUSE:
	            	//发送暂停下载广播
	    	      	Intent downloadStopIntent = new Intent("bestpay_action_down_stop");
	    	      	Bundle dataToGo = new Bundle();
	    	      	dataToGo.putInt("down_appid", appId);
	    	      	downloadStopIntent.putExtras(dataToGo);
	    			sendBroadcast(downloadStopIntent);
	            	//更新当前应用下载状态,并暂停进行的下载任务
	            	actionState = APP_LIST_ITEM_ACTION_RESTART;
            		actionButton.setText(getActionLabel(actionState));
            		break;
	            default:
	                break;
	            }
    				break;
    		    default:
    			break;
    		}
    	} else {
            new MessageDialog(this, getResources().getString(R.string.sdcard_message)).show();
    	}
	}
    
   @Override
protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

       setContentView(R.layout.app_notinstall_detail_0804_activity);
       
       iconView = (ImageView) findViewById(R.id.app_notinstalled_detail_icon);
       nameView= (TextView) findViewById(R.id.app_notinstalled_detail_appname);
       providerView = (TextView) findViewById(R.id.app_notinstalled_detail_appprovider);
       classView = (TextView) findViewById(R.id.app_detail_type);
       sizeView = (TextView) findViewById(R.id.app_detail_size);
       downloadCountView = (TextView) findViewById(R.id.app_detail_down_count);
       uploadTimeView = (TextView) findViewById(R.id.app_detail_upload_time);
       versionView = (TextView) findViewById(R.id.app_detail_verson);
       introView = (TextView) findViewById(R.id.app_detail_detal_info);
       
       imageView1 = (ImageView) findViewById(R.id.app_installed_detail_image1);
       imageView2 = (ImageView) findViewById(R.id.app_installed_detail_image2);
       imageView3 = (ImageView) findViewById(R.id.app_installed_detail_image3);
       imageView4 = (ImageView) findViewById(R.id.app_installed_detail_image4);
       
       progressBar = (ProgressBar) findViewById(R.id.app_notinstalled_detail_progress);
       actionButton = (Button) findViewById(R.id.app_notinstall_detail_btn);
       actionButton.setOnClickListener(this);
       detailLayout = (LinearLayout) findViewById(R.id.app_notinstall_layout);
       deleteButton = (Button) findViewById(R.id.app_notinstall_detail_delete_btn);
       deleteButton.setOnClickListener(this);

       Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            appId = bundle.getInt("app_id");
            source = bundle.getString("where");
            iconUrl = bundle.getString("app_icon_url");
        }
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
		// dialogMessage is read when a dialog is built for its id, so it must be set before that
		// dialog is first requested.
		Dialog result = null;
    	switch (id) {
		case DIALOG_WAITING:
			ProgressDialogBuilder progressDialogBuilder = new ProgressDialogBuilder(this);
			progressDialogBuilder
				.setTitle(R.string.note)
				.setMessage(R.string.app_installed_detail_waiting);
			result = progressDialogBuilder.create();
			break;
		case DIALOG_ERROR:
			AlertDialogBuilder errorDialogBuilder = new AlertDialogBuilder(this, (byte) 0);
			errorDialogBuilder
				.setTitle(R.string.note)
				.setMessage(dialogMessage)
				.setNegativeButton(R.string.sure, new ErrorDialogListener(this));
			result = errorDialogBuilder.create();
			break;
		case DIALOG_CONFIRM:
			AlertDialogBuilder confirmDialogBuilder = new AlertDialogBuilder(this, (byte) 0);
			confirmDialogBuilder
				.setTitle(R.string.note)
				.setMessage(dialogMessage)
				.setPositiveButton(R.string.sure, new RetryDialogListener(this));
			result = confirmDialogBuilder.create();
			break;
		default:
            result = super.onCreateDialog(id);
			break;
		}
    	return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a task that is still running is cancelled; a finished or pending task is left
        // alone.
        if (detailTask != null && detailTask.getStatus() == AsyncTask.Status.RUNNING) {
            detailTask.cancel(true);
        }
    }

	/**
	 * 点击ListView列表中条目时的响应事件
	 */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Opens this same activity for the chosen row and finishes the current one. onCreate reads
        // only "app_id" from these extras.
        Intent intent = new Intent(this, App_NotInstall_Detail_0804_Activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("app_id", (int) ((AppListItem) items.get(position)).getId());
        bundle.putString("app_name", ((AppListItem) items.get(position)).getName());
        bundle.putString("app_provider", ((AppListItem) items.get(position)).getProvider());
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
    	// Only stores the position; nothing else in this activity reacts to the selection.
    	Log.d("app_notinstall_getview", "app_notinstall:" + ((AppListItem) items.get(position)).detail + "|" + position + "|" + ((AppListItem) items.get(position)).iconPath);
    	selectedPosition = position;
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	
    	//注销ContentObserver
		if (observerRegistered) {
			// onResume registers the observer again only when the stored state is pause, so a
			// paused or finished download is no longer watched after returning.
			getContentResolver().unregisterContentObserver(contentObserver);
			observerRegistered = false;
		}
    }
    
	@Override
	protected void onResume() {
        super.onResume();

        // 查询本地数据库
        AppDao appdownDao = new AppDao(this);
    	AppInfo appDown = appdownDao.queryByAppId(appId);
    	
    	Log.d("app_not_install", "app_not_install" + appId + "|" + appDown.appId);
    	// A record counts as stored only when its appId equals the requested id.
    	if (appDown.appId == appId) {//该应用已经在本地数据库中
    		//隐藏详情layout控件
    		detailLayout.setVisibility(View.GONE);

    		//显示详情
    		Drawable icon = Drawable.createFromPath(appDown.appIcon);
            // The icon comes from the local file saved by startDownload, not from the network.
            iconView.setImageDrawable(icon);
            
            name = appDown.appName;
            nameView.setText(name);
            providerView.setText(appDown.appProvider);
            classView.setText(appDown.appClassName);
            sizeView.setText(AmountFormatter.formatFileSize(appDown.appFileSize));
            uploadTimeView.setText(appDown.appUploadTime);
            versionView.setText(appDown.appVersion);
            introView.setText(appDown.appIntroduction);
            
            // 加载截图
            AppInfoDao appInfoDao = new AppInfoDao(this);
            AppListItem appItem = appInfoDao.queryByAppId(appId);
            Log.d("app_not_install", "app_not_install:" + appItem.imgUrl);
	        loadImages(appItem.imgUrl);
            
            //更新按钮状态,查询下载状态
            Log.d("apps.app_download_state", "apps.app_download_state:" + appDown.appDownloadState);
            // The stored state decides the button: 4 shows progress and pause, 1 shows install, 2
            // shows progress and restart, 801 keeps the downloading label.
            if (appDown.appDownloadState == APP_LIST_ITEM_ACTION_PAUSE) {
            	//注册监听器，监听下载状态的改变
				contentObserver = new DownloadObserver(this);
				Uri uri = Uri.parse(AppInfo.CONTENT_URI + "/" + appId);
				getContentResolver().registerContentObserver(uri, true, contentObserver);
				observerRegistered = true;
				
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setMax(100);
				if (appDown.appTotalBytes != 0) {
					progressBar.setProgress((int) ((long) appDown.appCurrentBytes*100 / appDown.appTotalBytes));
				}
            	actionState = APP_LIST_ITEM_ACTION_PAUSE;
            	actionButton.setText(getActionLabel(actionState));
            	localPath = appDown.appFilePath;
            } else if (appDown.appDownloadState == APP_LIST_ITEM_ACTION_INSTALL) {
            	actionState = APP_LIST_ITEM_ACTION_INSTALL;
            	actionButton.setText(getActionLabel(actionState));
            	localPath = appDown.appFilePath;
            	progressBar.setVisibility(View.GONE);
            	// The delete button appears only when the screen was opened with source
            	// "downmanage".
            	if (source.equals("downmanage")) {
            		deleteButton.setVisibility(View.VISIBLE);
            	}
            } else if (appDown.appDownloadState == APP_LIST_ITEM_ACTION_RESTART) {
            	progressBar.setVisibility(View.VISIBLE);
				progressBar.setMax(100);
				if (appDown.appTotalBytes != 0) {
					progressBar.setProgress((int) ((long) appDown.appCurrentBytes*100 / appDown.appTotalBytes));
				}
            	actionState = APP_LIST_ITEM_ACTION_RESTART;
            	actionButton.setText(getActionLabel(actionState));
            	localPath = appDown.appFilePath;
            } else if (appDown.appDownloadState == APP_LIST_ITEM_ACTION_NO_ENOUGH) {
            	actionState = APP_LIST_ITEM_ACTION_NO_ENOUGH;
            	actionButton.setText(getActionLabel(actionState));
            	localPath = appDown.appFilePath;
            }
    	
    	} else {
    		//应用不在本地下载库中
    		//先查询数据库
    		AppListItem appItem = new AppInfoDao(this).queryByAppId(appId);
        	// A missing item, an empty path or the bare "/sdcard/" path all mean there is no local
        	// icon, so the icon URL from the intent extras is fetched instead.
        	if (appItem == null || appItem.iconPath.equals("/sdcard/") || appItem.iconPath.equals("")) {
        		//不存在，从网络加载图标
        		actionButton.setEnabled(false);
        		new ImageLoadTask(this, iconView).execute(iconUrl);
        	} else {
        		//存在，该图标是本地图标，不是网络图标url,取到后设图标
        		Drawable localicon = Drawable.createFromPath(appItem.iconPath);
                iconView.setImageDrawable(localicon);
        	}
        	
    		detailTask =  new DetailLoadTask(this);
            // The session id comes from the Application object and is passed with the app id as
            // the task's two string parameters.
            String sessionId = ((ApplicationVar) getApplication()).getSessionId();
            detailTask.execute(appId + "", sessionId);
            
            //初始化按钮状态
            actionState = APP_LIST_ITEM_ACTION_NO_ACCOUNT;
            actionButton.setText(getActionLabel(actionState));
		}
    }
}
