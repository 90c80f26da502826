/*
 * Forwards a right-icon tap to the context's onTitleRightImgonClick. setupDefaultTitleBar installs
 * it only when the context implements RightImageListener; without that, the method sets no click
 * handler on the icon.
 */
package com.evlevio.commonui.titlebar;

import android.content.Context;
import android.view.View;

final class RightImageClickListener implements View.OnClickListener {
    final Context context;

    RightImageClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        RightImageListener rightImageListener = (RightImageListener) context;
        if (rightImageListener != null) {
            rightImageListener.onTitleRightImgonClick();
        }
    }
}
