/*
 * Shows the server-side details of one app, chosen by the "appId" extra, and installs a downloaded
 * package file. onCreate binds the views and resolves the app through AppManager. Each onResume
 * shows the cached icon, sets the action button label from the app's state, and starts getAppInfo.
 * getAppInfo posts a background query and, on success, fills the page through setPageContent.
 * Failures store text in errormsg and then show a dialog that reads it and finishes the activity
 * when confirmed.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.dal.db.AppsDownLoadManage;
import com.evlevio.bestpayclient.dal.db.AppsDownload;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for both the action button and the delete button.
 */
public class App_NotInstall_Detail_Activity extends Activity implements
        View.OnClickListener {
    private TextView appNameText, appTypeText, appProviderText, appSizeText,
            appDownCountText, appUploadTimeText, appVersonText,
            appDetailInfoText;
    private ProgressBar appProgressBar;
    /**
     * Filled only by setPageContent from the server response, so they stay null until a query
     * succeeds.
     */
    private String appname, provider, introduction, version, url, iconUrl,
            img_url, class_name, upload_time, checkMD5;
    private int file_size;
    private int calss_id;
    ImageView iconImage;
    private String appid;
    Button appBtn;
    private Button deleteBtn;
    private LinearLayout downCountLayout;
    /**
     * Separate from the local downloadState that onResume reads from AppManager; onResume does not
     * assign this field.
     */
    private int downloadState;
    private AppManager appManager;
    private ChildApp app;
    private boolean isSetObserver;
    private final int APP_STATE_INSTALLED = 8004;
    /**
     * Holds the most recent query task; each onResume replaces it with a new one.
     */
    private AsyncTask<String, Integer, String> task;

    /**
     * Shared between getAppInfo's callback and onCreateDialog: it must be assigned before
     * showDialog so the dialog built for the id shows the current text.
     */
    String errormsg;
    private final int DIALOG_GET_APP_INFO = 101;
    private final int DIALOG_ERROR_NOTE = 105;
    private final int DIALOG_CONNECT_TIMEOUT = 106;

    TextView appDownFailText;
    private String file_path = "";
    /**
     * Universal Image Loader singleton, used by onResume to show the icon asynchronously.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_notinstall_detail_0804_activity);
        appManager = AppManager.getInstance(this);

        LinearLayout layout = (LinearLayout) findViewById(R.id.bestpay_top_layout);
        Util.setTopBg(App_NotInstall_Detail_Activity.this,
                layout, "应用详情");
        iconImage = (ImageView) findViewById(R.id.app_notinstalled_detail_icon);
        appNameText = (TextView) findViewById(R.id.app_notinstalled_detail_appname);
        appProviderText = (TextView) findViewById(R.id.app_notinstalled_detail_appprovider);
        appTypeText = (TextView) findViewById(R.id.app_detail_type);
        appSizeText = (TextView) findViewById(R.id.app_detail_size);
        appDownCountText = (TextView) findViewById(R.id.app_detail_down_count);
        appUploadTimeText = (TextView) findViewById(R.id.app_detail_upload_time);
        appVersonText = (TextView) findViewById(R.id.app_detail_verson);
        appDetailInfoText = (TextView) findViewById(R.id.app_detail_detal_info);
        appProgressBar = (ProgressBar) findViewById(R.id.app_notinstalled_detail_progress);
        appBtn = (Button) findViewById(R.id.app_notinstall_detail_btn);
        appBtn.setOnClickListener(this);
        downCountLayout = (LinearLayout) findViewById(R.id.app_notinstall_layout);
        deleteBtn = (Button) findViewById(R.id.app_notinstall_detail_delete_btn);
        deleteBtn.setOnClickListener(this);
        appDownFailText = (TextView) findViewById(R.id.app_down_detail_fail_text);

        Intent intent = getIntent();
        // A missing extra finishes the screen at once; the return skips the app lookup.
        appid = intent.getStringExtra("appId");
        if (appid == null) {
            finish();
            return;
        } else {
            // When the lookup fails, finish is called inside onCreate, so Android ends the
            // activity without running onResume, which dereferences app.
            app = appManager.findAppById(appid);
            if (app == null) {
                this.finish();
            }
        }
    }

    void downApp() {

    }

    void redownApp() {

    }

    /**
     * Sends ACTION_VIEW with a file Uri and the APK MIME type so the system package installer
     * handles the file, then closes this screen.
     */
    void installApp(String filePath) {
        Intent intent2 = new Intent();
        intent2.setAction(Intent.ACTION_VIEW);
        intent2.setDataAndType(Uri.fromFile(new File(filePath)),
                "application/vnd.android.package-archive");
        startActivity(intent2);
        this.finish();
    }

    void restartApp() {

    }

    /**
     * The int argument is the key for both the record lookup and the record delete.
     */
    private void deleteApp(int downloadState) {
        AppsDownLoadManage appsDownLoadUtil = new AppsDownLoadManage(this);
        AppsDownload appsDownload = appsDownLoadUtil
                .getAppsDownload(downloadState);
        // The file path is read from the record before the record is deleted, because it cannot be
        // found afterwards.
        File file = new File(appsDownload.app_file_path);
        if (file.exists()) {
            file.delete();
        }
        // The record is removed whether or not a file existed on disk.
        appsDownLoadUtil.deleteAppsDownload(downloadState);
    }

    /**
     * Shows a waiting dialog, then posts a "queryappinfo" request in the background. The result is
     * routed to setPageContent or to one of the two error dialogs.
     */
    private void getAppInfo() {
        task = new AsyncTask<String, Integer, String>() {
            @Override
            protected void onPreExecute() {
                showDialog(DIALOG_GET_APP_INFO);
            }

            @Override
            protected String doInBackground(String... param) {
                // 运行应用接口信息
                String sessionkey = ((ApplicationVar) getApplication())
                        .getSessionkey();
                // Base parameters come from Util with the session key; the three app-specific
                // pairs are appended after them.
                List<NameValuePair> nameValuePairs = Util.getJsonHttpParams(
                        App_NotInstall_Detail_Activity.this, "queryappinfo", "",
                        sessionkey);
                // The param indexes must match the argument order of task.execute below: appid,
                // then location, then product number.
                nameValuePairs.add(new BasicNameValuePair("APPID", param[0]));
                nameValuePairs.add(new BasicNameValuePair("LOCATION", param[1]));
                nameValuePairs
                        .add(new BasicNameValuePair("PRODUCTNO", param[2]));
                String urlPath = "https://client.example/MEPF_INF2/httppost";
                String httpResult = null;
                try {
                    httpResult = HttpRequest.httpRequest(urlPath,
                            nameValuePairs,
                            App_NotInstall_Detail_Activity.this);
                } catch (ClientProtocolException e) {
                    e.getMessage();
                    // Both network exceptions are replaced by the timeout text resource, which
                    // onPostExecute compares against to recognise a network failure.
                    httpResult = getResources().getString(
                            R.string.conntect_time_out);
                } catch (IOException e) {
                    e.getMessage();
                    httpResult = getResources().getString(
                            R.string.conntect_time_out);
                }
                return httpResult;
            }

            @Override
            protected void onPostExecute(String result) {

                // removeDialog, not dismiss, discards the cached waiting dialog so a later
                // showDialog builds a fresh one.
                removeDialog(DIALOG_GET_APP_INFO);
                if (!result.equals(getResources().getString(
                        R.string.conntect_time_out))) {
                    try {
                        JSONObject json = new JSONObject(result);
                        // Only the code "000000" counts as success. Any other code shows the
                        // server's ERRORMSG with the code in brackets, for example "msg(123)".
                        if ("000000".equals(json.getString("ERRORCODE"))) {
                            // 调用解析JSON
                            setPageContent(json);

                        } else {
                            errormsg = json.getString("ERRORMSG") + "("
                                    + json.getString("ERRORCODE") + ")";
                            showDialog(DIALOG_ERROR_NOTE);
                        }
                    } catch (JSONException e) {
                        // Reached for a body that is not JSON, a missing ERRORCODE or ERRORMSG, or
                        // any missing field inside setPageContent. In that last case the fields
                        // already set stay on screen behind the timeout dialog.
                        e.printStackTrace();
                        errormsg = getString(R.string.app_detail_time_out);
                        showDialog(DIALOG_CONNECT_TIMEOUT);
                    }
                } else {
                    errormsg = getString(R.string.app_detail_time_out);
                    showDialog(DIALOG_CONNECT_TIMEOUT);
                }

                super.onPostExecute(result);
            }
        };

        // Location and product number come from AccountPrefs on the UI thread, before the task
        // starts.
        AccountPrefs detailPrefs = AccountPrefs
                .getInstance(App_NotInstall_Detail_Activity.this);
        String productNo = detailPrefs.getProductNo();
        String location = detailPrefs.getLocationUpdate();
        // The concatenation with the empty string yields a String form of appid, which onCreate
        // has already checked for null.
        task.execute("" + appid, location, productNo);
    }

    /** 解析JSON */
    public void setPageContent(JSONObject json) throws JSONException {
        // 应用名称
        appname = json.getString("NAME");
        // Each value is read and displayed in response order. A JSONException on any key stops the
        // method there and propagates to the task's catch.
        appNameText.setText(appname);
        // 应用提供商
        provider = json.getString("PROVIDER");
        appProviderText.setText(provider);

        // 邮应用的介绍语
        introduction = json.getString("INTRO");
        appDetailInfoText.setText(introduction);
        // The log below labels FILESIZE as KB; Util.KbToMb turns it into the displayed size text.
        file_size = json.getInt("FILESIZE");
        Log.d("detail", "app_detail_filesize:"
                + file_size);
        appSizeText.setText(Util.KbToMb(file_size));
        // 应用下载次数
        appDownCountText.setText(json.getString("DOWNLOADNUM"));
        // 应用上传时间
        String uploadtimeTemp = json.getString("UPLOADTIME");
        // 说明时间为14长度正确(为了防范服务器这边返回的格式错误)

        checkMD5 = json.getString("CHECKMD5");
        Log.d("sys", "接口返回的文件大小：" + file_size + "KB,接口返回的MD5:" + checkMD5);

        // Only a 14-character value of the form yyyyMMddHHmmss is parsed: the first eight
        // characters give the date and the last six the time. A 12-character value, for example,
        // skips parsing and shows the literal text "null".
        if (uploadtimeTemp.length() == 14) {
            String date = uploadtimeTemp.substring(0, 8);
            String time = uploadtimeTemp.substring(8, 14);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("HHmmss");
            try {
                Date d1 = sdf1.parse(date);
                // The time part is parsed only so that a malformed time triggers ParseException;
                // the parsed result is discarded and the shown text is the date alone, as
                // yyyy-MM-dd.
                sdf2.parse(time);
                SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
                upload_time = sdf3.format(d1);
            } catch (ParseException e) {
                Log.d("sys", e.getMessage());
                // A parse failure shows the same literal "null" text as a wrong length.
                upload_time = "null";
            }
        } else {
            upload_time = "null";
        }
        appUploadTimeText.setText(upload_time);
        // 应用类型
        calss_id = json.getInt("CLASSID");
        // The CLASSID value above is stored in calss_id but not displayed; only CLASSNAME is
        // shown.
        class_name = json.getString("CLASSNAME");
        appTypeText.setText(class_name);
        // 应用版本号
        version = json.getString("VERSION");
        appVersonText.setText(version);
        // 下载链接
        url = json.getString("URL");
        // 应用图标地址
        iconUrl = json.getString("ICONURL");
        // 应用截屏地址
        img_url = json.getString("IMGURL");
    }

    // 是String 转换成Date类型
    public Date StrToDate(String time_str) {
        // The pattern comes from a string resource. Input it cannot parse is logged, and null is
        // returned.
        SimpleDateFormat sdf = new SimpleDateFormat(
                App_NotInstall_Detail_Activity.this
                        .getString(R.string.app_detail_time_date_format));
        Date date = null;
        try {
            date = sdf.parse(time_str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Maps a download state to a button label resource. States 1 and 2 give the update label, 3,
     * 11 and 12 the uninstall label, 5 install, 6 pause and 7 restart. Any other value, for
     * example 0 or 4, falls to the redownload label.
     */
    int getBtnText(int downloadState) {
        switch (downloadState) {
            case 1:
            case 2:
                return R.string.update_app;
            case 3:
            case 11:
                return R.string.app_uninstall;
            case 5:
                return R.string.install;
            case 6:
                return R.string.app_pause;
            case 7:
                return R.string.app_restart;
            case 12:
                return R.string.app_uninstall;
            default:
                return R.string.redown;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * The analytics onPause call is paired with the onResume call in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    /**
     * Because getAppInfo runs on every resume, returning to this screen re-queries the server and
     * shows the waiting dialog again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        imageLoader.displayImage(app.getIconUrl(), iconImage);
        // The state used for the label comes from AppManager and is held in a local variable, not
        // in the downloadState field.
        int downloadState = appManager.getAppFourceState(app);
        appBtn.setText(getBtnText(downloadState));
        appBtn.setVisibility(View.VISIBLE);
        this.getAppInfo();

        TCAgent.onResume(this);

    }

    /**
     * Static, so it holds no implicit reference to the activity; it keeps an explicit one to reach
     * iconImage and appBtn when it finishes.
     */
    static class LoadImageTask extends AsyncTask<String, Integer, Drawable> {
        App_NotInstall_Detail_Activity activity;
        ImageView imgView;

        public LoadImageTask(
                App_NotInstall_Detail_Activity activity, ImageView imgView) {
            this.activity = activity;
            this.imgView = imgView;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            // Uses the project's own ImageLoader utility, not the Universal Image Loader field of
            // the activity.
            com.evlevio.bestpayclient.util.ImageLoader imageLoader =
                    com.evlevio.bestpayclient.util.ImageLoader.getInstance(activity);
            return imageLoader.getDrawableByUrl(params[0]);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            imgView.setImageDrawable(result);
            // The reference comparison enables the action button only when the loaded image went
            // to the icon view.
            if (imgView == activity.iconImage)
                activity.appBtn.setEnabled(true);
            super.onPostExecute(result);
        }
    }

    /**
     * Android caches each dialog by id after its first creation. This is why every close path
     * calls removeDialog, so the next showDialog rebuilds the dialog with the current errormsg.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            // The waiting dialog can be cancelled, and cancelling it closes the activity instead
            // of only hiding the dialog.
            case DIALOG_GET_APP_INFO:
                // 显示等待提示框
                LoadingProgressDialog.Builder builder1 = new LoadingProgressDialog.Builder(this);
                builder1.setTitle(R.string.note)
                        .setMessage(R.string.app_installed_detail_waiting)
                        .setCancel(true)
                        .setCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface arg0) {
                                finish();
                            }
                        });
                dialog = builder1.createGif();
                break;
            // Used for server-reported errors; its single button is set as the negative button.
            case DIALOG_ERROR_NOTE:
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle(R.string.note)
                        .setMessage(errormsg)
                        .setNegativeButton(R.string.sure,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        // The cached dialog is dropped before finishing so no
                                        // stale message is reused.
                                        removeDialog(DIALOG_ERROR_NOTE);
                                        App_NotInstall_Detail_Activity.this
                                                .finish();
                                    }
                                });
                dialog = builder.create();
                break;
            // Used for network failures and unparseable responses; same behaviour as the error
            // dialog, but with a positive button.
            case DIALOG_CONNECT_TIMEOUT:
                CustomDialog.Builder builder2 = new CustomDialog.Builder(this);
                builder2.setTitle(R.string.note)
                        .setMessage(errormsg)
                        .setPositiveButton(R.string.sure,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        removeDialog(DIALOG_CONNECT_TIMEOUT);
                                        App_NotInstall_Detail_Activity.this
                                                .finish();
                                    }
                                });
                dialog = builder2.create();
                break;
            // Unknown ids are delegated to the base Activity.
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    // 创建Handler对象用于修改错误信息显示
    Handler errorHandler = new Handler() {
        // The Handler is created in a field initializer, which runs on the UI thread, so
        // handleMessage can update views directly.
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored; for this code, obj must be a String.
            if (msg.what == 20130115) {
                String errorMessage = (String) msg.obj;
                Log.d("sys", errorMessage);
                // The failure text view is made visible before its text is set, so the message
                // appears in the layout.
                appDownFailText.setVisibility(View.VISIBLE);
                appDownFailText.setText(errorMessage);
            }
        }
    };
}
