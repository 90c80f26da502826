package com.evlevio.bestpayclient.view;

import android.view.View;

/** 清除按钮: empties the field. */
class ClearClickListener implements View.OnClickListener {

	final EditText_Clear view;

	ClearClickListener(EditText_Clear view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.editText.setText("");
	}
}
