/*
 * Reports one app download's progress by reading its AppsDownload record and turning bytes into a
 * percentage. getProgressValues must run first: it creates the handler and registers the content
 * observer while the download is incomplete. Each change notification calls getProgress, and the
 * resulting ProgressBarState goes through the handler to the caller's ProgressBarCallback.
 * getProgress unregisters the observer once the record shows completion, cancellation or failure.
 */
package com.evlevio.bestpayclient.util;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.evlevio.bestpayclient.dal.db.AppsDownLoadManage;
import com.evlevio.bestpayclient.dal.db.AppsDownload;

/**
 * 获取progress的进度
 */
public class AsynProgressBar {

    private Context ctx;
    private int appid;
    Handler handler;
    private DownloadManagerContentObserver mObserver;

    public AsynProgressBar(Context ctx, int appid) {
        this.ctx = ctx;
        this.appid = appid;
        Log.d("AsynProgressBar", "AsynProgressBar+appid:" + appid);
        // The observer's Handler is created on the constructing thread, so change notifications
        // arrive on that thread's Looper.
        mObserver = new DownloadManagerContentObserver(this);
    }

    /**
     * Returns null when the record's total size is 0, so every user of the state must allow for a
     * missing value.
     */
    public ProgressBarState getProgress() {
        int pro = 0;
        int which = 0;
        ProgressBarState p = null;
        AppsDownLoadManage appsDownLoadManage = new AppsDownLoadManage(ctx);
        AppsDownload downLoad = appsDownLoadManage.getAppsDownload(appid);
        if (downLoad.app_file_bytes != 0) {
            // Widening to long before multiplying keeps the product in range: 30,000,000 current
            // bytes times 100 exceeds the int range, and with 60,000,000 total bytes the result is
            // 50.
            pro = (int) (((long) downLoad.app_current_bytes * 100) / downLoad.app_file_bytes);
            int appDownState = downLoad.app_download_state;
            // Counts completed 512,000-byte blocks, e.g. 1,100,000 current bytes gives 2.
            which = downLoad.app_current_bytes / 512000;
            p = new ProgressBarState(pro, appDownState, which);
            // 下载完成、取消或失败后不再监听
            if (appDownState == 1 && pro == 100 || appDownState == AppsDownload.STATUS_CANCEL
                    || appDownState == AppsDownload.STATUS_FAIL || appDownState == AppsDownload.STATUS_VERIFY_FAIL) {
                // Stops notifications once progress is final: state 1 at 100 percent, or a cancel,
                // fail or verify-fail state.
                ctx.getContentResolver().unregisterContentObserver(mObserver);
            }
        }

        Log.d("AsynProgressBar", "AsynProgressBar+pro:" + pro);
        return p;
    }

    /**
     * 注册一个观察者，返回当前的进度
     * 
     * @param appid
     * @param callback
     * @return
     */
    public int getProgressValues(final int appid, final ProgressBar progressBar, final ProgressBarCallback callback) {
        // 接收观察者传过来的值
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ProgressBarState p = (ProgressBarState) msg.obj;
                if (p != null && !"".equals(p)) {
                    // Runs on the thread that called getProgressValues and passes along the appid
                    // and ProgressBar given to that call.
                    callback.getProgress(p.getProgress(), p.getAppDownState(), p.getWhich(), appid, progressBar);
                }
            }
        };
        int pro = 0;
        AppsDownLoadManage appsDownLoadManage = new AppsDownLoadManage(ctx);
        AppsDownload downLoad = appsDownLoadManage.getAppsDownload(appid);
        // Listens while the download is incomplete or its size is still 0; a finished download
        // just returns its percentage.
        if (downLoad.app_file_bytes == 0 || downLoad.app_file_bytes > downLoad.app_current_bytes) {
            ctx.getContentResolver().registerContentObserver(AppsDownload.CONTENT_URI, true, mObserver);
        }
        if (downLoad.app_file_bytes != 0) {
            pro = (int) (((long) downLoad.app_current_bytes * 100) / downLoad.app_file_bytes);
        }
        return pro;
    }

    public interface ProgressBarCallback {
        void getProgress(int progress, int appDownState, int which, int appId, ProgressBar progressBar);
    }

    class ProgressBarState {

        private int progress;
        private int appDownState;
        private int which;

        public ProgressBarState(int progress, int appDownState, int which) {
            this.progress = progress;
            this.appDownState = appDownState;
            this.which = which;
        }

        public int getAppDownState() {
            return appDownState;
        }

        public int getProgress() {
            return progress;
        }

        public int getWhich() {
            return which;
        }

        public void setAppDownState(int appDownState) {
            this.appDownState = appDownState;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setWhich(int which) {
            this.which = which;
        }

    }

    class DownloadManagerContentObserver extends ContentObserver {

        public DownloadManagerContentObserver(AsynProgressBar asynTitle) {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            ProgressBarState p = getProgress();
            // Uses the handler set by getProgressValues; the state is null when the total size is
            // 0, and handleMessage then skips the callback.
            Message msg = handler.obtainMessage(0, p);
            handler.sendMessage(msg);
        }

    }

}
