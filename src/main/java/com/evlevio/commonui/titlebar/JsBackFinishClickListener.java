/*
 * Finishes the activity on a tap of the back area. setupDefaultTitleBar uses it when the context
 * lacks OnJsBackClickListener, and the context must be an Activity.
 */
package com.evlevio.commonui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class JsBackFinishClickListener implements View.OnClickListener {
    final Context context;

    JsBackFinishClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ((Activity) context).finish();
    }

}
