/*
 * Runnable that leaves the gesture password setup activity: when its otherLogin field is 1 it
 * first opens HomeActivity and resets the flag to 0; either way it finishes the activity.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Intent;

/**
* 手势密码相关-otherLogin 为 1 时跳转首页，然后关闭界面
*/
public class MyThread implements Runnable {
	
	/**
	 * 手势密码设置界面
	 **/
	final Account_GestureSetPwd activity;
	
	/**
	  * <P > 手势密码相关-跳转线程构造器</P>
	  *
	  */
	public MyThread(Account_GestureSetPwd activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void run() {
		try {
			if (activity.otherLogin == 1) {
				Intent intent = new Intent();
				intent.setClass(activity, HomeActivity.class);
				// CLEAR_TOP brings an existing HomeActivity forward and closes the activities
				// above it in the task.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("INDEX", "INDEX");
				activity.startActivity(intent);
				activity.otherLogin=0;
				activity.finish();
			}else {
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
