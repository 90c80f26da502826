/*
 * Button handler for dialog 1 of the phone-number step, which is shown when sending the
 * registration SMS fails with code 110001. It only dismisses that dialog.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class RegisterPhoneDialogClickListener implements DialogInterface.OnClickListener {
    final RegisterPhoneNumInputFragment fragment;

    RegisterPhoneDialogClickListener(final RegisterPhoneNumInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismissDialog(1);
    }
}
