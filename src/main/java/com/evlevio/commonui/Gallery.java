/*
 * Gallery that can auto-advance: while enabled, a handler message every 5000 ms moves to the next
 * item and queues the following tick. A touch down cancels the pending tick, and a release or
 * cancel queues a fresh one. A fling moves exactly one item.
 */
package com.evlevio.commonui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.SpinnerAdapter;

import com.evlevio.log.Logger;

public class Gallery extends android.widget.Gallery {

	Handler handler = new GalleryHandler(this);

	private boolean autoScroll = false;

	public Gallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public Gallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Gallery(Context context) {
		super(context);
	}

	/**
	 * 检测是否向左滑动
	 */
	private boolean isFlingLeft(MotionEvent e1, MotionEvent e2) {
		// Positive when the finger ends right of where it started, e.g. 100 to 180 gives 80, which
		// onFling maps to DPAD_LEFT.
		float delta = e2.getX() - e1.getX();
		return delta > 0;
	}

	final void scheduleScroll() {
		// Clearing first leaves at most one pending tick, however often this is called.
		cancelScroll();
		if (autoScroll) {
			handler.sendEmptyMessageDelayed(1, 5000);
		}
	}

	private void cancelScroll() {
		handler.removeCallbacksAndMessages(null);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		cancelScroll();
	}

	/**
	 * 开始轮播
	 */
	public void startAutoScroll() {
		autoScroll = true;
		scheduleScroll();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		onKeyDown(isFlingLeft(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		// The superclass fling is not run, so the only move is the one-item key step.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Logger.debug("action--->" + event.getAction());
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			cancelScroll();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			scheduleScroll();
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			scheduleScroll();
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		super.setAdapter(adapter);
	}

}
