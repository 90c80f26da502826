/*
 * Moves input focus from the new password field to the confirm password field when the keyboard's
 * Next action fires. It returns true only for that action, so other actions fall through to
 * default handling.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class NewPwdEditorActionListener implements TextView.OnEditorActionListener
{
    // external reference
    final AccountModifyLoginPwdActivity activity;
    
    NewPwdEditorActionListener(AccountModifyLoginPwdActivity act)
    {
        activity = act;
    }
    
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean consumed = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            activity.confirmPwdEdit.requestFocus();
            consumed = true;
        }
        return consumed;
    }
}
