/*
 * Forwards an alarm broadcast to TimerService by starting it with a new intent that carries the
 * same "actid" extra.
 */
package com.evlevio.bestpayclient.util.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Alarmreceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String id = intent.getExtras().getString("actid");
		
		Intent alarmIntent = new Intent(context, TimerService.class);
		alarmIntent.putExtra("actid", id);
		context.startService(alarmIntent);
	}
}
