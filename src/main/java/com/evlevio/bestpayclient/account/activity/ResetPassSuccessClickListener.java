/*
 * Dialog button handler for AccountForgetPayResetPassActivity that ends the activity with
 * RESULT_OK and an empty intent, then removes managed dialog 1. Because finish only schedules the
 * close, the removal still runs on the live activity.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ResetPassSuccessClickListener implements
        DialogInterface.OnClickListener
{
    // external reference
    final AccountForgetPayResetPassActivity activity;
    
    ResetPassSuccessClickListener(AccountForgetPayResetPassActivity act)
    {
        activity = act;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        //finish with resultCode RESULT_OK
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
        //remove dialog
        activity.removeDialog(1);
    }
}
