/*
 * Handler that PayLimitWebViewClient creates with itself as owner; each message is passed straight
 * to the base Handler.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Handler;
import android.os.Message;

class PayLimitWebHandler extends Handler
{
    // external reference
    final PayLimitWebViewClient owner;
    
    PayLimitWebHandler(PayLimitWebViewClient host)
    {
        owner = host;
    }

    @Override
    public void handleMessage(Message msg)
    {
        int msgID = msg.what;
        super.handleMessage(msg);
    }

}
