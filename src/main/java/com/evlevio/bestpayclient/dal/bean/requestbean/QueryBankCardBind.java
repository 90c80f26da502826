/*
 * Checks whether a bank card is bound by sending three values with the common header fields: the
 * business account under PRODUCTNO, the location under LOCATION and the card number under
 * BANKCARDNO. The constructor only forwards to BaseRequestBean, so these three fields stay null
 * until their setters run.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Description:查询银行卡是否绑定接口的请求Bean类
 */
public class QueryBankCardBind extends BaseRequestBean {

    /**
     * 业务账户
     */
    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 位置
     */
    @SerializedName("LOCATION")
    private String location;

    /**
     * 银行账户
     */
    @SerializedName("BANKCARDNO")
    private String bankCardNo;

    public QueryBankCardBind(Context context, String methodt, String encrypt, String sessionkeyt) {
        super(context, methodt, encrypt, sessionkeyt);
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getLocation() {
        return location;
    }

    public String getProductNo() {
        return productNo;
    }

    /**
     * The card number is stored as given, with no format check.
     */
    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }
}
