/*
 * Cancel button of the agreement dialog: removes dialog 0 and finishes BufferActivity, so startup
 * stops without routing anywhere.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final BufferActivity activity;

    CancelClickListener(BufferActivity bufferActivity) {
        this.activity = bufferActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.removeDialog(0);
        this.activity.finish();
    }
}
