package com.evlevio.bestpayclient.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.util.Log;

class More_MessageCenter_Activity$3 implements
		AdapterView.OnItemLongClickListener {
	More_MessageCenter_Activity$3(
			final More_MessageCenter_Activity activity) {
		this.messageCenter = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		Log.i("life", "onItemLongClick:" + this.messageCenter.isResponseAction);
		// Acts only while no action is pending and the row's info_title tag, which must be an
		// Integer, is -1.
		if (!this.messageCenter.isResponseAction && view != null
				&& (Integer) view.getTag(R.id.info_title) == -1) {
			this.messageCenter.onLongClickAction(parent, view, position);
		}
		// Returning true consumes the long press either way.
		return true;
	}

	final More_MessageCenter_Activity messageCenter;
}
