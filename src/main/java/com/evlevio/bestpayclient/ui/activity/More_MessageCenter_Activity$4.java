package com.evlevio.bestpayclient.ui.activity;

import android.widget.ExpandableListView;

class More_MessageCenter_Activity$4 implements ExpandableListView.OnGroupExpandListener {
	More_MessageCenter_Activity$4(final More_MessageCenter_Activity activity) {
		this.messageCenter = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// Keeps at most one group expanded by collapsing every other position.
		for (int i = 0; i < this.messageCenter.groups.size(); i++) {
			if (groupPosition != i) {
				this.messageCenter.expandList.collapseGroup(i);
			}
		}
	}

	final More_MessageCenter_Activity messageCenter;
}
