package com.evlevio.bestpayclient.bll.mananger;

import android.text.TextUtils;

import com.evlevio.bestpayclient.bll.listener.InstallListener;
import com.evlevio.bestpayclient.dal.bean.HtmlInfoBean;
import com.evlevio.bestpayclient.dal.bean.HtmlInstall;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.util.BZip;
import com.evlevio.bestpayclient.util.FileUtils;
import com.evlevio.bestpayclient.util.Platform;
import com.evlevio.log.Logger;

import java.io.File;
import java.io.IOException;

/**
 * 安装应用,解压缩应用,结束后发送消息
 */
 class AppManager$InstallThread extends Thread {
        final AppManager manager;
        final File file;
        final ChildApp app;
        final String appPath;
        final InstallListener listener;

        AppManager$InstallThread(AppManager manager, File file, ChildApp app, String appPath, InstallListener listener) {
            this.manager = manager;
            this.file = file;
            this.app = app;
            this.appPath = appPath;
            this.listener = listener;

        }

        @Override
        public void run() {
            super.run();
            File desFile = new File(file, app.getName());
            // An app name that resolves outside the target directory, such as "../x", is refused.
            // Its download record and map entry are dropped and the listener hears a failure.
            if (!isInside(file, desFile)) {
                manager.dManager.deleteTask(app.getDownloadUrl());
                manager.downloadTaskMap.remove(app);
                if (listener != null) {
                    listener.installFinish(false);
                }
                manager.handler.sendEmptyMessage(1);
                return;
            }
            // Any earlier unpacked copy is removed so the archive unpacks into an empty directory.
            if (desFile.exists()) {
                FileUtils.deleteFile(desFile);
            }
            desFile.mkdirs();
            Platform.exec604(new File(appPath).getAbsolutePath());
            Logger.debug("应用安装---名称：" + app.getName() + "----路径" + appPath);
            // The app is marked as installing here and unmarked at the end of run on every path
            // after this point. The early return above never marks it.
            manager.addInstallApp(app);
            BZip bZip = new BZip(manager.context, appPath, desFile.toString());
            if (listener != null) {
                listener.installing();
            }
            if (bZip.unZip()) {//解压成功
                HtmlInstall htmlInstall = new HtmlInstall(app.getName(), app.getAppId(), app.getVersion(), desFile.toString());
                HtmlInfoBean bean = manager.getHtmlInfo(htmlInstall);
                // A null info bean counts as a failed install. The record and map entry are
                // dropped and the app is uninstalled.
                if (bean == null) {
                    manager.dManager.deleteTask(app.getDownloadUrl());
                    manager.downloadTaskMap.remove(app);
                    manager.uninstallApp(manager.context, app);
                    if (listener != null) {
                        listener.installFinish(false);
                    }
                } else {
                    String zipFtp = bean.version;
                    Logger.debug(app.getName() + "已安装 服务端返回version-->" + app.getVersion() + "\t 本地安装版本-->" + zipFtp);
                    // Success only when the unpacked version equals the server version, ignoring
                    // case, so "1.2A" matches "1.2a". An empty local version always fails.
                    if (!TextUtils.isEmpty(zipFtp) && zipFtp.equalsIgnoreCase(app.getVersion())){

                        // Saved only on success, so a stored install record always carries the
                        // server's version.
                        manager.dManager.insterOrUpdateInstallHtml(htmlInstall);//保存安装成功的html
                        if (listener != null) {
                            listener.installFinish(true);
                        }
                    } else {
                        manager.dManager.deleteTask(app.getDownloadUrl());
                        manager.downloadTaskMap.remove(app);
                        manager.uninstallApp(manager.context, app);
                        if (listener != null) {
                            listener.installFinish(false);
                        }
                    }
                }
            } else {
                // When unpacking fails, uninstallApp is not called, unlike the version and info
                // failures above.
                manager.dManager.deleteTask(app.getDownloadUrl());
                manager.downloadTaskMap.remove(app);
                if (listener != null) {
                    listener.installFinish(false);
                }
            }

            manager.removeInstallApp(app);
            // Message 1 is sent on every outcome, the same as the early return above.
            manager.handler.sendEmptyMessage(1);
        }

        /**
         * Compares canonical paths, so ".." and links are resolved first. The trailing separator
         * keeps a sibling such as /data/apps2 from matching the base /data/apps. Any I/O error
         * counts as outside.
         */
        private static boolean isInside(File base, File child) {
            try {
                String basePath = base.getCanonicalPath();
                if (!basePath.endsWith(File.separator)) {
                    basePath += File.separator;
                }
                return child.getCanonicalPath().startsWith(basePath);
            } catch (IOException e) {
                return false;
            }
        }
    }
