/*
 * Downloads a file over HTTP on a background thread and reports to a Handler, saving it as
 * <name>.apk in a bestpay folder on external storage. run() issues the request and proceeds only
 * when SdCard.sdCardOperaThreadMsg, given the handler and size in KB, returns a negative value. It
 * then writes the stream in 4 KB chunks, sending MSG_UPDATE_SIZE progress messages, and sends
 * MSG_OPEN_FILE with the path once the full length has arrived; any exception sends
 * MSG_UPDATE_FAIL. The file name is a static field that every constructor overwrites, so all
 * instances share it.
 */
package com.evlevio.bestpayclient.thread;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.utils.SdCard;
import com.evlevio.common.log.Logger;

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

public class UpdateClientThread implements Runnable {
    public static final int MSG_OPEN_FILE = 1002;
    public static final int MSG_UPDATE_FAIL = 1003;
    public static final int MSG_UPDATE_SIZE = 1001;
    private static final String TAG = "DOWNLOADAPK";
    // the platform verifier in place before this class installs its own
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
    /**
     * Static, so getDownLoadPath and every instance share the latest name set by a constructor.
     */
    private static String fileEx;
    private static String fileNa;
    private Context ctx;
    private String currentTempFilePath;
    /**
     * Holds the length in KB once run() divides it.
     */
    private long fileSize;
    private Handler handler;
    /**
     * Counts bytes received so far, as an int.
     */
    private int hasLoadFileSize;
    private String url;
    /**
     * Volatile, so a setThreadRun call from another thread is seen by the loop in run().
     */
    private volatile boolean threadRun;

    static {
        fileEx = "apk";
        fileNa = "bestpay";
    }

    public UpdateClientThread(Context context, Handler handler, String url) {
        this.fileSize = 0;
        this.hasLoadFileSize = 0;
        this.currentTempFilePath = "";
        this.handler = handler;
        this.url = url;
        this.ctx = context;
        fileNa = "bestpay";
        setDefaultHostnameVerifier();
    }

    public UpdateClientThread(Context context, Handler handler, String url, String file) {
        this.fileSize = 0;
        this.hasLoadFileSize = 0;
        this.currentTempFilePath = "";
        this.handler = handler;
        this.url = url;
        this.ctx = context;
        fileNa = file;
        setDefaultHostnameVerifier();
    }

    /**
     * Creates the bestpay directory (one level, via mkdir) if it is missing. The returned path
     * depends only on the static name and extension, e.g. bestpay.apk.
     */
    public static File getDownLoadPath(String url) {
        File androidDownPath = new File(Environment.getExternalStorageDirectory() + "/bestpay");
        if (!androidDownPath.exists()) {
            androidDownPath.mkdir();
        }
        return new File(Environment.getExternalStorageDirectory() + "/bestpay/" + fileNa + "." + fileEx);
    }

