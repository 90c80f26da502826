/*
 * Click handler that closes AccountAuthWayActivity with RESULT_OK, so the activity that started it
 * for a result sees success.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.view.View;

class SetResultOkClickListener implements View.OnClickListener {
    final AccountAuthWayActivity activity;

    SetResultOkClickListener(AccountAuthWayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
