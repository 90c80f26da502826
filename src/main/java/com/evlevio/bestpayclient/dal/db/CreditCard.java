/*
 * Serializable bank card value with two constructors for two shapes of data. One is a card-table
 * entry (bank name, card type, cardBin, cardBit), as filled by CardDataBase. The other is a user
 * card record (id, number, bank name, owner, reminder). Fields not set by the chosen constructor
 * stay null or zero, and each field has a plain getter and setter.
 */
package com.evlevio.bestpayclient.dal.db;

import java.io.Serializable;

/**
 * 信用卡实体类
 * 
 */
public class CreditCard implements Serializable {

    /**
     * An explicit value keeps instances serialized earlier readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 1L;
    private String bankName;
    private int cardType;
    private String cardBin;
    private int cardBit;
    private String cardId;
    private String cardNo;
    private String cardOwner;
    private String remindTimer;

    /**
     * Leaves cardId, cardNo, cardOwner and remindTimer null.
     */
    public CreditCard(String bankName, int cardType, String cardBin, int cardBit) {
        super();
        this.bankName = bankName;
        this.cardType = cardType;
        this.cardBin = cardBin;
        this.cardBit = cardBit;
    }

    /**
     * Leaves cardType and cardBit at 0 and cardBin null.
     */
    public CreditCard(String cardId, String cardNo, String bankName, String cardOwner, String remindTimer) {
        super();
        this.cardId = cardId;
        this.cardNo = cardNo;
        this.bankName = bankName;
        this.cardOwner = cardOwner;
        this.remindTimer = remindTimer;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardBin() {
        return cardBin;
    }

    public int getCardBit() {
        return cardBit;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardOwner() {
        return cardOwner;
    }

    public int getCardType() {
        return cardType;
    }

    public String getRemindTimer() {
        return remindTimer;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardBin(String cardBin) {
        this.cardBin = cardBin;
    }

    public void setCardBit(int cardBit) {
        this.cardBit = cardBit;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardOwner(String cardOwner) {
        this.cardOwner = cardOwner;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setRemindTimer(String remindTimer) {
        this.remindTimer = remindTimer;
    }

}
