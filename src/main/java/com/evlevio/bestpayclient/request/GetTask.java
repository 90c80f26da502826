package com.evlevio.bestpayclient.request;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Gets one address and hands the body (or null) to the handler under the given message code. */
public class GetTask implements Runnable {

    final Handler handler;
    final String url;
    final int what;

    GetTask(Handler handler, String url, int what) {
        this.handler = handler;
        this.url = url;
        this.what = what;
    }

    public void run() {
        String body = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            InputStream in = null;
            try {
                in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                body = out.toString("UTF-8");
            } finally {
                if (in != null) {
                    in.close();
                }
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.sendMessage(Message.obtain(handler, what, body));
    }
}
