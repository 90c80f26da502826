package com.evlevio.bestpayclient.dal.thread;

import android.content.Context;

import com.evlevio.bestpayclient.util.ServerUrl;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadSkinThread implements Runnable {
    private List<NameValuePair> params;
    private Context ctx;
    /**
     * Replaced by run() before any download; the value names both the zip file and its extraction
     * folder.
     */
    private String fileName;
    public static final String SKIN_PATH = "/data/data/com.evlevio.bestpayclient/skin/";

    public DownloadSkinThread(Context ctx, List<NameValuePair> params, String fileName) {
        this.params = params;
        this.ctx = ctx;
        this.fileName = fileName;
    }

    /**
     * skinName names the target folder under outPathString. The name saved as "skin_name" is
     * skinName, or, when the archive has folder entries, the path of the last such entry with its
     * trailing slash removed.
     */
    private void Unzip(String zipFileString, String outPathString, String skinName) {
        try {
            ZipInputStream inZip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFileString)));
            ZipEntry zipEntry;
            String szName = skinName;

            while ((zipEntry = inZip.getNextEntry()) != null) {
				// Each entry has its own try, so one failing entry is logged and extraction goes
				// on with the next entry.
				try{
                Log.i("Unzip: ", "payapp:" + zipEntry);
				byte[] buf = new byte[8192];
                String entryName = zipEntry.getName();

                File file = new File(outPathString + skinName + "/" + entryName);
                File dir = new File(outPathString + skinName + "/");
                // Both paths are canonical, so an entry like "../x" resolves outside dir and is
                // skipped. The trailing separator keeps a sibling such as "skin1other" from
                // passing as "skin1".
                String dirPath = dir.getCanonicalPath() + File.separator;
                if (!file.getCanonicalPath().startsWith(dirPath)) {
                    Log.d("", "payapp:skip entry " + entryName);
                    continue;
                }
                if (!dir.exists()){
					dir.mkdirs();
				}
                if (zipEntry.isDirectory()) {
                    // 获取部件的文件夹名
                    if (!file.exists())
                        file.mkdirs();
                    // For example, skinName "s1" with entries "img/" and "img/a.png" leaves szName
                    // as "s1/img".
                    szName = skinName + "/" + entryName;
                    szName = szName.substring(0, szName.length() - 1);

                } else {
                    // The parent folders of a file entry are not created here; if no earlier
                    // folder entry made them, FileOutputStream throws and the per-entry catch
                    // skips that file.
                    FileOutputStream out = new FileOutputStream(file);
                    BufferedOutputStream bufout = new BufferedOutputStream(out, 8192);
                    int len = 0;
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive, so this loop copies one file only.
                    while ((len = inZip.read(buf, 0, 8192)) != -1) {
                        bufout.write(buf, 0, len);
                    }
                    bufout.flush();
                    bufout.close();

                }
				}catch(Exception e){
					Log.d("","payapp:skin_catch");
					e.printStackTrace();
				}
                
            }
            inZip.close();
            // This is reached whenever the archive could be opened and read to its end, even if
            // some entries failed.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
            editor.putString("skin_name", szName);
            editor.commit();
        } catch (Exception e) {
            Log.d("","skin_catch2");
            Log.e("", "error: " + e.getMessage(), e);
            e.printStackTrace();
        }

    }

    /**
     * Streams the URL into the zip file and unpacks it only when the byte count matches. Every
     * exception is logged and swallowed here, so run() cannot tell success from failure.
     */
    void downLoadRe(String loadUrl, int expectSize, String skinName) {
        try {
            URL url = new URL(ServerUrl.rewrite(ctx, loadUrl));
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            Proxy proxy = null;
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
            HttpURLConnection httpConnection;
            if (proxy == null) {
                httpConnection = (HttpURLConnection) url.openConnection();
            } else {
                httpConnection = (HttpURLConnection) url.openConnection(proxy);
            }
            httpConnection.connect();
            InputStream inputStream = httpConnection.getInputStream();
            if (inputStream == null) {
                throw new RuntimeException("stream is null");
            }
            File file_temp = new File(SKIN_PATH);
            // 大的文件夹不存在
            if (!file_temp.exists()) {
                // mkdir creates only the last path level, so the folder above SKIN_PATH must
                // already exist.
                file_temp.mkdir();
            }
            // 小的文件夹不存在
            File skinFolder = new File(SKIN_PATH + fileName + "/");
            if (!skinFolder.exists()) {
                skinFolder.mkdir();
            }
            // FileOutputStream truncates any zip already at this path from an earlier download
            // with the same name.
            File file = new File(SKIN_PATH + fileName + ".zip");
            FileOutputStream outputStream = new FileOutputStream(file);
            int totalSize = 0;
            int numread = 0;
            byte buf[] = new byte[4096];
            while ((numread = inputStream.read(buf)) > 0) {
                totalSize += numread;
                outputStream.write(buf, 0, numread);
                Log.d("", "skin_down: " + totalSize + "|" + expectSize + "|"
						+ SKIN_PATH + fileName + ".zip");
            }
            inputStream.close();
            outputStream.close();
            // For example, SIZE 10240 with 10240 bytes read leads to Unzip; any other count leaves
            // the zip unpacked.
            if (totalSize == expectSize) {
                Unzip(SKIN_PATH + fileName + ".zip", SKIN_PATH, fileName);
            }

        } catch (Exception e) {
            Log.e("", "error: " + e.getMessage(), e);
        }
    }

    @Override
    public void run() {
        try {
            String result = HttpRequest.httpRequest("https://client.payapp.example/MEPF_INF2/httppost", params, ctx);
            Log.d("downskin", "skin_down:" + result);
            String RCID, ERRORCODE, ERRORMSG, URL, DESC, HUSH, TIMESTAMP;
            int RECORDAMOUNT, SIZE;
            // A null or empty response ends the run without any signal to the caller.
            if (result != null && !result.equals("")) {
                JSONObject jsonObject = new JSONObject(result);
                ERRORCODE = jsonObject.getString("ERRORCODE");
                ERRORMSG = jsonObject.getString("ERRORMSG");
                Log.d("downskin", "skin_down:" + ERRORCODE);
                if (ERRORCODE.equals("000000")) {

                    RECORDAMOUNT = jsonObject.getInt("RECORDAMOUNT");
                    Log.d("downskin", "skin_down:" + RECORDAMOUNT);
                    if (RECORDAMOUNT > 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("RCINFOLIST");
                        // Only the first record is used. opt(0) returns null for an empty array,
                        // and the getString that follows then throws a NullPointerException that
                        // the final catch logs.
                        JSONObject result_object = (JSONObject) jsonArray.opt(0);
                        RCID = result_object.getString("RCID");
                        URL = result_object.getString("URL");
                        SIZE = result_object.getInt("SIZE");
                        if (result_object.has("HUSH")) {
                            HUSH = result_object.getString("HUSH");
                        }
                        if (result_object.has("DESC")) {
                            DESC = result_object.getString("DESC");
                        }
                        // Defaults to "" so that a record without TIMESTAMP is compared as an
                        // empty string; with nothing stored yet, which also reads as "", no
                        // download happens.
                        TIMESTAMP = "";
                        if (result_object.has("TIMESTAMP")) {
                            TIMESTAMP = result_object.getString("TIMESTAMP");
                        }
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

                        Log.d("downskin", "skin_down:" + SIZE + "|" + URL + "|" + RCID);
                        String time = prefs.getString("skin_time_stamp", "");
                        String scet = TIMESTAMP;

                        // The download runs only when the timestamps differ: stored "t1" against
                        // server "t2" downloads and stores "t2", while equal values skip both
                        // steps.
                        if (!scet.equals(time)) {
                            // For example, RCID "12" and TIMESTAMP "34" give "1234", so the zip is
                            // SKIN_PATH + "1234.zip" and the folder is SKIN_PATH + "1234/".
                            fileName = RCID + TIMESTAMP;
                            downLoadRe(URL, SIZE, "");
                            // downLoadRe never throws, so the new timestamp is stored even when
                            // the download or size check failed.
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("skin_time_stamp", TIMESTAMP);
                            editor.commit();
                        }

                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("", "error: " + e.getMessage(), e);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            Log.e("", "error: " + e.getMessage(), e);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "error: " + e.getMessage(), e);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("", "error: " + e.getMessage(), e);
        }
    }

}
