/*
 * Click handler that just finishes the financing cards screen; unlike the find-password close
 * handlers, it sets no result code.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class FinishOnClickListener implements android.view.View.OnClickListener {
    final FinancingCardsInfoActivity activity;

    FinishOnClickListener(FinancingCardsInfoActivity host) {
        activity = host;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
