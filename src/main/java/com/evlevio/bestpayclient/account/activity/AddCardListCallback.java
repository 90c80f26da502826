/*
 * Handles the bound-card list response for AddBindCardActivity. On code 000000 each returned
 * CardBean has its card number, card name, bank code and bank name passed through
 * DeviceInfo.decodeBase64 and written back. The card name uses GBK and the other three use UTF-8.
 * Each bean is then appended to the activity's boundCards. On 010040 it queries again with
 * queryCards(2), and any other code or a transport failure hides loading and shows the message.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.BindInfoListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import com.evlevio.util.DeviceInfo;

class AddCardListCallback extends ResultCallback<BindInfoListResponse> {

	final AddBindCardActivity activity;

	AddCardListCallback(final AddBindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(final BindInfoListResponse response) {
		onCardListResponse(response);
	}

	@Override
	public void failed(final String errorCode, final String errorMessage) {
		activity.hideLoading();
		activity.showNoteDialog(errorMessage, false);
	}

	/**
	 * Holds the bean being processed by onCardListResponse. Each iteration overwrites it, so after
	 * the loop it refers to the last card in the list.
	 */
	CardBean card;

	public void onCardListResponse(final BindInfoListResponse response) {
		if ("000000".equals(response.getErrorCode())) {
			activity.hideLoading();
			if (response.getBindInfoList() != null
					&& response.getBindInfoList().size() > 0) {
				// boundCards is not cleared here, so the beans are added after whatever it already
				// holds. A null or empty list hides loading and adds nothing.
				for (int i = 0; i < response.getBindInfoList().size(); i++) {
					String bankcard, cardName, bankCode, newBankName;
					bankcard = DeviceInfo.decodeBase64(response.getBindInfoList()
							.get(i).getBankCard(), "UTF-8");
					cardName = DeviceInfo.decodeBase64(response.getBindInfoList()
							.get(i).getCardName(), "GBK");
					bankCode = DeviceInfo.decodeBase64(response.getBindInfoList()
							.get(i).getBankCode(), "UTF-8");
					newBankName = DeviceInfo.decodeBase64(response.getBindInfoList()
							.get(i).getBankName(), "UTF-8");
					card = response.getBindInfoList().get(i);
					card.setBankCard(bankcard);
					card.setCardName(cardName);
					card.setBankCode(bankCode);
					card.setBankName(newBankName);
					activity.boundCards.add(card);
				}
			}
		}
		else if ("010040".equals(response.getErrorCode())) {
			activity.queryCards(2);
		}
		else {
			activity.hideLoading();
			activity.showNoteDialog(response.getErrorMsg(), true);
		}
	}
}
