package com.evlevio.bestpayclient.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evlevio.bestpayclient.R;

/**
 * Builds the choice asked when the user leaves a bank's payment page: ask for the payment's result
 * (confirm), stay (cancel) or leave (neutral).
 */
public class ChoiceDialogBuilder {

    private final AlertDialog.Builder builder;

    public ChoiceDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context).setCancelable(false);
    }

    public ChoiceDialogBuilder initTitle() {
        builder.setTitle(R.string.note);
        return this;
    }

    public ChoiceDialogBuilder initMessage() {
        builder.setMessage(R.string.transaction_exit_or_not);
        return this;
    }

    public ChoiceDialogBuilder setConfirmListener(DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(R.string.pay_query_result, listener);
        return this;
    }

    public ChoiceDialogBuilder setCancelListener(DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(R.string.cancel, listener);
        return this;
    }

    public ChoiceDialogBuilder setNeutralListener(DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(R.string.sure, listener);
        return this;
    }

    public Dialog create() {
        return builder.create();
    }
}
