/*
 * Message handler for AccountLoginVerifyCodeActivity. A message whose what is 1 calls
 * showSendVerifyCode with the send SMS button, and every other message is ignored.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Handler;
import android.os.Message;

class VerifyCodeHandler extends Handler
{
    // external reference
    final AccountLoginVerifyCodeActivity activity;
    
    VerifyCodeHandler(AccountLoginVerifyCodeActivity act)
    {
        activity = act;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
            case 1:
                activity.showSendVerifyCode(activity.sendSmsButton);
                break;
            default:
                break;
        }
    }
    
}
