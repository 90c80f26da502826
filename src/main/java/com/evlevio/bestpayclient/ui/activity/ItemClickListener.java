/*
 * Opens a detail dialog for one frozen-balance entry when its list row is clicked. Each click
 * inflates a fresh layout and builds a new AlertDialog. It fills the title, dates, amount and
 * comment from the bean captured when the row was bound, then shows the dialog. The dialog is
 * cancelable by back press or an outside touch, and one view in the layout closes it.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.BalanceFrozenBean;

class ItemClickListener implements View.OnClickListener {
    private BalanceFrozenBean balanceItem;
    final AccountBalanceFrozenActivity activity;
    /**
     * Holds the dialog from the latest click so the close view's listener, created in
     * setDialogView, can dismiss it; it is replaced on every click.
     */
    AlertDialog dialog;

    public ItemClickListener(AccountBalanceFrozenActivity activity,
            BalanceFrozenBean bean) {
        this.balanceItem = bean;
        this.activity = activity;
    }

    private void setDialogView(View dialogView) {
        TextView titleTextView = (TextView) dialogView
                .findViewById(R.id.account_balance_frozen_dialog_title);
        TextView startDateView = (TextView) dialogView
                .findViewById(R.id.account_balance_frozen_dialog_date_start);
        TextView endDateView = (TextView) dialogView
                .findViewById(R.id.account_balance_frozen_dialog_date_end);
        TextView amountView = (TextView) dialogView
                .findViewById(R.id.account_balance_frozen_dialog_amount);
        TextView commentView = (TextView) dialogView
                .findViewById(R.id.account_balance_frozen_dialog_comment);
        TextView validView = (TextView) dialogView
                .findViewById(R.id.account_balance_frozen_dialog_valide);

        titleTextView.setText(balanceItem.getItemTitle());
        startDateView.setText(balanceItem.getDateStart());
        endDateView.setText(balanceItem.getDateEnd());
        amountView.setText(balanceItem.getAmount());
        commentView.setText(balanceItem.getComment());

        // Clicking this view dismisses the dialog
        validView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when the view is clicked, which is after onClick has assigned
                // it.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(
                R.layout.dialog_account_balance_frozen, null);
        dialog = new AlertDialog.Builder(activity)
                .create();
        // setDialogView runs after dialog is assigned because the close listener it installs
        // refers to that field.
        dialog.setView(view);
        setDialogView(view);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

    }
}
