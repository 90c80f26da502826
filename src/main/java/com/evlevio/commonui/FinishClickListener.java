package com.evlevio.commonui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final RandomKeyboardView owner;

	FinishClickListener(RandomKeyboardView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.popupWindow.dismiss();
	}
}
