/*
 * Reacts to focus changes on the new-password field of ForgetLoginPassResultActivity. While the
 * field has focus, it highlights divider_view2 and shows the clear button. When focus leaves, it
 * restores both and hides the soft keyboard.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evlevio.bestpayclient.R;

class NewPwFocusListener implements View.OnFocusChangeListener {
    final ForgetLoginPassResultActivity activity;

    /**
     * Instantiates a new new pw focus listener.
     *
     * @param activity the activity
     */
    NewPwFocusListener(ForgetLoginPassResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // checkpw(true) runs on every focus change, whether focus is gained or lost, before the UI
        // is updated.
        activity.checkpw(true);
        if (hasFocus) {
            activity.divider_view2.setBackgroundResource(R.drawable.openaccount_divider_hasfocus);
            // Unlike the text watcher, this check does not trim, so a field holding only spaces
            // still shows the clear button on focus.
            if (activity.newPwEdit.getText() != null && !"".equals(activity.newPwEdit.getText().toString())) {
                activity.newPwBtn.setVisibility(View.VISIBLE);
            }
        } else {
            activity.divider_view2.setBackgroundResource(R.drawable.openaccount_divider_nomal);
            activity.newPwBtn.setVisibility(View.GONE);
        }

        // For any view other than newPwEdit, only the divider and the button change.
        if (v == activity.newPwEdit) {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.newPwETC.getWindowToken(), 0);
            } else {
                // The keyboard request is posted 100 ms later on the current thread's looper, so
                // it runs after this focus callback has returned.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager)
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(activity.newPwEdit, InputMethodManager.SHOW_FORCED);
                    }
                }, 100);
            }
        }
    }
}
