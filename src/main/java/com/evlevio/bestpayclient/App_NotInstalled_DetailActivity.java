/*
 * Shows the details of one not-installed app and lets the user download and install its package.
 * onCreate reads app_id from the intent extras, takes the stored apk path from AppDao and starts
 * DetailLoadTask with the id and location; bindAppDetail fills the views from the detail JSON and
 * loads the icon and screenshots. The download button saves the icon, creates the apk file under
 * the external bestpay/app folder, inserts a row through AppInfo.CONTENT_URI, starts a
 * DownloadTask thread and registers DownloadObserver on that row's URI. updateDownloadProgress
 * turns the stored byte counts into a percentage and shows the install button at 100. The observer
 * is dropped in onPause and registered again in onResume while downloading is true.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.db.AppDao;
import com.evlevio.bestpayclient.db.AppIconInfo;
import com.evlevio.bestpayclient.db.AppInfo;
import com.evlevio.bestpayclient.db.AppInfoDao;
import com.evlevio.bestpayclient.task.DownloadTask;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.CommonUtil;
import com.evlevio.bestpayclient.util.LogUtil;
import com.evlevio.bestpayclient.util.SdCardUtil;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialog;
import com.evlevio.bestpayclient.view.MessageDialog;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用详情页面
 * 
 * 
 */

public class App_NotInstalled_DetailActivity extends Activity implements View.OnClickListener {
    /**
     * stateDone (4) is the value written as app_download_state when the download button inserts
     * the row.
     */
    private final int stateIdle = 1;
    private final int stateStarted = 2;
    private final int stateDownloading = 3;
    private final int stateDone = 4;
    /**
     * load app detail from net
     */
    private AsyncTask loadTask;
    /**
     * Created by the download button and registered on AppInfo.CONTENT_URI + "/" + appId; it
     * exists only once downloading is true, so onPause and onResume check that flag first.
     */
    private DownloadObserver downloadObserver;
    private TextView titleText;
    private TextView manufacturerText;
    private TextView introText;
    private TextView sizeText;
    private TextView versionText;
    private TextView downloadCountText;
    private TextView classText;
    private TextView uploadTimeText;
    Button downloadButton;
    private Button installButton;

    ImageView iconView;
    private ProgressBar progressBar;
    private Button stopButton;
    private Button restartButton;
    LoadingDialog dialog;
    /* ******** Dialog Message ******** */
    private final int dialogNetworkError = 102;
    /**
     * Dialog ids handled in onCreateDialog; dialogConfirm and dialogConfirmInstall show the text
     * held in message.
     */
    private final int dialogWaiting = 101;
    private final int dialogSdSizeError = 103;
    private final int dialogSdCardError = 104;
    private final int dialogConfirm = 105;
    private final int dialogConfirmInstall = 106;

    /**
     * Text for the two confirm dialogs; it must be set before such a dialog is first created,
     * since onCreateDialog is not called again for an id it has already built.
     */
    String message; // dialog_message
    /* ******** App Info ******** */
    private String appName;
    private String provider;
    private String introduction;
    private int fileSize;
    private String version;
    private int classId;
    private String className;
    private String uploadTime;
    private String imageUrls;
    private String downloadUrl;
    private String iconUrl;
    /**
     * Set true once a download has been started from this screen; it decides whether onPause and
     * onResume touch downloadObserver.
     */
    private boolean downloading;
    private int appId;

    /**
     * Path of the apk to install; read from the stored row in onCreate and again in
     * updateDownloadProgress when the download reaches 100 percent.
     */
    String apkPath = "";// downloaded apk file path
    Handler handler = new DetailHandler(this);

    /**
     * update the progress bar from the stored download state
     */
    final void updateDownloadProgress() {

        // Reads the row stored for appId, so it shows whatever byte counts were last saved;
        // nothing changes while totalBytes is 0, which also avoids dividing by zero.
        AppDao appDao = new AppDao(this);
        AppInfo appInfo = appDao.findById(appId);
        if (appInfo.totalBytes != 0) {
            // currentBytes is widened to long before multiplying, so counts above about 21 million
            // bytes do not overflow int. Example: 512000 of 2048000 bytes gives 51200000 / 2048000
            // = 25.
            int percent = (int) ((long) appInfo.currentBytes * 100 / appInfo.totalBytes);
            progressBar.setProgress(percent);
            // At 100 the bar is hidden and reset to 0, the install button appears, and apkPath is
            // taken from the row.
            if (percent == 100) {
                progressBar.setVisibility(View.GONE);
                progressBar.setMax(100);
                progressBar.setProgress(0);
                installButton.setVisibility(View.VISIBLE);
                apkPath = appInfo.filePath;
            }
        }

    }

