/*
 * Dismisses the single-choice dialog when it is cancelled, without reporting any choice to the
 * callback.
 */
package com.evlevio.commonui.dialog;

import android.content.DialogInterface;

class OwnerDismissOnCancelListener implements DialogInterface.OnCancelListener {
    final SingleChoiceDialogHelper owner;

    OwnerDismissOnCancelListener(SingleChoiceDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        dialog.dismiss();
    }
}
