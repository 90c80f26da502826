/*
 * Closes the relation account screen by finishing its activity when the close button is tapped.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class RelationCloseClickListener implements android.view.View.OnClickListener {
	final RelationAccountActivity activity;

	RelationCloseClickListener(RelationAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View closeBtnView) {
		this.activity.finish();
	}
}
