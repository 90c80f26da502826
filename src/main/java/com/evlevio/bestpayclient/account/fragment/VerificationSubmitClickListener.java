/*
 * Click listener on the verification-code step that calls finishWithCancel on the fragment for
 * every click.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

class VerificationSubmitClickListener implements View.OnClickListener {
    final RegisterVerificationCodeInputFragment fragment;

    VerificationSubmitClickListener(final RegisterVerificationCodeInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finishWithCancel();
    }
}
