/*
 * Runs a tab that opens a child app for a logged-in user, either as an HTML5 page in a child
 * DroidHtml5Fragment or through a download or install step first, and shows a not-logged-in page
 * otherwise. startLogic runs when the view is created and each time the tab is shown again: it
 * puts up the loading view and, if logged in, runs checkAppStatus on a ThreadUtil worker. Since
 * that path runs off the UI thread, its dialogs, toasts and fragment changes are posted to the
 * shared handler. Download and install results come back through downloadListener and
 * mOnHtmlInstallListener, which update the one shared LoadingDialog and end in startHtml5.
 * EventBus login, logoff and HTML-refresh events switch between the loading view and the content.
 */
package com.evlevio.bestpayclient.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.event.LogOffSuccessEvent;
import com.evlevio.bestpayclient.account.event.LoginSuccessEvent;
import com.evlevio.bestpayclient.bll.listener.DownloadListener;
import com.evlevio.bestpayclient.bll.listener.InstallListener;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.dal.bean.DownloadInfo;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.titlebar.TitleArgBuilder;
import com.evlevio.bestpayclient.ui.view.titlebar.TitleBuilder;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Platform;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.dialog.LoadingDialog;
import com.evlevio.model.TextValue;
import com.evlevio.thread.ThreadUtil;
import com.evlevio.web.js.webpage.DroidHtml5Fragment;
import com.evlevio.web.js.webpage.HtmlRefreshDisplayEvent;
import com.tendcloud.tenddata.TCAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * Needs a HomeActivity host, because onCreate casts getActivity() to that type.
 */
public class SecondTabManagerFragment extends Fragment {

    static final String TAG = SecondTabManagerFragment.class.getSimpleName();

    AppManager appManager;
    /**
     * Passed to setCancelable on each new LoadingDialog; while it is false, the progress dialog
     * cannot be cancelled by the user.
     */
    boolean cancelable = false;
    private View contentContainerView;
    private FragmentManager fragmentManager;
    private View initLoadingView;

    /**
     * At most one dialog exists at a time: showProgressDialog only builds one when this is null,
     * and closeProgressDialog sets it back to null.
     */
    LoadingDialog mProgressDialog;

    private ApplicationVar var;
    /**
     * Bound to the looper of the thread that builds the fragment; every UI step reached from
     * worker threads is posted here.
     */
    private Handler handler = new Handler();

    /**
     * Returns true only when this tab is visible and the web page has history to go back to;
     * otherwise it returns false.
     */
    private HomeActivity.OnHomeBackPressedObserver secondTabBackHandler = new HomeActivity.OnHomeBackPressedObserver() {
        @Override
        public boolean onHomeBackPressed() {
            return isVisible() && getDroidHtmlFragment() != null
                    && getDroidHtmlFragment().htmlCanGoBack();
        }
    };

    /**
     * Always true, so refreshH5Page reloads the main page on each startHtml5.
     */
    private final boolean REFRESH_HTML_EVERY_TIME = true;

