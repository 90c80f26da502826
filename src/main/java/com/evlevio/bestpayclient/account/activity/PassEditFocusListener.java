/*
 * Recolours the first password field's underline on AccountForgetPayResetPassActivity: blue while
 * focused, and the plain line colour when focus leaves.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.ColorResourceIds;

class PassEditFocusListener implements
        View.OnFocusChangeListener
{
    // external references
    final AccountForgetPayResetPassActivity activity;
    
    PassEditFocusListener(AccountForgetPayResetPassActivity act)
    {
        activity = act;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus) {
            activity.firstPassFocusLine
                    .setBackgroundColor(activity.getResources()
                            .getColor(ColorResourceIds.color_lineblue));
        } else {
            activity.firstPassFocusLine
                    .setBackgroundColor(activity.getResources().getColor(
                            ColorResourceIds.color_line));
            // Only on focus loss does it also call updateConfirmState, so the confirm state is
            // refreshed after the user leaves the field.
            activity.updateConfirmState();
        }
    }
    
}
