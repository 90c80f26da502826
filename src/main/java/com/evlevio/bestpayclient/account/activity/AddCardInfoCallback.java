/*
 * Handles the bank-card information reply for AddBindCardActivity. On success it copies the card
 * and bank fields into the activity, builds SupportBank entries from either the merchant list or
 * the bind list, then calls checkBankAndNext. Code 010040 runs the query again through
 * queryCards(4). Other codes and failures hide loading and show the message in a note dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.account.bank.SupportBank;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.BankCardInfo;
import com.evlevio.bestpayclient.network.account.bean.response.BankInfoResponse;

import java.util.ArrayList;
import java.util.List;

class AddCardInfoCallback extends ResultCallback<BankInfoResponse> {
    final AddBindCardActivity activity;

    AddCardInfoCallback(AddBindCardActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(BankInfoResponse response) {
        if ("000000".equals(response.getErrorCode())) {
            activity.hideLoading();
            List<BankCardInfo> cards = new ArrayList<BankCardInfo>();
            activity.cardType = response.getCardType();
            activity.bankType = response.getBankType();
            activity.bankName = response.getBankName();
            activity.bankId = response.getQuickBankFlag();
            // isFinancing chooses the list here and, below, which bank code each entry contributes
            // (getFinancingBankCode or getBankCode).
            if (activity.isFinancing) {
                cards = response.getMerchantBankList();
            } else {
                cards = response.getBindInfoList();
            }
            // A null or empty list adds nothing but still reaches checkBankAndNext; entries are
            // appended to supportBanks, which is not cleared here.
            if (cards != null && cards.size() > 0) {
                for (int i = 0; i < cards.size(); i++) {
                    BankCardInfo card = cards.get(i);
                    String bankId = activity.isFinancing ? card.getFinancingBankCode() : card.getBankCode();
                    String bankName = card.getBankName();
                    String topNote = card.getTopNote();
                    String bottomNote = card.getBottomNote();
                    SupportBank bank = new SupportBank(bankId, bankName, topNote, bottomNote);
                    activity.supportBanks.add(bank);
                }
            }
            activity.checkBankAndNext();
        } else if ("010040".equals(response.getErrorCode())) {
            // Loading stays visible on this branch because another query follows.
            activity.queryCards(4);
        } else {
            activity.showNoteDialog(response.getErrorMsg(), false);
            activity.hideLoading();
        }
    }

    @Override
    public void failed(String responseCode, String responseDesc) {
        activity.hideLoading();
        activity.showNoteDialog(responseDesc, false);
    }

    @Override
    public void success(BankInfoResponse obj) {
        handleResponse(obj);
    }
}
