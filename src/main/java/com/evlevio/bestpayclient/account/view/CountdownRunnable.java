/*
 * Shows the dialog's remaining seconds, counts down by one and reposts itself a second later; at
 * zero it dismisses the dialog and stops reposting.
 */
package com.evlevio.bestpayclient.account.view;

class CountdownRunnable implements Runnable {

	final UploadIDCardDialog dialog;

	CountdownRunnable(UploadIDCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {

		dialog.countdownView.setText(String.valueOf(dialog.countdownSeconds));
		if (dialog.countdownSeconds == 0) {

			// The listener hears of the finish only if the dialog is still visible.
			if (dialog.listener != null && dialog.isVisible()) {

				dialog.listener.onCountdownFinished();
			}
			{

				dialog.dismiss();
			}
			return;
		}

		dialog.countdownSeconds--;

		dialog.handler.postDelayed(dialog.countdownRunnable, 1000);
	}

}
