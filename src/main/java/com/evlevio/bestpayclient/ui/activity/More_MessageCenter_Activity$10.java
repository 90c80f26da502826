package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class More_MessageCenter_Activity$10 implements View.OnClickListener {
	More_MessageCenter_Activity$10(final More_MessageCenter_Activity activity) {
		this.messageCenter = activity;
	}

	@Override
	public void onClick(View v) {
		// Confirm dialog 11 opens only if something is checked; state 2 is set in both branches.
		if (this.messageCenter.checkNumber > 0) {
			this.messageCenter.showDialog(11);
			More_MessageCenter1.check_select.setChecked(false);
			More_MessageCenter1.check_select.setText("全选");
		} else {
			this.messageCenter.ToastMessage("您未选中任何消息");
		}
		More_MessageCenter_Activity.current_state = 2;
	}

	final More_MessageCenter_Activity messageCenter;
}