    /**
     * Called from a ThreadUtil worker, so it posts its UI work instead of touching views directly.
     * The state from getAppFourceState picks the branch, and a state with no case does nothing,
     * which leaves the loading view up. For example, state 9 goes to showUpdateDialog.
     */
    final void checkAppStatus() {
        ChildApp app = this.appManager.findAppByName("理财");
        int appState = this.appManager.getAppFourceState(app);
        Log.d(TAG, "--->> App status = " + appState);
        switch (appState) {
            case 3:
            case 11:
                // For states 3 and 11, an app that fails isAppIegal is uninstalled; otherwise it
                // is opened, unless its type is "5".
                if (!this.appManager.isAppIegal(app)) {
                    this.appManager.uninstallApp(getActivity().getApplication(), app);
                }else {
                    if (!app.getType().equals("5")) {
                        startHtml5();
                    }else {
                        // The prompt has one button with an empty listener and no negative button,
                        // so the user can only close it, and the page stays on the loading view.
                        this.showNoticeDilaog(getString(R.string.app_pause_prompt), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }, null);
                    }

                }
                return;
            case 5:
                // The package is looked up as the sd card path, then "bestpay", then app.getName().
                File file = new File(Platform.sdCardPath(), "bestpay" + File.separator
                        + app.getName());
                Log.d(TAG, "app install data path = " + file.toString());
                // If the package file exists, it is installed with a short notice; if not, a long
                // notice is shown and the user is offered a fresh download.
                if (file.exists()) {
                    //sd卡有安装包，安装
                    handler.post(new Runnable() {

                        @Override
                        public void run() {

                            Toast.makeText(getActivity(), R.string.app_uninstall_tips, Toast.LENGTH_SHORT).show();
                        }
                    });
                    installApp(app);
                } else {
                    //不存在安装包，提示更新
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(getActivity(), R.string.app_file_deleted_tips, Toast.LENGTH_LONG).show();
                        }
                    });
                    showUpdateDialog(app);
                }
                return;
            case 6:
                // Only registers the install listener; the page opens later when onInstallSuccess
                // fires.
                this.appManager.setOnHtmlInstallListener(this.mOnHtmlInstallListener);
                return;
            case 2:
            case 4:
            case 7:
            case 9:
                showUpdateDialog(app);
                return;
            case 10://应用需要卸载 
                this.appManager.uninstallApp(getActivity().getApplication(), app);
                return;
        }

    }

    /**
     * Posted so that it runs after any show or progress update posted earlier. Setting the field
     * to null lets the next showProgressDialog build a new dialog.
     */
    final void closeProgressDialog() {
        this.handler.post(new Runnable() {

            @Override
            public void run() {
                if (mProgressDialog != null) {
                    mProgressDialog.setProgress("");
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            }
        });
    }

    /**
     * Exactly one of the two views is visible: true shows the fragment container, and false shows
     * the loading view.
     */
    final void displayContent(boolean isDisplay) {
        initLoadingView.setVisibility(isDisplay ? View.GONE : View.VISIBLE);
        contentContainerView.setVisibility(isDisplay ? View.VISIBLE : View.GONE);

    }

    /**
     * Opens the dialog at 0% before the download starts. It then attaches downloadListener, which
     * rewrites that text on each progress callback, and the install listener, which closes the
     * dialog and opens the page.
     */
    final void downloadApp(ChildApp appInfo) {
        showProgressDialog("正在下载...0%");
        appManager.downloadApp(appInfo);
        appManager.addAppDownloadListener(appInfo, downloadListener);
        appManager.setOnHtmlInstallListener(mOnHtmlInstallListener);

    }

    /**
     * Returns null until showFragment has added the DROID_HTML5 page.
     */
    final DroidHtml5Fragment getDroidHtmlFragment() {
        return (DroidHtml5Fragment) fragmentManager.findFragmentByTag(SecondPage.DROID_HTML5.getFragmentTag());
    }

    /**
     * Builds the arguments for the HTML5 fragment. If the app is missing or fails isAppIegal, they
     * come from the session values in ApplicationVar, with APPID "0" when the app is null and a
     * bundled asset start page. Otherwise they are the extras that createInent puts on the intent.
     * Both branches set fromIndex to true.
     */
    private Bundle getWebArguments() {
        ChildApp appInfo = appManager.findAppByName("理财");

        Intent intent = new Intent();

        if (appInfo == null || (!appManager.isAppIegal(appInfo))) {
            ApplicationVar var = (ApplicationVar) getActivity().getApplication();
            Bundle b = new Bundle();
            b.putString("APPID", appInfo == null ? "0" : appInfo.getAppId());
            b.putString("PRODUCTNO", var.getProductno());
            b.putString("LOCATION", var.getLocation());
            b.putString("REALNAMESTATUS", var.getRealNameStatus());
            b.putString("SIG", "");
            b.putString("SESSIONKEY", var.getSessionkey());
            b.putString("STARTHTMLURL", "file:///android_asset/bestpay/tylc/main.html");
            b.putBoolean("fromIndex", true);
            intent.putExtras(b);
        } else {
            intent = appManager.createInent(getActivity(), appInfo, intent);
            // Relies on createInent leaving extras on the returned intent.
            Bundle extras = intent.getExtras();
            extras.putBoolean("fromIndex", true);
            intent.putExtras(extras);
        }
        return intent.getExtras();
    }

    /**
     * Caches the two views that displayContent toggles, so it must run before startLogic.
     */
    private void initView(View view) {
        TitleBuilder.getInstance(view).build(TitleArgBuilder.getMiddleTextTitle("甜橙理财"));
        initLoadingView = view.findViewById(R.id.second_tab_loading);
        contentContainerView = view.findViewById(R.id.fragment_part);
    }


    /**
     * Shows an empty-text progress dialog while the app installs. The result is handled on the UI
     * thread: on failure the user chooses between a re-download (positive, through
     * showUpdateDialog) and opening the page anyway (negative); on success the page opens.
     */
    private void installApp(final ChildApp appInfo) {
        showProgressDialog();
        appManager.installApp(appInfo, new InstallListener() {

            @Override
            public void installFinish(final boolean isSuccess) {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        closeProgressDialog();
                        if (!isSuccess) {
                            showNoticeDilaog("应用安装失败，安装信息可能已损坏，是否重新下载？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    showUpdateDialog(appInfo);
                                }
                            }, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startHtml5();
                                }
                            });
                        } else {
                            startHtml5();
                        }
                    }
                });
            }

            @Override
            public void installing() {

            }
        });
    }

    /**
     * Reloads only when the user is logged in and the HTML5 fragment already exists.
     */
    final void refreshH5Page() {
        if (checkIsLogin()) {
            if (REFRESH_HTML_EVERY_TIME) {
                if (getDroidHtmlFragment() != null) {
                    getDroidHtmlFragment().onRefreshMainPage();
                }
            }
        }
    }

    /**
     * Does nothing if the dialog was closed before this post runs.
     */
    final void setProgressText(final String text) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null) {
                    mProgressDialog.setProgress(text);
                }
            }
        });
    }

    /**
     * Reuses a child fragment found by its tag, or instantiates one from the page's class name.
     * Only a new DROID_HTML5 fragment gets getWebArguments, so an existing one keeps the arguments
     * it was created with. One transaction then hides each fragment already in the manager and
     * shows the target.
     */
    final void showFragment(SecondPage page) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(page.getFragmentTag());
        if (fragment == null) {
            fragment = Fragment.instantiate(getActivity(), page.getFragmentName());
            if (page.equals(SecondPage.DROID_HTML5)) {
                fragment.setArguments(getWebArguments());
            }
            transaction.add(R.id.fragment_part, fragment, page.getFragmentTag());
        }

        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() != 0) {
            for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                Fragment fm = fragmentManager.getFragments().get(i);
                transaction.hide(fm);
            }
        }
        // Transaction steps apply in order, so this show wins over the hide above when the target
        // was already present.
        transaction.show(fragment);
        // Allows a commit after the host state is saved, at the cost of losing this change if that
        // state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the content area at once, with no loading phase, because the not-logged-in page needs
     * no app check.
     */
    private void showNotLogin() {
        displayContent(true);
        showFragment(SecondPage.NOT_LOGIN);
    }

    /**
     * Builds a dialog that touch and cancel cannot close. The negative button is added only when
     * the second listener is non-null.
     */
    final void showNoticeDilaog(final String prompt,
                                final DialogInterface.OnClickListener clickListener, final DialogInterface.OnClickListener ClickListener2) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CustomDialogBuilder builder = new CustomDialogBuilder(getActivity());
                builder.setCancelable(false);
                builder.setMessage(prompt);
                builder.setCanceledOnTouchOutside(false);
                builder.setPositiveButton(clickListener);
                if (ClickListener2 != null) {
                    builder.setNegativeButton(ClickListener2);
                }
                builder.createDialog().show();
            }
        });
    }

    private void showProgressDialog() {
        this.showProgressDialog("");
    }

    /**
     * If a dialog is already showing, this call changes nothing and the new prompt is dropped.
     */
    private void showProgressDialog(final String prompt) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Context context = getActivity();
                if (mProgressDialog == null) {
                    mProgressDialog = new LoadingDialog(context);
                    mProgressDialog.setProgress(prompt);
                    mProgressDialog.setCancelable(cancelable);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.setLoadingText(prompt);
                    mProgressDialog.show();
                }
            }
        });
    }

    /**
     * On Wi-Fi it downloads at once. On other networks it first asks: confirm starts the download,
     * and cancel opens the page with its current content.
     */
    final void showUpdateDialog(final ChildApp appInfo) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!Platform.isWifi(getActivity())) {
                    new CustomDialog.Builder(getActivity()).setMessage("应用需要升级才能正常使用，您现在使用的是运营商网络,下载会产生网络流量费用,是否下载？").setTitle("提示")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    downloadApp(appInfo);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startHtml5();
                        }
                    }).create().show();
                } else {
                    downloadApp(appInfo);
                }
            }
        });
    }

    /**
     * Posted because callers include worker threads. It does not hide the loading view; that
     * happens when HtmlRefreshDisplayEvent arrives.
     */
    final void startHtml5() {
        this.handler.post(new Runnable() {

            @Override
            public void run() {
                showFragment(SecondPage.DROID_HTML5);
                refreshH5Page();
            }
        });
    }

    /**
     * Resets to the loading view before each check, so content appears only after a page or event
     * reveals it.
     */
    private void startLogic() {
        displayContent(false);
        if (!checkIsLogin()) {
            showNotLogin();
            return;
        }
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                checkAppStatus();
            }
        });
    }

    /**
     * Reads var, which is set in onCreateView, so it must not be called before the view exists.
     */
    public boolean checkIsLogin() {
        return var.getLoginType() > 0;
    }

    /**
     * Forwards the result only to the HTML5 child fragment, and only when it exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getDroidHtmlFragment() != null) {
            getDroidHtmlFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Registers this fragment with EventBus and the back-press observer with the host; the
     * EventBus registration is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = AppManager.getInstance(getActivity());
        fragmentManager = getChildFragmentManager();
        EventBus.getDefault().register(this);
        ((HomeActivity) getActivity()).registerHomeBackPressedObserver(secondTabBackHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before startLogic because checkIsLogin reads it.
        var = (ApplicationVar) this.getActivity().getApplication();
        View view = inflater.inflate(R.layout.activity_second_manager, null, false);
        initView(view);
        startLogic();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Switches to the not-logged-in page.
     */
    public void onEventMainThread(LogOffSuccessEvent event) {
        showNotLogin();
    }

    /**
     * Shows the loading view and checks the app only while the tab is visible; a hidden tab does
     * its check in onHiddenChanged when it is shown.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        displayContent(false);
        if (isVisible()) {
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    checkAppStatus();
                }
            });
        }
    }

    public void onEventMainThread(HtmlRefreshDisplayEvent event) {
        // main.html has loaded: shows it 50 ms later in place of the loading view.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayContent(true);
            }
        }, 50L);
    }


    /**
     * Each time the tab is shown, the full login and app-state check runs again; when hidden, it
     * falls back to the loading view.
     */
    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        if (!isHidden) {
            startLogic();
        } else {
            displayContent(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the page pause to the TalkingData analytics SDK.
        TCAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page resume to the TalkingData analytics SDK.
        TCAgent.onResume(getActivity());
    }

    /**
     * On success it looks up the app again for logging, then on the UI thread clears and closes
     * the progress dialog and opens the HTML5 page.
     */
    private AppManager.OnHtmlInstallListener mOnHtmlInstallListener = new AppManager.OnHtmlInstallListener() {

        @Override
        public void onInstallSuccess() {
            ChildApp appInfo = appManager.findAppByName("理财");
            Log.d(TAG, "appFileUrl = " + appInfo.getDownloadUrl() + "appFileType" + appInfo.getFileType());
            Log.d(TAG, "Thread = " + Thread.currentThread().getName());

            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    setProgressText("");
                    closeProgressDialog();
                    startHtml5();
                }
            });

        }

        @Override
        public void onInstalling() {

        }

    };
    /**
     * progress rewrites the dialog text with the percent, so percent 42 gives the same download
     * prompt ending in "42%". failure closes the dialog, shows a toast and posts TextValue("0") on
     * EventBus. success leaves the dialog open; it is closed by onInstallSuccess or by onCancel.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void progress(DownloadInfo downloadInfo, int current, int percent) {
            setProgressText("正在下载..." + percent + "%");
        }

        @Override
        public void faliure(DownloadInfo downloadInfo, Throwable t) {
            closeProgressDialog();
            Toast.makeText(getActivity(), "下载失败，请检查您的网络连接后重试。", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new TextValue("0"));
        }

        @Override
        public void success(DownloadInfo downloadInfo) {
        }

        @Override
        public void onCancel(DownloadInfo downloadInfo) {
            closeProgressDialog();
        }
    };
}
