/*
 * Handler.Callback that calls updateSendButton on the activity's send button for message what 1
 * and ignores all other messages.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Handler;
import android.os.Message;

class FindPayPwdVerifySmsHandlerCallback implements Handler.Callback {

	final AccountFindPayPwdVerifySmsActivity activity;
	
	FindPayPwdVerifySmsHandlerCallback(
			final AccountFindPayPwdVerifySmsActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.os.Handler.Callback#handleMessage(android.os.Message)
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.updateSendButton(activity.sendSmsButton);
			break;
		default:
			break;
		}
		
		// Returning false lets the owning Handler's handleMessage process the message too.
		return false;
	}
}
