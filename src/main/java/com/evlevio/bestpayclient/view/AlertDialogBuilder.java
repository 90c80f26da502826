package com.evlevio.bestpayclient.view;

import android.content.Context;

/** The alert dialogs of the older screens: the same note/confirm dialog as CustomDialogBuilder. */
public class AlertDialogBuilder extends CustomDialogBuilder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
