package com.evlevio.commonui.titlebar;

import android.content.Context;
import android.view.View;

/**
 * Installed only when the context implements JsCloseListener, so the cast holds.
 */
final class JsCloseCallbackListener implements View.OnClickListener {
    final Context context;

    JsCloseCallbackListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View paramView) {
        JsCloseListener temp = (JsCloseListener) context;
        if (temp != null) {
            temp.onJsCloseClick();
        }
    }
}
