package com.evlevio.bestpayclient.network.account.bean.response;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class OrderRecord implements Serializable {

    @SerializedName("AMOUNT")
    private String amount;

    @SerializedName("DATE")
    private String date;

    @SerializedName("MERCHANTNAME")
    private String merchantName;

    @SerializedName("ORDERDATE")
    private String orderDate;

    @SerializedName("ORDERSTATE")
    private String orderState;

    @SerializedName("ORDERTYPE")
    private String orderType;

    @SerializedName("PAYMENTSEQ")
    private String paymentSeq;

    @SerializedName("REASON")
    private String reason;

    @SerializedName("STATE")
    private String state;

    @SerializedName("TIME")
    private String time;

    @SerializedName("TITLE")
    private String title;

    @SerializedName("TRADESTATUS")
    private String tradeStatus;

    @SerializedName("TRANSDATE")
    private String transDate;

    @SerializedName("TRANSTIME")
    private String transTime;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPaymentSeq() {
        return paymentSeq;
    }

    public String getReason() {
        return reason;
    }

    public String getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getTransTime() {
        return transTime;
    }
}
