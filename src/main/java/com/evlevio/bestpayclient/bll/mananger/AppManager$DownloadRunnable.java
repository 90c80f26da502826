package com.evlevio.bestpayclient.bll.mananger;

import com.evlevio.bestpayclient.dal.bean.DownloadInfo;
import com.evlevio.bestpayclient.dal.bean.DownloadTask;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.log.Logger;

/**
 * 下载任务
 */
 class AppManager$DownloadRunnable implements Runnable {

        final AppManager manager;

        final DownloadInfo info;

        final ChildApp app;

        AppManager$DownloadRunnable(AppManager manager, DownloadInfo info, ChildApp entry) {
            this.manager = manager;
            this.info = info;
            this.app = entry;
        }

        @Override
        public void run() {
            DownloadTask task = new DownloadTask(manager.context, info, AppManager.eventBus);
            // One listener per app, which forwards download events to whatever listeners are
            // registered for that app.
            task.setDownloadListener(new AppManager$MDownloadListener(manager, app));
            Logger.debug("下载应用-》" + app.getName());
            // The task goes into downloadTaskMap before it is queued, so it can already be found
            // by app when the background job starts.
            manager.downloadTaskMap.put(app, task);
            manager.mJobManager.addJobInBackground(task);
        }
    }
