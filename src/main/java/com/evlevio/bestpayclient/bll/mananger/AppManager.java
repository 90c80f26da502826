/*
 * Holds the catalogue of child apps as a tree, where any node with a non-empty child list is a
 * category and every other node is a leaf app, and manages each leaf's download, install, launch
 * and removal. downloadApp builds a DownloadInfo and posts a runnable that queues a DownloadTask
 * on the job manager. DownEvents posted on the shared static eventBus are handled by
 * updateDownloadInfo, which saves them through DownloadManager and posts message 1 to the handler;
 * package broadcasts, deletes, HTML uninstalls and installs post the same message, and the handler
 * calls every AppChanged listener. HTML apps are unpacked on an InstallThread and kept in the
 * installApp list while unpacking, and getAppFourceState combines the task map, stored records and
 * installed versions into one state code. The singleton comes from getInstance, finds nothing
 * until setApps supplies the tree, and is torn down by destory.
 */
package com.evlevio.bestpayclient.bll.mananger;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.bll.listener.DownloadListener;
import com.evlevio.bestpayclient.bll.listener.InstallListener;
import com.evlevio.bestpayclient.dal.bean.DownloadInfo;
import com.evlevio.bestpayclient.dal.bean.DownloadTask;
import com.evlevio.bestpayclient.dal.bean.HtmlInfoBean;
import com.evlevio.bestpayclient.dal.bean.HtmlInstall;
import com.evlevio.bestpayclient.event.DownEvent;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.MenefestWriter;
import com.evlevio.bestpayclient.util.Platform;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.bestpayclient.util.jobqueue.JobManager;
import com.evlevio.bestpayclient.util.jobqueue.config.Configuration;
import com.evlevio.log.Logger;
import com.evlevio.bestpayclient.util.BZip;
import com.evlevio.web.js.webpage.Html5HelpActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class AppManager implements IManager{

	/**
	 * Lazily created singleton, cleared by destory so the next getInstance builds a fresh manager.
	 */
	private static AppManager instance;
	/**
	 * Root of the app tree. setApps replaces it by reference, so lookups, flattening and destory's
	 * clear all act on the caller's list object.
	 */
	List<ChildApp> apps = new ArrayList<ChildApp>();
	/**
	 * Apps being unpacked by an InstallThread; getAppFourceState reports 12 for them. Only touched
	 * through the synchronized addInstallApp and removeInstallApp, which keep it free of
	 * duplicates.
	 */
	private List<ChildApp> installApp = new ArrayList<ChildApp>();
	/**
	 * Download listeners per app, read by MDownloadListener on each event. addAppDownloadListener
	 * clears the list before adding, so each list holds at most one listener. Keys match by
	 * ChildApp equals and hashCode.
	 */
	Map<ChildApp, List<DownloadListener>> listenerMap;
	DownloadManager dManager;
	/**
	 * Tasks queued or running, keyed by app; a key here means state 6. Synchronized because it is
	 * written from the handler's runnable, event callbacks and install threads.
	 */
	Map<ChildApp,DownloadTask> downloadTaskMap;
	
	Context context;
	
	private AppManager(Context context)
	{
		// Registering with this method name is what routes DownEvents posted on eventBus into
		// updateDownloadInfo. The handler and lock fields already exist here, since field
		// initializers run before the constructor body.
		eventBus.register(this, "updateDownloadInfo");
		
		packageChangedReceiver = new PackageChangedReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		// Package broadcasts carry a package: URI, so without this data scheme the filter would
		// match none of them.
		filter.addDataScheme("package");
		// Stays registered until destory unregisters it with the same context.
		context.registerReceiver(packageChangedReceiver, filter);
		appChangeds = new ArrayList<AppManager.AppChanged>();
		listenerMap = new HashMap<ChildApp, List<DownloadListener>>();
		dManager = new DownloadManager(context);
		downloadTaskMap = Collections.synchronizedMap(new HashMap<ChildApp, DownloadTask>());
		
		this.context = context;
		// Download tasks run here as background jobs; it is started at once and stopped only in
		// destory.
		mJobManager = new JobManager(context, 
				new Configuration.Builder(context)
				.consumerKeepAlive(3)
				.maxConsumerCount(3)
				.build()
				);
		mJobManager.start();
		
	}
	
	 public static AppManager getInstance(Context context)
	{
		// The context is used only on the first call; later calls return the existing manager and
		// ignore the context they pass.
		if(instance == null)
		{
			instance = new AppManager(context);
		}
		return instance;
	}
	
	/**
	 * Only one listener is held; a later call replaces the earlier one, and null turns the HTML
	 * install callbacks off.
	 */
	public void setOnHtmlInstallListener(OnHtmlInstallListener l)
	{
		mOnHtmlInstallListener = l;
	}
	
	
	
	

	//read the manifest of an installed html app
	public HtmlInfoBean getHtmlInfo(HtmlInstall hinstall)
	{
		// Reads VERSION, KEY, MD5 and MAIN from MANIFEST.properties in the install directory.
		// Returns null when MAIN is missing or on any IOException, a missing manifest file
		// included; the other three keys may come back null.
		Properties props = new Properties();

		HtmlInfoBean htmlInfoBean = null;
		FileInputStream in = null;

		try {
			//set permission
			Platform.exec604(hinstall.getInstallPath());

			File menneset = new File(hinstall.getInstallPath(),"MANIFEST.properties");
			in = new FileInputStream(menneset);

			 htmlInfoBean = new HtmlInfoBean();
			 props.load(in);
			 htmlInfoBean.version = props.getProperty("VERSION");
			 htmlInfoBean.key = props.getProperty("KEY");
			 htmlInfoBean.MD5 = props.getProperty("MD5");

			 String mainName = props.getProperty("MAIN");
			 if(mainName == null)
			 {
				 // The finally block still closes the stream on this early return.
				 return null;
			 }
			 // MAIN is resolved against the install directory, so path "/d/app" and MAIN
			 // "index.html" give main "/d/app/index.html", which callers use as the start URL and
			 // as the base for isVerifySuccess.
			 htmlInfoBean.main = new File(hinstall.getInstallPath(),mainName).toString();

			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			htmlInfoBean = null;
		} finally {
			if(in != null)
			{
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		
		return htmlInfoBean;
		
	}
	
	/**
	 * Recomputes a digest of the directory holding main and compares it with info.MD5. The
	 * directory is everything before the last "/", so main "/d/app/index.html" gives "/d/app".
	 * isAppIegal puts the server's MD5 into info.MD5 before calling, so the manifest's own value
	 * is not what gets compared there.
	 */
	public static boolean isVerifySuccess(HtmlInfoBean info)
	{
		String md5 = info.MD5;
		String main = info.main;
		String parent = main.substring(0,main.lastIndexOf("/"));
		String manifecstMD5 = MenefestWriter.generate(parent);
		if(md5.equals(manifecstMD5))
			return true;
		return false;
	}
	
	
	/**
	 * Monitor used only by updateDownloadInfo.
	 */
	private Object lock = new Object();
	/**
	 * Called for each DownEvent. A cancel, failure or success removes the app's task from
	 * downloadTaskMap, so isAppInDownloadQueue turns false; every event, progress included, is
	 * saved with insertOrUpdate and ends in one message 1. The app is found by the event's URL,
	 * which still matches for bundled assets because downloadApp rewrites the app's URL to the
	 * asset path. When nothing matches, app is null and only the record is saved.
	 */
	public synchronized void updateDownloadInfo(DownEvent event)
	{

		synchronized (lock) {
			//update download
			ChildApp app = findAppByUrl( event.getDownloadInfo().getUrl() );
			if(event.isCancel())
			{
				//如果任务是暂停的，则从下载任务列表中删除
				if(downloadTaskMap.containsKey(app))
				{
					downloadTaskMap.remove(app);
				}
				dManager.insertOrUpdate(event.getDownloadInfo());
			}else if(event.isFaliure())
			{
				//如果任务失败了，则从下载任务列表中删除
				if(downloadTaskMap.containsKey(app))
				{
					downloadTaskMap.remove(app);
				}
				if(app != null)
				{
					// Only on failure is the saved record's URL taken from the matched app before
					// it is written.
					event.getDownloadInfo().setUrl(app.getDownloadUrl() );
				}
				dManager.insertOrUpdate(event.getDownloadInfo());
			}else if(event.isSuccess())
			{
				//如果任务成功了，则从下载任务列表中删除
				if(downloadTaskMap.containsKey(app))
				{
					downloadTaskMap.remove(app);
				}

				dManager.insertOrUpdate(event.getDownloadInfo());

			}else{
				dManager.insertOrUpdate(event.getDownloadInfo());
			}
			handler.sendEmptyMessage(NOTIFY_APPCHANAGED);
		}

		
	}
	
	
	

	/**
	 * 向下载ID列表中添加一个下载实例
	 * @param app
	 */
	public void downloadApp(ChildApp app){
		// Long.parseLong needs the size as a decimal number; a non-numeric size throws
		// NumberFormatException here. A null directory ends the request with a toast.
		File downloadPath = Platform.downloadPath(context,Long.parseLong( app.getSize() ));
		if(downloadPath == null){
			// Posted to the handler so the Toast is shown on the thread whose looper the handler
			// uses.
			handler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, "系统空间不足", Toast.LENGTH_SHORT).show();
				}
			});
			return;
		}

		// The file is named after the app, so "Wallet" downloads to <dir>/Wallet.
		String localPath = new File(downloadPath,app.getName()).toString();
		// A bundled copy under assets/bestpay named "<appId>.<version>" wins over any stored
		// record.
		String asset = getAssetAppPath(app);

		DownloadInfo download = dManager.getTask(app.getDownloadUrl() );
		// A new record is made when there is no stored record, its file is gone, or a bundled copy
		// exists. The app's download URL is then set to the asset path or kept, and later lookups
		// by URL, updateDownloadInfo included, use the new value.
		if(download == null || !checkDownloadExits(download) || asset != null )
		{
			//add asset file
			if(asset == null)
			{
				asset = app.getDownloadUrl();
			}
			app.setDownloadUrl(asset);
			download  = new DownloadInfo(0, asset, localPath);
		}

		// A finished record restarts from zero: its size is reset and the stored row and map entry
		// are dropped. Example: a stored success whose file still exists, with no asset, keeps the
		// record above and is sent back through a full download here.
		if(download.isSuccess())
		{
			download.setCompeleteSize(0l);
			dManager.deleteTask(app.getDownloadUrl());
			downloadTaskMap.remove(app);
		}

		download.setSuccess(false);
		//等待下载
		download.setState(8);

		// The task is created and queued later on the handler's thread, not in the caller's.
		handler.post(new DownloadRunnable(this, download, app));
		
	}
	
	/**
	 * Checks only that the file exists, not its size or content.
	 */
	private boolean checkDownloadExits(DownloadInfo info)
	{
		String path = info.getPath();
		File file = new File(path);
		return file.exists();
	}
	
	
