/*
 * Receives the extracted code, which is null when none was found.
 */
package com.evlevio.bestpayclient.account.util;

public interface SmsCodeCallback {
	public void onCodeReceived(String code);
}
