/*
 * Shows the details of one app from the local list and offers upgrade (download) and uninstall
 * actions. onCreate reads id, package, name, provider and icon name from the intent extras, fills
 * the header, and starts DetailInfoLoadTask with the id, location and product number. bindDetail
 * fills the remaining views from a detail JSON object. The upgrade button relies on url, version,
 * fileSize and checkMd5, which only bindDetail sets. It inserts a download record and runs a
 * DownloadTask on a new thread. The uninstall button either clears a locally stored app's files
 * and state in the shared pendingRequests map, or hands the package to the system uninstaller.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.AppDisplayItem;
import com.evlevio.bestpayclient.bean.AppInfo;
import com.evlevio.bestpayclient.network.NetworkUtils;
import com.evlevio.bestpayclient.download.DownloadTask;
import com.evlevio.bestpayclient.db.AppDbHelper;
import com.evlevio.bestpayclient.db.DownloadRecord;
import com.evlevio.bestpayclient.util.AppLogger;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.StorageUtils;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.CustomProgressBarDialog;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class App_Installed_DetailActivity extends Activity implements
        View.OnClickListener {

    private TextView titleView;
    private TextView manuView;
    private TextView infoView;
    private TextView sizeView;
    private TextView versionView;
    private TextView downCountView;
    private TextView typeView;
    private TextView uploadTimeView;
    private Button upgradeButton;
    private Button uninstallButton;

    private int appId;
    private int appState;
    private int fileSize;
    private int classId;
    private String url;
    private String version;
    private String checkMd5;
    private String packageName;
    String dialogMessage;
    private String appName;
    private String provider;
    private String fileType;
    private String uploadTime;
    private String className;
    private String intro;
    private String imgUrl;
    private String iconName;

    private final int STATE_IDLE = 1;
    private final int STATE_DOWNLOADING = 2;
    private final int STATE_PAUSED = 3;
    /**
     * STATE_INSTALLED doubles as the dialog id for the install note shown after a download starts.
     */
    private final int STATE_INSTALLED = 4;

    /**
     * Dialog ids and message codes share one numeric space with STATE_INSTALLED (4), so the values
     * must stay distinct for onCreateDialog's switch.
     */
    private final int DIALOG_NETWORK_ERROR = 102;
    private final int DIALOG_WAITING = 101;
    private final int MESSAGE_DOWNLOAD_FAILED = 103;
    private final int MESSAGE_INSTALL_DONE = 104;
    private final int DIALOG_MESSAGE = 105;

    AsyncTask loadTask;
    /**
     * Set to the static ApplicationVar.pendingRequests in onCreate, and read by the uninstall path
     * using appId as the key.
     */
    private HashMap appMap;

    CustomProgressBarDialog progressDialog;

    /**
     * Receives message 1 when the upgrade button finds no network.
     */
    Handler handler = new DetailMessageHandler(this);

    /**
     * Returns the installed version name, or "" when the package is not found.
     */
    private String getVersionName(String pkgname) {
        String versionname = "";
        try {
            versionname = getPackageManager().getPackageInfo(pkgname,
                    PackageManager.GET_SIGNATURES).versionName.toString();
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionname;
    }

    // Opens the system installer for the APK at the given path.
    static void installApk(App_Installed_DetailActivity activity, String path) {
        File apkFile = new File(path);
        Intent intent = new Intent();
        // NEW_TASK lets the installer start in its own task, and the archive MIME type routes the
        // view intent to the package installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * Fills the detail views and the fields that the upgrade path later uses. A missing key throws
     * JSONException and leaves every later field unset.
     */
    public final void bindDetail(JSONObject jDetail) throws JSONException {

        titleView.setText(jDetail.getString("NAME"));
        manuView.setText(jDetail.getString("PROVIDER"));
        intro = jDetail.getString("INTRO");
        // On one specific device model, carriage returns are stripped from the intro before
        // display.
        if ("HUAWEI C8550".equalsIgnoreCase(android.os.Build.MODEL)) {
            intro = intro.replace("\r", "");
        }
        infoView.setText(intro);
        fileSize = jDetail.getInt("FILESIZE");
        AppLogger.debug("detail", "app_detail_filesize:" + fileSize);
        sizeView.setText(AppUtils.formatFileSize(jDetail.getInt("FILESIZE")));
        downCountView.setText(jDetail.getString("DOWNLOADNUM"));
        checkMd5 = jDetail.getString("CHECKMD5");
        fileType = jDetail.getString("FILETYPE");

        String uploadDateTime = jDetail.getString("UPLOADTIME");
        // UPLOADTIME is expected as 14 characters, yyyyMMddHHmmss, and only the date part is
        // shown, reformatted as yyyy-MM-dd. Any other length, or an unparsable date or time, shows
        // the literal text "null".
        if (uploadDateTime.length() == 14) {
            String uploadDate = uploadDateTime.substring(0, 8);
            String uploadTime = uploadDateTime.substring(8, 14);
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat formatter1 = new SimpleDateFormat("HHmmss");
                Date date = formatter.parse(uploadDate);
                // The time part is parsed only to validate it; the result is discarded, but a bad
                // time still falls to the "null" text.
                formatter1.parse(uploadTime);
                SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
                this.uploadTime = formatter2.format(date);
            } catch (ParseException e) {
                System.out.println(e.getMessage());
                this.uploadTime = "null";
            }
        } else {
            this.uploadTime = "null";
        }
        uploadTimeView.setText(this.uploadTime);

        classId = jDetail.getInt("CLASSID");
        className = jDetail.getString("CLASSNAME");
        typeView.setText(className);
        version = jDetail.getString("VERSION");
        versionView.setText(jDetail.getString("VERSION"));

        url = jDetail.getString("URL");
        AppLogger.debug("app_url", "app_url_installed:" + url);
        jDetail.getString("ICONURL");
        imgUrl = jDetail.getString("IMGURL");

        // URL i goes to image slot i+1 for i from 0 to 3, and that slot is made visible. An empty
        // URL leaves its slot untouched.
        String[] imgUrls = AppUtils.splitUrls(imgUrl);
        for (int i = 0; i < imgUrls.length; i++) {
            ImageView img = null;
            if (!TextUtils.isEmpty(imgUrls[i])) {
                if (i == 0) {
                    img = (ImageView)findViewById(R.id.app_installed_detail_image1);
                    img.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    img = (ImageView)findViewById(R.id.app_installed_detail_image2);
                    img.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    img = (ImageView)findViewById(R.id.app_installed_detail_image3);
                    img.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    img = (ImageView)findViewById(R.id.app_installed_detail_image4);
                    img.setVisibility(View.VISIBLE);
                }
                // Each screenshot loads asynchronously into its slot.
                new DetailImageLoadTask(
                        this, img).execute(imgUrls[i]);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // A still-running info load is cancelled with interruption allowed once the activity
            // is destroyed.
            if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                loadTask.cancel(true);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_installed_detail_upgrade:
                // The stored download record for this app is looked up first. If its file already
                // exists, the user only gets a toast and nothing else happens.
                DownloadRecord record = new AppDbHelper(
                        App_Installed_DetailActivity.this)
                        .getRecord(appId);
                File currentfile = new File(record.filePath);
                if (currentfile.exists()) {
                    new MessageToast(App_Installed_DetailActivity.this,
                            getResources().getString(R.string.app_hasdown_note))
                            .show();
                } else {
                    // A state above 0 means some network is available; otherwise message 1 goes to
                    // the handler.
                    if (NetworkUtils.getNetworkState(App_Installed_DetailActivity.this) > 0) {
                        String filePath = AppUtils.getDownloadFilePath(
                                App_Installed_DetailActivity.this, appName,
                                version, fileSize);
                        File file = new File(filePath);
                        try {
                            // The empty target file is created before the space check. If external
                            // storage is unavailable or has less free space than fileSize,
                            // handleInsufficientStorage gets the path and the download is
                            // abandoned.
                            file.createNewFile();
                            if (!StorageUtils.isExternalStorageAvailable()
                                    || StorageUtils.getAvailableSize() < fileSize) {
                                AppUtils.handleInsufficientStorage(filePath);
                                return;
                            }

                            ContentValues cv = new ContentValues();
                            cv.put("app_id", appId);
                            cv.put("app_name", appName);
                            cv.put("app_url", url);
                            cv.put("app_icon", iconName);
                            cv.put("app_introduction", intro);
                            cv.put("app_provider", provider);
                            cv.put("app_version", version);
                            cv.put("app_img_url", imgUrl);
                            cv.put("app_class_id", classId);
                            cv.put("app_class_name", className);
                            cv.put("app_upload_time", uploadTime);
                            // The record starts with file size -1 and download state 4. It is
                            // inserted before the download thread starts, so the record exists by
                            // the time DownloadTask runs.
                            cv.put("app_file_size", -1);
                            cv.put("app_download_state", 4);
                            cv.put("app_file_path", file.getAbsolutePath());

                            getContentResolver().insert(DownloadRecord.CONTENT_URI, cv);

                            // The download starts at offset 0 with fileSize as the expected size
                            // and checkMd5. It runs on a plain thread using the application
                            // context, so it does not hold this activity.
                            DownloadTask appDownloadTask = new DownloadTask(
                                    appId,
                                    url, file
                                            .getAbsolutePath(),
                                    0,
                                    fileSize,
                                    getApplicationContext(),
                                    checkMd5, null);
                            AppLogger.debug("detail", "app_detail_filesize:" + fileSize);
                            new Thread(appDownloadTask).start();
                            // STATE_INSTALLED (4) is used here as a dialog id, showing the install
                            // note dialog.
                            showDialog(STATE_INSTALLED);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        handler.sendEmptyMessage(1);
                    }
                }
                break;
            case R.id.app_installed_detail_uninstall:
                AppLogger.debug("lmn", "packageName = " + packageName);
                // An entry with appType other than "0" is treated as a locally stored app. Its
                // directory is deleted both under external storage bestpay/html and under the
                // app's private files directory.
                if (!((AppDisplayItem)ApplicationVar.pendingRequests.get(appId)).appType
                        .equals("0")) {
                    AppDisplayItem adi = (AppDisplayItem)appMap.get(appId);
                    AppUtils.deleteFiles(new File(Environment
                            .getExternalStorageDirectory()
                            + "/bestpay/html/" + adi.dirName));
                    AppUtils.deleteFiles(new File(Environment
                            .getDataDirectory()
                            + "/data/com.evlevio.bestpayclient/files/" + adi.dirName));
                    // The first global record whose package name matches, ignoring case, also gets
                    // its installed version updated.
                    Iterator<AppInfo> iter = ((ApplicationVar)getApplication())
                            .getRecordList().iterator();
                    AppInfo ai = null;
                    while (iter.hasNext()) {
                        AppInfo candidate = iter.next();
                        if (candidate.getPackageName()
                                .equalsIgnoreCase(packageName)) {
                            ai = candidate;
                            break;
                        }
                    }
                    // Version "0.0.0" is recorded unless the package is still installed, in which
                    // case its real version name is kept.
                    String version1 = "0.0.0";
                    if (AppUtils.isAppInstalled(packageName,
                            App_Installed_DetailActivity.this)) {
                        version1 = getVersionName(packageName);
                    }
                    // The display item is reset to state 201, not downloading, not updatable and
                    // zero progress.
                    adi.state = 201;
                    adi.versionName = version1;
                    if (ai != null) {
                        ai.setInstalledVersion(version1);
                    }

                    adi.downloading = false;
                    adi.updatable = false;
                    adi.progress = 0;
                    Handler h = adi.handler;
                    // An item with a handler gets message 130502 directly; otherwise a delete-file
                    // broadcast carries the app id.
                    if (h != null) {
                        h.sendEmptyMessage(130502);
                    } else {
                        Intent msgIntent = new Intent("bestpay_action_delete_file");
                        msgIntent.putExtra("app_id", appId);
                        sendBroadcast(msgIntent);
                    }
                } else if (TextUtils.isEmpty(packageName)) {
                    break;
                } else {
                    // Otherwise the system uninstall screen opens for the package URI.
                    Uri packUri = Uri.parse("package:" + packageName);
                    Intent intent1 = new Intent(Intent.ACTION_DELETE, packUri);
                    startActivity(intent1);
                }

                // Both uninstall branches that reach here close the detail screen.
                finish();

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_installed_detail_activity);
        LinearLayout topLayout = (LinearLayout)findViewById(R.id.bestpay_top_layout);
        AppUtils.setupTopLayout(topLayout);

        titleView = (TextView)findViewById(R.id.app_installed_detail_title);
        manuView = (TextView)findViewById(R.id.app_installed_detail_manu);
        infoView = (TextView)findViewById(R.id.app_detail_detal_info);
        sizeView = (TextView)findViewById(R.id.app_detail_size);
        versionView = (TextView)findViewById(R.id.app_detail_verson);
        downCountView = (TextView)findViewById(R.id.app_detail_down_count);
        typeView = (TextView)findViewById(R.id.app_detail_type);
        uploadTimeView = (TextView)findViewById(R.id.app_detail_upload_time);

        upgradeButton = (Button)findViewById(R.id.app_installed_detail_upgrade);
        uninstallButton = (Button)findViewById(R.id.app_installed_detail_uninstall);

        Bundle bundle = new Bundle();
        Intent intent = getIntent();
        // The new Bundle is replaced by the intent extras; any missing int extra reads as 0.
        bundle = intent.getExtras();
        appId = bundle.getInt("app_id");
        appState = bundle.getInt("app_state");
        packageName = bundle.getString("app_packagename");
        appName = bundle.getString("app_name");
        titleView.setText(appName);
        provider = bundle.getString("app_provider");
        manuView.setText(provider);
        try {
            // When isins is "false", the not-installed message is shown and both buttons are
            // hidden. A missing isins makes equals throw, and the empty catch leaves the buttons
            // visible.
            String isins = bundle.getString("isins");
            if (isins.equals("false")) {
                ((TextView)App_Installed_DetailActivity.this
                        .findViewById(R.id.tvmsg)).setVisibility(View.VISIBLE);
                upgradeButton.setVisibility(View.GONE);
                uninstallButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        appMap = ApplicationVar.pendingRequests;

        // The icon name built by the list screen is looked up in the cache directory. Without a
        // cached file, a loading placeholder is shown.
        iconName = bundle.getString("app_icon");
        File localIcon = new File(getCacheDir(), iconName);

        ImageView iconImg = (ImageView)findViewById(R.id.app_installed_detail_icon);
        if (localIcon.exists()) {
            iconImg.setImageDrawable(AppUtils
                    .loadDrawable(localIcon.getAbsolutePath()));
        } else {
            iconImg.setImageResource(R.drawable.btn_loading);
        }

        upgradeButton.setOnClickListener(this);
        uninstallButton.setOnClickListener(this);

        loadTask = new DetailInfoLoadTask(this);
        AppLogger.debug("lmn",
                "---------" + appId);

        String location = ((ApplicationVar)getApplication()).getLocation();
        String productNo = ((ApplicationVar)getApplication()).getProductNo();

        // The load runs with the id as a string, plus the location and product number held by the
        // application object.
        loadTask.execute(appId + "", location, productNo);

    }

    /**
     * Maps each dialog id to a builder with its own listeners. onCreateDialog runs once per id, so
     * DIALOG_MESSAGE shows dialogMessage as it was when that dialog was first created.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_WAITING: {
                LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
                // The waiting dialog can be cancelled with back, which runs
                // DetailWaitingCancelListener.
                builder.setTitle(R.string.note)
                        .setMessage(R.string.app_installed_detail_waiting)
                        .setCancelable(true).setOnCancelListener(new DetailWaitingCancelListener(this));
                return builder.create();
            }
            case DIALOG_NETWORK_ERROR: {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.network_error)
                        .setMessage(R.string.network_error_message)
                        .setPositiveButton(R.string.setting, new DetailNetworkSettingListener(this))
                        .setNegativeButton(R.string.cancel, new DetailNetworkCancelListener(this));
                return builder.create();
            }
            case STATE_INSTALLED: {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.note)
                        .setMessage(R.string.app_uninstall_install_note)
                        .setNegativeButton(R.string.sure, new DetailInstallNoteSureListener(this));
                return builder.create();
            }
            case DIALOG_MESSAGE: {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.note).setMessage(dialogMessage)
                        .setNegativeButton(R.string.sure, new DetailMessageSureListener(this));
                return builder.create();
            }
            default:
                return super.onCreateDialog(id);
        }
    }
}
