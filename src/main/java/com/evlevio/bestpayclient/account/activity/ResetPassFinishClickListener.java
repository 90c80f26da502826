/*
 * Dialog button handler for AccountForgetPayResetPassActivity. It removes managed dialog 3, then
 * ends the activity with result code 10001 and an empty intent, so the caller can tell this exit
 * from the RESULT_OK one.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ResetPassFinishClickListener implements
        DialogInterface.OnClickListener
{
    // external reference
    final AccountForgetPayResetPassActivity activity;
    
    ResetPassFinishClickListener(AccountForgetPayResetPassActivity act)
    {
        activity = act;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        //remove finish account dialog
        activity.removeDialog(3);
        //finish the activity with resultCode 10001
        activity.setResult(10001, new Intent());
        activity.finish();
    }
}
