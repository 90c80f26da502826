/*
 * Handles the bound-card list reply for WithdrawCashActivity; a reply or failure that arrives
 * while the activity is finishing is ignored, and loading is hidden otherwise.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.BindCardListResponse;

/**
 * 获取卡列表回调
 * 
 */
class WithdrawTokenCallback extends ResultCallback<BindCardListResponse> {

	final WithdrawCashActivity activity;
	
	WithdrawTokenCallback(WithdrawCashActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(BindCardListResponse response) {
		if(activity.isFinishing()){
			return;
		}
		
		activity.hideLoading();
		
		// cardList is stored before showCardsOrAddCard runs, so the list is in place when that
		// method is called.
		if ("000000".equals(response.getErrorCode())) {
			activity.cardList = response.getBindInfoList();
			activity.showCardsOrAddCard();
		} else if("010040".equals(response.getErrorCode())) {
			// "010040" calls loadCardsAndSelect with 1, while AvailableCashCallback passes 2 for
			// the same code.
			activity.loadCardsAndSelect(1);
		} else {
			// Other codes, like transport failures, show the error message in a note dialog with
			// the flag true.
			activity.showNoteDialog(response.getErrorMessage(), true);
		}
	}

	@Override
	public void success(BindCardListResponse response) {
		handleResponse(response);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		if(activity.isFinishing()){
			return;
		}
		
		activity.hideLoading();
		activity.showNoteDialog(errorMessage, true);
	}
	
}
