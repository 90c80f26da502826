/*
 * Shared click handler for four clear icons. The clicked view's id selects which of the cvv2,
 * validity, ID card or holder-name fields is emptied, and any other id does nothing.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.AccountViewIds;

class ClearClickListener implements android.view.View.OnClickListener {
	final AccountBindCardNextActivity activity;

	ClearClickListener(AccountBindCardNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == AccountViewIds.imv_realname_clear_cvv2)
			activity.cvv2Edit.setText("");
		else if (id == AccountViewIds.imv_realname_clear_validity)
			activity.validityEdit.setText("");
		else if (id == AccountViewIds.imv_realname_clear_id_card)
			activity.idCardEdit.setText("");
		else if (id == AccountViewIds.imv_realname_clear_holder)
			activity.holderNameEdit.setText("");
	}
}