/**
 * 下载任务
 */
 static class DownloadRunnable implements Runnable {

        final AppManager manager;

        final DownloadInfo info;

        final ChildApp app;

        DownloadRunnable(AppManager manager, DownloadInfo info, ChildApp entry) {
            this.manager = manager;
            this.info = info;
            this.app = entry;
        }

        @Override
        public void run() {
            // The task receives the manager's context and the shared static eventBus, the bus
            // updateDownloadInfo is registered on.
            DownloadTask task = new DownloadTask(manager.context, info, AppManager.eventBus);
            // One listener per app, which forwards download events to whatever listeners are
            // registered for that app.
            task.setDownloadListener(new MDownloadListener(manager, app));
            Logger.debug("下载应用-》" + app.getName());
            // The task goes into downloadTaskMap before it is queued, so it can already be found
            // by app when the background job starts.
            manager.downloadTaskMap.put(app, task);
            manager.mJobManager.addJobInBackground(task);
        }
    }


	/**
	 * 暂停一个下载实例
	 */
	public void pause(ChildApp app)
	{
		// Removing the entry at once makes isAppInDownloadQueue false before the task reacts to
		// its cancel flag. With no running task only the map entry is dropped; the stored record
		// is left as it is.
		DownloadTask task = downloadTaskMap.get(app);
		if(task != null)
		{
			task.setCancel(true);
		}
		downloadTaskMap.remove(app);
	}
	
	/**
	 * 获取到具体的apk
	 * @param app
	 * @return
	 */
	public DownloadInfo getDownloadInfo(ChildApp app)
	{
		// Reads the stored record by the app's current download URL, which downloadApp may have
		// changed to an asset path; null when there is none.
		return dManager.getTask(app.getDownloadUrl());
	}
	

	public void addAppDownloadListener(ChildApp app, DownloadListener l)
	{
		// Clearing before adding means the newest listener replaces any earlier one for this app;
		// the list object stays the same, so a running MDownloadListener sees the change at its
		// next event.
		List<DownloadListener> listeners = listenerMap.get(app);
		if(listeners == null)
		{
			listeners = new ArrayList<DownloadListener>();
			listenerMap.put(app, listeners);
		}
		listeners.clear();
		listeners.add(l);
	}
	
	/**
	 * 接口数据源（setApps 设置的应用列表）
	 */
	public List<ChildApp> getApps()
	{
		// Returns the live tree, not a copy.
		return apps;
	}

	/**
	 * 设置接口数据源
	 * @param apps
	 */
	public void setApps(List<ChildApp> apps)
	{
		this.apps = apps;
	}
	
	
	/**
	 * 获取到所有的叶子APP节点
	 * @return
	 */
	public List<ChildApp> getAllChildApp()
	{
		return getAllChildApp(apps);
	}
	
	/**
	 * Depth-first flattening: leaves come in tree order, categories are dropped and their leaves
	 * inlined. A node with an empty child list counts as a leaf and is returned. A null list gives
	 * an empty result.
	 */
	private List<ChildApp> getAllChildApp(List<ChildApp> apps)
	{
		List<ChildApp> child = new ArrayList<ChildApp>();
		if(apps == null )
		{
			return child;
		}
		for(ChildApp app : apps)
		{
			if(isClass(app))
			{
				List<ChildApp> childs = getAllChildApp(app.getChildren() );
				if(childs != null && childs.size() > 0)
				{
					child.addAll(childs);
				}
			}else
			{
				child.add(app);
			}
		}
		
		return child;
	}

	

	/**
	 * find app by id
	 * @param id
	 * @return
	 */
	public ChildApp findAppById(String id)
	{

		return	findChildApp( id,  apps, false);
	}
	
	/**
	 * find class by id
	 * @param id
	 * @return
	 */
	public ChildApp findClassById(String id)
	{
		return findChildApp( id,  apps, true);
	}
	
	/**
	 * @param id
	 * @param childs
	 * @param searchClass 是否查找分类
	 * return
	 */
	private ChildApp findChildApp(String id,List<ChildApp> childs,boolean searchClass)
	{

		// In app mode it descends into categories and returns the first leaf whose id matches,
		// depth first. In class mode it never descends: leaves are skipped and only the categories
		// in the given list are compared, so findClassById finds top-level categories only. No
		// match gives null.
		ChildApp app = null;

		for(ChildApp child: childs)
		{
			if(isClass(child))
			{
				if(searchClass)
				{
					if(id.equals(child.getAppId()))
					{
						app = child;
						break;
					}
				}else
				{
					app = findChildApp( id,  child.getChildren(),searchClass);
					if(app != null)
					{
						break;
					}
				}
				
			}else if(!searchClass)
			{
				if(id.equals(child.getAppId()))
				{
					app = child;
					break;
				}
			}else
			{
				// In class mode leaves are passed over.
				continue;
			}
			
		}
		
		return app;
	}
	
	/**
	 * find app by name
	 * @param appName
	 * @return
	 */
	public ChildApp findAppByName(String appName)
	{
		return findAppByName( appName,  apps);
	}
	public ChildApp findAppByUrl(String url)
	{
		return findAppByUrl( url,  apps);
	}
	
	/**
	 * Depth-first; returns the first leaf whose download URL equals url. Categories themselves are
	 * never matched.
	 */
	private ChildApp findAppByUrl(String url,List<ChildApp> childs)
	{

		ChildApp app = null;

		for(ChildApp child: childs)
		{
			if(isClass(child))
			{
				app = findAppByUrl( url,  child.getChildren());
				if(app != null)
				{
					break;
				}
			}else
			{
				
				if(url.equals(child.getDownloadUrl()))
				{
					app = child;
					break;
				}
			}
		}
		
		return app;
	}
	
	private ChildApp findAppByName(String appName,List<ChildApp> childs)
	{

		ChildApp app = null;

		for(ChildApp child: childs)
		{
			if(isClass(child))
			{
				app = findAppByName( appName,  child.getChildren());
				if(app != null)
				{
					break;
				}
			}else
			{
				
				// Both names are trimmed, so " Wallet " matches "Wallet"; case still counts.
				if(appName.trim().equals(child.getName().trim()))
				{
					app = child;
					break;
				}
			}
		}
		
		return app;
	}
	
	/**
	 * A node is a category only when its child list is non-empty; null, or an app with a null or
	 * empty child list, gives false.
	 */
	public boolean isClass(ChildApp app)
	{
		boolean is=false;
		if(app != null)
		{
			if(app.getChildren() != null && app.getChildren().size() > 0)
			{
				is = true;
			}
		}
		return is;
	}
	
	/**
	 * 获取到下载中或已下载未安装的App
	 * @return
	 */
	public List<DownloadInfo> getDownloadApps()
	{
		return getDownloadApps(apps);
	}
	/**
	 * For each leaf with a stored record, a finished download is listed only while the app is not
	 * installed (empty local version); unfinished records are always listed. Leaves with no record
	 * are left out, so of three leaves, one finished and installed, one paused, one never
	 * downloaded, only the paused record is returned.
	 */
	public List<DownloadInfo> getDownloadApps(List<ChildApp> apps)
	{
		List<DownloadInfo> child = new ArrayList<DownloadInfo>();

		for(ChildApp app : apps)
		{
			if(isClass(app))
			{
				List<DownloadInfo> childDownload = getDownloadApps(app.getChildren());
				if(childDownload != null && childDownload.size() > 0)
				{
					child.addAll( childDownload);
				}
				
			}else
			{
				DownloadInfo info = dManager.getDownloadInfo(app.getDownloadUrl());
				if(info != null && info.isSuccess())
				{
					//没安装，则添加；安装了，则不再添加
					if(TextUtils.isEmpty(getAppVersion(context, app)))
					{
						child.add(info);
					}
				}else if(info != null){
					child.add(info);
				}
				
			}
			
		}
	
		return child;
		
	}
	
	/**
	 * 获取到已安装的应用
	 * @return
	 */
	public List<ChildApp> getInstallApps()
	{
		return getInstallApps(apps);
	}
	/**
	 * Collects leaves whose getAppVersion is non-empty, in tree order; a null list gives an empty
	 * result.
	 */
	private List<ChildApp> getInstallApps(List<ChildApp> apps)
	{
		List<ChildApp> child = new ArrayList<ChildApp>();
		if(apps == null )
		{
			return child;
		}

		for(ChildApp app : apps)
		{
			if(isClass(app))
			{
				List<ChildApp> childApp = getInstallApps(app.getChildren());
				if(childApp != null && childApp.size() > 0)
				{
					child.addAll( childApp);
				}
				
			}else
			{
				//如果安装了，则添加
				if( !TextUtils.isEmpty(getAppVersion(context, app)))
				{
					child.add(app);
				}
				
			}
			
		}
	
		return child;
	}
	
	
	public void uninstallApp(Context context,ChildApp app)
	{
		

		// File type "1" deletes the stored HTML install and its directory and posts message 1 at
		// once; an app without a stored install is left alone. File type "0" only opens the system
		// uninstall screen, and the refresh then comes from PackageChangedReceiver. Any other type
		// does nothing.
		if("1".equals(app.getFileType())  ){
			//html app
			HtmlInstall install = dManager.getHtmlInstallByName(app.getName());
			if(install != null)
			{
				dManager.removeHtmlInstallByName(app.getName());
				Log.d("AppManager", "--->> htmlInstall path = "+install.getInstallPath());
				Util.deleteFile(new File(install.getInstallPath()));
				handler.sendEmptyMessage(NOTIFY_APPCHANAGED);
			}
		}else if("0".equals(app.getFileType() )){
			Uri packageUri = Uri.parse("package:" + app.getAppPackageName());
		    Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
		    // Needed because the context may not be an Activity, and starting an activity from
		    // such a context requires a new task.
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    context.startActivity(intent);
		}

	}
	
	public boolean isDownloaded(ChildApp app)
	{
		// True only for a finished stored record; the file itself is not checked.
		boolean isDownloaded = false;
		DownloadInfo info = dManager.getDownloadInfo(app.getDownloadUrl());
		if(info != null && info.isSuccess())
		{
			isDownloaded = true;
		}
		return isDownloaded;
	}
	
	/**
	 * 删除DownloadInfo
	 * @param app
	 */
	public void deleteTask(ChildApp app)
	{
		// Cancels and unregisters any running task, then deletes the downloaded file and the
		// stored record; message 1 is posted even when nothing was found.
		DownloadTask task = this.downloadTaskMap.get(app);
		if(task != null)
		{
			task.setCancel(true);
			this.downloadTaskMap.remove(app);
		}
		DownloadInfo info = dManager.getDownloadInfo(app.getDownloadUrl() );
		if(info != null){
			String path = info.getPath();
			new File(path).delete();
			dManager.deleteTask(info);
		}
		handler.sendEmptyMessage(NOTIFY_APPCHANAGED);
		
	}
	
	public void checkAndUpdateDb(ChildApp app)
	{
		// Drops only the stored record by URL; the file and any running task are untouched.
		dManager.deleteTask(app.getDownloadUrl());
	}
	
	/**
	 * Whether the downloaded file is legal (signature check for native apps)
	 * @param info
	 * @param app
	 * @return
	 */
	public boolean  isDownloadedIegal(DownloadInfo info,ChildApp app)
	{
		// File type "1" archives always pass. For others the MD5 of the archive's first signature,
		// as a char string, must equal the app's md5; an archive the package manager cannot parse
		// gives false.
		boolean isInegal = false;
		if("1".equals(app.getFileType()))
		{
			isInegal  = true;
		}else{
			String path = info.getPath();
			PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(path,
					PackageManager.GET_SIGNATURES);
			if(packageInfo != null)
			{
				String sig = packageInfo.signatures[0].toCharsString();
				isInegal = app.getMd5().equals(Util.getMD5(sig.getBytes()));
			}
			
		}
		
		return isInegal;
	}
	
	public String getAppVersion(Context context,ChildApp app)
	{
		// Empty means not installed. HTML apps give the manifest VERSION, null when the key is
		// absent, which callers' TextUtils.isEmpty also treats as not installed. Native apps take
		// the version from Platform; other file types stay empty.
		String version = "";
		
		String packageName = app.getAppPackageName();
		if("1".equals(app.getFileType()))
		{
			//html app
			HtmlInstall install = dManager.getHtmlInstallByName(app.getName());
			if(install != null)
			{
				HtmlInfoBean info = getHtmlInfo(install);
				if(info != null)
				{
					version = info.version;
				}
			}
			
		}else if("0".equals(app.getFileType() )){
			//native app
			version = Platform.getPackageVerisonName(context, packageName);
			
		}
		return version;
	}
	
	public Intent createInent(Activity activity, ChildApp app, Intent intent)
	{
		// Fills the caller's intent in place and returns it. Native apps get an explicit component
		// of package plus ".MainActivity", so "com.x.pay" starts "com.x.pay.MainActivity". HTML
		// apps only get STARTHTMLURL added, so the caller's intent must already point at the HTML
		// host; null is returned when the install record or manifest is missing. A null app or
		// another file type returns the intent untouched.
		if(app != null)
		{
			ApplicationVar appVar = (ApplicationVar)activity.getApplication();
			Bundle bundle = new Bundle();
			bundle.putString("APPID", app.getAppId());
			bundle.putString("PRODUCTNO", appVar.getProductno());
			bundle.putString("LOCATION", appVar.getLocation());
			bundle.putString("REALNAMESTATUS", appVar.getRealNameStatus());
			// SIG is always sent empty.
			bundle.putString("SIG", "");
			bundle.putString("SESSIONKEY", appVar.getSessionkey());

			if("0".equals(app.getFileType()) )
			{
				ComponentName compon = new ComponentName(app.getAppPackageName(), app.getAppPackageName()+".MainActivity");
				intent.putExtras(bundle);
				intent.setComponent(compon);
			}else if("1".equals(app.getFileType()))
			{
				HtmlInstall install = dManager.getHtmlInstallByName(app.getName());
				if(install == null)
				{
					intent = null;
				}else
				{
					HtmlInfoBean info = getHtmlInfo(install);
					if(info == null)
					{
						intent = null;
					}else
					{
						bundle.putString("STARTHTMLURL", info.main);
						intent.putExtras(bundle);
					}
				}
			}
		}
		return intent;
	}
	
	/**
	 * Start app
	 * @param context
	 * @param app
	 */
	public void startApp(Context context,ChildApp app)
	{
		// The integrity check runs first, so an app failing its signature or manifest digest check
		// only gets a toast. The extras match createInent, but the intent is built here:
		// ACTION_MAIN to package.MainActivity for native apps, Html5HelpActivity for HTML ones.
		if(!this.isAppIegal(app))
		{
			Toast.makeText(this.context, "应用已损坏", Toast.LENGTH_SHORT).show();
			return;
		}
		if(app != null)
		{
			ApplicationVar appVar = (ApplicationVar)context.getApplicationContext();
			Bundle bundle = new Bundle();
			bundle.putString("APPID", app.getAppId());
			bundle.putString("PRODUCTNO", appVar.getProductno());
			bundle.putString("LOCATION", appVar.getLocation());
			bundle.putString("REALNAMESTATUS", appVar.getRealNameStatus());
			bundle.putString("SIG", "");
			bundle.putString("SESSIONKEY", appVar.getSessionkey());

			Intent intent = null;

			if("0".equals(app.getFileType()) )
			{
				intent = new Intent(Intent.ACTION_MAIN);
				ComponentName compon = new ComponentName(app.getAppPackageName(), app.getAppPackageName()+".MainActivity");
				intent.putExtras(bundle);
				intent.setComponent(compon);
			}else if("1".equals(app.getFileType()))
			{
				intent = new Intent(context,Html5HelpActivity.class);
				//get startHtml
				 HtmlInstall install = dManager.getHtmlInstallByName(app.getName());
				 if(install == null)
				 {
					 // An HTML app with no stored install starts nothing.
					 return;
				 }
				 HtmlInfoBean infoBean = getHtmlInfo(install);

				 bundle.putString("STARTHTMLURL", infoBean.main);
				 intent.putExtras(bundle);

			}
			if(intent != null){
				context.startActivity(intent);
			}
			
		}
		
		
	}
	
	
	/**
	 * 是否在正整下载队列中
	 * @param app
	 * @return
	 */
	public boolean isAppInDownloadQueue(ChildApp app)
	{
		// True while a task is queued or running; updateDownloadInfo, pause, deleteTask, destory
		// and install failures remove the entry.
		if(downloadTaskMap.containsKey(app))
		{
			return true;
		}
		return false;
	}
	
	public boolean isFailure(ChildApp app)
	{
		DownloadInfo info = dManager.getDownloadInfo(app.getDownloadUrl());
		// 9 is the failure state in getAppFourceState's table.
		if(info != null && info.getState() == 9 )
			return true;
		else
			return false;
	}
	
	public boolean isPause(ChildApp app)
	{
		DownloadInfo info = dManager.getDownloadInfo(app.getDownloadUrl());
		// 7 is the paused state in getAppFourceState's table.
		if(info != null && info.getState() == 7)
			return true;
		else
			return false;
	}
	
	public int getDownloadState(ChildApp app)
	{
		// 4, the not-downloaded state, when no record exists; otherwise the record's own state.
		return dManager.getDownloadInfo(app.getDownloadUrl()) == null ? 4 :
			dManager.getDownloadInfo(app.getDownloadUrl()).getState();
		
	}
	
	/**
	 * 获取到App的状态 
	 * @param app
	 * @return
	 */
	public synchronized int getAppFourceState(ChildApp app)
	{
		/*
		 * 2 可更新, 3 已安装, 4 未下载, 5 已下载,
		 * 6 下载中, 7 暂停, 9 失败, 12 安装中
		 */
		int state ;
		
		// The local version is read before the checks, even when a queue or record check decides
		// the result.
		String appVersionLocal = getAppVersion(context, app);
		
		Logger.debug(app.getName()+"version-->"+app.getVersion()+"\t local version-->"+appVersionLocal);
		
		// The checks run in fixed priority: queued, paused, failed, installing, then
		// installed-version comparisons. Example: an app whose record says paused but which is
		// still in downloadTaskMap reports 6.
		if(isAppInDownloadQueue(app))
		{
			//在正在下载的队列中
			state = 6;
		}
		else if(isPause(app))
		{
			//在正在中断的队列中
			state = 7;
		}
		else if(isFailure(app))
		{
			//失败了
			state = 9;
		}
		else if(installApp.contains(app))
		{
			state = 12;
		}
		else if(TextUtils.isEmpty(appVersionLocal))
		{
			//app没有安装
			//判断app是否已经下载过了
			boolean downloaded = isDownloaded( app);
			if(downloaded)
			{
				state = 5;
			}else
			{
				state = 4;
			}
			
		}else if(Util.comparePuginVersion(this.context, app.getVersion(),appVersionLocal ))
		{
			//app已经安装，并且该版本比已安装版本大
			boolean downloaded = isDownloaded( app);
			if(downloaded)
			{
				state = 5;
			}else
			{
				state = 2;
			}
		}else 
		{
			//已安装并且已经是最新的版本(无需更新)
			
			//判断是否为原生应用
			if("0".equals(app.getFileType()))
			{
				//原生应用，则直接启动
				state = 3;
			}else
			{
				// At this point versions that differ only in case count as different, since equals
				// is case-sensitive while InstallThread accepts a case-insensitive match.
				if(appVersionLocal.equals(app.getVersion()))
				{
					//相同版本， 则直接运行
					state = 3;
				}else
				{
					//版本与本地不同
					boolean downloaded = isDownloaded( app);

					if(downloaded)
					{
						state = 5;
					}else
					{
						state = 2;
					}
				}
			}
			
		}
		return state;
	}
	
	public synchronized void addInstallApp(ChildApp app)
	{
		if(!installApp.contains(app))
		{
			installApp.add(app);
		}
	}
	
	public synchronized void removeInstallApp(ChildApp app)
	{
		installApp.remove(app);
	}
	
	/**
	 * File type "0" hands the APK to the system installer and never calls the listener. File type
	 * "1" unpacks on a new InstallThread that reports through the listener. Other types do
	 * nothing.
	 */
	public void installApp(ChildApp app,String inApk, InstallListener listener)
	{
		if(app == null){
			return;
		}
		if("0".equals(app.getFileType() ))
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
	        intent.setDataAndType(Uri.fromFile(new File(inApk)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            
		}else if("1".equals(app.getFileType() ))
		{
			// The unpack directory is chosen by the app's declared size; null ends the install
			// with a toast before any thread starts.
			File unzipFile = Platform.unZipPath(context, Long.parseLong(app.getSize()));
			Log.d("AppManager", "--->> file zip path = "+unzipFile);
			if(unzipFile == null)
			{
				Toast.makeText(context, "系统空间不足", Toast.LENGTH_SHORT).show();
				return;
			}
			
			new InstallThread(this, unzipFile, app, inApk, listener).start();
			
		}
		
	}
	
	/**
	 * Starts an install only for a stored record that passes isDownloadedIegal and whose file
	 * exists, and returns true once started, not when finished. Otherwise the record is deleted,
	 * so isDownloaded turns false.
	 */
	public boolean installApp(ChildApp app,InstallListener listener)
	{
		boolean ret = false;
		DownloadInfo info = getDownloadInfo(app);
		if(info != null && isDownloadedIegal(info, app) && new File(info.getPath()).exists())
		{
			installApp(app, info.getPath(), listener);
			ret = true;
		}else
		{
			dManager.deleteTask(info);
		}
		return ret;
		
	}
	
	/**
	 * Walks the tree, recursing into categories. Leaves in state 3, 5 or 6 are skipped; any other
	 * state starts a download when autoDownload is "1". Example: a paused app (7) or failed one
	 * (9) flagged "1" is downloaded again.
	 */
	public void autoDownLoad(List<ChildApp> app)
	{
		for(int i=0; i< app.size(); i++)
		{
			if(!isClass(app.get(i)))
			{
				int state = getAppFourceState(app.get(i));
				String downloadable = app.get(i).getAutoDownload();
				
				Logger.debug("应用"+app.get(i).getName()+"是否自动下载"+downloadable+"\t应用状态+"+state );
				if(state == 3 || state == 5 || state == 6)
				{
					//已安装、已下载或下载中
					continue;
				}else if("1".equals(downloadable))
				{
					
					downloadApp(app.get(i));
				}
			}else
			{
				autoDownLoad(app.get(i).getChildren());
			}
		}
	}
	
	public void autoUpdate(Context context)
	{
		// Only on Wi-Fi; otherwise nothing runs.
		if(Platform.isWifi(context))
		{
			new Thread()
			{
				@Override
				public void run() {
					super.run();
					try {
						// apps is read after the one-second pause, so a tree set with setApps
						// during it is the one walked.
						sleep(1000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					//downloadApp posts its Toast to the main thread
					Looper.prepare();
					// Each call runs on a new thread, so Looper.prepare above runs once per
					// thread, as a second call on one thread would throw; loop is never started,
					// so this thread processes no messages.
					autoDownLoad(apps);
					// A single message 1 follows the whole pass, after every download was
					// requested.
					handler.sendEmptyMessage(NOTIFY_APPCHANAGED);
				}
			}.start();
		}
	}
	
/**
 * 安装应用,解压缩应用,结束后发送消息
 */
 static class InstallThread extends Thread {
        final AppManager manager;
        final File file;
        final ChildApp app;
        final String appPath;
        final InstallListener listener;

        InstallThread(AppManager manager, File file, ChildApp app, String appPath, InstallListener listener) {
            this.manager = manager;
            this.file = file;
            this.app = app;
            this.appPath = appPath;
            this.listener = listener;

        }

        @Override
        public void run() {
            super.run();
            // The app name becomes a directory under the unpack path, so name "Wallet" unpacks
            // into <unzip>/Wallet.
            File desFile = new File(file, app.getName());
            // An app name that resolves outside the target directory, such as "../x", is refused.
            // Its download record and map entry are dropped and the listener hears a failure.
            if (!isInside(file, desFile)) {
                manager.dManager.deleteTask(app.getDownloadUrl());
                manager.downloadTaskMap.remove(app);
                if (listener != null) {
                    listener.installFinish(false);
                }
                manager.handler.sendEmptyMessage(NOTIFY_APPCHANAGED);
                return;
            }
            // Any earlier unpacked copy is removed so the archive unpacks into an empty directory.
            if (desFile.exists()) {
                Util.deleteFile(desFile);
            }
            desFile.mkdirs();
            // The archive at appPath goes through Platform.exec604 before unpacking, as
            // getHtmlInfo does with an install directory.
            Platform.exec604(new File(appPath).getAbsolutePath());
            Logger.debug("应用安装---名称：" + app.getName() + "----路径" + appPath);
            // The app is marked as installing here and unmarked at the end of run on every path
            // after this point. The early return above never marks it.
            manager.addInstallApp(app);
            BZip bZip = new BZip(manager.context, appPath, desFile.toString());
            if (listener != null) {
                listener.installing();
            }
            if (bZip.unZip()) {//解压成功
                // The record holds name, id, server version and the unpack directory, and
                // getHtmlInfo reads the manifest from that directory.
                HtmlInstall htmlInstall = new HtmlInstall(app.getName(), app.getAppId(), app.getVersion(), desFile.toString());
                HtmlInfoBean bean = manager.getHtmlInfo(htmlInstall);
                // A null info bean counts as a failed install. The record and map entry are
                // dropped and the app is uninstalled.
                if (bean == null) {
                    manager.dManager.deleteTask(app.getDownloadUrl());
                    manager.downloadTaskMap.remove(app);
                    // uninstallApp looks up the stored install by name, so on a first install with
                    // no stored record nothing is deleted and the unpacked files stay; with an
                    // earlier record, that record and its directory are removed and another
                    // message 1 is posted.
                    manager.uninstallApp(manager.context, app);
                    if (listener != null) {
                        listener.installFinish(false);
                    }
                } else {
                    String zipFtp = bean.version;
                    Logger.debug(app.getName() + "已安装 服务端返回version-->" + app.getVersion() + "\t 本地安装版本-->" + zipFtp);
                    // Success only when the unpacked version equals the server version, ignoring
                    // case, so "1.2A" matches "1.2a". An empty local version always fails.
                    if (!TextUtils.isEmpty(zipFtp) && zipFtp.equalsIgnoreCase(app.getVersion())){

                        // Saved only on success, so a stored install record always carries the
                        // server's version.
                        manager.dManager.insterOrUpdateInstallHtml(htmlInstall);//保存安装成功的html
                        if (listener != null) {
                            listener.installFinish(true);
                        }
                    } else {
                        manager.dManager.deleteTask(app.getDownloadUrl());
                        manager.downloadTaskMap.remove(app);
                        manager.uninstallApp(manager.context, app);
                        if (listener != null) {
                            listener.installFinish(false);
                        }
                    }
                }
            } else {
                // When unpacking fails, uninstallApp is not called, unlike the version and info
                // failures above.
                manager.dManager.deleteTask(app.getDownloadUrl());
                manager.downloadTaskMap.remove(app);
                if (listener != null) {
                    listener.installFinish(false);
                }
            }

            manager.removeInstallApp(app);
            // Message 1 is sent on every outcome, the same as the early return above.
            manager.handler.sendEmptyMessage(NOTIFY_APPCHANAGED);
        }

        /**
         * Compares canonical paths, so ".." and links are resolved first. The trailing separator
         * keeps a sibling such as /data/apps2 from matching the base /data/apps. Any I/O error
         * counts as outside.
         */
        private static boolean isInside(File base, File child) {
            try {
                String basePath = base.getCanonicalPath();
                if (!basePath.endsWith(File.separator)) {
                    basePath += File.separator;
                }
                return child.getCanonicalPath().startsWith(basePath);
            } catch (IOException e) {
                return false;
            }
        }
    }

/**
 * Forwards download events to the listeners registered for this app in listenerMap. The list is
 * looked up on each event, so listeners added after the download started are included.
 */
static class MDownloadListener implements DownloadListener {
        final AppManager manager;
        ChildApp app;

        MDownloadListener(AppManager manager, ChildApp app) {
            this.manager = manager;
            this.app = app;
        }

        @Override
        public void faliure(DownloadInfo info, Throwable e) {
            // With no list registered for the app, the event is dropped.
            List<DownloadListener> listeners = manager.listenerMap.get(app);
            if (listeners != null) {
                for (DownloadListener listener : listeners) {
                    listener.faliure(info, e);
                }
            }

        }

        @Override
        public void onCancel(DownloadInfo info) {
            List<DownloadListener> listeners = manager.listenerMap.get(app);
            if (listeners != null) {
                for (DownloadListener listener : listeners) {
                    listener.onCancel(info);
                }
            }
        }

        @Override
        public void progress(DownloadInfo info, int position, int total) {
            List<DownloadListener> listeners = manager.listenerMap.get(app);
            if (listeners != null) {
                for (DownloadListener listener : listeners) {
                    listener.progress(info, position, total);
                }
            }
        }

        @Override
        public void success(final DownloadInfo info) {
            List<DownloadListener> listeners = manager.listenerMap.get(app);
            Logger.debug("下载应用完成-》" + app.getName());
            // Type "1" apps are unpacked and installed instead of being reported. Their registered
            // listeners never get success(); only the HTML install listener hears the result.
            if (app.getType().equals("1")) {//安装应用
                // installApp branches on getFileType, not getType, so the archive is unpacked only
                // when the file type is also "1". The callback wraps this listener to reach the
                // manager.
                manager.installApp(app, info.getPath(), new InstallCallback(this));
            } else {
                if (listeners != null) {
                    for (DownloadListener listener : listeners) {
                        listener.success(info);
                    }
                }
            }

        }
    }

/**
 * Passes install results on to the manager's HTML install listener. The listener is read at each
 * call, so one set after the install began is still reached.
 */
static class InstallCallback implements InstallListener {
        final MDownloadListener downloadListener;

        InstallCallback(MDownloadListener downloadListener) {
            this.downloadListener = downloadListener;
        }

        @Override
        public void installFinish(boolean success) {
            //安装完成
            if (success) {
                // Failed installs are not passed on; only success and installing reach the HTML
                // install listener.
                Logger.debug(downloadListener.app.getName() + "安装完成");
                if (downloadListener.manager.mOnHtmlInstallListener != null) {
                    downloadListener.manager.mOnHtmlInstallListener.onInstallSuccess();
                }
            }
        }

        @Override
        public void installing() {

            if (downloadListener.manager.mOnHtmlInstallListener != null) {
                downloadListener.manager.mOnHtmlInstallListener.onInstalling();
            }
        }
    }


	public synchronized boolean isAppIegal(ChildApp app)
	{
		// HTML apps pass when a stored install and manifest exist and the digest of the install
		// directory equals the server md5, which replaces the manifest MD5 before isVerifySuccess.
		// Native apps pass when the installed package's first signature hashes to the server md5.
		// An uninstalled native app, a missing record or any other file type gives false.
		boolean isIegal = false;
		if("1".equals(app.getFileType()))
		{
			//判断HTML App
			HtmlInstall install = dManager.getHtmlInstallByName(app.getName());
			if(install != null)
			{
				HtmlInfoBean info = getHtmlInfo(install);
				if(info != null){
					info.MD5 = app.getMd5();
					isIegal = isVerifySuccess(info);
				}
				
			}
		}else if("0".equals(app.getFileType()))
		{
			//判断native app
			String packageName = app.getAppPackageName();
			PackageInfo packageInfo;
			try {
				packageInfo = context.getPackageManager().getPackageInfo(packageName,
						PackageManager.GET_SIGNATURES);
				String sig = packageInfo.signatures[0].toCharsString();
				isIegal = app.getMd5().equals(Util.getMD5(sig.getBytes()));
			} catch (PackageManager.NameNotFoundException e) {
			}
			
		}
		return isIegal;
	}

	@Override
	public void destory()
	{
		// Tasks are flagged before the maps are cleared, so running jobs still hold the cancel
		// flag after they vanish from downloadTaskMap.
		Iterator<DownloadTask> iterator = this.downloadTaskMap.values().iterator();
		while(iterator.hasNext())
		{
			DownloadTask task = iterator.next();
			task.setCancel(true);
		}
		context.unregisterReceiver(packageChangedReceiver);
		eventBus.unregister(this);
		// With instance null, the next getInstance builds a new manager and registers a new
		// receiver.
		instance = null;
		this.installApp.clear();
		// This empties the list handed to setApps, not a copy.
		apps.clear();
		downloadTaskMap.clear();
		listenerMap.clear();
		appChangeds.clear();
		
		mJobManager.stop();
	}
	
	
	public String getAssetAppPath(ChildApp app)
	{
		String ret = null;
		try {
			String[] apps = this.context.getAssets().list("bestpay");
			String appName = new StringBuffer().append(app.getAppId()).append(".").append(app.getVersion()).toString();
			if(apps != null)
			{
				for(String asset : apps)
				{
					if(appName.equals(asset))
					{
						ret = "asset://bestpay/" + asset;
						break;
					}
				}
			}
		} catch (IOException e) {
		}
		return ret;
	}
	
	//Handler
	private static final int NOTIFY_APPCHANAGED = 1;
	
	//bind app changed listener
	List<AppChanged> appChangeds;
	public void addChanagedListener(AppChanged changeListener)
	{
		// Duplicates are allowed, and a listener added twice is called twice per message.
		appChangeds.add( changeListener );
	}
	
	public void removeChanageedListener(AppChanged changeListener)
	{
		// Removes one occurrence only.
		if(appChangeds.contains(changeListener))
		{
			appChangeds.remove(changeListener);
		}
	}
	
	/**
	 * Built by the no-argument constructor while the manager is constructed, so it uses the looper
	 * of the thread that called getInstance first, and onChanged runs there. Listeners must not
	 * add or remove AppChanged listeners inside onChanged, since changing the ArrayList during
	 * iteration throws ConcurrentModificationException.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case NOTIFY_APPCHANAGED:
				Log.d("notify", "notify");
				for(AppChanged changed : appChangeds )
				{
					changed.onChanged();
				}
				break;

			default:
				break;
			}
		}
	};
	
	//Receiver to monitor install/uninstall app
	private PackageChangedReceiver packageChangedReceiver;
	
	class PackageChangedReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context receiverContext, Intent intent) {
			// Adding, removing or changing any package posts message 1; the package name is not
			// checked against the catalogue.
			String action = intent.getAction();
			if(action.equals(Intent.ACTION_PACKAGE_ADDED))
			{
				handler.sendEmptyMessage(NOTIFY_APPCHANAGED);
			}else if(action.equals(Intent.ACTION_PACKAGE_REMOVED))
			{
				handler.sendEmptyMessage(NOTIFY_APPCHANAGED);
			}else if(action.equals(Intent.ACTION_PACKAGE_CHANGED))
			{
				handler.sendEmptyMessage(NOTIFY_APPCHANAGED);
			}
		}
		
	}
	
	/**
	 * Called on the handler's thread after each message 1.
	 */
	public interface AppChanged
	{
		public void onChanged();
	}
/**
 * Set on the manager to hear when an HTML app starts unpacking and when it installs successfully.
 */
public interface OnHtmlInstallListener {
        public void onInstalling();

        public void onInstallSuccess();
    }
    /**
     * Single listener set by setOnHtmlInstallListener; null means nothing hears HTML install
     * progress.
     */
    OnHtmlInstallListener mOnHtmlInstallListener;
    
    
	/**
	 * Static and created at class load, so every task and every manager instance share one bus.
	 */
	public static EventBus eventBus = new EventBus();
	
	JobManager mJobManager;
	
}
