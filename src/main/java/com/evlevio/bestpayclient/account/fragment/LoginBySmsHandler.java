/*
 * Handler that calls startCountdown on the fragment's sendSmsButton when it gets message code 1
 * and ignores every other code.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 接收时间计数器信息，更新使用过的按钮
 */
class LoginBySmsHandler extends Handler {
	
	final LoginBySmsFragment fragment;
	
	LoginBySmsHandler(LoginBySmsFragment _login_sms_fragment) {
		this.fragment = _login_sms_fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.startCountdown(fragment.sendSmsButton);
			break;
		}
	}
}
