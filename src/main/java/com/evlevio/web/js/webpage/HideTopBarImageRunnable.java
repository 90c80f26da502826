/*
 * Runnable that hides the activity's top bar image; INVISIBLE keeps its layout space, unlike GONE.
 */
package com.evlevio.web.js.webpage;

import android.view.View;

class HideTopBarImageRunnable implements Runnable {

    final JsActivity activity;

    HideTopBarImageRunnable(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.topBarImageView.setVisibility(View.INVISIBLE);
    }
}
