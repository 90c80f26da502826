/*
 * Dialog button listener whose only action is to close the dialog that was clicked.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class CancelDialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
