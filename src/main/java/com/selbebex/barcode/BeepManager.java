package com.selbebex.barcode;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Beeps (only in normal ringer mode) and vibrates when a code is read.
 */
final class BeepManager {
	private static final long VIBRATE_DURATION = 200L;
	private final Activity activity;
	private boolean playBeep;

	BeepManager(Activity activity) {
		this.activity = activity;
		updatePrefs();
	}

	void updatePrefs() {
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		playBeep = audio == null || audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
	}

	void playBeepSoundAndVibrate() {
		if (playBeep) {
			try {
				ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 50);
				tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
			} catch (RuntimeException e) {
				// 没有可用的音频
			}
		}
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}
}
