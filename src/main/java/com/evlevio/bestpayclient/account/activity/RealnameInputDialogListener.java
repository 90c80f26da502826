/*
 * Copies the chosen option into the verification activity: it stores the index and code, and shows
 * the label in black in sexText.
 */
package com.evlevio.bestpayclient.account.activity;

import android.graphics.Color;

class RealnameInputDialogListener implements com.evlevio.commonui.dialog.ChoiceCallback {
	final RealnameVerifyActivity activity;

	RealnameInputDialogListener(RealnameVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChoiceSelected(String sexCode, int selectionIndex, String displayText) {
		// Stored alongside the code so the activity keeps the position of the last selection.
		this.activity.selectedSexIndex = selectionIndex;
		this.activity.sex = sexCode;
		this.activity.sexText.setText(displayText);
		this.activity.sexText.setTextColor(Color.BLACK);
	}
}
