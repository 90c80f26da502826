package com.evlevio.bestpayclient.bll.mananger;

/**
 * Set on the manager to hear when an HTML app starts unpacking and when it installs successfully.
 */
public interface AppManager$OnHtmlInstallListener {
        public void onInstalling();

        public void onInstallSuccess();
    }
