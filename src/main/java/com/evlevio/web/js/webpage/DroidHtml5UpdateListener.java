/*
 * Button listener that starts the client update on the activity and then closes the dialog.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5UpdateListener implements android.content.DialogInterface.OnClickListener {
	
    final DroidHtml5 droidHtml5;

    DroidHtml5UpdateListener(DroidHtml5 activity) {
    	droidHtml5 = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // updateUrl is read when the button is clicked, not when the listener is built.
        droidHtml5.updateClient(droidHtml5.updateUrl);
        dialog.dismiss();
    }
}
