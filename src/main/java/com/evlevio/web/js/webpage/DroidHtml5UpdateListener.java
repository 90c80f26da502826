package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DroidHtml5UpdateListener implements android.content.DialogInterface.OnClickListener {
	
    final DroidHtml5 droidHtml5;

    DroidHtml5UpdateListener(DroidHtml5 droidhtml5) {
    	droidHtml5 = droidhtml5;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        droidHtml5.updateClient(droidHtml5.updateUrl);
        dialoginterface.dismiss();
    }
}
