/*
 * Finishes the activity on a back-icon tap. setupTitleWithBack uses it when the context does not
 * implement BackClickListener, and the context must be an Activity.
 */
package com.evlevio.commonui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class BackFinishClickListener implements View.OnClickListener {
    final Context context;

    BackFinishClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ((Activity) context).finish();
    }
}
