/*
 * Password-input callback for the financing cards screen. Cancelling finishes the screen, and
 * confirming starts card verification.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.commonui.passinput.PassInputCallback;
import com.evlevio.commonui.passinput.PassResult;

class FinancingCardsDialogListener implements PassInputCallback {
    final FinancingCardsInfoActivity activity;

    FinancingCardsDialogListener(FinancingCardsInfoActivity host) {
        activity = host;
    }

    public void negativeClick() {
        activity.finish();
        activity.dismissDialog();
    }

    public void positiveClick(PassResult result) {
        activity.showDefaultLoading();
        // The session key and password are joined into lastCardId, which step 2 of
        // FinancingCardsActionCallback reuses for a repeat verifyCard call.
        activity.lastCardId = result.getSessionKey() + result.getPassword();
        activity.verifyCard(activity.lastCardId);
        activity.dismissDialog();
    }
}
