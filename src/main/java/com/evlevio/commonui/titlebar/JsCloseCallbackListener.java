/*
 * Forwards a tap on the close text to the context's onJsCloseClick. setupDefaultTitleBar installs
 * it only when the context implements JsCloseListener.
 */
package com.evlevio.commonui.titlebar;

import android.content.Context;
import android.view.View;

final class JsCloseCallbackListener implements View.OnClickListener {
    final Context context;

    JsCloseCallbackListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        JsCloseListener listener = (JsCloseListener) context;
        if (listener != null) {
            listener.onJsCloseClick();
        }
    }
}
