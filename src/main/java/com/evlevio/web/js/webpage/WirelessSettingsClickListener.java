/*
 * Dialog button listener that opens the system wireless settings screen through the
 * android.settings.WIRELESS_SETTINGS action, then dismisses the dialog.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsClickListener implements DialogInterface.OnClickListener {

    final JsActivity activity;

    WirelessSettingsClickListener(JsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
