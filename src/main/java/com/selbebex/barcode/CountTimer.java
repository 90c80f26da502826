package com.selbebex.barcode;

import android.os.CountDownTimer;

/**
 * After some seconds without a result, shows the scanning tip (drawable ks_barcode_tips).
 */
class CountTimer extends CountDownTimer {
	private static final long TIP_DELAY_MS = 8000L;
	private final MainActivity activity;

	CountTimer(MainActivity activity) {
		super(TIP_DELAY_MS, 1000L);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		if (!activity.isFinishing()) {
			activity.showPromptToast("ks_barcode_tips");
		}
	}
}
