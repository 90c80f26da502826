/*
 * Finishes the activity when the close text is tapped. setupDefaultTitleBar falls back to it when
 * the context lacks JsCloseListener.
 */
package com.evlevio.commonui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class JsCloseFinishClickListener implements View.OnClickListener {
    final Context context;

    JsCloseFinishClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ((Activity) context).finish();
    }

}
