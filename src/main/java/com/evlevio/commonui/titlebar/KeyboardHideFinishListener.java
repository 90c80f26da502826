/*
 * Hides the soft keyboard from the focused view's window, when an input method is active and a
 * view has focus, then finishes the activity. bindRewardTitle puts it on the back icon.
 */
package com.evlevio.commonui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardHideFinishListener implements View.OnClickListener {
    final Context context;

    KeyboardHideFinishListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing manager, an inactive input method or absent focus only skips hiding; finish
        // still runs.
        if ((inputMethodManager != null) && (inputMethodManager.isActive()))
            if ((((Activity) context).getCurrentFocus() != null) && (((Activity) context).getCurrentFocus().getApplicationWindowToken() != null))
                inputMethodManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        ((Activity) context).finish();
    }
}
