/*
 * Forwards a click on the single-choice dialog's positive button to the builder's positiveListener
 * as BUTTON_POSITIVE. The listener is read when the click happens, and the dialog is not dismissed
 * here.
 */
package com.evlevio.commonui.dialog;

import android.content.DialogInterface;
import android.view.View;

class ChoicePositiveListener implements View.OnClickListener {

    final CustomSingleChoiceDialogBuilder builder;

    final CustomSingleChoiceDialog dialog;

    ChoicePositiveListener (CustomSingleChoiceDialogBuilder builder, CustomSingleChoiceDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

}
