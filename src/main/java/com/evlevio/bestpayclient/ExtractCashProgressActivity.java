/*
 * Success screen after a withdrawal request. It shows the success layout and passes its "no more
 * tips" checkbox to a listener that receives this activity.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

public class ExtractCashProgressActivity extends Activity {

	private Context context;
	// 不再提示checkbox
	private CheckBox noTipsCheckBox;
	// 偏好设置
	private SharedPreferences preferences;
	// 偏好设置编辑器
	SharedPreferences.Editor preferencesEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.success_withdraw);
		noTipsCheckBox = (CheckBox)findViewById(R.id.checkbox_no_tips);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The editor is opened once and kept in a field; nothing written through it is saved until
		// commit or apply is called.
		preferencesEditor  = preferences.edit();
		noTipsCheckBox.setOnCheckedChangeListener(new NoTipsCheckedChangeListener(this));
	}

	
}
