package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DownloadPluginClickListener implements DialogInterface.OnClickListener {

    final JsActivity activity;

    DownloadPluginClickListener(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The download uses the URL stored from the last update response, then the dialog closes.
        activity.checkUpdate.downloadPlugin(activity.updateUrl, activity.checkUpdate.getFileName());
        dialog.dismiss();

    }
}
