package com.evlevio.bestpayclient.bll.mananger;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity last brought to the front (BaseActivity.onResume), without keeping it alive.
 */
public class ActivityManager {
	private static ActivityManager instance;
	private WeakReference<Activity> lastActivity;

	private ActivityManager() {
	}

	public static synchronized ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void setLastActivity(Activity activity) {
		lastActivity = new WeakReference<Activity>(activity);
	}
}
