package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DismissSendMessageClickListener implements DialogInterface.OnClickListener {

    final JsActivity activity;

    DismissSendMessageClickListener(JsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Posted after dismissing, so the next step runs with this dialog gone.
        activity.handler.sendEmptyMessage(9052705);
    }
}
