/*
 * Handles the button of dialog 1014: it removes the dialog, then starts an ACTION_CALL intent that
 * dials a fixed tel: number.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallClickListener implements DialogInterface.OnClickListener
{

    final DiscountDetailActivity activity;

    CallClickListener(final DiscountDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        activity.removeDialog(1014);
        // ACTION_CALL places the call directly, with no dialer confirmation, and needs the
        // CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        activity.startActivity(intent);
    }

}
