/*
 * Confirm button listener that discards dialog id 2, clears the stored gesture through the
 * activity's lockPatternUtils, calls actionAccount(false, true), and then finishes the activity.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

/**
* 手势密码相关-清除手势密码并返回账户界面的点击事件
*/
class PwdClearDialogFiveClickListener implements DialogInterface.OnClickListener {

	/**
	 * 手势密码设置界面
	 **/
	final Account_GestureSetPwd activity;	

	/**
	  * <P > 手势密码相关-清除手势密码点击事件构造器</P>
	  *
	  */
	PwdClearDialogFiveClickListener(Account_GestureSetPwd activity) {
		
		this.activity = activity;
	}

	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(2);
		activity.clearGesture(activity.lockPatternUtils);
		activity.actionAccount(false, true);
		// Finishing comes last, so the clear and account calls run while the activity is still
		// active.
		activity.finish();
	}
}
