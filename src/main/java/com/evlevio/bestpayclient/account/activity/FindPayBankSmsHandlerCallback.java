/*
 * Handler.Callback that calls updateSendButton on the activity's send button for message what 2
 * and ignores all other messages.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Handler;
import android.os.Message;

class FindPayBankSmsHandlerCallback implements Handler.Callback {

	final AccountFindPayByCardBankSmsActivity activity;
	
	FindPayBankSmsHandlerCallback(
			final AccountFindPayByCardBankSmsActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.os.Handler.Callback#handleMessage(android.os.Message)
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.updateSendButton(activity.sendSmsButton);
			break;
		default:
			break;
		}
		
		// Returning false lets the Handler's own handleMessage process the message as well.
		return false;
	}
}
