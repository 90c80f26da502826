/*
 * Mirrors the update-check checkbox into shared preferences under "issettedupdatecheck" and
 * switches the state label between opened and closed. Each change opens its own editor on
 * activity.pref and commits it at once.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.evlevio.bestpayclient.R;

/**
 * 设置 --- checkbox-更新 更改监听  
 */
class AppUpdateCheckListener implements CompoundButton.OnCheckedChangeListener {

	final More_SettingActivity activity;
	AppUpdateCheckListener(More_SettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		SharedPreferences.Editor pref_Vocation = activity.pref.edit();
		if(isChecked){
			pref_Vocation.putBoolean("issettedupdatecheck", true);
			activity.appUpdateStateTV.setText(R.string.menu_setting_app_update_opened);
			activity.appUpdateStateInfos.setText(R.string.menu_setting_app_update_closed_infos);
		}else{
			pref_Vocation.putBoolean("issettedupdatecheck", false);
			activity.appUpdateStateTV.setText(R.string.menu_setting_app_update_closed);
			activity.appUpdateStateInfos.setText(R.string.menu_setting_app_update_closed_infos);
		}
		// commit writes the flag synchronously, so it is stored by the time this callback returns.
		pref_Vocation.commit();
	}
}
