/*
 * Rewinds the beep player when playback ends, so the next start() plays the sound from the
 * beginning.
 */
package com.caltania.zbar;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	private CaptureActivity activity;

	PlaybackCompletionListener(CaptureActivity activity) {
		this.activity = activity;
	}

    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
