/*
 * Static Android helpers that pick a storage directory with enough free space, run a command and
 * capture its output, read the CHANNEL meta-data as a six-digit code, and report device, package
 * and network details. downloadPath and unZipPath both rely on sdCardFreeMemory and
 * systemFreeMemory, which report kilobytes, and they prefer external storage when it is mounted
 * and has room. No state is kept between calls.
 */
package com.evlevio.bestpayclient.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Platform {
	/**
	 * Folder name created under external storage or the app's files directory by downloadPath.
	 */
	public static final String PATH = "bestpay";
	/**
	 * Nested under PATH, which is why unZipPath uses mkdirs.
	 */
	public static final String PATH_HTML = "bestpay/html";

	// 下载路径
	public static File downloadPath(Context context, long size) {
		// size is compared with kilobyte figures and the test is strict, so exactly equal space is
		// not enough. External storage wins when it has room, then the app's files directory; if
		// neither has room, null is returned.
		File file = null;
		if (sdCardFreeMemory(context) > size) {
			file = new File(sdCardPath(), PATH);
		} else if (systemFreeMemory(context) > size) {
			file = new File(context.getFilesDir(), PATH);
			exec604(file.toString());
		}
		if (file != null && !file.exists()) {
			// mkdir creates only the last level, which is enough because PATH is a single name
			// under an existing root.
			file.mkdir();
		}
		return file;
	}

	public static void exec604(String path) {
	}

	public static String exec(String[] command) {
		InputStream errorIs = null;
		InputStream is = null;
		Process process = null;
		// Returns stderr, a newline, then stdout, decoded with the platform default charset; for
		// example, empty stderr and stdout "ok" give "\nok". Any exception gives an empty string.
		ProcessBuilder processBuilder = new ProcessBuilder(command);
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			process = processBuilder.start();
			// stdout is read on its own thread while stderr is read here, so a full stdout pipe
			// cannot block the command
			final InputStream out = process.getInputStream();
			final ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
			Thread outReader = new Thread() {
				public void run() {
					try {
						int ch;
						while ((ch = out.read()) != -1) {
							outBytes.write(ch);
						}
					} catch (IOException exception) {
						exception.printStackTrace();
					}
				}
			};
			is = out;
			outReader.start();
			errorIs = process.getErrorStream();
			int ch;
			while ((ch = errorIs.read()) != -1) {
				bo.write(ch);
			}
			bo.write('\n');
			// join waits until stdout has been fully read, so its bytes are appended only after
			// all of stderr.
			outReader.join();
			outBytes.writeTo(bo);
			return new String(bo.toByteArray());
		} catch (IOException exception) {
			exception.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			// This also runs after the successful return value is built, so the streams are closed
			// and the process destroyed on both paths.
			try {
				if (errorIs != null) {
					errorIs.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
			if (process != null) {
				process.destroy();
			}
		}
		return "";
	}

	// 获取渠道ID
	public static String getChanelID(Context context) {
		// Left-pads the CHANNEL value with zeros to six characters, so "12" becomes "000012". An
		// empty value, a value longer than six characters, a missing key, or a null metaData
		// bundle (which throws and is caught) all give "000000".
		String channel = "000000";
		try {
			ApplicationInfo applicationInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			Object config = applicationInfo.metaData.get("CHANNEL");
			if (config != null) {
				channel = config.toString();
				if (channel.length() == 1) {
					return "00000" + channel;
				}
				if (channel.length() == 2) {
					return "0000" + channel;
				}
				if (channel.length() == 3) {
					return "000" + channel;
				}
				if (channel.length() == 4) {
					return "00" + channel;
				}
				if (channel.length() == 5) {
					return "0" + channel;
				}
				if (channel.length() == 6) {
					return channel;
				}
			}
			channel = "000000";
		} catch (Exception exception) {
			channel = "000000";
		}
		return channel;
	}

	// 获取IMSI
	public static String getImsi(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getSubscriberId();
	}

	// 获取机型
	public static String getModel() {
		return android.os.Build.MODEL;
	}

	public static String getPackageVerisonName(Context context) {
		return getPackageVerisonName(context, context.getPackageName());
	}

	// 获取某包名程序的版本
	public static String getPackageVerisonName(Context context,
			String packageName) {
		// Stays empty when the package is not installed.
		String version = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo mPackageInfo = packageManager.getPackageInfo(
					packageName, 16384);
			version = mPackageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}

	public static String getPackageVersionNameByPath(Context context,
			String filePath) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = packageManager.getPackageArchiveInfo(
				filePath, 16384);
		return packageInfo.versionName;
	}

	public static String getSystemVerison() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static boolean isWifi(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// False when there is no active network.
		return (info != null && info
				.getType() == ConnectivityManager.TYPE_WIFI);
	}

	// 获取sd卡可用空间
	public static long sdCardFreeMemory(Context context) {
		File file = sdCardPath();
		// Unmounted external storage counts as zero free space, which sends callers to internal
		// storage.
		if (file == null) {
			return 0;
		}
		StatFs statFs = new StatFs(file.getPath());
		long free;
		long block;
		// The long-returning StatFs methods exist from API 18 onward; older releases use the int
		// versions. Here free holds the block size and block holds the count.
		if (Build.VERSION.SDK_INT < 18) {
			free = statFs.getBlockSize();
			block = statFs.getAvailableBlocks();
		} else {
			free = statFs.getBlockSizeLong();
			block = statFs.getAvailableBlocksLong();
		}
		// Kilobytes: 1000 available blocks of 4096 bytes give 4096000 / 1024 = 4000.
		return block * free / 1024;
	}

	public static File sdCardPath() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory();
		}
		return null;
	}

	public static long systemFreeMemory(Context context) {
		File file = context.getFilesDir();
		StatFs statFs = new StatFs(file.getPath());
		long free;
		long block;
		if (Build.VERSION.SDK_INT < 18) {
			free = statFs.getBlockSize();
			block = statFs.getAvailableBlocks();
		} else {
			free = statFs.getBlockSizeLong();
			block = statFs.getAvailableBlocksLong();
		}
		return block * free / 1024;
	}

	// 解zip
	public static File unZipPath(Context context, long size) {
		// Uses the same storage choice and null result as downloadPath, but for the nested html
		// folder.
		File file = null;
		if (sdCardFreeMemory(context) > size) {
			file = new File(sdCardPath(), PATH_HTML);
		} else if (systemFreeMemory(context) > size) {
			file = new File(context.getFilesDir(), PATH_HTML);
		}
		if (file != null && !file.exists()) {
			file.mkdirs();
		}
		return file;
	}
}
