package com.evlevio.web.js.webpage;

class SetTitleRunnable implements Runnable {

    final JsActivity activity;
    final String title;

    SetTitleRunnable(JsActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        // A null title becomes empty text, clearing any earlier title.
        activity.mTitleTextView.setText(title == null ? "" : title);
    }
}
