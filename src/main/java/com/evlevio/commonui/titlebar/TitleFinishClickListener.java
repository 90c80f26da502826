/*
 * Finishes the activity on a title-text tap. setupTitleWithBack uses it when the context lacks
 * TitleTextListener.
 */
package com.evlevio.commonui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class TitleFinishClickListener implements View.OnClickListener {
    final Context context;

    TitleFinishClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ((Activity) context).finish();
    }
}
