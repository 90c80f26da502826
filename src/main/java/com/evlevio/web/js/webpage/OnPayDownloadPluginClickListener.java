/*
 * Dialog button listener that starts the plugin download from activity.updateUrl with
 * onPayCheckUpdate's file name, then dismisses the dialog; updateUrl comes from the update
 * response.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class OnPayDownloadPluginClickListener implements DialogInterface.OnClickListener {

    final JsActivity activity;

    OnPayDownloadPluginClickListener(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onPayCheckUpdate.downloadPlugin(activity.updateUrl, activity.onPayCheckUpdate.getFileName());
        dialog.dismiss();

    }
}
