/*
 * Runs the startup loading screen. onCreate clears the static request caches in ApplicationVar and
 * picks a background: the default image, or a dated skin from internal storage that can rotate
 * several images in a ViewFlipper. It then starts the server query in connectServer, or first
 * shows a package-check dialog, and also starts a separate "getrc" query. Background tasks report
 * through the BufferHandler held in handler. The static helpers (startDownload, installApk,
 * checkFirstLogin, onLoadingFinished) take the activity as an argument and act on its shared
 * fields. Fields such as updateFlag, updateDescription and exiting must be set before the dialogs
 * and steps that read them.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.evlevio.bestpayclient.async.PendingTask;
import com.evlevio.bestpayclient.bean.ActivityItem;
import com.evlevio.bestpayclient.bean.SkinDate;
import com.evlevio.bestpayclient.db.AppDbHelper;
import com.evlevio.bestpayclient.db.LocationDbHelper;
import com.evlevio.bestpayclient.network.NetworkUtils;
import com.evlevio.bestpayclient.task.DownloadTask2;
import com.evlevio.bestpayclient.task.ProductQueryTask;
import com.evlevio.bestpayclient.task.RcQueryTask;
import com.evlevio.bestpayclient.timer.Alarmreceiver;
import com.evlevio.bestpayclient.timer.TimerService;
import com.evlevio.bestpayclient.util.ApiRequestBuilder;
import com.evlevio.bestpayclient.util.AppLogger;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.LoginTask;
import com.evlevio.bestpayclient.util.ScreenConfig;
import com.evlevio.bestpayclient.util.SdcardUtils;
import com.evlevio.bestpayclient.util.SkinDateHandler;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.ConfirmDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingView;
import com.evlevio.bestpayclient.view.MessageToast;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BufferActivity extends Activity {

    /**
     * Key in the default preferences that records whether the usage agreement is still pending; a
     * missing key counts as true.
     */
    private final String firstLoginKey = "isfirstlogin";
    /**
     * Message codes posted to handler; startDownload sends msgDownloadStart or msgNoSdcard, and
     * connectServer sends msgNoNetwork.
     */
    private final int msgUnused = 31;
    private final int msgNoNetwork = 32;
    private final int msgNoSdcard = 33;
    private final int msgDownloadStart = 34;

    /**
     * Dialog ids share one space with the literal 17 used for the agreement dialog, so every id
     * passed to showDialog must stay distinct.
     */
    private final int dialogDownloadFailed = 37;

    /**
     * Request code that onActivityResult matches when the user comes back from the network
     * settings screen.
     */
    private final int requestNetworkSettings = 27;

    /**
     * Dialog ids for showDialog. dialogNetworkError and dialogSureNetwork build the same dialog,
     * as do dialogRelogin and dialogSessionNote.
     */
    private final int dialogUpdate = 4;
    private final int dialogDownloading = 5;
    private final int dialogSessionNote = 7;
    private final int dialogNetworkError = 8;
    private final int dialogRelogin = 9;
    private final int dialogSureNetwork = 10;
    private final int dialogSdcard = 11;
    private final int dialogNotice = 12;

    /**
     * Shown instead of connecting when the package checked in onCreate is installed.
     */
    private final int dialogPackageCheck = 29569;

    /**
     * Holds one view per skin image when a skin has more than one; onLoadingFinished stops its
     * flipping.
     */
    ViewFlipper viewFlipper;
    SharedPreferences updatePrefs;
    SharedPreferences defaultPrefs;


    /**
     * Assigned when the downloading dialog is first created in onCreateDialog.
     */
    LoadingProgressDialog progressDialog;

    /**
     * Maps an image index to its decoded skin Drawable so onDestroy can recycle the bitmaps.
     */
    private HashMap drawableCache;



    /**
     * Receives the message codes posted by this class and by the tasks that are given it.
     */
    Handler handler = new BufferHandler(this);

    /**
     * connectServer reads every row from this helper into activityList before starting the product
     * query.
     */
    AppDbHelper activityDao;
    ArrayList activityList;
    /**
     * Refers to the same map object as ApplicationVar.pendingRequests; it is not a copy.
     */
    HashMap appCache;
    private LocationDbHelper dbHelper;
    String unusedText;
    String updateDescription;
    /**
     * "0" marks a forced update. Must be non-null before dialogUpdate or dialogDownloading is
     * first created, because both call equals on it.
     */
    String updateFlag;
    String newVersion;
    String noticeTitle;
    String noticeCode;
    int pendingCode = 1;
    /**
     * When true, connectServer stays silent when there is no network instead of posting
     * msgNoNetwork.
     */
    boolean noNetworkFlag = false;

    com.evlevio.bestpayclient.util.GestureLockHelper helper;

    int unusedCount = 1;
    double density = 0;

    /**
     * Animated by GifLoadingThread; its animation is cleared in onDestroy.
     */
    ImageView gifView;

    LoadingView loadingView;


    /**
     * Set by startDownload to the task it runs on a background thread.
     */
    DownloadTask2 downloadTask = null;

    /**
     * Formats the instant as a 14-digit local-time string, year through seconds, in the device's
     * default time zone.
     */
    static String formatTime(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        Date time = calendar.getTime();
        return new SimpleDateFormat("yyyyMMddHHmmss").format(time).toString();
    }

    /**
     * With a usable SD card, hides the loading view, runs a DownloadTask2 on a thread named
     * "payclient", and posts msgDownloadStart. Without one, it only posts msgNoSdcard. The task
     * gets the same handler, so its reports arrive on the UI side.
     */
    static void startDownload(BufferActivity activity, String downloadUrl) {
        if (SdcardUtils.isSdcardAvailable()) {
            activity.loadingView.stopLoading();
            activity.loadingView.hide();
            activity.downloadTask = new DownloadTask2(activity, activity.handler, downloadUrl);
            Thread thread = new Thread(activity.downloadTask);
            thread.setName("payclient");
            thread.start();
            activity.handler.sendEmptyMessage(activity.msgDownloadStart);
        } else {
            activity.handler.sendEmptyMessage(activity.msgNoSdcard);
        }
    }

    /**
     * Deletes every whitespace character, for example "a b\nc" becomes "abc". Null gives an empty
     * string rather than an exception.
     */
    public static String removeWhitespace(String data) {
        return data != null ? Pattern.compile("\\s*|\t|\r").matcher(data).replaceAll("") : "";
    }

    /**
     * Runs a LoginTask that shares this activity's handler and reports to a LoadConfigCallback
     * holding the application object.
     */
    final void loadConfig() {

        final ApplicationVar appVar = (ApplicationVar) getApplication();

        LoginTask downloadThread = new LoginTask(this, appVar, handler);
        downloadThread.execute(new LoadConfigCallback(this, appVar));
    }

    // The usage agreement is shown until the user has accepted it once
    static void checkFirstLogin(BufferActivity activity) {
        // The default of true makes a fresh install show the agreement dialog (id 17); once the
        // flag is false, loading goes straight to loadConfig.
        if (activity.defaultPrefs.getBoolean(activity.firstLoginKey, true)) {
            activity.showDialog(17);
        } else {
            activity.loadConfig();
        }
    }

    @SuppressWarnings("unchecked")
    static void installApk(BufferActivity activity, String apkPath) {
        ApplicationVar appVar = (ApplicationVar) activity.getApplication();
        if (appVar.getActivityList() == null) {
            // Restore the activity list saved in the preferences
            String activities = activity.getSharedPreferences("AppAndActivity", Context.MODE_PRIVATE).getString("activitys", "");
            // An empty string means no list was ever saved, so there is nothing to restore.
            if (!activities.equals("")) {
                try {
                    // Every key below must match the stored JSON exactly, spelling included, or
                    // the whole array is rejected.
                    JSONArray array = new JSONArray(activities);
                    ArrayList list = new ArrayList();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        ActivityItem item = new ActivityItem();
                        item.setActivityId(jsonObject.getString("ActivityID"));
                        item.setAppId(jsonObject.getString("AppID"));
                        item.setAppNotice(jsonObject.getString("AppNotice"));
                        item.setCycleType(jsonObject.getString("CycelType"));
                        item.setDesc(jsonObject.getString("Desc"));
                        item.setDispControl(jsonObject.getString("DispControl"));
                        item.setEndTime(jsonObject.getString("EndTime"));
                        item.setIconId(jsonObject.getString("IconID"));
                        item.setIconNote(jsonObject.getString("IconNote"));
                        item.setIconTime(jsonObject.getString("IconTime"));
                        item.setIconUrl(jsonObject.getString("IconURL"));
                        item.setIntroduction(jsonObject.getString("Introduction"));
                        item.setName(jsonObject.getString("Name"));
                        item.setNewFlag(jsonObject.getString("NewFlag"));
                        item.setQualification(jsonObject.getString("Qulification"));
                        item.setQualificationNote(jsonObject.getString("QualificationNote"));
                        item.setRebateAmount(jsonObject.getString("Rebatemount"));
                        item.setRewardDesc(jsonObject.getString("RewardDesc"));
                        item.setRewardLeft(jsonObject.getString("Rewardleft"));
                        item.setShareInfo(jsonObject.getString("ShareInfo"));
                        item.setSkFlag(jsonObject.getString("SKFlag"));
                        item.setStartTime(jsonObject.getString("StartTime"));
                        item.setState(jsonObject.getString("State"));
                        item.setStopDesc(jsonObject.getString("StopDesc"));
                        item.setSystemTime(jsonObject.getString("SystemTime"));
                        item.setTimeDesc(jsonObject.getString("TimeDesc"));
                        item.setTitle(jsonObject.getString("Title"));
                        item.setTotalReward(jsonObject.getString("Totalreward"));
                        item.setType(jsonObject.getString("Type"));
                        item.setTypeId(jsonObject.getString("TypeID"));
                        list.add(item);
                    }
                    appVar.setActivityList(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Timers are cleared and the service stopped before the install so nothing fires while the
        // package is being replaced.
        AppUtils.clearTimers(activity);
        activity.stopService(new Intent(activity, TimerService.class));
        ArrayList list = appVar.getActivityList();
        if (list != null && list.size() > 0) {
            // Each alarm is matched by a PendingIntent whose request code is the activity id
            // parsed as an int. It must use the same receiver class as when the alarm was set or
            // the cancel finds nothing. A non-numeric id makes Integer.valueOf throw
            // NumberFormatException.
            for (ActivityItem item : (ArrayList<ActivityItem>) list) {
                Intent alarmIntent = new Intent(activity, Alarmreceiver.class);
                alarmIntent.putExtra("actid", item.getActivityId().toString());
                AppUtils.cancelAlarm(PendingIntent.getBroadcast(activity,
                        Integer.valueOf(item.getActivityId()).intValue(), alarmIntent, 0));
            }
        }
        File file = new File(apkPath);
        Intent intent = new Intent();
        // NEW_TASK lets the installer start from a context outside a normal task stack; a file URI
        // with the package-archive MIME type routes the intent to the system installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * A network state above 0 counts as connected. The URL is stored in the application so later
     * requests reuse it, and the saved product number and location become the query parameters.
     * The activity rows are read before the ProductQueryTask thread starts; that task reports back
     * through handler.
     */
    final void connectServer(String httpUrl) {
        if (NetworkUtils.getNetworkState(this) > 0) {

            ApplicationVar appVar = (ApplicationVar) getApplication();
            appVar.setServerUrl(httpUrl);

            String productNo = defaultPrefs.getString("bestpay_productno_update", "");
            String location = defaultPrefs.getString("bestpay_location_update", "");

            ApiRequestBuilder requestBuilder = new ApiRequestBuilder();
            List params = requestBuilder.buildQueryParams(this, productNo, location);
            System.out.println("prono=====" + productNo);

            activityList = (ArrayList) activityDao.queryAll();



            new Thread(new ProductQueryTask(this, handler, params, httpUrl)).start();

        } else {
            if (!noNetworkFlag) {
                handler.sendEmptyMessage(msgNoNetwork);
            }
        }
    }

    /**
     * Called once loading is done. It stops the skin rotation and, unless the activity is exiting,
     * sets the grid size from the screen width before starting the next step 300 ms later.
     */
    static void onLoadingFinished(BufferActivity activity) {
        if (activity.viewFlipper.isFlipping()) {
            activity.viewFlipper.stopFlipping();
        }
        if (!activity.exiting) {
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            int width = defaultDisplay.getWidth();
            int height = defaultDisplay.getHeight();
            System.out.println("width = " + width + "; height = " + height);
            // Grid layout depends on the screen size
            switch (width) {
                // 320x480 gives 3 columns and 6 per page. A 320-wide screen of any other height
                // gets 3 columns but keeps whatever pageSize was already set.
                case 320:
                    ScreenConfig.columnCount = 3;
                    if (height == 480) {
                        ScreenConfig.pageSize = 6;
                    }
                    break;
                // 480 and every other width give 4 columns and 12 items per page.
                case 480:
                    ScreenConfig.columnCount = 4;
                    ScreenConfig.pageSize = 12;
                    break;
                default:
                    ScreenConfig.columnCount = 4;
                    ScreenConfig.pageSize = 12;
                    break;
            }
            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // with a looper, such as the main thread.
            new Handler().postDelayed(new DelayedStartRunnable(activity), 300L);
        }
    }

    /**
     * Creates and stores both sharing SDK API objects on every call, but registers them only on a
     * first launch. When the installed version name equals the need_update_version string, the
     * result comes from a separate key, "is_first_launch_" followed by that version, so that
     * version gets its own first-launch flow.
     */
    static boolean isFirstLaunch(BufferActivity activity) {
        boolean firstLaunch = activity.defaultPrefs.getBoolean("is_first_launch", true);
        ((ApplicationVar) activity.getApplication())
                .setYixinApi(im.yixin.sdk.api.h.a(activity.getApplicationContext(), "YOUR_YIXIN_APP_ID"));
        ((ApplicationVar) activity.getApplication())
                .setWechatApi(WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID"));
        if (firstLaunch) {
            ApplicationVar appVar = (ApplicationVar) activity.getApplication();
            appVar.getYixinApi().a();
            appVar.getWechatApi().registerApp("YOUR_WECHAT_APP_ID");
        }
        String version = activity.getVersionName("com.evlevio.bestpayclient");
        // A version that needs the update flow keeps its own first-launch flag
        return activity.getString(R.string.need_update_version).equals(version)
                ? activity.defaultPrefs.getBoolean("is_first_launch_"
                + activity.getString(R.string.need_update_version), true) : firstLaunch;
    }

    /**
     * Returns an empty string when the package is not installed. The flag 64 is
     * PackageManager.GET_SIGNATURES; only versionName is read from the result.
     */
    final String getVersionName(String packageName) {
        String sVersionName = "";
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 64);
            sVersionName = packInfo.versionName.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // an unknown package has no version name
        }
        return sVersionName;
    }

    /**
     * Blanks the session and caller data kept in ApplicationVar, restores the default server URL,
     * and sets exiting so onLoadingFinished and the timeout dialog do nothing more.
     */
    final void resetAppData() {
        ApplicationVar appVar = (ApplicationVar) getApplication();
        appVar.setUserInfo("");
        appVar.setOriginClassName("");
        appVar.setProductNo("");
        appVar.setCallbackName("");
        appVar.setOriginPackageName("");
        appVar.setToken("");
        appVar.setLocation("");
        appVar.setServerUrl("https://client.payment.example/MEPF_INF2/httppost");
        exiting = true;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Reconnects only if a network is now available. Otherwise the network dialog stays
            // up. dismissDialog throws if that dialog id was never shown through showDialog.
            case requestNetworkSettings:
                if (NetworkUtils.getNetworkState(this) > 0) {
                    dismissDialog(dialogSureNetwork);
                    connectServer("https://client.payment.example/MEPF_INF2/httppost");
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    Intent launchIntent;

    /**
     * Set by the second back press and by resetAppData; onLoadingFinished and the timeout dialogs
     * check it.
     */
    boolean exiting = false;

    /**
     * Counts back presses; nothing here resets it, so only the first press shows the exit hint.
     */
    int backPressCount = 0;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buffer_activity);

        // Each static cache is cleared at start so no request state from an earlier run is carried
        // over.
        if (ApplicationVar.responseCache != null) {
            ApplicationVar.responseCache.clear();
        }

        if (ApplicationVar.headerCache != null) {
            ApplicationVar.headerCache.clear();
        }

        if (ApplicationVar.paramCache != null) {
            ApplicationVar.paramCache.clear();
        }

        if (ApplicationVar.callbackCache != null) {
            ApplicationVar.callbackCache.clear();
        }

        if (ApplicationVar.sessionCache != null) {
            ApplicationVar.sessionCache.clear();
        }

        dbHelper = new LocationDbHelper(this);
        activityDao = new AppDbHelper(BufferActivity.this);
        appCache = ApplicationVar.pendingRequests;

        // initialize must run before any other use of the location database.
        dbHelper.initialize();

        Intent tempIntent = BufferActivity.this.getIntent();
        // A true is_restart_app extra means the app was relaunched after a failure, and a toast
        // says so.
        Boolean isRestart = tempIntent.getBooleanExtra("is_restart_app", false);

        if (isRestart) {
            new MessageToast(BufferActivity.this, getString(R.string.app_exception)).show();
        }



        updatePrefs = getSharedPreferences("checkNewUpdate", Context.MODE_PRIVATE);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Marks the main screen as not yet created; commit writes synchronously, so the flag is on
        // disk before loading goes on.
        SharedPreferences.Editor editor = defaultPrefs.edit();
        editor.putBoolean("ismainactivitycreate", false);
        editor.commit();


        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // Skin images are loaded as squares of the shorter screen side
        if (width >= height) {
            width = height;
        }

        RelativeLayout loadingLayout = findViewById(R.id.relative_loading_main_bg);

        TextView textView = findViewById(R.id.buffer_textview_tittle);
        textView.setText(String.format(getString(R.string.loading_version_title_name), getVersionName("com.evlevio.bestpayclient")));

        viewFlipper = findViewById(R.id.buffer_viewflipper);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));

        // A skin_name equal to the defaultstr resource means no custom skin is chosen, so the
        // built-in loading image is used.
        if (defaultPrefs.getString("skin_name", getResources().getString(R.string.defaultstr)).equals(getResources().getString(R.string.defaultstr))) {
            loadingLayout.setBackgroundResource(R.drawable.loading);
        } else {

            // Fallback values if skin_date.xml is missing or cannot be parsed: equal start and end
            // dates, and an image count of 0.
            String stime = "20120101";
            String etime = "20120101";
            int pci = 0;
            try {
                String filename = "/data/data/com.evlevio.bestpayclient/skin/" + defaultPrefs.getString("skin_name", getResources().getString(R.string.defaultstr)) + "/skin_date.xml";
                File f = new File(filename);
                InputStream in = null;
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser parser = factory.newSAXParser();
                SkinDateHandler handler = new SkinDateHandler();
                in = new FileInputStream(f);
                try {
                    parser.parse(in, handler);
                } finally {
                    in.close();
                }
                // If the XML lists several date entries, the values of the last one are kept.
                List persons = handler.getSkinDates();
                for (Iterator iterator = persons.iterator(); iterator.hasNext(); ) {
                    SkinDate person = (SkinDate) iterator.next();
                    stime = person.getStartDate();
                    etime = person.getEndDate();
                    pci = person.getImageCount();
                    AppLogger.info("payclient", "payclient:" + person.getStartDate());
                    AppLogger.info("payclient", "payclient:" + person.getEndDate());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The skin is only shown between its start and end date
            Date date = new Date();
            // Dates as yyyyMMdd numbers compare in calendar order, because year, month and day sit
            // in fixed positions.
            Long s = Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(date));
            Long s1 = Long.parseLong(stime);
            Long s2 = Long.parseLong(etime);
            System.out.println("payclient:" + s + "|" + s2 + "|" + s1);
            System.out.println(("payclient:" + (s < s2 && s > s1)));
            // Both ends are inclusive, so the skin shows on its start and end days as well.
            if (s <= s2 && s >= s1) {
                drawableCache = new HashMap();
                // Any image count other than 1 uses the flipper. With a count of 0, the loop adds
                // no views.
                if (pci != 1) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

                    for (int pc = 0; pc < pci; pc++) {
                        View itemView = inflater.inflate(R.layout.buffer_activity_viewflipper_item, null);

                        // Image 0 is loading.jpg and image n is loadingN.jpg. For example, a count
                        // of 3 loads loading.jpg, loading1.jpg and loading2.jpg, each decoded to
                        // width by width.
                        Drawable bgimg = AppUtils.loadDrawable(pc == 0 ? "/data/data/com.evlevio.bestpayclient/skin/" + defaultPrefs.getString("skin_name", getResources().getString(R.string.defaultstr)) + "/loading.jpg" : "/data/data/com.evlevio.bestpayclient/skin/" + defaultPrefs.getString("skin_name", getResources().getString(R.string.defaultstr)) + "/loading" + pc + ".jpg", width, width);

                        if (bgimg != null) {
                            drawableCache.put(pc, bgimg);
                            itemView.setBackgroundDrawable(bgimg);
                        } else {
                            // An image that fails to load falls back to the built-in background,
                            // so the flipper still shows pci views.
                            itemView.setBackgroundResource(R.drawable.loading);
                        }
                        viewFlipper.addView(itemView);
                    }

                    viewFlipper.startFlipping();
                } else {
                    Drawable bgimg = AppUtils.loadDrawable("/data/data/com.evlevio.bestpayclient/skin/" + defaultPrefs.getString("skin_name", getResources().getString(R.string.defaultstr)) + "/loading.jpg", width, width);
                    if (bgimg != null) {
                        // The single image is cached under key pci, which is 1 here, so onDestroy
                        // can recycle it too.
                        drawableCache.put(pci, bgimg);
                        loadingLayout.setBackgroundDrawable(bgimg);
                    } else {
                        loadingLayout.setBackgroundResource(R.drawable.loading);
                    }
                }
            } else {
                loadingLayout.setBackgroundResource(R.drawable.loading);
            }
        }

        gifView = findViewById(R.id.img_gif);
        // Animates gifView on its own thread while loading runs.
        GifLoadingThread loadingBar = new GifLoadingThread(this);
        loadingBar.start();


        loadingView = new LoadingView(this);


        // When this package is installed, the check dialog opens and connectServer is not called
        // here.
        if (AppUtils.isPackageInstalled("com.cn.trunkbow.bestpay", this)) {

            showDialog(dialogPackageCheck);

        } else {
            connectServer("https://client.payment.example/MEPF_INF2/httppost");
        }

        ApplicationVar appVar = (ApplicationVar) getApplication();

        String productNo = appVar.getProductNo();
        String location = appVar.getLocation();
        String usersession = appVar.getSessionKey();


        new ApiRequestBuilder();
        List params = new ArrayList();

        // The getrc query is built by hand; the session key, product number and location come from
        // the values ApplicationVar holds right now.
        params.add(new BasicNameValuePair("method", "getrc"));
        params.add(new BasicNameValuePair("ENCRYPT", ""));
        params.add(new BasicNameValuePair("TIMESTAMP", "100111"));
        params.add(new BasicNameValuePair("SESSIONKEY", usersession));
        params.add(new BasicNameValuePair("V", "000001"));
        params.add(new BasicNameValuePair("SIG", ""));
        params.add(new BasicNameValuePair("PRODUCTNO", productNo));
        params.add(new BasicNameValuePair("LOCATION", location));
        params.add(new BasicNameValuePair("RCID", ""));
        AppLogger.debug("test", "=====================================>f");
        new Thread(new RcQueryTask(this, params, "")).start();



        // ACTION_PACKAGE_REMOVED carries a package: URI, so the filter also needs the "package"
        // data scheme to match. onDestroy unregisters this receiver.
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        registerReceiver(packageReceiver, packageFilter);


    }

    @Override
    protected Dialog onCreateDialog(int id) {

        AlertDialogBuilder alertBuilder = new AlertDialogBuilder(this);

        switch (id) {
            case dialogUpdate:
                int messageText = updateFlag.equals("0") ? R.string.update_message_force
                        : R.string.update_message_unforce;

                View customContentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custemdialog_update, null);
                TextView messageView = customContentView.findViewById(R.id.message);

                // Whitespace is removed, the text is split on the full-width semicolon, and the
                // parts are rejoined with ";" plus a line break, except after the last part. For
                // example, "a；b；c" becomes "a;\nb;\nc".
                String updateMsg = BufferActivity.removeWhitespace(updateDescription);
                String[] descsplit = updateMsg.split("；");
                int descLength = descsplit.length;

                String temp = "";
                for (int i = 0; i < descLength; i++) {

                    if (i == descLength - 1) {
                        temp += descsplit[i];
                    } else {
                        temp += descsplit[i] + ";\n";
                    }
                }

                messageView.setText(getString(messageText) + "\n" + getString(R.string.new_version) + newVersion
                        + "\n" + getString(R.string.new_version_con) + "\n" + temp);

                ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
                builder.prepare().setContentView(customContentView).setOnConfirmListener(new UpdateConfirmListener(this))
                        .setCancelable(Boolean.valueOf(true)).setOnCancelListener(new UpdateCancelListener(this));

                // "0" marks a forced update
                if (updateFlag.equals("0")) {
                    builder.setNegativeButton(R.string.update_back, new UpdateBackListener(this));
                } else {
                    builder.setNegativeButton(R.string.update_cancer, new UpdateLaterListener(this));
                }
                return builder.create();

            case dialogDownloading:

                LoadingDialogBuilder diaologBuilder = new LoadingDialogBuilder(this);
                diaologBuilder.setMessage(R.string.downing);

                // The dismiss listener fires whether the dialog closes by cancel or by code.
                diaologBuilder.setOnDismissListener(new DownloadPauseListener(this));

                // Only an optional update's download can be cancelled by the user.
                if (!updateFlag.equals("0")) {
                    diaologBuilder.setCancelable(Boolean.valueOf(true));
                    diaologBuilder.setOnCancelListener(new DownloadCancelListener(this));
                }

                progressDialog = diaologBuilder.create();
                return (diaologBuilder.create());

            case dialogNetworkError:
            case dialogSureNetwork:
                AppLogger.debug("buffer", "dialog:" + id);

                AlertDialogBuilder aBuilder = new AlertDialogBuilder(this);
                aBuilder.setMessage("网络异常，请检查一下哦").setNegativeButton(R.string.cancel,
                        new NetworkCancelListener(this)).setPositiveButton(R.string.sure,
                        new NetworkSettingsListener(this)).setCancelable(Boolean.valueOf(true));
                return (aBuilder.createWithoutTitle());

            case dialogRelogin:
            case dialogSessionNote:

                // While exiting, the case falls to break and the base implementation is called,
                // which returns null, so no timeout dialog is created.
                if (!exiting) {
                    AlertDialogBuilder builder2 = new AlertDialogBuilder(this);
                    builder2.setTitle(R.string.timeout_note).setMessage(R.string.timeout_message).setNegativeButton(
                            R.string.cancel, new TimeoutCancelListener(this)).setPositiveButton(R.string.relogin,
                            new ReloginListener(this)).setCancelable(Boolean.valueOf(true))
                            .setOnCancelListener(new TimeoutDismissListener(this));

                    Dialog timeoutDialog = builder2.create();
                    return (timeoutDialog);
                }
                break;

            case dialogSdcard:

                AlertDialogBuilder builder3 = new AlertDialogBuilder(this);
                builder3.setTitle(R.string.sdcard_note).setMessage(R.string.sdcard_message).setPositiveButton(
                        R.string.sure, new SdcardSureListener(this));

                Dialog dialog2 = builder3.create();
                return (dialog2);

            case dialogNotice:

                AlertDialogBuilder aBuilder3 = new AlertDialogBuilder(this);
                // The notice title is shown with its code in parentheses, both set before this
                // dialog is first shown.
                aBuilder3.setTitle(R.string.note).setMessage(noticeTitle + "(" + noticeCode + ")").setPositiveButton(R.string.sure,
                        new NoticeSureListener(this));

                Dialog noticeDialog = aBuilder3.create();
                return (noticeDialog);

            case dialogPackageCheck:
                // Not cancelable, so the confirm button is the only way to close it.
                alertBuilder.setTitle(getString(R.string.note)).setMessage(
                        getString(R.string.check_bestpay_package)).setCancelable(
                        Boolean.valueOf(false)).setPositiveButton(
                        R.string.sure, new PackageCheckListener(this));

                Dialog packageDialog = alertBuilder.create();
                return packageDialog;

            case dialogDownloadFailed:

                alertBuilder.setTitle(getString(R.string.note)).setMessage(
                        getString(R.string.dowload_failed)).setPositiveButton(
                        R.string.sure, new DownloadFailedListener(this));

                Dialog dialog3 = alertBuilder.create();
                return dialog3;

            // The agreement dialog. Its checkbox starts checked, and the accept listener receives
            // the checkbox so it can read the state at click time.
            case 17:

                LayoutInflater inflater = LayoutInflater.from(BufferActivity.this);
                View guidView = inflater.inflate(R.layout.dialog, null);
                CheckBox checkAgree = guidView.findViewById(R.id.GUIDNOTE);
                checkAgree.setChecked(true);

                TextView url = guidView.findViewById(R.id.GUIDYES);

                url.setText(Html.fromHtml("[<u>阅读</u>]"));

                url.setOnClickListener(new AgreementReadListener(this));

                Button positiveButton = guidView.findViewById(R.id.positiveButton);
                positiveButton.setOnClickListener(new AgreementAcceptListener(this, checkAgree));

                Button negativeButton = guidView.findViewById(R.id.negativeButton);
                negativeButton.setOnClickListener(new AgreementRejectListener(this));

                guidView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                AlertDialogBuilder builder6 = new AlertDialogBuilder(this);
                builder6.setTitle("").setContentView(guidView).setCancelable(Boolean.valueOf(true))
                        .setOnCancelListener(new AgreementCancelListener(this));
                return builder6.create();
            default:
                break;

        }
        return super.onCreateDialog(id);
    }

    /**
     * Created with the activity instance; registered near the end of onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver packageReceiver = new PackageRemovedReceiver(this);


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate; unregistering a receiver that was
        // never registered throws.
        unregisterReceiver(packageReceiver);

        // Release the skin bitmaps
        if (drawableCache != null && drawableCache.size() > 0) {
            for (Object o : drawableCache.keySet()) {
                BitmapDrawable bd = (BitmapDrawable) drawableCache.get(o);
                if (bd != null) {
                    if (bd.getBitmap() != null && !bd.getBitmap().isRecycled()) {
                        bd.getBitmap().recycle();
                    }
                }
            }
            drawableCache.clear();
            drawableCache = null;
        }

        // Cancels the pending task, if one was set, so it cannot call back into a destroyed
        // activity.
        if (pendingTask != null) {
            pendingTask.cancel();
            pendingTask = null;
        }

        if (gifView != null) {
            gifView.clearAnimation();
        }

    }

    PendingTask pendingTask = null;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press only shows a hint
            if (backPressCount <= 0) {
                backPressCount++;
                MessageToast msgToast = new MessageToast(this, getResources().getString(R.string.buffer_exit_two), Toast.LENGTH_SHORT);
                msgToast.show();
                return true;
            }

            ApplicationVar appVar = (ApplicationVar) getApplication();
            appVar.setServerUrl("https://client.payment.example/MEPF_INF2/httppost");
            exiting = true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
