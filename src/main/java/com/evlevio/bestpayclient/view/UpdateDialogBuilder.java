package com.evlevio.bestpayclient.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Builds the plugin update dialog: a given content view and one button. */
public class UpdateDialogBuilder {

    private final Context context;
    private boolean withTitle = true;
    private View view;
    private DialogInterface.OnKeyListener keyListener;
    private DialogInterface.OnCancelListener cancelListener;
    private boolean cancelable;
    private int buttonText;
    private DialogInterface.OnClickListener buttonListener;

    public UpdateDialogBuilder(Context context) {
        this.context = context;
    }

    public UpdateDialogBuilder withoutTitle() {
        withTitle = false;
        return this;
    }

    public UpdateDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public UpdateDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
        this.keyListener = listener;
        return this;
    }

    public UpdateDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public UpdateDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public UpdateDialogBuilder setButton(int text, DialogInterface.OnClickListener listener) {
        this.buttonText = text;
        this.buttonListener = listener;
        return this;
    }

    public Dialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (withTitle) {
            builder.setTitle(com.evlevio.bestpayclient.R.string.note);
        }
        builder.setView(view).setCancelable(cancelable).setOnKeyListener(keyListener)
                .setOnCancelListener(cancelListener);
        if (buttonText != 0) {
            builder.setPositiveButton(buttonText, buttonListener);
        }
        return builder.create();
    }
}
