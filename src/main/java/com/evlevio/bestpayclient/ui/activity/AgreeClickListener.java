/*
 * Handles the agree button of the startup agreement dialog that BufferActivity builds; startup
 * continues only when the box is ticked.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.ui.view.CustomToast;

class AgreeClickListener implements View.OnClickListener {
    final BufferActivity activity;
    final CheckBox checkBox;

    AgreeClickListener(BufferActivity bufferActivity, CheckBox checkBox) {
        this.activity = bufferActivity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        // Ticked: drop dialog 0 from the managed cache, record that the app has started, then
        // rerun the routing in pageEnd.
        if (this.checkBox.isChecked()) {
            this.activity.removeDialog(0);
            this.activity.mSettingManager.saveHasStarted();
            this.activity.pageEnd();
            return;
        }
        // Unticked: only a toast appears and the dialog stays open.
        new CustomToast(this.activity, this.activity.getResources().getString(R.string.zifuxieyi)).show();
    }
}
