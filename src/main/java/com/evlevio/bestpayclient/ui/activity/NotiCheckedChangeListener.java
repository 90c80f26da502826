/*
 * Handles the event-reminder switch: it stores the choice under "issettednoticheck" and walks the
 * event list held by the application. Turning it on works out, for each event, its start and end
 * times, the current time shifted by the application's time gap, and an 08:00 to 22:00 window on
 * the start day. Turning it off hands a broadcast PendingIntent for each event to
 * Util.closeNotification.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.dal.bean.ActivityListRecord;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.bestpayclient.util.timer.Alarmreceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 活动提醒滑动按钮Listener监听事件
 */
class NotiCheckedChangeListener implements
		CompoundButton.OnCheckedChangeListener {
	final More_SettingActivity activity;

	NotiCheckedChangeListener(More_SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences.Editor editor = activity.pref.edit();

		ArrayList<ActivityListRecord> actList = ((ApplicationVar) activity.getApplication())
				.getActivityList();

		// The alarm manager is set up on every change, in both directions.
		Util.initAlarmManager(activity);
		Log.i("info", "actList=" + actList);

		if (isChecked) {
			editor.putBoolean("issettednoticheck", true);
			if (actList != null && actList.size() > 0) {
				// Event times are 14-digit yyyyMMddHHmmss strings; when a record's start or end
				// fails to parse, the catch below skips the rest of that record and the loop moves
				// on.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				for (ActivityListRecord ar : actList) {
					String st_str = ar.getStartTime();
					String en_str = ar.getEndTime();

					Long st = null;
					Long en = null;
					Long cu = null;
					Long stT = null;
					Long enT = null;

					String nowStr = null;

					try {
						st = sdf.parse(st_str).getTime();
						en = sdf.parse(en_str).getTime();
						nowStr = new SimpleDateFormat("yyyyMMddHHmmss")
								.format(new Date());
						cu = Long.valueOf(nowStr).longValue();
						ApplicationVar application = (ApplicationVar) activity.getApplication();
						// Current time in milliseconds plus the time gap held by the application.
						cu = sdf.parse(nowStr).getTime()
								+ application.getTimeGap();

						// Only events whose end has not passed get the window; substring(0, 8)
						// keeps the yyyyMMdd day, so appending "080000" and "220000" gives
						// 08:00:00 and 22:00:00 on the start day.
						if (Long.valueOf(en - cu) >= 0) {
							String stT_str = st_str.substring(0, 8)
									+ "080000";
							String enT_str = st_str.substring(0, 8)
									+ "220000";

							stT = sdf.parse(stT_str).getTime();
							enT = sdf.parse(enT_str).getTime();

						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			editor.putBoolean("issettednoticheck", false);
			if (actList != null && actList.size() > 0) {
				for (ActivityListRecord ar : actList) {
					Intent i = new Intent(activity,
							Alarmreceiver.class);
					i.putExtra("actid", ar.getActivityID().toString());
					// The request code is the event id as an integer, so each event gets its own
					// PendingIntent, and the "actid" extra carries the same id.
					PendingIntent sender = PendingIntent.getBroadcast(
							activity,
							Integer.valueOf(ar.getActivityID()), i, 0);
					Util.closeNotification(sender);
				}
			}
		}
		// commit writes the flag synchronously after the loop, whichever branch ran.
		editor.commit();
	}
}
