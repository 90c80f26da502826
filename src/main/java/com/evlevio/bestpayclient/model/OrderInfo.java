package com.evlevio.bestpayclient.model;

import android.os.Bundle;

/** The order a merchant hands to the payment screen (the extras of its intent). */
public class OrderInfo {

    private String partnerId;
    private String partnerName;
    private String supplyOrgCode1;
    private String supplyOrgCode2;
    private String supplyOrgCode3;
    private String supplyOrgCode4;
    private String productNo;
    private String partnerOrderId;
    public String orderId;
    private String txnAmount;
    private String rating;
    public String goodsName;
    private String goodsCount;
    private String sig;

    public OrderInfo(Bundle bundle) {
        partnerId = bundle.getString("PARTNERID");
        partnerName = bundle.getString("PARTNERNAME");
        supplyOrgCode1 = bundle.getString("SUPPLYORGCODE1");
        supplyOrgCode2 = bundle.getString("SUPPLYORGCODE2");
        supplyOrgCode3 = bundle.getString("SUPPLYORGCODE3");
        supplyOrgCode4 = bundle.getString("SUPPLYORGCODE4");
        productNo = bundle.getString("PRODUCTNO");
        partnerOrderId = bundle.getString("PARTNERORDERID");
        orderId = bundle.getString("ORDERID");
        txnAmount = bundle.getString("TXNAMOUNT");
        rating = bundle.getString("RATING");
        goodsName = bundle.getString("GOODSNAME");
        goodsCount = bundle.getString("GOODSCOUNT");
        sig = bundle.getString("SIG");
    }

    public String getPartnerId() { return partnerId; }
    public String getPartnerName() { return partnerName; }
    public String getSupplyOrgCode1() { return supplyOrgCode1; }
    public String getSupplyOrgCode2() { return supplyOrgCode2; }
    public String getSupplyOrgCode3() { return supplyOrgCode3; }
    public String getSupplyOrgCode4() { return supplyOrgCode4; }
    public String getProductNo() { return productNo; }
    public String getPartnerOrderId() { return partnerOrderId; }
    public String getTxnAmount() { return txnAmount; }
    public String getRating() { return rating; }
    public String getGoodsCount() { return goodsCount; }
    public String getSig() { return sig; }
}
