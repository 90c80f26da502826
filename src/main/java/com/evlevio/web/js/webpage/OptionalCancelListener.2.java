package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class OptionalCancelListener implements DialogInterface.OnCancelListener {

    final JsActivity activity;

    OptionalCancelListener(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // With isoptional "0" cancelling only closes; otherwise 9052705 is still posted to
        // handler.
        if (activity.isoptional.equals("0")) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
            activity.handler.sendEmptyMessage(9052705);
        }
    }
}
