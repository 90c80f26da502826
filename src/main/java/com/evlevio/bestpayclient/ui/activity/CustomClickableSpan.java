/*
 * Clickable text span that keeps the superclass's link colour but turns the underline off
 * afterwards; clicking it does nothing.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class CustomClickableSpan extends ClickableSpan {
    final Activity activity;

    CustomClickableSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
    }
}
