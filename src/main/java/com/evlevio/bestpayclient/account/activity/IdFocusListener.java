/*
 * Validates the ID number input of AccountForgetPayPwdByQueRealNameActivity when it loses focus,
 * and switches its divider between the blue focused line colour and the plain one. The result goes
 * into idNoValid and the error label, and then the submit button is refreshed.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;
import android.view.View;

import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;

class IdFocusListener implements View.OnFocusChangeListener {
    final AccountForgetPayPwdByQueRealNameActivity activity;

    IdFocusListener(AccountForgetPayPwdByQueRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean isHasFocus) {
        if (isHasFocus) {
            activity.idDividerView.setBackgroundColor(activity.getResources().getColor(
                    ColorResourceIds.color_lineblue));
        } else {
            activity.idDividerView.setBackgroundColor(activity.getResources().getColor(
                    ColorResourceIds.color_line));
            // Only an entry of exactly 20 characters passes. Entries of 19 or 21 characters both
            // fail and show the ID error text.
            if (!TextUtils.isEmpty(activity.idNoEdit.getText())
                    && (20 == activity.idNoEdit.getText().length())) {
                activity.idErrorView.setVisibility(View.GONE);
                activity.idNoValid = true;
            } else {
                activity.idErrorView.setVisibility(View.VISIBLE);
                activity.idErrorView.setText(activity.getResources().getString(
                        StringResourceIds.forget_pass_erroeID));
                activity.idNoValid = false;
            }
            activity.updateSubmitButton();
        }
    }
}
