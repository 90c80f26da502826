/*
 * Reacts to the system screen broadcasts: screen-on and unlock are only logged, while screen-off
 * is logged and also posted as a HomeActivity.ScreenOffEvent on the default EventBus, so
 * subscribers elsewhere can respond to the device locking.
 */
package com.evlevio.bestpayclient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evlevio.bestpayclient.ui.activity.HomeActivity;
import com.evlevio.common.log.Logger;

import de.greenrobot.event.EventBus;

/**
 * 广播接收器 ，用来监听系统锁屏、解锁
 * 
 */
public class ScreenOnOffReceiver extends BroadcastReceiver {
	private static final String TAG = ScreenOnOffReceiver.class
			.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (Intent.ACTION_SCREEN_ON.equals(action)) {
			Logger.notice(TAG, "系统屏幕开启");
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			Logger.notice(TAG, "系统锁屏");
			// The event carries no data; subscribers registered for ScreenOffEvent on the default
			// bus at this moment receive it.
			EventBus.getDefault().post(new HomeActivity.ScreenOffEvent());
		} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
			Logger.notice(TAG, "系统解锁");
		}

	}

}
