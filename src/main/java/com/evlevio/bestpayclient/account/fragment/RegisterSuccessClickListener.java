/*
 * Click listener on the registration success screen that forwards each click to the fragment's
 * postRegisterStepEvent.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

class RegisterSuccessClickListener implements View.OnClickListener {
    final RegisterSuccessFragment fragment;

    RegisterSuccessClickListener(final RegisterSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.postRegisterStepEvent();
    }
}
