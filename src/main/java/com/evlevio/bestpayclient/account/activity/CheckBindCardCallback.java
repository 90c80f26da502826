/*
 * Processes the bound-card list query for AccountForgetPayPwdChoiceActivity. With code 000000 it
 * copies every returned card into the activity's cardList, sets hasCard when at least one card
 * exists, and then refreshes which options are visible. Code 010040 re-queries via queryByType(2).
 * Any other code shows dialog 1 with the server message and clears hasCard.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.BindInfoListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import com.evlevio.log.Logger;

class CheckBindCardCallback extends ResultCallback<BindInfoListResponse> {

	final AccountForgetPayPwdChoiceActivity activity;

	CheckBindCardCallback(AccountForgetPayPwdChoiceActivity activity) {
		this.activity = activity;
	}

	
	public void handleResponse(BindInfoListResponse response) {

		Logger.notice("checkBindCard", response.toString());
		if ("000000".equals(response.getErrorCode())) {
			if (response.getBindInfoList() != null
					&& response.getBindInfoList().size() >= 1) { // 已经绑定过银行卡
				activity.hasCard = true;
				// Cards are appended rather than replaced, so a second successful response adds to
				// the entries already in cardList.
				for (CardBean cardBean : response.getBindInfoList()) {
					activity.cardList.add(cardBean);
				}
			}
			activity.updateViewVisibility();
			activity.removeDialog(0);
		} else if ("010040".equals(response
				.getErrorCode())) {
			activity.removeDialog(0);
			activity.queryByType(2);
		} else {
			activity.removeDialog(0);
			activity.dialogMessage = response.getErrorMessage();
			activity.showDialog(1);
			activity.hasCard = false;
		}
	}

	@Override
	public void failed(String resultCode, String description) {
		Logger.notice("checkBindCard", description.toString());
		activity.removeDialog(0);
		activity.showDialog(1);
	}

	@Override
	public void success(BindInfoListResponse response) {
		handleResponse(response);
	}
}