    /**
     * Replaces the process-wide default verifier with a wrapper around the one captured at class
     * load, so repeated construction never nests wrappers.
     */
    private void setDefaultHostnameVerifier() {
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return DEFAULT_HOSTNAME_VERIFIER.verify(hostname, session);
            }
        });
    }

    public void run() {
        this.threadRun = true;
        // 10 is the background priority level in android.os.Process.
        android.os.Process.setThreadPriority(10);
        HttpGet hg = null;
        try {
            HttpClient hc = new DefaultHttpClient();
            // Connect and read timeouts are each 30000 ms.
            hc.getParams().setParameter("http.connection.timeout", 30000);
            hc.getParams().setParameter("http.socket.timeout", 30000);
            hg = new HttpGet(this.url);
            hg.setHeader("Range", "bytes=0-");
            // Identity encoding keeps the body uncompressed, so Content-Length counts the bytes
            // actually read.
            hg.setHeader("Accept-Encoding", "identity");
            HttpResponse hr = hc.execute(hg);
            HttpEntity he = hr.getEntity();
            InputStream is = he.getContent();
            this.fileSize = he.getContentLength();
            Logger.notice("sys", "从接口返回的文件大小：" + this.fileSize);
            // Bytes become KB by integer division, e.g. 5,242,880 becomes 5120; an unknown length
            // (-1) becomes 0, which later keeps the completion check false.
            this.fileSize /= 1024;
            if (SdCard.sdCardOperaThreadMsg(this.handler, this.fileSize) < 0) {
                if (is == null) {
                    // Thrown into the catch below, so the handler gets MSG_UPDATE_FAIL.
                    throw new RuntimeException("stream is null");
                }
                File ef = getDownLoadPath(this.url);
                if (ef.exists() && ef.isFile()) {
                    ef.delete();
                }
                this.currentTempFilePath = ef.getAbsolutePath();
                Logger.notice("bestpay", "XYZ_login_currentTempFilePath:" + this.fileSize + "|" + this.currentTempFilePath);
                FileOutputStream fos = new FileOutputStream(ef);
                try {
                byte[] buf = new byte[4096];
                int readTime = 0;
                while (true) {
                    readTime++;
                    int progress = is.read(buf);
                    // Percent is MB loaded over MB total, e.g. 2,621,440 bytes of 5120 KB gives
                    // 2.5/5.0*100 = 50. It is sent before this chunk is added, so reports lag one
                    // chunk; the end-of-stream pass reports the full total.
                    int thisTime = (int) ((this.hasLoadFileSize / 1048576.0) / (this.fileSize / 1024.0) * 100.0d);
                    double hasLoadFileSizeDouble = this.hasLoadFileSize / 1048576.0;
                    double fileSizeDouble = this.fileSize / 1024.0;
                    // Two decimals, giving text like "2.50MB/5.00MB".
                    DecimalFormat df = new DecimalFormat("0.00");
                    String progressMessage = df.format(hasLoadFileSizeDouble) + "MB/" + df.format(fileSizeDouble) + "MB";
                    Message newMsg = new Message();
                    newMsg.obj = progressMessage;
                    newMsg.arg1 = thisTime;
                    newMsg.what = MSG_UPDATE_SIZE;
                    if (this.handler != null) {
                        this.handler.sendMessage(newMsg);
                    }
                    if (progress > 0) {
                        this.hasLoadFileSize += progress;
                    }
                    // The loop ends at end of stream (-1) or once threadRun is cleared. The check
                    // comes before the write, so the chunk read in the stopping pass is counted
                    // but not written.
                    if (!this.threadRun || progress <= 0) {
                        break;
                    }
                    fos.write(buf, 0, progress);
                }
                } finally {
                    // Closes the file even when a read or write throws.
                    fos.close();
                }
                // Both sides are truncated KB, e.g. 5,242,880/1024 = 5120 >= 5120 sends the
                // open-file message.
                if (this.fileSize > 0 && ((long) (this.hasLoadFileSize / 1024)) >= this.fileSize) {
                    Message msg = new Message();
                    msg.obj = this.currentTempFilePath;
                    msg.what = MSG_OPEN_FILE;
                    if (this.handler != null) {
                        this.handler.sendMessage(msg);
                    }
                }
            }
            // Reached whether or not the space check allowed the download.
            is.close();
        } catch (Exception e) {
            Message failMessage = new Message();
            failMessage.what = MSG_UPDATE_FAIL;
            if (this.handler != null) {
                this.handler.sendMessage(failMessage);
            }
            Logger.infoWithThrowable(TAG, "error: " + e.getMessage(), e);
        } finally {
            // Abort releases the connection after success, refusal or failure.
            if (hg != null) {
                hg.abort();
            }
        }
    }

    /**
     * Passing false stops the download after the current read. Passing true before run() has no
     * effect, because run() sets the flag itself.
     */
    public void setThreadRun(boolean threadRun) {
        this.threadRun = threadRun;
    }
}
