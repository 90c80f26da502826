package com.evlevio.bestpayclient.dal.bean;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.bll.listener.DownloadListener;
import com.evlevio.bestpayclient.event.DownEvent;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.ServerUrl;
import com.evlevio.bestpayclient.util.jobqueue.Job;
import com.evlevio.bestpayclient.util.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务，负责具体的下载业务
 */
public class DownloadTask extends Job {
	private static final String TAG = "DownloadTask";
	private long fileSize;
	private volatile boolean cancel; // set by pause on the main thread, read by the download thread
	/**
	 * Starts at 0, so the first chunk read always sends a progress message.
	 */
	private long lastUpdateTime = 0;
	private EventBus eventBus;

	/**
	 * Message codes sent from the download thread; each one selects which listener callback
	 * handleMessage runs.
	 */
	private static final int PROGRESS = 1;
	private static final int CANCEL = 2;
	private static final int SUCCESS = 3;
	private static final int FALIURE = 4;

	DownloadInfo downloadInfo;
	/**
	 * No-op default, so callbacks can run before a listener is set. setDownloadListener ignores
	 * null, which keeps this field non-null.
	 */
	DownloadListener mListener = new DownloadListener() {

		public void progress(DownloadInfo downloadInfo, int total, int progress) {

		}

		public void onCancel(DownloadInfo downloadInfo) {

		}

		public void faliure(DownloadInfo downloadInfo, Throwable throwable) {

		}

		public void success(DownloadInfo downloadInfo) {

		}
	};

	private Context mContext;

