/*
 * Runnable that makes the activity's top bar image visible, the counterpart of
 * HideTopBarImageRunnable.
 */
package com.evlevio.web.js.webpage;

import android.view.View;

class ShowTopBarImageRunnable implements Runnable {

    final JsActivity activity;

    ShowTopBarImageRunnable(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.topBarImageView.setVisibility(View.VISIBLE);
    }
}
