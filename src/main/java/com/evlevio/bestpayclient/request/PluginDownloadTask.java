package com.evlevio.bestpayclient.request;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.PaymentNetHandler;
import com.evlevio.bestpayclient.util.ServerUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a payment plugin's package to external storage; the handler gets its path or null. */
public class PluginDownloadTask implements Runnable {

    final Context context;
    final Handler handler;
    final String url;
    final String pluginName;

    public PluginDownloadTask(Context context, Handler handler, String url, String pluginName) {
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.pluginName = pluginName;
    }

    public void run() {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), pluginName + ".apk");
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerUrl.rewrite(context, url)).openConnection();
            InputStream in = connection.getInputStream();
            FileOutputStream out = null;
            boolean done = false;
            try {
                out = new FileOutputStream(file);
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                out.close();
                out = null;
                done = true;
            } finally {
                if (out != null) {
                    try { out.close(); } catch (IOException ignored) { }
                }
                try { in.close(); } catch (IOException ignored) { }
                if (!done) {
                    file.delete();
                }
            }
            handler.sendMessage(Message.obtain(handler, PaymentNetHandler.MSG_DOWNLOAD_DONE, file.getPath()));
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(PaymentNetHandler.MSG_DOWNLOAD_FAILED);
        }
    }
}
