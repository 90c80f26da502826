/*
 * Cancel listener for the pay-plugin update dialog: it always dismisses. When isoptional is
 * anything but "0" it also sends START_PLUGIN to onPayHandler, so cancelling goes on to the
 * plugin.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;

class OnPayOptionalCancelListener implements DialogInterface.OnCancelListener {

    final JsActivity activity;

    OnPayOptionalCancelListener(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.isoptional.equals("0")) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
            activity.onPayHandler.sendEmptyMessage(PluginCheckUpdate.START_PLUGIN);

        }
    }
}