	/**
	 * Created with no looper argument, so messages are handled on the looper of the thread that
	 * constructed this task, not on the download thread.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case PROGRESS:
				int progress = msg.getData().getInt("progress");
				// Total is passed as 100 because progress is already a percentage; the bundle's
				// "total" entry is never read.
				mListener.progress(downloadInfo, 100, progress);
				break;
			case CANCEL:
				mListener.onCancel(downloadInfo);
				break;
			case SUCCESS:
				mListener.success(downloadInfo);
				break;
			case FALIURE:
				// msg.obj holds the Throwable that faliureProcess attached.
				mListener.faliure(downloadInfo, (Throwable) msg.obj);

			default:
				break;
			}
		};
	};

	public DownloadTask(Context mContext, DownloadInfo downloadInfo, EventBus eventBus) {
		super(new Params(1));
		this.downloadInfo = downloadInfo;
		this.mContext = mContext;
		this.eventBus=eventBus;
	}

	@Override
	public void onAdded() {
		downloadInfo.setSuccess(false);
		downloadInfo.setState(6);
		DownEvent downEvent = new DownEvent(downloadInfo, null, false, false, false);
		eventBus.post(downEvent);
	}

	@Override
	public void onRun() throws IOException {
		// Opened in "rwd" mode, so each write of file content goes to storage synchronously; the
		// file is created if it does not exist.
		RandomAccessFile randomAccessFile = new RandomAccessFile(downloadInfo.getPath(), "rwd");
		Log.d(TAG, "--->> randomAccessFile = " + downloadInfo.getPath());
		String path = downloadInfo.getUrl();
		Log.d(TAG, "--->> download path = " + path);
		InputStream in = null;
		if (path.startsWith("file://")) {
			in = new FileInputStream(path.substring("file://".length()));
			// Local sources always restart at byte 0 with the completed size reset, so they never
			// resume.
			randomAccessFile.seek(0);
			downloadInfo.setCompeleteSize(0);
		} else if (path.startsWith("asset://")) {
			path = path.substring("asset://".length());
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
			in = mContext.getAssets().open(path);
			randomAccessFile.seek(0);
			downloadInfo.setCompeleteSize(0);
		} else if (path.startsWith("http://") || path.startsWith("https://")) {
			// The request goes to the URL returned by ServerUrl.rewrite; the raw URL only chose
			// this branch.
			URL url = new URL(ServerUrl.rewrite(mContext, downloadInfo.getUrl()));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(5000);
			connection.setRequestMethod("GET");
			// A known total from an earlier attempt means resume: ask for bytes from the completed
			// size onward and seek to that offset. Example: total 10000 and complete 4000 send
			// "Range: bytes=4000-" and write from offset 4000.
			if (downloadInfo.getTotalSize() > 0) {
				fileSize = downloadInfo.getTotalSize();
				connection.setRequestProperty("Range", "bytes=" + downloadInfo.getCompeleteSize() + "-");
				randomAccessFile.seek(downloadInfo.getCompeleteSize());
				Log.d(TAG, "--->> downloadInfo.getTotalSize() > 0。fileSize = " + fileSize);
			} else {
				// On a first attempt the size comes from Content-Length, which is -1 when the
				// server omits it, and that value is stored as the total.
				fileSize = connection.getContentLength();
				downloadInfo.setTotalSize(fileSize);
				Log.d(TAG, "--->> downloadInfo.getTotalSize() < 0。fileSize = " + fileSize);
			}
			// Preallocates the file only when the size is known.
			if (fileSize > 0) {
				randomAccessFile.setLength(fileSize);
			}
			int responseStatus = connection.getResponseCode();
			Log.d(TAG, "--->> responseStatus = " + responseStatus + ": " + connection.getResponseMessage());
			// Only 200 and 206 go on. Any other code is reported through faliureProcess, and the
			// method then closes the file and connection and returns, so the event post at the end
			// is skipped.
			if (responseStatus != HttpURLConnection.HTTP_OK && responseStatus != HttpURLConnection.HTTP_PARTIAL) {
				faliureProcess(new Exception("不能够成功获得响应报文，响应吗："+connection.getResponseCode()+"，响应信息："+connection.getResponseMessage()));
				randomAccessFile.close();
				connection.disconnect();
				return;
			}
			// A 200 in reply to a range request carries the whole file, so writing restarts at
			// offset 0 with the counter reset. Without this, full content would be written after
			// the old offset.
			if (responseStatus == HttpURLConnection.HTTP_OK && downloadInfo.getCompeleteSize() > 0) {
				randomAccessFile.seek(0);
				downloadInfo.setCompeleteSize(0);
			}

			in = connection.getInputStream();// 获取url的输入流
		}
		byte[] b = new byte[1024];// 1k的缓存
		long completeLength = downloadInfo.getCompeleteSize(); // 已完成的长度，断点续传时跳过这些字节
		Log.d(TAG, "--->> completeLength defValue = " + completeLength);
		int readLen;
		DownEvent downEvent=null;
		try {
		// The flag is checked after each read, so on cancel the buffer just read is dropped, not
		// written.
		while ((readLen = in.read(b)) != -1 && !cancel) {
			randomAccessFile.write(b, 0, readLen);
			Log.d(TAG, "--->> completeLength = " + completeLength);
			Log.d(TAG, "--->> readLen = " + readLen);
			Log.d(TAG, "--->> fileSize = " + fileSize);
			completeLength += readLen;
			// Example: 512000 of 1024000 bytes gives 50. Float division keeps the fraction before
			// scaling, and an unknown size reports 0.
			int progress = fileSize > 0 ? (int) (((float) completeLength / (float) fileSize) * 100) : 0;
			Log.d(TAG, "--->> progress = " + progress);
			// Saved for every chunk, so a later run can resume from this offset.
			downloadInfo.setCompeleteSize(completeLength);
			// 为了防止消息过于频繁，这里设置300毫秒的刷新频率
			if (System.currentTimeMillis() - lastUpdateTime > 300) {
				// 调用进度通知
				Message msg = handler.obtainMessage();
				msg.what = PROGRESS;
				Bundle data = new Bundle();
				data.putInt("total", 100);
				data.putInt("progress", progress);
				msg.setData(data);
				msg.sendToTarget();
				lastUpdateTime = System.currentTimeMillis();
			}
		}
		// On cancel the state becomes 7 and the saved completed size is kept, so a rerun with a
		// known total resumes via Range.
		if (cancel) {
			downloadInfo.setState(7);
			downEvent = new DownEvent(downloadInfo, null, cancel, false, false);
			Message msg = handler.obtainMessage();
			msg.what = CANCEL;
			msg.sendToTarget();
		} else {
			// End of stream without cancel counts as success (state 5), whether or not the byte
			// count reached the total.
			Message msg = handler.obtainMessage();
			msg.what = SUCCESS;
			msg.sendToTarget();
			downloadInfo.setState(5);
			downloadInfo.setSuccess(true);
			downEvent = new DownEvent(downloadInfo, null, false, true, false);
		}
		} finally {
			// Both streams close even when a read or write throws; the exception then leaves onRun
			// before the post below.
			in.close();
			randomAccessFile.close();
		}
		// Posted only after the streams are closed.
		eventBus.post(downEvent);
	}

	@Override
	protected void onCancel() {

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		// Every throwable is reported through faliureProcess, and false is returned in every case.
		throwable.printStackTrace();
		faliureProcess(throwable);
		return false;
	}
	
	/**
	 * 下载失败处理
	 * @param throwable
	 */
	private void faliureProcess(Throwable throwable) {
		Log.d(TAG, "--->> throwable "+throwable.toString());
		long totalSize = downloadInfo.getTotalSize();
		Log.d(TAG, "--->> totalSize = "+totalSize);
		// Clearing both sizes when a total was known makes the next attempt start over without a
		// Range header instead of resuming.
		if (totalSize > 0) {
			downloadInfo.setTotalSize(0);
			downloadInfo.setCompeleteSize(0);
		}
		Message msg = handler.obtainMessage();
		msg.what = FALIURE;
		msg.obj = throwable;
		msg.sendToTarget();

		// State 9 and a DownEvent carrying the throwable and the failure flag.
		downloadInfo.setState(9);
		DownEvent downEvent = new DownEvent(downloadInfo, throwable, false, false, true);
		eventBus.post(downEvent);
	}

	public DownloadInfo getDownloadInfo() {
		return downloadInfo;
	}

	protected DownloadTask(Params params) {
		super(params);
	}

	/**
	 * Stops a running copy at its next read. Nothing here sets it back to false, so a rerun of the
	 * same task stops again unless false is set.
	 */
	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	public void setDownloadListener(DownloadListener listener) {
		if (null != listener) {
			mListener = listener;
		}
	}
}
