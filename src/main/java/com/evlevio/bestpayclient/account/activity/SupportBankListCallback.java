/*
 * Turns the supported-bank reply into the list on AccountSupportBankActivity. On success it
 * converts either the merchant list or the bind list into SupportBank entries, appends them to
 * bankList and installs a SupportBankAdapter. Code 010040 calls loadBankList again. Other codes
 * and failures hide loading and show a note dialog with true as its flag.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.account.adapter.SupportBankAdapter;
import com.evlevio.bestpayclient.account.bank.SupportBank;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.BindAndMerchantBankResponse;
import com.evlevio.bestpayclient.network.account.bean.response.BindCardInfo;

import java.util.ArrayList;
import java.util.List;

class SupportBankListCallback extends ResultCallback<BindAndMerchantBankResponse> {
    final AccountSupportBankActivity activity;

    SupportBankListCallback(AccountSupportBankActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(BindAndMerchantBankResponse response) {
        if ("000000".equals(response.getErrorCode())) {
            activity.hideLoading();
            List<BindCardInfo> bankEntries = new ArrayList<BindCardInfo>();
            // isFinancing picks both the source list and whether each entry supplies
            // getFinancingBankCode or getBankCode.
            if (activity.isFinancing) {
                bankEntries = response.getMerchantBankList();
            } else {
                bankEntries = response.getBindInfoList();
            }
            // An empty list returns before any adapter is set, leaving the list view unchanged.
            if (bankEntries.size() == 0) {
                return;
            }
            for (int i = 0; i < bankEntries.size(); i++) {
                BindCardInfo entry = bankEntries.get(i);
                String bankCode = activity.isFinancing ? entry.getFinancingBankCode() : entry.getBankCode();
                String bankName = entry.getBankName();
                String topNote = entry.getTopNote();
                String bottomNote = entry.getBottomNote();
                SupportBank bank = new SupportBank(bankCode, bankName, topNote, bottomNote);
                activity.bankList.add(bank);
            }
            // The new adapter is built over the whole bankList, which this method appends to
            // without clearing.
            activity.bankListView.setAdapter(new SupportBankAdapter(activity, activity.isFinancing, activity.bankList));
        } else if ("010040".equals(response.getErrorCode())) {
            // Loading stays shown while the list is requested again.
            activity.loadBankList();
        } else {
            activity.hideLoading();
            activity.showNoteDialog(response.getErrorMsg(), true);
        }
    }

    @Override
    public void failed(String responseCode, String responseDesc) {
        activity.hideLoading();
        activity.showNoteDialog(responseDesc, true);
    }

    @Override
    public void success(BindAndMerchantBankResponse obj) {
        handleResponse(obj);
    }
}
