/*
 * Handles clicks on the offline-payment switch: turning it on needs a logged-in user with an open
 * account, and turning it off always goes through dialog 4.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.ui.view.CustomToast;

/**
 * 设置 --- 开启/关闭账号点击事件  
 */
class OfflinePayClickListener implements View.OnClickListener {

	final More_SettingActivity activity;
	OfflinePayClickListener(More_SettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.offlinePayChange.isChecked()) {
			boolean isLogin = activity.checkIsLogin();
			if (isLogin) {
				ApplicationVar applicationVar = (ApplicationVar) activity.getApplication();
				boolean isAccountOpen = applicationVar.isAccountOpen();

				if (isAccountOpen) {
					// Both checks passed; dialog 3 takes over the request to turn it on.
					activity.showDialog(3);
	
				} else {
					// The switch is reset so it does not show a state that was never applied.
					activity.offlinePayChange.setChecked(false);
					new CustomToast(activity, "您尚未开通翼支付账户，开通后才能开启线下支付功能",0, 0).show();
				}
			} else {
				activity.offlinePayChange.setChecked(false);
				new CustomToast(activity, "您尚未登录，登录后才能开启线下支付功能",0, 0).show();
			}
		} else {
			activity.showDialog(4);
		}
	}
	
}
