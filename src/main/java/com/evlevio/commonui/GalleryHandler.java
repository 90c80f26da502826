/*
 * Each message nudges the gallery, selects the next item and asks the gallery to schedule the next
 * message, which it does only while auto-scroll is on.
 */
package com.evlevio.commonui;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

class GalleryHandler extends Handler {

	final Gallery gallery;

	GalleryHandler(Gallery gallery) {
		this.gallery = gallery;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 手动调用Gallery的滚动功能
		gallery.onScroll(null, null, 10.0f, 0.0f);
		// 手动调用选中右侧图标功能
		gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		// 继续启动定时轮播任务
		gallery.scheduleScroll();
	}
}
