/*
 * Describes one payment way offered for a barcode payment as public string fields, plus a
 * selection flag, and supports Java serialization.
 */
package com.evlevio.bestpayclient.dal.bean;

import java.io.Serializable;

public class BarcodePayWaysBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;
    public String id;
    public String accountNO;
    public String bankCode;
    public String balance;
    public String cardBandId; // 卡绑定ID
    public String cardNO;
    public String cardStatus;
    public String cardType;
    public String channel;
    public String cvv2;
    public String ids;
    public String merchantNo;
    public String pactNO;
    public String productNO;
    public String bindGrade;
    public boolean isSelected;// 是否选中

    /**
     * Starts deselected. The assignment repeats the boolean default of false.
     */
    public BarcodePayWaysBean() {
        super();
        isSelected = false;
    }

}
