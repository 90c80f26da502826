/*
 * Handles a button on the fragment's dialog 5 by starting the Account_TelecomOpen activity from
 * the fragment and then removing that dialog by the same id.
 */
package com.evlevio.bestpayclient.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.evlevio.bestpayclient.ui.activity.Account_TelecomOpen;

class AccountTelecomOpenClickListener
    implements android.content.DialogInterface.OnClickListener {
    final Account_MainFragment fragment;

    AccountTelecomOpenClickListener(Account_MainFragment frg) {
        fragment = frg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(fragment.getActivity(), Account_TelecomOpen.class);
        fragment.startActivity(intent);
        fragment.removeDialog(5);
    }
}
