package com.evlevio.bestpayclient.view;

import android.app.Dialog;
import android.content.Context;

/** The alert dialogs of the older screens: the same note/confirm dialog as CustomDialogBuilder. */
public class AlertDialogBuilder extends CustomDialogBuilder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    /** The dialog of the content set with setView. */
    public Dialog buildDialog() {
        return create();
    }

    /** The dialog of the buttons set. */
    public Dialog buildDialogWithButton() {
        return create();
    }
}
