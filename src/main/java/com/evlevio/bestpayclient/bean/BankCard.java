package com.evlevio.bestpayclient.bean;

/** A bank card bound to the account, as the card lists show it. */
public class BankCard {

    private String cardId;
    private String cardNo;
    /** 01: debit card, 03: credit card */
    private String cardType;
    private String bankName;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public String toString() {
        return bankName + " " + cardNo;
    }
}
