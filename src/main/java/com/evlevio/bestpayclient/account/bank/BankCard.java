package com.evlevio.bestpayclient.account.bank;

/**
 * One card BIN row of the local card list: bank name, card type (0 debit, 1 credit), the BIN
 * prefix and the card number length.
 */
public class BankCard {
    private String bankName;
    private int cardType;
    private String cardBin;
    private int cardBit;

    public BankCard(String bankName, int cardType, String cardBin, int cardBit) {
        this.bankName = bankName;
        this.cardType = cardType;
        this.cardBin = cardBin;
        this.cardBit = cardBit;
    }

    public String getBankName() {
        return bankName;
    }

    public String getName() {
        return bankName;
    }

    public int getCardType() {
        return cardType;
    }

    public String getPrefix() {
        return cardBin;
    }

    public String getCardNumber() {
        return cardBin;
    }

    public int getCardLength() {
        return cardBit;
    }
}
