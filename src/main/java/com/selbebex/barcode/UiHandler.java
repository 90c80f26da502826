package com.selbebex.barcode;

import android.os.Handler;
import android.os.Message;

/**
 * Shows on the UI thread the prompt whose drawable name a message carries.
 */
class UiHandler extends Handler {
	private final MainActivity activity;

	UiHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof String && !activity.isFinishing()) {
			activity.showPromptToast((String) msg.obj);
		}
	}
}
