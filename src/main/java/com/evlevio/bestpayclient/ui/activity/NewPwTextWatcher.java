/*
 * Keeps the new-password clear button in step with the field's text and reruns checkpw(false)
 * after every edit.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NewPwTextWatcher implements TextWatcher {
    final ForgetLoginPassResultActivity activity;

    /**
     * Instantiates a new new pw text watcher.
     *
     * @param activity the activity
     */
    NewPwTextWatcher(ForgetLoginPassResultActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Example: the text "  " trims to length 0, so the button is hidden. The button also stays
        // hidden when newPwETC.isShowDelButton() returns false.
        if (activity.newPwEdit.getText().toString().trim().length() > 0
                && activity.newPwETC.isShowDelButton()) {
            activity.newPwBtn.setVisibility(View.VISIBLE);
        } else {
            activity.newPwBtn.setVisibility(View.GONE);
        }
        activity.checkpw(false);
    }
}
