/*
 * Downloads one loading-screen resource into the app's cache directory and keeps it there until
 * its size changes. run() first compares the length of the cached file with the size given by the
 * LoadingResourceItem. If they differ, it deletes both cached files and streams the download into
 * a temporary file. The temporary file is renamed onto the final path only when the byte count
 * equals the expected size. Both paths are built from the cache directory in the constructor. On a
 * mobile network with a default proxy host set, the request goes through that HTTP proxy.
 */
package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;

import com.evlevio.bestpayclient.util.ServerUrl;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evlevio.bestpayclient.network.bean.response.LoadingResourceItem;
import com.evlevio.bestpayclient.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public class DownloadSkinRunnable implements Runnable {

	public static final String SKIN_DIR = "/loading";
	public static final String SKIN_PATH = SKIN_DIR + "/loading";
	public static final String SKIN_PATH_TMP = SKIN_DIR + "/loading_tmp";
	private static final String TAG = DownloadSkinRunnable.class
			.getSimpleName();
	private Context ctx;
	private LoadingResourceItem loadingResource;
	private String fileName;
	private String fileTmp;

	public DownloadSkinRunnable(Context ctx,
			LoadingResourceItem loadingResource) {
		super();
		this.ctx = ctx;
		this.loadingResource = loadingResource;
		// Both paths are absolute; with a cache dir of /x/cache they are /x/cache/loading/loading
		// and /x/cache/loading/loading_tmp.
		fileName = ctx.getCacheDir() + SKIN_PATH;
		fileTmp = ctx.getCacheDir() + SKIN_PATH_TMP;
	}

	private boolean isDownloaded(LoadingResourceItem ls) {
		// A size string that is not a number throws NumberFormatException here, and nothing in
		// run() catches it.
		int size = Integer.valueOf(ls.getSize());
		ls.getUrl();
		// 文件大小是否相同
		File file = new File(fileName);
		// The file counts as downloaded by length alone: with size "2048", any 2048-byte regular
		// file at fileName returns true.
		if (file.exists() && file.isFile() && file.length() == size) {
			return true;
		}
		return false;

	}

	/**
	 * The rename is skipped when the target already exists, so run() must clear the target through
	 * deleteCache before it downloads.
	 */
	private void rename(String oldname, String newName) {
		if (oldname != null && !oldname.equals(newName)) {
			File oldfile = new File(oldname);
			File newfile = new File(newName);
			if (oldfile.exists()) {
				if (newfile.exists()) {
					Log.d(TAG, newName + "已经存在！");
				} else {
					oldfile.renameTo(newfile);
				}
			}
		}

	}

	/**
	 * Removes both the final and the temporary file so that neither a stale skin nor a partial
	 * download remains before a new attempt.
	 */
	public void deleteCache() {
		File zip = new File(fileName);
		File zipTemp = new File(fileTmp);
		if (null != zip && zip.exists()) {
			zip.delete();
		}
		if (null != zipTemp && zipTemp.exists()) {
			zipTemp.delete();
		}

	}

	/**
	 * Returns true only when the body ended after exactly expectSize bytes. Any exception, or a
	 * body that is shorter or longer, gives false and leaves the temporary file in place.
	 */
	boolean downLoadRe(String loadUrl, int expectSize) {
		HttpURLConnection httpConnection = null;
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			URL url = new URL(ServerUrl.rewrite(ctx, loadUrl));
			ConnectivityManager connectivityManager = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();
			Proxy proxy = null;
			// The proxy is used only when the active network is available, is of mobile type, and
			// has a default host; in every other case the connection is direct.
			if (activeNetInfo != null && activeNetInfo.isAvailable()
					&& activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				if (android.net.Proxy.getDefaultHost() != null) {
					InetSocketAddress sa = new InetSocketAddress(
							android.net.Proxy.getDefaultHost(),
							android.net.Proxy.getDefaultPort());
					proxy = new Proxy(Proxy.Type.HTTP, sa);
					Log.d("lmn-proxy", android.net.Proxy.getDefaultHost() + ":"
							+ android.net.Proxy.getDefaultPort());
				}
			}
			if (proxy == null) {
				httpConnection = (HttpURLConnection) url.openConnection();
			} else {
				httpConnection = (HttpURLConnection) url.openConnection(proxy);
			}
			httpConnection.connect();
			inputStream = httpConnection.getInputStream();
			if (inputStream == null) {
				throw new RuntimeException("stream is null");
			}
			File file = new File(ctx.getCacheDir() + SKIN_DIR);
			if (!file.exists()) {
				file.mkdirs();
			}
			// 创建临时文件
			File tmp = new File(fileTmp);
			// Deleting first means each attempt starts from an empty temporary file instead of
			// appending to an earlier one.
			if (tmp.exists()) {
				tmp.delete();
			}
			tmp.createNewFile();
			outputStream = new FileOutputStream(tmp);
			int totalSize = 0;
			int numread = 0;
			byte buf[] = new byte[4096];
			while ((numread = inputStream.read(buf)) > 0) {
				totalSize += numread;
				outputStream.write(buf, 0, numread);
				Log.d(TAG, "skin_down: " + totalSize + "|" + expectSize + "|"
						+ fileTmp);
			}
			inputStream.close();
			// For example, with expectSize 2048 a 2000-byte body falls through to return false, so
			// run() does not rename.
			if (totalSize == expectSize) {
				return true;
			}
		} catch (Exception e) {
			Log.e(TAG, "error: " + e.getMessage(), e);
		} finally {
			// The finally block also runs on the early return true, so the streams and the
			// connection are released on every path.
			closeQuietly(outputStream);
			closeQuietly(inputStream);
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
		}
		return false;
	}

	/**
	 * Logs and swallows the IOException so that a failing close cannot stop the remaining cleanup
	 * steps.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				Log.e(TAG, "close error: " + e.getMessage(), e);
			}
		}
	}

	@Override
	public void run() {
		// 是否下载
		if (!this.isDownloaded(loadingResource)) {
			// The order matters: deleteCache removes fileName first so that the later rename is
			// not blocked by an existing target.
			deleteCache();
				if (this.downLoadRe(loadingResource.getDownloadUrl(),
						Integer.valueOf(loadingResource.getSize()))) {
					// 重命名
					rename(fileTmp, fileName);

				}

		} else {
			Log.d(TAG, "skin is already downloaded!");
		}

	}

}
