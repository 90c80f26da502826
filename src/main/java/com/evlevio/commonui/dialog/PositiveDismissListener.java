/*
 * Closes the two-button dialog on an OK click when no positiveListener was set, without notifying
 * any listener.
 */
package com.evlevio.commonui.dialog;

import android.view.View;

/**
 * OK按钮未设置监听事件时，点击后关闭弹框
 * 
 */
class PositiveDismissListener implements View.OnClickListener {

    final CustomDialogBuilder builder;

    final CustomDialog dialog;

    PositiveDismissListener(CustomDialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
