package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5DismissListener implements android.content.DialogInterface.OnClickListener {
	
    final DroidHtml5 droidHtml5;

    DroidHtml5DismissListener(DroidHtml5 droidhtml5) {
    	droidHtml5 = droidhtml5;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
