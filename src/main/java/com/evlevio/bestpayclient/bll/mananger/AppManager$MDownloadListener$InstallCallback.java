package com.evlevio.bestpayclient.bll.mananger;

import com.evlevio.bestpayclient.bll.listener.InstallListener;
import com.evlevio.log.Logger;

/**
 * Passes install results on to the manager's HTML install listener. The listener is read at each
 * call, so one set after the install began is still reached.
 */
class AppManager$MDownloadListener$InstallCallback implements InstallListener {
        final AppManager$MDownloadListener downloadListener;

        AppManager$MDownloadListener$InstallCallback(AppManager$MDownloadListener downloadListener) {
            this.downloadListener = downloadListener;
        }

        @Override
        public void installFinish(boolean success) {
            //安装完成
            if (success) {
                Logger.debug(downloadListener.app.getName() + "安装完成");
                if (downloadListener.manager.mOnHtmlInstallListener != null) {
                    downloadListener.manager.mOnHtmlInstallListener.onInstallSuccess();
                }
            }
        }

        @Override
        public void installing() {

            if (downloadListener.manager.mOnHtmlInstallListener != null) {
                downloadListener.manager.mOnHtmlInstallListener.onInstalling();
            }
        }
    }
