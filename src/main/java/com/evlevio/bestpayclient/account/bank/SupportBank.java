package com.evlevio.bestpayclient.account.bank;

/**
 * A bank the server supports for binding. The code is the bank code with the card type after the
 * last "_" ("AB_01": debit, "AB_02": credit); financing banks have a plain code.
 */
public class SupportBank {
    private String code;
    private String bankName;
    private String topNote;
    private String bottomNote;

    public SupportBank(String code, String bankName, String topNote, String bottomNote) {
        this.code = code;
        this.bankName = bankName;
        this.topNote = topNote;
        this.bottomNote = bottomNote;
    }

    public String getCode() {
        return code;
    }

    public String getBankName() {
        return bankName;
    }

    public String getTopNote() {
        return topNote;
    }

    public String getBottomNote() {
        return bottomNote;
    }

    /**
     * The part of the code after its last "_", or "" when there is none.
     */
    public String getCardType() {
        if (code == null || code.lastIndexOf("_") < 0) {
            return "";
        }
        return code.substring(code.lastIndexOf("_") + 1);
    }
}
