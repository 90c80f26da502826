/*
 * Focus listener for the ID field. Gaining focus colours the divider color_lineblue; losing focus
 * restores color_line and then checks the entry.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;
import android.view.View;

import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;

class ForgetPayPwdByIdIdFocusListener implements View.OnFocusChangeListener {
	final AccountForgetPayPwdByIdActivity activity;

	ForgetPayPwdByIdIdFocusListener(AccountForgetPayPwdByIdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.accountDividerView.setBackgroundColor(activity.getResources().getColor(ColorResourceIds.color_lineblue));
		} else {
			activity.accountDividerView.setBackgroundColor(activity.getResources().getColor(ColorResourceIds.color_line));
			// Only exactly 20 characters pass, which is 18 characters plus the two spaces the ID
			// text watcher inserts. An empty field or any other length shows the
			// forget_pass_erroeID message.
			if (TextUtils.isEmpty(activity.idNoEdit.getText()) || 20 != activity.idNoEdit.getText().length()) {
				activity.idErrorView.setVisibility(View.VISIBLE);
				activity.idErrorView.setText(activity.getResources().getString(StringResourceIds.forget_pass_erroeID));
			} else {
				activity.idErrorView.setVisibility(View.GONE);
			}
		}
	}
}
