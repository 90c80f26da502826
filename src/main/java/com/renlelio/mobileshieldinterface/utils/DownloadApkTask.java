/*
 * AsyncTask that fetches one URL into a file named DownloadApk.mAppName in external storage and
 * returns its absolute path, or null on failure. doInBackground runs off the UI thread.
 * onPreExecute, onProgressUpdate and onPostExecute run on the UI thread and drive DownloadApk's
 * progress dialog and installer. The body is copied 1024 bytes at a time while a percentage of the
 * Content-Length is published.
 */
package com.renlelio.mobileshieldinterface.utils;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadApkTask extends AsyncTask<String, Integer, String> {
	private final DownloadApk downloadApk;

	DownloadApkTask(DownloadApk downloadApk) {
		this.downloadApk = downloadApk;
	}

	protected String doInBackground(String... params) {
		String downloadFilePath = null;
		// Without a URL argument the result is null, so onPostExecute only hides the dialog.
		if (params.length >= 1) {

			long ContentLength = 0; // 内容长度
			File downloadFile = null; // 下载文件

			String apkUrl = params[0];
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(apkUrl);
			InputStream updateStream = null;
			FileOutputStream fileOutputStream = null;
			try {
				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = httpResponse.getEntity();

				ContentLength = httpEntity.getContentLength();
				Log.i("DownloadApk", "ContentLength = " + ContentLength);

				// An unknown length (-1) or an empty body aborts the download through a
				// RuntimeException caught below, leaving the path null; the check also keeps the
				// divisor below positive.
				if (ContentLength < 1) {
					Log.v("DownloadApk", "Download content lenth = 0");
					throw new RuntimeException("Download content lenth = 0");
				}

				updateStream = httpEntity.getContent();
				if (updateStream == null) {
					throw new RuntimeException("Update Download Stream is null");
				}

				// 创建downloadFile
				downloadFile = new File(
						Environment.getExternalStorageDirectory(),
						downloadApk.mAppName);

				// 创建fileOutputStream
				fileOutputStream = new FileOutputStream(
						downloadFile);

				int bufSize = 1024;
				byte[] buffer = new byte[bufSize];
				int numRead = 0;
				while (true) {
					int numRead_bit = updateStream.read(buffer, 0, bufSize);
					numRead += Math.max(numRead_bit, 0);
					// The 100L multiplier does the math in long, so large counts don't overflow
					// int; e.g. 2048 of 4096 bytes gives 50.
					int progress = (int) ((numRead * 100L) / ContentLength);
					Log.i("DownloadApk", "read buf length = " + numRead);
					Log.i("DownloadApk", "progress = " + progress);
					publishProgress(progress);
					// End of stream is the only place the path is set, so any exception before it
					// makes the task return null.
					if (numRead_bit <= 0) {
						// 下载路径
						downloadFilePath = downloadFile.getAbsolutePath();
						break;
					}
					// Writes only the bytes just read, because the final buffer may be partly
					// filled.
					fileOutputStream.write(buffer, 0, numRead_bit);
				}

				// 关闭输入输出流
				updateStream.close();
				fileOutputStream.close();

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			} finally {
				// Runs on every path, so the streams are closed after errors as well.
				if (updateStream != null) {
					try {
						updateStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fileOutputStream != null) {
					try {
						fileOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			Log.i("DownloadApk", "Download File Path = " + downloadFilePath);
		}
		// null signals failure to onPostExecute, which then skips installation.
		return downloadFilePath;
	}

	protected void onPostExecute(String apkPath) {
		downloadApk.hideProgressBar();
		if (apkPath != null) {
			downloadApk.installNewApk(apkPath);
		}
	}

	protected void onPreExecute() {
		downloadApk.showProgressBar();
	}

	protected void onProgressUpdate(Integer... progress) {
		// pBar exists here because onPreExecute runs before any progress update.
		downloadApk.pBar.setProgress(progress[0]);
	}
}
