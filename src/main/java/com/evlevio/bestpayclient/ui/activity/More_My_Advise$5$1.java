package com.evlevio.bestpayclient.ui.activity;

import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Util;

/**
 * Login callback for the send path; on success it resends the text and time that onClick stored.
 */
class More_My_Advise$5$1 implements AutoLogin.LoginResult {
   
    More_My_Advise$5$1(final More_My_Advise advise) {
        this.advise = advise;
    }

    public void LoginDateInvalid() {
        advise.removeDialog(1);
        advise.startLoginActivity(1);
    }

    public void LoginFailed(String s) {
        advise.removeDialog(1);
        // "100006" clears the saved token and opens login mode 2; other failures open mode 1.
        if("100006".equals(s))
        {
            Util.clearTokenInfos(advise);
            advise.startLoginActivity(2);
        } else
        {
            advise.startLoginActivity(1);
        }
    }

    public void LoginSuccess() {
        advise.removeDialog(1);
        advise.SendMyAdvise(advise.sendText, advise.currentTime);
    }

    final More_My_Advise advise;
}
