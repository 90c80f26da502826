/*
 * Describes one bound card as Gson decodes it from an entry of a DATAS list, such as the one in
 * AmountLimitResponse. Every field is a public string, so callers may read it directly or through
 * the matching getter. Nothing here parses or checks a value.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

public class BoundCardInfo {
    /**
     * The fields are public and not final. Any holder of an instance can change them after
     * decoding, and the getters then return the changed value.
     */
    @SerializedName("ACCOUNTNO")
    public String accountNo;
    /**
     * The balance is the raw string from the reply and must be parsed before any arithmetic.
     */
    @SerializedName("BALANCE")
    public String balance;
    @SerializedName("PACTNO")
    public String pactNo;
    @SerializedName("BINDGRADE")
    public String bindGrade;
    @SerializedName("MERCHANTNO")
    public String merchantNo;
    @SerializedName("PRODUCTNO")
    public String productNo;
    @SerializedName("IDS")
    public String ids;
    @SerializedName("CARDNO")
    public String cardNo;
    @SerializedName("CVV2")
    public String cvv2;
    @SerializedName("CHANNEL")
    public String channel;
    @SerializedName("BANKCODE")
    public String bankCode;
    /**
     * These decode like the other fields: a key missing from an entry leaves its field null rather
     * than empty.
     */
    @SerializedName("CARDBINDID")
    public String cardBindId;
    @SerializedName("CARDTYPE")
    public String cardType;
    @SerializedName("CARDSTATUS")
    public String cardStatus;

    public String getPactNo() {
        return pactNo;
    }

    public String getBindGrade() {
        return bindGrade;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getIds() {
        return ids;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getChannel() {
        return channel;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCardBindId() {
        return cardBindId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBalance() {
        return balance;
    }

    public String getCardType() {
        return cardType;
    }
}
