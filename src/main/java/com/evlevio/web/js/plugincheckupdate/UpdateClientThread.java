/*
 * Downloads an APK from url to a fixed file on external storage on a worker thread and reports
 * progress, completion and failure to a Handler. run() keeps the static isDownLoad flag set while
 * it works and asks SdCard whether the download may go ahead. It then streams the body in 4 KB
 * chunks, sending MSG_UPDATE_SIZE on each pass, and sends MSG_OPEN_FILE with the file path once
 * the byte count reaches the announced size. setStop or setThreadRun can end the loop from another
 * thread through the volatile threadRun flag. Each constructor also replaces the process-wide
 * default HTTPS hostname verifier and the static file name.
 */
package com.evlevio.web.js.plugincheckupdate;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.web.bestpayclient.utils.SdCard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateClientThread implements Runnable
{
  private static final String TAG = "DOWNLOADAPK";
  private static String fileEx = "apk";
  /**
   * Static, so the name set by the latest constructor applies to every instance and to
   * getDownLoadPath.
   */
  private static String fileNa = "bestpay";
  /**
   * Captured when the class loads, before any constructor installs the delegating verifier, so the
   * delegate calls the platform's original one.
   */
  private static final HostnameVerifier SYSTEM_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
  public static final int MSG_UPDATE_SIZE = 1001;
  public static final int MSG_OPEN_FILE = 1002;
  public static final int MSG_UPDATE_FAIL = 1003;
  private Handler handler;
  /**
   * Content length in KB once run() divides it; an unknown length of -1 becomes 0 by integer
   * division.
   */
  private long fileSize = 0;
  /**
   * Bytes read so far, counted in bytes unlike fileSize.
   */
  private int hasLoadFileSize = 0;
  private String currentTempFilePath = "";
  private String url;
  private Context ctx;
  private volatile boolean threadRun;
  /** 正在下载 */
  public static boolean isDownLoad;
  
  public UpdateClientThread(Context ctx, Handler handler, String url)
  {
    this.handler = handler;
    this.url = url;
    this.ctx = ctx;
    fileNa = "bestpay";
    setDefaultHostnameVerifier() ;
  }
  
  public UpdateClientThread(Context ctx, Handler handler, String url , String fName)
  {
    this.handler = handler;
    this.url = url;
    this.ctx = ctx;
    fileNa = fName;
    setDefaultHostnameVerifier() ;
  }
  
  public void setThreadRun(boolean threadRun)
  {
   this.threadRun=threadRun;
  }
  
  /** 停止下载 */
  public void setStop(boolean stop)
  {
   this.threadRun = !stop;
  }

  /**
   * The path depends only on the static fileNa: <external storage>/bestpay/<fileNa>.apk, and mkdir
   * creates just that one directory level.
   */
  public static File getDownLoadPath(String url)
  {
    File path = new File(Environment.getExternalStorageDirectory() + "/bestpay");
    if (!path.exists()) {
      path.mkdir();
    }
    String filePath = Environment.getExternalStorageDirectory() + "/bestpay/" + fileNa + "." + fileEx;
    return new File(filePath);
  }
  
  private void  setDefaultHostnameVerifier() {
      // delegate to the platform's own hostname check
      HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
		public boolean verify(String hostname, SSLSession session) {
			  return SYSTEM_HOSTNAME_VERIFIER.verify(hostname, session);
		  }
	 });
  }
  
  public void run()
  {
	  // Reset at start, so the loop runs until setStop(true) or setThreadRun(false) is called
	  // during the download.
	  threadRun = true;
	  isDownLoad = true;
    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
    HttpGet httpGet = null;
    FileOutputStream fos = null;
    try
    {
      HttpClient hc = new DefaultHttpClient();
      hc.getParams().setParameter("http.connection.timeout", Integer.valueOf(30000));
      hc.getParams().setParameter("http.socket.timeout", Integer.valueOf(30000));
      httpGet = new HttpGet(this.url);
      
      // Asks for the whole body from byte 0; identity encoding keeps Content-Length equal to the
      // bytes written, which the completion check relies on.
      httpGet.setHeader("Range", "bytes=0-");
      httpGet.setHeader("Accept-Encoding", "identity");
      
      HttpResponse response = hc.execute(httpGet);
      HttpEntity entity = response.getEntity();
      InputStream inputStream = entity.getContent();
      this.fileSize = entity.getContentLength();
      // size is kept in KB
      this.fileSize = (this.fileSize / 1024L);
      // Only a negative result from the SD-card check lets the download proceed; otherwise nothing
      // is written and the stream is just closed.
      int spa = SdCard.sdCardOperaThreadMsg(this.handler, this.fileSize);
      if (spa < 0) {
        if (inputStream == null) {
          throw new RuntimeException("stream is null");
        }
        File myTempFile = getDownLoadPath(this.url);
        if ((myTempFile.exists()) && (myTempFile.isFile())) {
          myTempFile.delete();
        }
        this.currentTempFilePath = myTempFile.getAbsolutePath();
        
        Log.d("bestpay", "XYZ_login_currentTempFilePath:" + this.fileSize + "|" + this.currentTempFilePath);
        fos = new FileOutputStream(myTempFile);
        byte[] buf = new byte[4096];
        int counter = 0;
        while (true)
        {
          counter++;
          int ch = inputStream.read(buf);
          // Bytes to MB and KB to MB, so both values are in MB; e.g. 2,621,440 bytes read of a
          // 5,120 KB file gives "2.50MB/5.00MB" and arg1 50.
          double hasLoadSize = this.hasLoadFileSize / 1024.0 / 1024;
          double totalSize = this.fileSize / 1024.0;
          DecimalFormat df = new DecimalFormat("0.00");
          String rateStr = df.format(hasLoadSize) + "MB/" + df.format(totalSize) + "MB";
          
          // Progress is sent before the chunk just read is counted, so the first message shows 0
          // and the one sent at end of stream shows the full amount.
          Message message = new Message();
          message.obj = rateStr;
          message.arg1 = ((int)(hasLoadSize / totalSize * 100.0D));
          message.what = MSG_UPDATE_SIZE;
          if (this.handler != null) {
            this.handler.sendMessage(message);
          }
          if (ch > 0) {
            this.hasLoadFileSize += ch;
          }
          // Ends at end of stream or on a stop request; after a stop, the chunk just read is not
          // written.
          if ((!this.threadRun) || (ch <= 0)) {
            break;
          }
          fos.write(buf, 0, ch);
        }
        fos.close();
        // Both sides are whole KB after truncation; e.g. 5,000,000 bytes gives fileSize 4882 and
        // 5,000,000/1024 = 4882, so the file is offered. With an unknown length fileSize is 0 and
        // MSG_OPEN_FILE is not sent.
        if ((this.fileSize > 0L) && (this.hasLoadFileSize / 1024 >= this.fileSize)) {
          //open file
          Message message = new Message();
          message.obj = this.currentTempFilePath;
          message.what = MSG_OPEN_FILE;
          if (this.handler != null) {
            this.handler.sendMessage(message);
          }
        }
      }
      inputStream.close();
    }
    catch (Exception e)
    {
      // Any failure, including the null-stream RuntimeException and storage errors, becomes
      // MSG_UPDATE_FAIL with no detail attached.
      Message message = new Message();
      message.what = MSG_UPDATE_FAIL;
      if (this.handler != null) {
        this.handler.sendMessage(message);
      }
    }
    finally
    {
      // Closes the stream in case an exception skipped the close after the loop; an error from a
      // second close is ignored.
      if (fos != null) {
        try {
          fos.close();
        } catch (Exception e) {
        }
      }
      if (httpGet != null) {
        // Aborting releases the connection whether or not the body was fully read, and isDownLoad
        // is cleared on every exit path.
        httpGet.abort();
      }
      isDownLoad = false;
    }
  }
}
