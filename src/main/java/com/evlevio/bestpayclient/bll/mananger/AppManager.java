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
import com.evlevio.web.js.webpage.Html5HelpActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class AppManager implements IManager{

	private static AppManager instance;
	List<ChildApp> apps = new ArrayList<ChildApp>();
	private List<ChildApp> installApp = new ArrayList<ChildApp>();
	Map<ChildApp, List<DownloadListener>> listenerMap;
	DownloadManager dManager;
	Map<ChildApp,DownloadTask> downloadTaskMap;
	
	Context context;
	
	private AppManager(Context context)
	{
		eventBus.register(this, "updateDownloadInfo");
		
		packageChangedReceiver = new PackageChangedReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		filter.addDataScheme("package");
		context.registerReceiver(packageChangedReceiver, filter);
		appChangeds = new ArrayList<AppManager.AppChanged>();
		listenerMap = new HashMap<ChildApp, List<DownloadListener>>();
		dManager = new DownloadManager(context);
		downloadTaskMap = new HashMap<ChildApp, DownloadTask>();
		
		this.context = context;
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
		if(instance == null)
		{
			instance = new AppManager(context);
		}
		return instance;
	}
	
	public void setOnHtmlInstallListener(OnHtmlInstallListener l)
	{
		mOnHtmlInstallListener = l;
	}
	
	
	
	

	//read the manifest of an installed html app
	public HtmlInfoBean getHtmlInfo(HtmlInstall hinstall)
	{
		Properties props = new Properties();

		HtmlInfoBean htmlInfoBean = null;

		try {
			//set permission
			Platform.exec604(hinstall.getInstallPath());

			File menneset = new File(hinstall.getInstallPath(),"MANIFEST.properties");
			FileInputStream in = new FileInputStream(menneset);

			 htmlInfoBean = new HtmlInfoBean();
			 props.load(in);
			 htmlInfoBean.version = props.getProperty("VERSION");
			 htmlInfoBean.key = props.getProperty("KEY");
			 htmlInfoBean.MD5 = props.getProperty("MD5");

			 String mainName = props.getProperty("MAIN");
			 htmlInfoBean.main = new File(hinstall.getInstallPath(),mainName).toString();

			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			htmlInfoBean = null;
		}
		
		return htmlInfoBean;
		
	}
	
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
	
	
	private Object lock = new Object();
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
				event.getDownloadInfo().setUrl(app.l() );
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
		File downloadPath = Platform.downloadPath(context,Long.parseLong( app.m() ));
		if(downloadPath == null){
			Toast.makeText(context, "系统空间不足", Toast.LENGTH_SHORT).show();
			return;
		}

		String localPath = new File(downloadPath,app.b()).toString();
		String asset = getAssetAppPath(app);

		DownloadInfo download = dManager.getTask(app.l() );
		if(download == null || !checkDownloadExits(download) || asset != null )
		{
			//add asset file
			if(asset == null)
			{
				asset = app.l();
			}
			app.a(asset);
			download  = new DownloadInfo(0, asset, localPath);
		}

		if(download.isSuccess())
		{
			download.setCompeleteSize(0l);
			dManager.deleteTask(app.l());
			downloadTaskMap.remove(app);
		}

		download.setSuccess(false);
		//等待下载
		download.setState(8);

		handler.post(new DownLoadThrad(download,app));
		
	}
	
	private boolean checkDownloadExits(DownloadInfo info)
	{
		String path = info.getPath();
		File file = new File(path);
		return file.exists();
	}
	
	
	class DownLoadThrad implements Runnable
	{
		DownloadInfo downInfo;
		ChildApp app;
		public DownLoadThrad(DownloadInfo info, ChildApp capp)
		{
			downInfo = info;
			app = capp;

		}
		@Override
		public void run() {
			mJobManager.addJob(new AppDownloadJob(context, downInfo, app, downloadTaskMap, eventBus));
		}
	}
	
	
	/**
	 * 暂停一个下载实例
	 */
	public void pause(ChildApp app)
	{
		DownloadTask task = downloadTaskMap.get(app);
		task.setCancel(true);
		downloadTaskMap.remove(app);
	}
	
	/**
	 * 获取到具体的apk
	 * @param app
	 * @return
	 */
	public DownloadInfo getDownloadInfo(ChildApp app)
	{
		return dManager.getTask(app.l());
	}
	

	public void addAppDownloadListener(ChildApp app, DownloadListener l)
	{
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
				List<ChildApp> childs = getAllChildApp(app.o() );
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

		ChildApp app = null;

		for(ChildApp child: childs)
		{
			if(isClass(child))
			{
				if(searchClass)
				{
					if(id.equals(child.a()))
					{
						app = child;
						break;
					}
				}else
				{
					app = findChildApp( id,  child.o(),searchClass);
					if(app != null)
					{
						break;
					}
				}
				
			}else if(!searchClass)
			{
				if(id.equals(child.a()))
				{
					app = child;
					break;
				}
			}else
			{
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
	
	private ChildApp findAppByUrl(String url,List<ChildApp> childs)
	{

		ChildApp app = null;

		for(ChildApp child: childs)
		{
			if(isClass(child))
			{
				app = findAppByUrl( url,  child.o());
				if(app != null)
				{
					break;
				}
			}else
			{
				
				if(url.equals(child.l()))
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
				app = findAppByName( appName,  child.o());
				if(app != null)
				{
					break;
				}
			}else
			{
				
				if(appName.trim().equals(child.b().trim()))
				{
					app = child;
					break;
				}
			}
		}
		
		return app;
	}
	
	public boolean isClass(ChildApp app)
	{
		boolean is=false;
		if(app != null)
		{
			if(app.o() != null && app.o().size() > 0)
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
	public List<DownloadInfo> getDownloadApps(List<ChildApp> apps)
	{
		List<DownloadInfo> child = new ArrayList<DownloadInfo>();

		for(ChildApp app : apps)
		{
			if(isClass(app))
			{
				List<DownloadInfo> childDownload = getDownloadApps(app.o());
				if(childDownload != null && childDownload.size() > 0)
				{
					child.addAll( childDownload);
				}
				
			}else
			{
				DownloadInfo info = dManager.getDownloadInfo(app.l());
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
				List<ChildApp> childApp = getInstallApps(app.o());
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
		

		if("1".equals(app.k())  ){
			//html app
			HtmlInstall install = dManager.getHtmlInstallByName(app.b());
			if(install != null)
			{
				dManager.removeHtmlInstallByName(app.b());
				Log.d("AppManager", "--->> htmlInstall path = "+install.getInstallPath());
				new File(install.getInstallPath()).delete();
				handler.sendEmptyMessage(NOTIFY_APPCHANAGED);
			}
		}else if("0".equals(app.k() )){
			Uri packageUri = Uri.parse("package:" + app.c());
		    Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    context.startActivity(intent);
		}

	}
	
	public boolean isDownloaded(ChildApp app)
	{
		boolean isDownloaded = false;
		DownloadInfo info = dManager.getDownloadInfo(app.l());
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
		DownloadTask task = this.downloadTaskMap.get(app);
		if(task != null)
		{
			task.setCancel(true);
			this.downloadTaskMap.remove(app);
		}
		DownloadInfo info = dManager.getDownloadInfo(app.l() );
		if(info != null){
			String path = info.getPath();
			new File(path).delete();
			dManager.deleteTask(info);
		}
		handler.sendEmptyMessage(NOTIFY_APPCHANAGED);
		
	}
	
	public void checkAndUpdateDb(ChildApp app)
	{
		dManager.deleteTask(app.l());
	}
	
	/**
	 * Whether the downloaded file is legal (signature check for native apps)
	 * @param info
	 * @param app
	 * @return
	 */
	public boolean  isDownloadedIegal(DownloadInfo info,ChildApp app)
	{
		boolean isInegal = false;
		if("1".equals(app.k()))
		{
			isInegal  = true;
		}else{
			String path = info.getPath();
			PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(path,
					PackageManager.GET_SIGNATURES);
			if(packageInfo != null)
			{
				String sig = packageInfo.signatures[0].toCharsString();
				isInegal = app.i().equals(Util.getMD5(sig.getBytes()));
			}
			
		}
		
		return isInegal;
	}
	
	public String getAppVersion(Context context,ChildApp app)
	{
		String version = "";
		
		String packageName = app.c();
		if("1".equals(app.k()))
		{
			//html app
			HtmlInstall install = dManager.getHtmlInstallByName(app.b());
			if(install != null)
			{
				HtmlInfoBean info = getHtmlInfo(install);
				if(info != null)
				{
					version = info.version;
				}
			}
			
		}else if("0".equals(app.k() )){
			//native app
			version = Platform.getPackageVerisonName(context, packageName);
			
		}
		return version;
	}
	
	public Intent createInent(Activity activity, ChildApp app, Intent intent)
	{
		if(app != null)
		{
			ApplicationVar appVar = (ApplicationVar)activity.getApplication();
			Bundle bundle = new Bundle();
			bundle.putString("APPID", app.a());
			bundle.putString("PRODUCTNO", appVar.getProductno());
			bundle.putString("LOCATION", appVar.getLocation());
			bundle.putString("REALNAMESTATUS", appVar.getRealNameStatus());
			bundle.putString("SIG", "");
			bundle.putString("SESSIONKEY", appVar.getSessionkey());

			if("0".equals(app.k()) )
			{
				ComponentName compon = new ComponentName(app.c(), app.c()+".MainActivity");
				intent.putExtras(bundle);
				intent.setComponent(compon);
			}else if("1".equals(app.k()))
			{
				HtmlInstall install = dManager.getHtmlInstallByName(app.b());
				if(install == null)
				{
					intent = null;
				}else
				{
					bundle.putString("STARTHTMLURL", getHtmlInfo(install).main);
					intent.putExtras(bundle);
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
		if(!this.isAppIegal(app))
		{
			Toast.makeText(this.context, "应用已损坏", Toast.LENGTH_SHORT).show();
			return;
		}
		if(app != null)
		{
			ApplicationVar appVar = (ApplicationVar)context.getApplicationContext();
			Bundle bundle = new Bundle();
			bundle.putString("APPID", app.a());
			bundle.putString("PRODUCTNO", appVar.getProductno());
			bundle.putString("LOCATION", appVar.getLocation());
			bundle.putString("REALNAMESTATUS", appVar.getRealNameStatus());
			bundle.putString("SIG", "");
			bundle.putString("SESSIONKEY", appVar.getSessionkey());

			Intent intent = null;

			if("0".equals(app.k()) )
			{
				intent = new Intent(Intent.ACTION_MAIN);
				ComponentName compon = new ComponentName(app.c(), app.c()+".MainActivity");
				intent.putExtras(bundle);
				intent.setComponent(compon);
			}else if("1".equals(app.k()))
			{
				intent = new Intent(context,Html5HelpActivity.class);
				//get startHtml
				 HtmlInstall install = dManager.getHtmlInstallByName(app.b());
				 if(install == null)
				 {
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
		if(downloadTaskMap.containsKey(app))
		{
			return true;
		}
		return false;
	}
	
	public boolean isFailure(ChildApp app)
	{
		DownloadInfo info = dManager.getDownloadInfo(app.l());
		if(info != null && info.getState() == 9 )
			return true;
		else
			return false;
	}
	
	public boolean isPause(ChildApp app)
	{
		DownloadInfo info = dManager.getDownloadInfo(app.l());
		if(info != null && info.getState() == 7)
			return true;
		else
			return false;
	}
	
	public int getDownloadState(ChildApp app)
	{
		return dManager.getDownloadInfo(app.l()) == null ? 4 :
			dManager.getDownloadInfo(app.l()).getState();
		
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
		
		String appVersionLocal = getAppVersion(context, app);
		
		Logger.debug(app.b()+"version-->"+app.f()+"\t local version-->"+appVersionLocal);
		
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
			
		}else if(Util.comparePuginVersion(this.context, app.f(),appVersionLocal ))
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
			if("0".equals(app.k()))
			{
				//原生应用，则直接启动
				state = 3;
			}else
			{
				if(appVersionLocal.equals(app.f()))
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
	
	public void installApp(ChildApp app,String inApk, InstallListener listener)
	{
		if(app == null){
			return;
		}
		if("0".equals(app.k() ))
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
	        intent.setDataAndType(Uri.fromFile(new File(inApk)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            
		}else if("1".equals(app.k() ))
		{
			File unzipFile = Platform.unZipPath(context, Long.parseLong(app.m()));
			Log.d("AppManager", "--->> file zip path = "+unzipFile);
			if(unzipFile == null)
			{
				Toast.makeText(context, "系统空间不足", Toast.LENGTH_SHORT).show();
				return;
			}
			
			new InstallThread(unzipFile,app,inApk,listener).start();
			
		}
		
	}
	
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
	
	public void autoDownLoad(List<ChildApp> app)
	{
		for(int i=0; i< app.size(); i++)
		{
			if(!isClass(app.get(i)))
			{
				int state = getAppFourceState(app.get(i));
				String downloadable = app.get(i).n();
				
				Logger.debug("应用"+app.get(i).b()+"是否自动下载"+downloadable+"\t应用状态+"+state );
				if(state == 3 || state == 5)
				{
					//已安装或已下载
					continue;
				}else if("1".equals(downloadable))
				{
					
					downloadApp(app.get(i));
				}
			}else
			{
				autoDownLoad(app.get(i).o());
			}
		}
	}
	
	public void autoUpdate(Context context)
	{
		if(Platform.isWifi(context))
		{
			new Thread()
			{
				@Override
				public void run() {
					super.run();
					try {
						sleep(1000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					//downloadApp may show a Toast on this thread
					Looper.prepare();
					autoDownLoad(apps);
					handler.sendEmptyMessage(NOTIFY_APPCHANAGED);
				}
			}.start();
		}
	}
	
	class InstallThread extends Thread
	{
		File outDir;
		ChildApp app;
		String inputZip;
		InstallListener listener;
		public InstallThread(File outDir,ChildApp app,String inputZip,InstallListener listener){
			this.outDir = outDir;
			this.app =app;
			this.inputZip = inputZip;
			this.listener = listener;
		}
		public void run()
		{
			addInstallApp(app);
			AppManager.this.handler.sendEmptyMessage(NOTIFY_APPCHANAGED);
            File installParentDir = new File(outDir,"MANIFEST.properties");
            MenefestWriter.writerPerproty(installParentDir, app);
            	dManager.insertOrUpdate(new HtmlInstall(app.b(), installParentDir.toString()));
            	HtmlInfoBean hInfo = AppManager.this.getHtmlInfo(new HtmlInstall(app.b(), installParentDir.toString()));
            	boolean b = false;
            	if(hInfo != null){
            		hInfo.MD5 = app.i();
            		b = isVerifySuccess(hInfo);
            	}
            	if(!b){
            		dManager.removeHtmlInstallByName(app.b());
            		Platform.deleteDir(installParentDir);
            		File inputFile = new File(inputZip);
            		inputFile.delete();
            	}
            	
            	if(listener != null)
            	{
            		listener.onSuccess(app);
            	}
            	removeInstallApp(app);
            	AppManager.this.handler.sendEmptyMessage(NOTIFY_APPCHANAGED);
		}
	}


	public synchronized boolean isAppIegal(ChildApp app)
	{
		boolean isIegal = false;
		if("1".equals(app.k()))
		{
			//判断HTML App
			HtmlInstall install = dManager.getHtmlInstallByName(app.b());
			if(install != null)
			{
				HtmlInfoBean info = getHtmlInfo(install);
				if(info != null){
					info.MD5 = app.i();
					isIegal = isVerifySuccess(info);
				}
				
			}
		}else if("0".equals(app.k()))
		{
			//判断native app
			String packageName = app.c();
			PackageInfo packageInfo;
			try {
				packageInfo = context.getPackageManager().getPackageInfo(packageName,
						PackageManager.GET_SIGNATURES);
				String sig = packageInfo.signatures[0].toCharsString();
				isIegal = app.i().equals(Util.getMD5(sig.getBytes()));
			} catch (PackageManager.NameNotFoundException e) {
			}
			
		}
		return isIegal;
	}

	@Override
	public void destory()
	{
		Iterator<DownloadTask> iterator = this.downloadTaskMap.values().iterator();
		while(iterator.hasNext())
		{
			DownloadTask task = iterator.next();
			task.setCancel(true);
		}
		context.unregisterReceiver(packageChangedReceiver);
		eventBus.unregister(this);
		instance = null;
		this.installApp.clear();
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
			String appName = new StringBuffer().append(app.a()).append(".").append(app.f()).toString();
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
		appChangeds.add( changeListener );
	}
	
	public void removeChanageedListener(AppChanged changeListener)
	{
		if(appChangeds.contains(changeListener))
		{
			appChangeds.remove(changeListener);
		}
	}
	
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
	
	public interface AppChanged
	{
		public void onChanged();
	}
    public interface OnHtmlInstallListener{
    	/*
    	 * 安装完成后调用
    	 */
    	public void htmlInstallFinish(String mainUrl);
    }
    OnHtmlInstallListener mOnHtmlInstallListener;
    
    
	public static EventBus eventBus = new EventBus();
	
	JobManager mJobManager;
	
}
