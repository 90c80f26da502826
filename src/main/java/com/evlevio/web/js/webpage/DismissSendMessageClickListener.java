/*
 * Dialog button listener that dismisses the dialog, then sends PluginCheckUpdate.START_PLUGIN as
 * an empty message to the activity's handler so that handler continues the plugin flow.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;

class DismissSendMessageClickListener implements DialogInterface.OnClickListener {

    final JsActivity activity;

    DismissSendMessageClickListener(JsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.handler.sendEmptyMessage(PluginCheckUpdate.START_PLUGIN);
    }
}
