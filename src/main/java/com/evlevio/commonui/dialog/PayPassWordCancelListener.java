/*
 * Dismisses the owning PayPassWordDialog fragment when its dialog is cancelled, for example by the
 * back key.
 */
package com.evlevio.commonui.dialog;

import android.content.DialogInterface;

/**
 * 弹框被取消时关闭支付密码弹框
 * 
 */
class PayPassWordCancelListener implements DialogInterface.OnCancelListener {

    final PayPassWordDialog dialog;

    PayPassWordCancelListener(PayPassWordDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onCancel(DialogInterface dialog) {
		this.dialog.dismiss();
	}

}
