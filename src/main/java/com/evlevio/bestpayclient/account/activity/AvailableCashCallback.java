/*
 * Handles the reply to a tradable-amount request for WithdrawCashActivity by writing the amount
 * into the activity's balance field, its tip text and the amount hint. Both the reply path and the
 * failure path stop first if the activity is finishing, so a late reply never touches a closing
 * screen.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.TradableAmountResponse;

/**
 * 获取银账号可提现金额
 * 
 */
class AvailableCashCallback extends ResultCallback<TradableAmountResponse> {

	final WithdrawCashActivity activity;
	
	AvailableCashCallback(WithdrawCashActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(TradableAmountResponse response) {
		if(activity.isFinishing()){
			return;
		}

		// On error code "000000", balance is assigned before the hint is formatted, so the hint
		// shows the same value the activity holds.
		if ("000000".equals(response.getErrorCode())) {
			activity.balance = response.getTradableAmount();
			String showTip = response.getTransferText3();

			activity.tipText.setText(showTip);
			activity.balanceEdit.setHint(activity.getResources().getString(
					StringResourceIds.account_extract_hint_availablecash, activity.balance));
		} else if("010040".equals(response.getErrorCode())){
			// Error code "010040" hands control back to the activity with argument 2 and shows no
			// text.
			activity.loadCardsAndSelect(2);
		}else {
			// Any other code clears the tip, just as a transport failure does.
			activity.tipText.setText("");
		}
	}

	@Override
	public void success(TradableAmountResponse response) {
		handleResponse(response);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		if(activity.isFinishing()){
			return;
		}

		activity.tipText.setText("");
	}
	
}
