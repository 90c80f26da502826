/*
 * Deferred task that passes its stored code string to the registration activity's setPhoneNum. The
 * fragment must be attached to an AccountRegisterActivity when this runs.
 */
package com.evlevio.bestpayclient.account.fragment;

import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;

class VerifyCodeRunnable implements Runnable {
    final RegisterVerificationCodeInputFragment fragment;
    final String code;

    VerifyCodeRunnable(RegisterVerificationCodeInputFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        ((AccountRegisterActivity) fragment.getActivity()).setPhoneNum(code);
    }
}
