/*
 * Focus listener for the three PassGuardEdit fields on AccountModifyLoginPwdActivity. The edit
 * given at construction, not the view passed to the callback, selects the field by its id. Losing
 * focus validates that field, and every focus change recolours the divider under it.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import cn.passguard.PassGuardEdit;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.DrawableRes;

class PassEditFocusChangeListener implements View.OnFocusChangeListener
{
    // external reference
    final AccountModifyLoginPwdActivity activity;
    final PassGuardEdit edit;

    PassEditFocusChangeListener(AccountModifyLoginPwdActivity act,PassGuardEdit edit)
    {
        activity = act;
        this.edit = edit;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Validation runs only when focus is lost, so a field is checked after the user leaves it.
        // The id picks old, new or confirm password validation; any other id is not validated.
        if (!hasFocus) {
            int editId = edit.getId();
            if (editId == AccountViewIds.edit_oldpwd) {
                activity.validateOldPwd(true);
            } else if (editId == AccountViewIds.edit_newpwd) {
                activity.validateNewPwd(true);
            } else if (editId == AccountViewIds.edit_sendnewpwd) {
                activity.validateConfirmPwd(true);
            }
        }
        View view = null;
        int editId = edit.getId();
        if (editId == AccountViewIds.edit_oldpwd) {
            view = activity
                    .findViewById(AccountViewIds.view_divider_oldpwd);
        } else if (editId == AccountViewIds.edit_newpwd) {
            view = activity
                    .findViewById(AccountViewIds.view_divider_newpwd);
        } else if (editId == AccountViewIds.edit_sendnewpwd) {
            view = activity
                    .findViewById(AccountViewIds.view_divider_snednewpwd);
        }
        // For an unmatched id no divider is looked up and nothing is recoloured. Otherwise gaining
        // focus sets the focused drawable and losing it sets the normal one.
        if (view != null) {
            if (hasFocus) {
                view.setBackgroundResource(DrawableRes.openaccount_divider_hasfocus);
            } else {
                view.setBackgroundResource(DrawableRes.openaccount_divider_nomal);
            }
        }
    }

}
