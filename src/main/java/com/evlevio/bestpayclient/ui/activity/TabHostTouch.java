/*
 * Turns a long horizontal fling on AppActivity into a tab switch, wrapping around at both ends of
 * the tab list.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TabHostTouch extends GestureDetector.SimpleOnGestureListener {
	final AppActivity yipay  ;
	TabHostTouch(AppActivity  yipay) {
		this.yipay =yipay;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A fling counts only when it is more horizontal than vertical and covers at least
		// flaggingWidth pixels; e.g. with a 240-pixel threshold, a 300-pixel drag qualifies and a
		// 200-pixel one does not.
		if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())
				&& (e1.getX() - e2.getX() <= -yipay.flaggingWidth || e1.getX() - e2.getX() >= yipay.flaggingWidth)) {
			if (e1.getX() - e2.getX() <= -yipay.flaggingWidth) {
				// A rightward swipe goes to the previous tab, and from tab 0 it wraps around to
				// the last tab.
				yipay.currentTabID = yipay.tabHost.getCurrentTab() - 1;

				if (yipay.currentTabID < 0)
					yipay.currentTabID = yipay.tabHost.getTabCount() - 1;

				yipay.tabHost.setCurrentTab(yipay.currentTabID);
				return true;

			} else if (e1.getX() - e2.getX() >= yipay.flaggingWidth) {
				yipay.currentTabID = yipay.tabHost.getCurrentTab() + 1;

				if (yipay.currentTabID >= yipay.tabHost.getTabCount())
					yipay.currentTabID = 0;

				yipay.tabHost.setCurrentTab(yipay.currentTabID);
				return true;

			}
		}
		// Returning false leaves the touch event unchanged in dispatchTouchEvent.
		return false;

	}
}
