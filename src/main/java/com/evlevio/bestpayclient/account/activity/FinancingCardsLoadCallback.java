/*
 * Handles the bound-card list response for the financing cards screen. Each entry's Base64 fields
 * are decoded in place and the entry is appended to the activity's cardList. The list is then
 * shown as record cards or as a plain card list, depending on the forFinancing flag given at
 * construction. For financing, an empty result falls back to a second fetch, code "010040" hands
 * off to loadCardAt(1), and other errors show the server message.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.BindInfoListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import com.evlevio.util.DeviceInfo;

class FinancingCardsLoadCallback extends ResultCallback<BindInfoListResponse> {
    final FinancingCardsInfoActivity activity;
    /**
     * Holds the last entry processed by loadCards; after a list of two cards it refers to the
     * second one.
     */
    CardBean card;
    final boolean forFinancing;

    FinancingCardsLoadCallback(FinancingCardsInfoActivity host, boolean financing) {
        activity = host;
        forFinancing = financing;
    }

    public void loadCards(BindInfoListResponse response) {
        if ("000000".equals(response.getErrorCode())) {
            activity.hideLoading();
            if (response.getBindInfoList() != null && response.getBindInfoList().size() > 0) {
                for (int k = 0; k < response.getBindInfoList().size(); k++) {
                    String cardNo = DeviceInfo.decodeBase64(response.getBindInfoList().get(k).getCardNo(), "UTF-8");
                    // The holder name is decoded as GBK, while the card number, bank name and
                    // bound phone are decoded as UTF-8.
                    String holderName = DeviceInfo.decodeBase64(response.getBindInfoList().get(k).getHolderName(), "GBK");
                    String bankName = DeviceInfo.decodeBase64(response.getBindInfoList().get(k).getBankName(), "UTF-8");
                    String bindPhone = DeviceInfo.decodeBase64(response.getBindInfoList().get(k).getBindPhone(), "UTF-8");
                    card = response.getBindInfoList().get(k);
                    card.setCardNo(cardNo);
                    card.setHolderName(holderName);
                    card.setBankName(bankName);
                    card.setBindPhone(bindPhone);
                    // Entries are appended to cardList; nothing already in it is removed here.
                    activity.cardList.add(card);
                }

                if (forFinancing) {
                    activity.showRecordCards();
                } else {
                    activity.showCardList();
                }
            } else if (forFinancing) {
                // A null list and an empty list take the same path. For financing, a "04" fetch
                // with false follows instead of the empty state.
                activity.fetchCards("04", false);
            } else {
                activity.hideLoading();
                activity.showEmptyState();
            }
        } else if ("010040".equals(response.getErrorCode())) {
            activity.loadCardAt(1);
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
        loadCards(obj);
    }
}
