/*
 * Dialog button handler for AccountForgetPayResetPassActivity that removes the activity's managed
 * dialog with id 2 whichever button is pressed, so a later show builds it afresh.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class DialogDismissClickListener implements
        DialogInterface.OnClickListener
{
    // external reference
    final AccountForgetPayResetPassActivity activity;
    
    DialogDismissClickListener(AccountForgetPayResetPassActivity act)
    {
        activity = act;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.removeDialog(2);
    }
    
}
