/*
 * Forwards a tap on the back area to the context's onJSBackCurrentPageClick. setupDefaultTitleBar
 * installs it only when the context implements OnJsBackClickListener.
 */
package com.evlevio.commonui.titlebar;

import android.content.Context;
import android.view.View;

final class JsBackCallbackListener implements View.OnClickListener {
    final Context context;

    JsBackCallbackListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        OnJsBackClickListener listener = (OnJsBackClickListener) context;
        if (listener != null) {
            listener.onJSBackCurrentPageClick();
        }
    }
}
