/*
 * Forwards the single-button dialog's OK click to the builder's positiveListener as
 * BUTTON_POSITIVE. The listener is read at click time, and the dialog is not dismissed here.
 */
package com.evlevio.commonui.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 该类将OK按钮的监听事件进行分离出来 便于加载、相应的监听事件
 * 
 */
class SingleButtonOkListener implements View.OnClickListener {

    final CustomDialogBuilder builder;

    final CustomDialog dialog;
    
    SingleButtonOkListener(CustomDialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

}
