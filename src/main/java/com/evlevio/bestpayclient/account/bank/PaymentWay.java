package com.evlevio.bestpayclient.account.bank;

import java.io.Serializable;

/**
 * One payment way of the barcode payment (balance or a bound card), passed between screens by
 * Java serialization.
 */
public class PaymentWay implements Serializable {
    private static final long serialVersionUID = 1L;
    public String index;
    public String id;
    public String pactNo;
    public String bindGrade;
    public String merchantNo;
    public String productNo;
    public String ids;
    public String cardNo;
    public String cvv2;
    public String channel;
    public String bankCode;
    public String cardStatus;
    public String cardBindId;
    public String accountNo;
    public String balance;
    public String cardType;
    public String quickCardId;
    public String balanceId;
    public String bankCardId;
    public String cardTailNo;
    public boolean isDefault;
    public boolean selected;

    /** The keys the choice screen reads, from the answer's ids: the balance account (channel 00) or a quick-pay card. */
    public void fillKeys() {
        id = ids;
        if ("00".equals(channel)) {
            balanceId = ids;
        } else {
            quickCardId = ids;
            bankCardId = cardBindId;
            cardTailNo = cardNo.substring(Math.max(0, cardNo.length() - 4));
        }
    }
}
