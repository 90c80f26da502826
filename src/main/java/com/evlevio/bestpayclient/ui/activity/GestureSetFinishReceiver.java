/*
 * Closes the gesture password setup activity it was built with when a broadcast arrives whose
 * action is exactly ACTION_FINISH_GESTURESET; any other action is ignored.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
* 手势密码设置完成时关闭界面的 BroadcastReceiver
*/
class GestureSetFinishReceiver extends BroadcastReceiver{

	/**
	 * 手势密码设置界面
	 **/
	final Account_GestureSetPwd activity;
	
	/**
	 * <P > 手势密码设置完成关闭 BroadcastReceiver 构造器</P>
	 *
	 */
	GestureSetFinishReceiver(Account_GestureSetPwd activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The constant comes first, so a null action yields false instead of throwing.
		if ("ACTION_FINISH_GESTURESET".equals(intent.getAction())) {
			activity.finish();
		}
	}
}
