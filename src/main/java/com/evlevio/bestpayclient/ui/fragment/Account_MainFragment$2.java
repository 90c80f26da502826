package com.evlevio.bestpayclient.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.evlevio.bestpayclient.ui.activity.MoreActivity;

/**
 * Click handler for the "more" entry. It opens MoreActivity when logged in; otherwise it starts
 * login with argument 0.
 */
class Account_MainFragment$2 implements android.view.View.OnClickListener {
    final Account_MainFragment fragment;

    Account_MainFragment$2(Account_MainFragment frg) {
        fragment = frg;
    }

    @Override
    public void onClick(View v)
    {
        if (fragment.checkIsLogin())
        {
            Intent intent = new Intent(fragment.getActivity(), MoreActivity.class);
            fragment.startActivity(intent);
        } else
        {
            fragment.startLoginActivity(0);
        }
    }
}
