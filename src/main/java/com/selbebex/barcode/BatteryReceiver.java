package com.selbebex.barcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps MainActivity.batteryLevel (percent) up to date from ACTION_BATTERY_CHANGED.
 */
class BatteryReceiver extends BroadcastReceiver {
	private final MainActivity activity;

	BatteryReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		if (level >= 0 && scale > 0) {
			activity.batteryLevel = level * 100 / scale;
		}
	}
}
