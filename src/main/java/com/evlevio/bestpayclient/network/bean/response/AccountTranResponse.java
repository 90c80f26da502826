package com.evlevio.bestpayclient.network.bean.response;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class AccountTranResponse extends BaseResponse implements Serializable {

    @SerializedName("amount")
    private String amount;

    @SerializedName("channel")
    private String channel;

    @SerializedName("merchantName")
    private String merchantName;

    @SerializedName("productNo")
    private String productNo;

    @SerializedName("tranFlag")
    private String tranFlag;

    @SerializedName("transDate")
    private String transDate;

    @SerializedName("transSeq")
    private String transSeq;

    public String getAmount() {
        return amount;
    }

    public String getChannel() {
        return channel;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getTranFlag() {
        return tranFlag;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getTransSeq() {
        return transSeq;
    }
}
