package com.evlevio.web.js.webpage;

class SetTitleBackgroundRunnable implements Runnable {

    final JsActivity activity;
    final int color;

    SetTitleBackgroundRunnable(JsActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }

    @Override
    public void run() {
        // Takes an ARGB int; a zero alpha byte leaves the bar transparent.
        activity.mTitleTextView.setBackgroundColor(color);
    }
}
