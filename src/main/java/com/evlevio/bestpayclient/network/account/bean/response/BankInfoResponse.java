/*
 * Holds a decoded bank lookup reply: error code and message, bank and card type details, a
 * quick-bank flag and two card lists. Gson fills each field by reflection from its upper-case JSON
 * key, and each getter returns it unchanged.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankInfoResponse {
    @SerializedName("BANKTYPE")
    private String bankType;
    @SerializedName("ERRORCODE")
    private String errorCode;
    @SerializedName("ERRORMSG")
    private String errorMsg;
    @SerializedName("BANKNAME")
    private String bankName;
    /**
     * Both lists use the BankCardInfo element type, so bound cards and merchant banks can be
     * handled the same way. Either list is null when its key is missing from the reply.
     */
    @SerializedName("BINDINFOLIST")
    private List<BankCardInfo> bindInfoList;
    @SerializedName("MERCHANTBANKLIST")
    private List<BankCardInfo> merchantBankList;
    @SerializedName("CARDTYPE")
    private String cardType;
    @SerializedName("QUICKBANKFLAG")
    private String quickBankFlag;

    public String getBankType() {
        return bankType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getBankName() {
        return bankName;
    }

    public List<BankCardInfo> getBindInfoList() {
        return bindInfoList;
    }

    public List<BankCardInfo> getMerchantBankList() {
        return merchantBankList;
    }

    public String getCardType() {
        return cardType;
    }

    public String getQuickBankFlag() {
        return quickBankFlag;
    }
}
