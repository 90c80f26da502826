/*
 * Dismisses the dialog whose button was pressed; the stored activity reference plays no part in
 * what onClick does.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class DismissClickListener3 implements DialogInterface.OnClickListener
{

    final DiscountDetailActivity activity;

    DismissClickListener3(final DiscountDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
    }
}
