package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;
import android.view.View;

class More_MessageCenter_Activity$13 implements DialogInterface.OnClickListener {
	More_MessageCenter_Activity$13(final More_MessageCenter_Activity activity) {
		this.messageCenter = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Confirmed delete removes every group in editGroups, resets the checked count to zero,
		// then refreshes the data.
		this.messageCenter.removeDialog(11);
		this.messageCenter.deleteAllMsgByEdit(this.messageCenter.editGroups);
		if (More_MessageCenter_Activity.current_state == 2) {
			More_MessageCenter1.layout_delete.setVisibility(View.VISIBLE);
		}
		this.messageCenter.checkNumber = 0;
		this.messageCenter.setDataChange();
	}

	final More_MessageCenter_Activity messageCenter;
}
