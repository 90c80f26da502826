/*
 * Reacts to focus changes on the repeat-password field of ForgetLoginPassResultActivity. While the
 * field has focus, it highlights divider_view3 and shows the clear button. When focus leaves, it
 * restores both and hides the soft keyboard.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evlevio.bestpayclient.R;

class ReNewPwFocusListener implements View.OnFocusChangeListener {
    final ForgetLoginPassResultActivity activity;

    /**
     * Instantiates a new re new pw focus listener.
     *
     * @param activity the activity
     */
    ReNewPwFocusListener(ForgetLoginPassResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // checkRenewPw(true) runs on every focus change, whether focus is gained or lost, before
        // the UI is updated.
        activity.checkRenewPw(true);
        if (hasFocus) {
            activity.divider_view3.setBackgroundResource(R.drawable.openaccount_divider_hasfocus);
            // This check does not trim, so a field holding only spaces still shows the clear
            // button, while the text watcher would hide it.
            if (activity.reNewPwEdit.getText() != null && !"".equals(activity.reNewPwEdit.getText().toString())) {
                activity.reNewPwBtn.setVisibility(View.VISIBLE);
            }
        } else {
            activity.divider_view3.setBackgroundResource(R.drawable.openaccount_divider_nomal);
            activity.reNewPwBtn.setVisibility(View.GONE);
        }

        // For any view other than reNewPwEdit, only the divider and the button change.
        if (v == activity.reNewPwEdit) {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.reNewPwETC.getWindowToken(), 0);
            } else {
                // The keyboard request is posted 100 ms later on the current thread's looper, so
                // it runs after this focus callback has returned.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager)
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(activity.reNewPwEdit, InputMethodManager.SHOW_FORCED);
                    }
                }, 100);

            }
        }
    }
}
