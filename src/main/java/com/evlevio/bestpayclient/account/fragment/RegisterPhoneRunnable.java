/*
 * Deferred task that hands the entered phone number, with spaces removed by SpaceUtil, to the
 * registration activity. The fragment must be attached to an AccountRegisterActivity when this
 * runs, or the cast throws.
 */
package com.evlevio.bestpayclient.account.fragment;

import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;
import com.evlevio.bestpayclient.account.util.SpaceUtil;

class RegisterPhoneRunnable implements Runnable {
    final RegisterPhoneNumInputFragment fragment;
    final String phone;

    RegisterPhoneRunnable(final RegisterPhoneNumInputFragment fragment, final String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void run() {
        ((AccountRegisterActivity) fragment.getActivity()).setPhoneNum(SpaceUtil.removeSpaces(phone));
    }
}
