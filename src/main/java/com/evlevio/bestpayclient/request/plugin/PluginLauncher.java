package com.evlevio.bestpayclient.request.plugin;

import android.content.Intent;

import com.evlevio.bestpayclient.PaymentActivity;

/**
 * Opens a payment plugin app (by package) with the service address and plugin type; when it is
 * not installed, asks to download it.
 */
public class PluginLauncher {

    final PaymentActivity activity;
    final String serviceUrl;
    final String type;
    final String packageName;
    final String pluginName;

    public PluginLauncher(PaymentActivity activity, String serviceUrl, String type, String packageName,
            String pluginName) {
        this.activity = activity;
        this.serviceUrl = serviceUrl;
        this.type = type;
        this.packageName = packageName;
        this.pluginName = pluginName;
    }

    public void launch() {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.putExtra("SERVICEURL", serviceUrl);
            intent.putExtra("TYPE", type);
            activity.startActivityForResult(intent, 1008);
        } else {
            activity.showDialog(602); // DIALOG_PLUGIN_REQUIRED
        }
    }
}
