package com.evlevio.bestpayclient.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Builds the note/confirm dialogs of the older screens: title, message, up to two buttons.
 */
public class CustomDialogBuilder {

    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnCancelListener cancelListener;
    private View view;
    private boolean cancelable = false;

    public CustomDialogBuilder(Context context) {
        this.context = context;
    }

    public CustomDialogBuilder setTitle(int title) {
        this.title = context.getText(title);
        return this;
    }

    public CustomDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public CustomDialogBuilder setMessage(int message) {
        this.message = context.getText(message);
        return this;
    }

    public CustomDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public CustomDialogBuilder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
        this.positiveText = context.getText(text);
        this.positiveListener = listener;
        return this;
    }

    public CustomDialogBuilder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
        this.negativeText = context.getText(text);
        this.negativeListener = listener;
        return this;
    }

    /** Content of the dialog's own (a layout with its own buttons, say), below the title. */
    public CustomDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public CustomDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CustomDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public Dialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        if (view != null) {
            builder.setView(view);
        }
        builder.setCancelable(cancelable);
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
        return builder.create();
    }

    /** The dialog with its content laid out by the given layout (title left out when style is 1). */
    public Dialog create(int layout, int style) {
        if (style == 1) {
            title = null;
        }
        Dialog dialog = create();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).setView(android.view.LayoutInflater.from(context).inflate(layout, null));
        }
        return dialog;
    }

    /** A dialog with the message (if any) and the buttons only. */
    public Dialog createSimple() {
        title = null;
        return create();
    }
}
