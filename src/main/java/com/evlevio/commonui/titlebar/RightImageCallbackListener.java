/*
 * Forwards a right-icon tap to the context's onTitleRightImgonClick. setupTitleWithBack installs
 * it only for a context implementing RightImageListener; otherwise that method sets no handler on
 * the icon.
 */
package com.evlevio.commonui.titlebar;

import android.content.Context;
import android.view.View;

final class RightImageCallbackListener implements View.OnClickListener {
    final Context context;

    RightImageCallbackListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        RightImageListener listener = (RightImageListener) context;
        if (listener != null) {
            listener.onTitleRightImgonClick();
        }
    }
}