    /**
     * bind data to the views
     * 
     * @param json
     *            data from remote
     * @throws JSONException
     *             json exception
     */
    public final void bindAppDetail(JSONObject json) throws JSONException {
        // Every field is read with getString or getInt, so a missing key throws JSONException out
        // of this method and leaves the later views unset; appId must already be set because the
        // icon lookups use it.
        appName = json.getString("NAME");
        titleText.setText(appName);
        this.provider = json.getString("PROVIDER");
        manufacturerText.setText(this.provider);
        introduction = json.getString("INTRO");

        introText.setText(introduction);
        fileSize = json.getInt("FILESIZE");
        sizeText.setText("" + fileSize);

        downloadCountText.setText(json.getString("DOWNLOADNUM"));
        String time = json.getString("UPLOADTIME");
        // UPLOADTIME is expected as 14 digits, yyyyMMdd followed by HHmmss; only the date is
        // shown, as yyyy-MM-dd, and the time is parsed only so a bad time also falls back. Any
        // other length or a parse error shows the text null.
        if (time.length() == 14) {
            String date = time.substring(0, 8);
            String time2 = time.substring(8, 14);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat stf = new SimpleDateFormat("HHmmss");
                Date strDate = sdf.parse(date);
                stf.parse(time2);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                uploadTime = formatter.format(strDate);
            } catch (ParseException pe) {
                System.out.println(pe.getMessage());
                uploadTime = "null";
            }
        } else {
            uploadTime = "null";
        }
        uploadTimeText.setText(uploadTime);

        classId = json.getInt("CLASSID");
        className = json.getString("CLASSNAME");
        classText.setText(className);
        version = json.getString("VERSION");
        versionText.setText(version);

        downloadUrl = json.getString("URL");
        iconUrl = json.getString("ICONURL");

        // A cached icon path from AppInfoDao is preferred over fetching ICONURL; an empty path or
        // the bare /sdcard/ folder counts as no icon.
        AppInfoDao appInfoDao = new AppInfoDao(this);

