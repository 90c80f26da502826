/*
 * Forwards a back-icon tap to the context's onBackClick. setupTitleWithBack installs it only when
 * the context implements BackClickListener, so the cast holds there.
 */
package com.evlevio.commonui.titlebar;

import android.content.Context;
import android.view.View;

final class BackActionListener implements View.OnClickListener {
    final Context context;

    BackActionListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        BackClickListener backClickListener = (BackClickListener) context;
        if (backClickListener != null) {
            backClickListener.onBackClick();
        }
    }
}
