/*
 * Cancel button listener that only discards dialog id 2 of the gesture password setup activity.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

/**
* 手势密码相关-点击取消后关闭对话框
*/
class PwdClearDialogCancelClickListener implements DialogInterface.OnClickListener {
	/**
	 * 手势密码设置界面
	 **/
	final Account_GestureSetPwd activity;	
	
	/**
	  * <P > 手势密码相关-点击取消事件构造器</P>
	  *
	  */
	PwdClearDialogCancelClickListener(Account_GestureSetPwd activity) {
		this.activity = activity;
	}
	
	/**
	 * Unlike dismiss, removeDialog drops the managed dialog, so a later showDialog(2) builds it
	 * again.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 直接关闭Dialog
		activity.removeDialog(2);
	}
	
}