        AppIconInfo appItem = appInfoDao.findById(appId);
        LogUtil.debug("app_notinstall_detail", "app_notinstall_detail:" + (appItem != null ? appItem.iconPath : null));
        if (appItem != null && !appItem.iconPath.equals("/sdcard/") && !appItem.iconPath.equals("")) {
            Drawable iconDrawable = Drawable.createFromPath(appItem.iconPath);
            iconView.setImageDrawable(iconDrawable);
            AppDao appDao = new AppDao(this);
            AppInfo appInfo = appDao.findById(appId);
            // A stored status of 1 hides the download button and any other status shows it; this
            // check runs only when a cached icon exists.
            if (appInfo.status == 1) {
                downloadButton.setVisibility(View.GONE);
            } else {
                downloadButton.setVisibility(View.VISIBLE);
            }

        } else {
            // Without a cached icon, ImageLoadTask fetches ICONURL into iconView; an empty ICONURL
            // leaves the view as it is.
            if (!TextUtils.isEmpty(iconUrl)) {

                new ImageLoadTask(App_NotInstalled_DetailActivity.this, iconView).execute(iconUrl);

            }
        }
        imageUrls = json.getString("IMGURL");
        // split the image urls, up to four of them are shown
        String[] imgUrl = CommonUtil.splitUrls(imageUrls);
        // Split URLs at index 0 to 3 go to image1 to image4 in turn; empty entries are skipped and
        // leave their view untouched.
        for (int i = 0; i < imgUrl.length; i++) {
            if (!TextUtils.isEmpty(imgUrl[i])) {
                ImageView imageview = null;
                if (i == 0) {
                    imageview = (ImageView) App_NotInstalled_DetailActivity.this
                            .findViewById(R.id.app_installed_detail_image1);

                } else if (i == 1) {
                    imageview = (ImageView) App_NotInstalled_DetailActivity.this
                            .findViewById(R.id.app_installed_detail_image2);

                } else if (i == 2) {
                    imageview = (ImageView) App_NotInstalled_DetailActivity.this
                            .findViewById(R.id.app_installed_detail_image3);

                } else if (i == 3) {
                    imageview = (ImageView) App_NotInstalled_DetailActivity.this
                            .findViewById(R.id.app_installed_detail_image4);

                }
                new ImageLoadTask(App_NotInstalled_DetailActivity.this, imageview).execute(imgUrl[i]);
            }

        }
    }

    /**
     * check that a file lies within the given folder
     */
    private static boolean isInsideFolder(File folder, File file) {
        // Both paths are made canonical, so .. segments and symbolic links are resolved before the
        // comparison. The separator is appended so that a sibling such as app2 does not pass as
        // inside app, and any IOException counts as outside. The apk name joins appName and
        // version as the server sent them, so this check keeps that name inside bestpay/app.
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * handle different click on view
     * 
     * @param v
     *            the view clicked
     */
    @Override
    public void onClick(View v) {
        // Holds the icon path that is written to the row as app_icon.
        String sdpath1 = "";
        switch (v.getId()) {
        case R.id.app_notinstall_detail_download_btn:
            // A click does nothing until the detail reply has set downloadUrl.
            if (!TextUtils.isEmpty(downloadUrl)) {
                // detect if the sd card is ok
                if (SdCardUtil.isAvailable()) {

                    LogUtil.debug("app", "app:" + SdCardUtil.getAvailableSize() + "|" + fileSize);
                    // The free space reported by SdCardUtil must exceed the FILESIZE value from
                    // the server; otherwise only an error dialog is shown.
                    if (SdCardUtil.getAvailableSize() > fileSize) {
                        // create folder
                        File folder1 = new File("/data/data/com.evlevio.bestpayclient/appicon");
                        if (!folder1.exists()) {
                            folder1.mkdirs();
                        }
                        // save icon to cache
                        sdpath1 = "data/data/" + getPackageName() + "/appicon/app_icon_" + appId + ".png";
                        // The icon currently in iconView is saved as app_icon_<appId>.png and its
                        // path is stored in the row; the bitmap is recycled once it has been
                        // written.
                        Bitmap bmm = CommonUtil.drawableToBitmap(iconView.getDrawable());
                        CommonUtil.saveBitmap(sdpath1, bmm);
                        bmm.recycle();
                        // create download folder
                        File folder = new File(Environment.getExternalStorageDirectory() + "/bestpay");
                        // mkdir creates only one level, so bestpay must exist before bestpay/app
                        // is made.
                        if (!folder.exists()) {
                            folder.mkdir();
                        }
                        // create download folder
                        File folder2 = new File(Environment.getExternalStorageDirectory() + "/bestpay/app");
                        if (!folder2.exists()) {
                            folder2.mkdir();
                        }
                        // create file
                        File appfile = new File(Environment.getExternalStorageDirectory() + "/bestpay/app/"
                                + appName + version + ".apk");
                        // A name that resolves outside bestpay/app ends the click with no file, no
                        // row and no download.
                        if (!isInsideFolder(folder2, appfile)) {
                            break;
                        }
                        try {
                            // The file is created and the row inserted before the download thread
                            // starts; if the file cannot be created, the SD card message is shown
                            // and the click stops here.
                            appfile.createNewFile();
                            // storage download info to database
                            ContentValues values = new ContentValues();
                            values.put("app_id", Integer.valueOf(appId));
                            values.put("app_name", appName);
                            values.put("app_url", downloadUrl);
                            values.put("app_icon", sdpath1);
                            values.put("app_introduction", introduction);
                            values.put("app_provider", provider);
                            values.put("app_version", version);
                            values.put("app_img_url", imageUrls);
                            values.put("app_class_id", Integer.valueOf(classId));
                            values.put("app_class_name", className);
                            values.put("app_upload_time", uploadTime);
                            values.put("app_file_size", Integer.valueOf(fileSize));
                            values.put("app_download_state", Integer.valueOf(stateDone));
                            values.put("app_file_path", appfile.getAbsolutePath());
                            getContentResolver().insert(AppInfo.CONTENT_URI, values);
                        } catch (IOException e) {
                            e.printStackTrace();
                            new MessageDialog(App_NotInstalled_DetailActivity.this,
                                    this.getResources().getString(R.string.sdcard_message)).show();
                            break;
                        }
                        // start download task
                        Thread thread = new Thread(new DownloadTask(appId, downloadUrl, appfile.getAbsolutePath(), 0,
                                fileSize, getApplicationContext()));
                        // A fresh download starts at byte 0 with fileSize as the total; the thread
                        // is named after appId.
                        thread.setName("" + appId);
                        thread.start();
                        // register observer for db change
                        downloadObserver = new DownloadObserver(this);
                        // The observer watches only this app's row; setting downloading lets
                        // onPause and onResume manage it from here on.
                        Uri appUri = Uri.parse(AppInfo.CONTENT_URI + "/" + appId);
                        getContentResolver().registerContentObserver(appUri, true, downloadObserver);
                        downloading = true;
                        // inform the change to progressbar
                        progressBar.setVisibility(View.VISIBLE);
                        // The bar takes the download button's place, with a maximum of 100 to
                        // match the percentage from updateDownloadProgress.
                        progressBar.setMax(100);
                        downloadButton.setVisibility(View.GONE);
                    } else {
                        new MessageDialog(App_NotInstalled_DetailActivity.this, this.getResources().getString(
                                R.string.sd_size_error)).show();
                    }
                } else {
                    new MessageDialog(App_NotInstalled_DetailActivity.this,
                            this.getResources().getString(R.string.sdcard_message)).show();
                }

            }
            break;
        case R.id.app_notinstalled_stop_btn:
            // Stop is asked for by a broadcast with action bestpay_action_down_stop and the app id
            // under down_appid; this screen changes no view itself.
            Intent intent = new Intent("bestpay_action_down_stop");
            Bundle bundle = new Bundle();
            bundle.putInt("down_appid", appId);
            intent.putExtras(bundle);
            sendBroadcast(intent);

            break;
        case R.id.app_notinstalled_restart_btn:
            // Restart takes url, file path and byte counts from the stored row and passes
            // currentBytes as the start offset, where a fresh download passes 0 and fileSize.
            AppDao appDao = new AppDao(this);
            AppInfo appInfo = appDao.findById(appId);
            LogUtil.debug("", "appdown.app_current_bytes:" + appInfo.currentBytes);
            Thread thread = new Thread(new DownloadTask(appId, appInfo.url, appInfo.filePath, appInfo.currentBytes,
                    appInfo.totalBytes, this.getApplicationContext()));
            thread.setName("" + appId);
            thread.start();
            break;
        case R.id.app_notinstall_detail_install_btn:
            // VIEW with the apk MIME type hands apkPath to the system package installer; this
            // screen then finishes.
            Intent localIntent = new Intent("android.intent.action.VIEW");
            localIntent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            startActivity(localIntent);
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * create activity, load detail from remote
     * 
     * @param savedInstanceState
     *            the saved bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up before DetailLoadTask starts, because bindAppDetail writes into
        // them.
        setContentView(R.layout.app_notinstall_detail_activity);
        LogUtil.debug("app_notinstall_oncreate", "app_notinstall_oncreate:");
        // get views
        titleText = (TextView) findViewById(R.id.app_installed_detail_title);

        manufacturerText = (TextView) findViewById(R.id.app_installed_detail_manu);
        introText = (TextView) findViewById(R.id.app_detail_detal_info);
        sizeText = (TextView) findViewById(R.id.app_detail_size);
        versionText = (TextView) findViewById(R.id.app_detail_verson);
        downloadCountText = (TextView) findViewById(R.id.app_detail_down_count);
        classText = (TextView) findViewById(R.id.app_detail_type);
        uploadTimeText = (TextView) findViewById(R.id.app_detail_upload_time);

        downloadButton = (Button) findViewById(R.id.app_notinstall_detail_download_btn);

        installButton = (Button) findViewById(R.id.app_notinstall_detail_install_btn);
        iconView = (ImageView) findViewById(R.id.app_installed_detail_icon);

        progressBar = (ProgressBar) findViewById(R.id.app_notinstalled_detail_progress);
        stopButton = (Button) findViewById(R.id.app_notinstalled_stop_btn);
        restartButton = (Button) findViewById(R.id.app_notinstalled_restart_btn);
        stopButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        // The empty Bundle is replaced by the intent's extras, which must carry app_id; if there
        // are no extras, getExtras returns null and the next line throws NullPointerException.
        Bundle bundle = new Bundle();
        bundle = this.getIntent().getExtras();
        appId = bundle.getInt("app_id");

        // add listener for button
        downloadButton.setOnClickListener(this);

        installButton.setOnClickListener(this);
        // apkPath starts as the path stored for appId, and the two log lines report that file's
        // current length and the stored byte counts.
        AppDao appDao = new AppDao(this);
        AppInfo appInfo = appDao.findById(appId);
        apkPath = appInfo.filePath;
        File temp1 = new File(apkPath);
        LogUtil.debug("app_notinstall_oncreate", "app_notinstall_oncreate_downapp:" + temp1.length() + "|" + apkPath);
        LogUtil.debug("app_notinstall", "app_notinstall:" + apkPath + "|" + appInfo.currentBytes + "|"
                + appInfo.totalBytes);

        // load app detail from net
        loadTask = new DetailLoadTask(App_NotInstalled_DetailActivity.this);
        // DetailLoadTask receives the app id as text and the location kept in ApplicationVar.
        ApplicationVar application = (ApplicationVar) getApplication();
        String location = application.getLocation();
        loadTask.execute(appId + "", location);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 4 builds the install note; the other cases use the named ids, and unknown ids fall
        // back to the default. Each id is built once and then reused, so the two confirm dialogs
        // keep the message they had when first shown.
        Dialog dialog;
        switch (id) {
        case 4:
            AlertDialogBuilder installNoteBuilder = new AlertDialogBuilder(this, (byte) 0);
            installNoteBuilder.setTitle(R.string.note).setMessage(R.string.app_uninstall_install_note)
                    .setNegativeButton(R.string.sure, new InstallNoteListener(this));
            dialog = installNoteBuilder.create();
            break;
        case dialogWaiting:
            ProgressDialogBuilder waitingBuilder = new ProgressDialogBuilder(this);
            waitingBuilder.setTitle(R.string.note).setMessage(R.string.app_installed_detail_waiting);
            dialog = waitingBuilder.create();
            break;
        case dialogNetworkError:
            AlertDialogBuilder networkErrorBuilder = new AlertDialogBuilder(this, (byte) 0);
            networkErrorBuilder.setTitle(R.string.network_error).setMessage(R.string.network_error_message)
                    .setPositiveButton(R.string.setting, new SettingListener(this))
                    .setNegativeButton(R.string.cancel, new CancelListener(this));
            dialog = networkErrorBuilder.create();
            break;
        case dialogConfirm:
            // confirm Dialog
            AlertDialogBuilder confirmBuilder = new AlertDialogBuilder(this, (byte) 0);
            confirmBuilder.setTitle(R.string.note).setMessage(message)
                    .setNegativeButton(R.string.sure, new ConfirmListener(this));
            dialog = confirmBuilder.create();
            break;
        case dialogConfirmInstall:
            AlertDialogBuilder installConfirmBuilder = new AlertDialogBuilder(this, (byte) 0);
            installConfirmBuilder.setTitle(R.string.note).setMessage(message)
                    .setPositiveButton(R.string.sure, new ConfirmInstallListener(this));
            dialog = installConfirmBuilder.create();
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    /**
     * destroy the current activity
     */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a task that is still running is cancelled, with thread interruption allowed.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
    }

    /**
     * onPause
     */
    @Override
    protected void onPause() {
        super.onPause();
        // downloadObserver exists only after a download has started here, so the flag prevents
        // unregistering an observer that was never created.
        if (downloading) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    /**
     * onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (downloading) {
            // Uses the same row URI as onClick, so the observer again watches only this app's row.
            Uri appUri = Uri.parse(AppInfo.CONTENT_URI + "/" + appId);
            getContentResolver().registerContentObserver(appUri, true, downloadObserver);
        }
    }

}
