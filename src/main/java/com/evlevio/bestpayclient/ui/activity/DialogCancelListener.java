/*
 * Runs when the agreement dialog is cancelled and does the same as the cancel button: removes
 * dialog 0 and finishes BufferActivity.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final BufferActivity activity;

    DialogCancelListener(BufferActivity bufferActivity) {
        this.activity = bufferActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.activity.removeDialog(0);
        this.activity.finish();
    }
}
