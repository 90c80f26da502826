package com.evlevio.bestpayclient.bll.mananger;

import com.evlevio.bestpayclient.bll.listener.DownloadListener;
import com.evlevio.bestpayclient.dal.bean.DownloadInfo;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.log.Logger;

import java.util.List;

/**
 * Forwards download events to the listeners registered for this app in listenerMap. The list is
 * looked up on each event, so listeners added after the download started are included.
 */
class AppManager$MDownloadListener implements DownloadListener {
        final AppManager manager;
        ChildApp app;

        AppManager$MDownloadListener(AppManager manager, ChildApp app) {
            this.manager = manager;
            this.app = app;
        }

        @Override
        public void faliure(DownloadInfo info, Throwable e) {
            // With no list registered for the app, the event is dropped.
            List<DownloadListener> listeners = manager.listenerMap.get(app);
            if (listeners != null) {
                for (DownloadListener listener : listeners) {
                    listener.faliure(info, e);
                }
            }

        }

        @Override
        public void onCancel(DownloadInfo info) {
            List<DownloadListener> listeners = manager.listenerMap.get(app);
            if (listeners != null) {
                for (DownloadListener listener : listeners) {
                    listener.onCancel(info);
                }
            }
        }

        @Override
        public void progress(DownloadInfo info, int position, int total) {
            List<DownloadListener> listeners = manager.listenerMap.get(app);
            if (listeners != null) {
                for (DownloadListener listener : listeners) {
                    listener.progress(info, position, total);
                }
            }
        }

        @Override
        public void success(final DownloadInfo info) {
            List<DownloadListener> listeners = manager.listenerMap.get(app);
            Logger.debug("下载应用完成-》" + app.getName());
            // Type "1" apps are unpacked and installed instead of being reported. Their registered
            // listeners never get success(); only the HTML install listener hears the result.
            if (app.getType().equals("1")) {//安装应用
                manager.installApp(app, info.getPath(), new AppManager$MDownloadListener$InstallCallback(this));
            } else {
                if (listeners != null) {
                    for (DownloadListener listener : listeners) {
                        listener.success(info);
                    }
                }
            }

        }
    }
