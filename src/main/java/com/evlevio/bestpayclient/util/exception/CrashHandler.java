/*
 * Catches uncaught exceptions across the process, saves their stack traces to a log file on
 * external storage, passes them to TalkingDataBridge.onError and relaunches the app. getInstance
 * returns the one shared handler. init must run first: it stores the Context used for reporting
 * and restarting, and it installs the handler as the process default only while Logger.enabled is
 * false.
 */
package com.evlevio.bestpayclient.util.exception;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;

import com.evlevio.bestpayclient.ui.activity.BufferActivity;
import com.evlevio.log.Logger;
import com.evlevio.util.TalkingDataBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = CrashHandler.class.getSimpleName();

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	// CrashHandler实例
	private static CrashHandler INSTANCE = new CrashHandler();
	// 程序的Context对象
	private Context mContext;

	public static String path = Environment.getExternalStorageDirectory()
			+ File.separator + "crash" + File.separator;
	public static String fileName = null;

	public DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	/**
	 * Storage state taken once when the singleton is built; deleteFile checks this snapshot, while
	 * saveCrashInfo2File checks the current state.
	 */
	private String sdState = Environment.getExternalStorageState();
	private String model;
	private String time;
	String errorLog = "";

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * 初始化
	 */
	public void init(Context context) {
		mContext = context;
		if (!Logger.enabled) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler(); // 获取系统默认的UncaughtException处理器
			Thread.setDefaultUncaughtExceptionHandler(this); // 设置该CrashHandler为程序的默认处理器
		}
		Logger.notice("geek", "进入初始化。。。。。");

	}

	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理
	 */
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException is true for any non-null throwable, so the default handler is used only
		// for a null one. Otherwise the crash is logged, saved and reported, and errors while
		// logging or saving are printed without stopping the restart.
		if (!handleException(ex) && mDefaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				Logger.error(ex.toString());
				saveCrashInfo2File(ex);
			} catch (Exception e) {
				e.printStackTrace();
			}
			TalkingDataBridge.onError(mContext, ex);
			restartApp();
		}
	}

	/**
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null)
			return false;

		return true;
	}

	/**
	 * Schedules a one-shot PendingIntent (request code 192837) that opens BufferActivity with
	 * is_restart_app=true 15000 ms later on the elapsed-time clock, waking the device if needed.
	 * It then finishes the Context if that is an Activity and exits with status 2; the alarm
	 * outlives the process.
	 */
	private void restartApp() {
		Intent intent = new Intent();
		intent.setClass(mContext, BufferActivity.class);
		PendingIntent restartIntent = PendingIntent.getActivity(mContext,
				192837, intent.putExtra("is_restart_app",true), PendingIntent.FLAG_ONE_SHOT);
		AlarmManager mgr = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + 15000, restartIntent);
		if (mContext instanceof Activity) {
			Activity activity = (Activity) mContext;
			activity.finish();
		};
		System.exit(2);
	}

	/**
	 * Writes the trace of ex, then the trace of each cause in turn, to crash-<formatted
	 * time>-<epoch millis>.log under path. Nothing is written when storage is unmounted, and I/O
	 * errors are swallowed.
	 */
	public void saveCrashInfo2File(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		try {
			long timestamp = System.currentTimeMillis();
			time = formatter.format(new Date());
			fileName = "crash-" + time + "-" + timestamp + ".log";
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File dir = new File(path);
				// If five logs already exist, the whole directory is removed and recreated below,
				// so the next crash leaves only its own file.
				deleteFile(dir);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(path + fileName);
				fos.write(sb.toString().getBytes());

				fos.close();

			}
			return;
		} catch (Exception e) {
		}
	}

	/**
	 * Recursive, but a directory with fewer than five entries is left untouched along with its
	 * contents.
	 */
	public void deleteFile(File file) {
		if (sdState.equals(Environment.MEDIA_MOUNTED)) {
			if (!file.exists()) {
				return;
			} else {
				if (file.isDirectory()) {
					File[] files = file.listFiles();
					// 文件数少于5个时不清理
					if (files.length < 5) {
						return;
					}
					for (File file2 : files) {
						deleteFile(file2);
					}
				}
				file.delete();
			}
		}
	}
}
