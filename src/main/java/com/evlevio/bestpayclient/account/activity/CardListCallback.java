/*
 * Turns a bound-card list response into the rows of AccountBindCardsActivity. On "000000" it
 * decodes each card's Base64 fields, refills activity.cards and rebinds the list adapter. On
 * "010040" it asks the activity to load cards again. Any other code, or a transport failure, hides
 * the loading indicator and shows the message in a note dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.BindInfoListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import com.evlevio.util.DeviceInfo;

class CardListCallback extends ResultCallback<BindInfoListResponse> {
    /**
     * Last card processed by handleCardList; after a full pass it refers to the final entry of the
     * list.
     */
    CardBean currentCard;

    final AccountBindCardsActivity activity;

    CardListCallback(AccountBindCardsActivity activity) {
        this.activity = activity;
    }

    public void handleCardList(BindInfoListResponse response) {
        if ("000000".equals(response.getErrorCode())) {
            activity.hideLoading();
            // A null or empty list closes the screen instead of showing an empty list.
            if (response.getBindInfoList() == null || response.getBindInfoList().size() <= 0) {
                activity.finish();
                return;
            }
            if (activity.cards != null && activity.cards.size() > 0) {
                activity.cards.clear();
            }

            int size = response.getBindInfoList().size();
            for (int i = 0; i < size; i++) {
                String cardNo = DeviceInfo.decodeBase64(response.getBindInfoList().get(i).getCardNo(), "UTF-8");
                String cardType = response.getBindInfoList().get(i).getCardType(); // sent plain, as its other readers take it
                String bankName = DeviceInfo.decodeBase64(response.getBindInfoList().get(i).getBankName(), "UTF-8");
                String productNo = DeviceInfo.decodeBase64(response.getBindInfoList().get(i).getProductNo(), "UTF-8");
                // The decoded values are written back into the response's own beans, so the
                // objects added to activity.cards are the same ones the response list holds.
                currentCard = response.getBindInfoList().get(i);
                currentCard.setCardNo(cardNo);
                currentCard.setCardType(cardType);
                currentCard.setBankName(bankName);
                currentCard.setProductNo(productNo);
                activity.cards.add(currentCard);
            }
            activity.cardsListView.setAdapter(activity.cardAdapter);
            activity.cardAdapter.notifyDataSetChanged();
        } else if ("010040".equals(response.getErrorCode())) {
            // Loading stays visible on this path, since hideLoading is not called before
            // activity.loadCards.
            activity.loadCards();
        } else {
            activity.hideLoading();
            activity.showNoteDialog(response.getErrorMsg(), true);
        }
    }

    public void failed(String code, String message) {
        activity.hideLoading();
        activity.showNoteDialog(message, true);
    }

    public void success(BindInfoListResponse obj) {
        handleCardList(obj);
    }
}
