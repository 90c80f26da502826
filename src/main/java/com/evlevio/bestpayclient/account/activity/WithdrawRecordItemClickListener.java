/*
 * Opens a WithdrawCashRecDialog for the tapped row of WithdrawCashRecordActivity, built from the
 * record at that row.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;
import android.widget.AdapterView;

import com.evlevio.bestpayclient.account.fragment.WithdrawCashRecDialog;
import com.evlevio.bestpayclient.network.account.bean.response.WithdrawCashRecordBean;

class WithdrawRecordItemClickListener implements AdapterView.OnItemClickListener {

	final WithdrawCashRecordActivity activity;
	
	WithdrawRecordItemClickListener(WithdrawCashRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps made before records is set do nothing.
		if (activity.records == null) {
			return;
		}
		
		// The position indexes records directly, so the list must hold the adapter's rows in the
		// same order.
		WithdrawCashRecordBean bean = activity.records.get(position);
		WithdrawCashRecDialog dialog = WithdrawCashRecDialog.newInstance( bean);
		// The dialog is shown through the support fragment manager with an empty tag.
		dialog.show(activity.getSupportFragmentManager(), "");
	}
	
}
