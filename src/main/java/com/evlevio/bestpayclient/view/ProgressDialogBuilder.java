package com.evlevio.bestpayclient.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds the waiting dialog of the older screens: a LoadingProgressDialog with a title, a
 * message and a spinner. Back is blocked unless the dialog is made with disableKeyDown true.
 */
public class ProgressDialogBuilder {

    private final Context context;
    private final LoadingProgressDialog dialog;
    private final TextView titleText;
    private final TextView messageText;

    public ProgressDialogBuilder(Context context) {
        this(context, false);
    }

    public ProgressDialogBuilder(Context context, boolean disableKeyDown) {
        this.context = context;
        dialog = new LoadingProgressDialog(context, disableKeyDown);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setVisibility(TextView.GONE);
        messageText = new TextView(context);
        layout.addView(titleText);
        layout.addView(new ProgressBar(context));
        layout.addView(messageText);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        LoadingProgressDialog.titleView = titleText;
        LoadingProgressDialog.contentView = messageText;
    }

    public ProgressDialogBuilder setTitle(int title) {
        return setTitle(context.getString(title));
    }

    public ProgressDialogBuilder setTitle(String title) {
        titleText.setText(title);
        titleText.setVisibility(TextView.VISIBLE);
        return this;
    }

    public ProgressDialogBuilder setMessage(int message) {
        messageText.setText(message);
        return this;
    }

    public ProgressDialogBuilder setMessage(String message) {
        messageText.setText(message);
        return this;
    }

    public ProgressDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ProgressDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
        return this;
    }

    public LoadingProgressDialog getProgressDialog() {
        return dialog;
    }

    public Dialog create() {
        return dialog;
    }
}
