package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5WirelessSettingsListener implements android.content.DialogInterface.OnClickListener {
    final DroidHtml5 droidHtml5;

    DroidHtml5WirelessSettingsListener(DroidHtml5 droidhtml5) {
    	droidHtml5 = droidhtml5;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        android.content.Intent intent = new android.content.Intent("android.settings.WIRELESS_SETTINGS");
        droidHtml5.startActivity(intent);
        dialoginterface.dismiss();
    }
}
