/*
 * Dialog button listener that dismisses the dialog, then sends PluginCheckUpdate.START_PLUGIN as
 * an empty message to the activity's onPayHandler, continuing the pay-plugin flow there.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;

class OnPayDismissSendClickListener implements DialogInterface.OnClickListener {

    final JsActivity activity;

    OnPayDismissSendClickListener(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onPayHandler.sendEmptyMessage(PluginCheckUpdate.START_PLUGIN);
    }
}
