/*
 * Button handler for dialog 1 of the verification-code step, which is shown when SMS verification
 * fails; it only dismisses that dialog.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class VerifySmsDialogClickListener implements DialogInterface.OnClickListener {
    final RegisterVerificationCodeInputFragment fragment;

    VerifySmsDialogClickListener(final RegisterVerificationCodeInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismissDialog(1);
    }
}
