package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class NewPwClearClickListener implements View.OnClickListener {
    final ForgetLoginPassResultActivity activity;

    /**
     * Instantiates a new new pw clear click listener.
     *
     * @param activity the activity
     */
    NewPwClearClickListener(ForgetLoginPassResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This empties the field. Any text watcher on it then runs, just as it does for typed
        // input.
        activity.newPwEdit.setText("");
    }
}
