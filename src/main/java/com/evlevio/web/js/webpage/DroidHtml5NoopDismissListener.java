package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5NoopDismissListener implements android.content.DialogInterface.OnClickListener {

    final DroidHtml5 droidHtml5;

    DroidHtml5NoopDismissListener(DroidHtml5 droidhtml5) {
    	droidHtml5 = droidhtml5;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
