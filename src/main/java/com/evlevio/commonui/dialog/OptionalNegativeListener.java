/*
 * Forwards a cancel-button click in the optional-button layout to the builder's negativeListener
 * as BUTTON_NEGATIVE. It reads the listener at click time and never dismisses the dialog.
 */
package com.evlevio.commonui.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 该类将取消按钮的监听事件进行分离出来 便于加载、相应的监听事件
 * 
 */
class OptionalNegativeListener implements View.OnClickListener {

    final CustomDialogBuilder builder;

    final CustomDialog dialog;

    OptionalNegativeListener(CustomDialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }

}
