/*
 * Receiver for dialog events; the countdown calls onCountdownFinished when it reaches zero.
 */
package com.evlevio.bestpayclient.account.view;

public interface UploadIDCardListener {

	void onConfirm();

	void onCancel();

	void onCountdownFinished();

}
