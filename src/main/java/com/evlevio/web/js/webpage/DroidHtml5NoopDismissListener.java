/*
 * Button listener that only dismisses the dialog it is attached to.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5NoopDismissListener implements android.content.DialogInterface.OnClickListener {

    final DroidHtml5 droidHtml5;

    DroidHtml5NoopDismissListener(DroidHtml5 activity) {
    	droidHtml5 = activity;
    }

    /**
     * The value of which is ignored, so this listener can be attached to any button.
     */
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
