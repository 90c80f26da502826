/*
 * Moves focus from the old password field to the new password field on the keyboard's Next action.
 * Paired with NewPwdEditorActionListener, this steps through the three password fields in order.
 * Other actions return false.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class OldPwdEditorActionListener implements TextView.OnEditorActionListener
{
    // external reference
    final AccountModifyLoginPwdActivity activity;
    
    OldPwdEditorActionListener(AccountModifyLoginPwdActivity act)
    {
        activity = act;
    }
    
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean consumed = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            activity.newPwdEdit.requestFocus();
            consumed = true;
        }
        return consumed;
    }
    
}
