/*
 * Forwards a title-text tap to the context's onTitleClick. setupTitleWithBack installs it only
 * when the context implements TitleTextListener.
 */
package com.evlevio.commonui.titlebar;

import android.content.Context;
import android.view.View;

final class TitleTextCallbackListener implements View.OnClickListener {
    final Context context;

    TitleTextCallbackListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        TitleTextListener listener = (TitleTextListener) context;
        if (listener != null) {
            listener.onTitleClick();
        }
    }
}
