/*
 * Button listener that opens the system wireless settings screen and closes the dialog.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5WirelessSettingsListener implements android.content.DialogInterface.OnClickListener {
    final DroidHtml5 droidHtml5;

    DroidHtml5WirelessSettingsListener(DroidHtml5 activity) {
    	droidHtml5 = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // This action string is the platform's wireless settings intent action.
        android.content.Intent intent = new android.content.Intent("android.settings.WIRELESS_SETTINGS");
        droidHtml5.startActivity(intent);
        dialog.dismiss();
    }
}
