/*
 * Handles the tradable-amount reply for WithdrawCashToOtherActivity, storing the amount in
 * balanceLimit and showing the returned tip and an amount hint.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.TradableAmountResponse;

/**
 * 获取可提现金额
 * 
 */
class OtherAvailableCashCallback extends ResultCallback<TradableAmountResponse> {

	final WithdrawCashToOtherActivity activity;
	
	OtherAvailableCashCallback(WithdrawCashToOtherActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(TradableAmountResponse response) {
		// On "000000", balanceLimit is set before the hint is formatted so both agree, and the tip
		// text is made visible after it is filled.
		if ("000000".equals(response.getErrorCode())) {
			activity.balanceLimit = response.getTradableAmount();
			String showTip = response.getTransferText3();
			activity.balanceText.setText(showTip);
			activity.amountEdit.setHint(activity.getResources().getString(
					StringResourceIds.account_extract_hint_availablecash, activity.balanceLimit));
			activity.balanceText.setVisibility(View.VISIBLE);
		} else if("010040".equals(response.getErrorCode())){
			// Error code "010040" asks the activity to run requestVerify with argument 2.
			activity.requestVerify(2);
		}else {
			// Other codes and transport failures clear the text but leave its visibility as it
			// was.
			activity.balanceText.setText("");
		}
	}

	@Override
	public void success(TradableAmountResponse response) {
		handleResponse(response);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		activity.balanceText.setText("");
	}
}
