/*
 * Cancel listener that dismisses the LoadingDialog given at construction whenever the dialog it is
 * attached to is cancelled, for instance with the back key.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

import com.evlevio.commonui.dialog.LoadingDialog;

class DismissLoadingListener implements DialogInterface.OnCancelListener
{
    // external reference
    final AccountForgetPayResetPassActivity activity;
    /**
     * This is the dialog that gets closed; the DialogInterface passed to onCancel is not used.
     */
    final LoadingDialog dialog;
    
    DismissLoadingListener(AccountForgetPayResetPassActivity act,LoadingDialog dial)
    {
        activity = act;
        dialog = dial;
    }
    
    /**
     * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
     */
    @Override
    public void onCancel(DialogInterface p1)
    {
        dialog.dismiss();
    }
}
