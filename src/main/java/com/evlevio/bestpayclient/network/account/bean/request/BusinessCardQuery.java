/*
 * Request body for a query keyed by PRODUCTNO, BUSICODE, BANKID and BANKCARDNO, added to what
 * BaseMepfRequest carries. The class only stores strings: the setters accept any value, including
 * null or empty, and Gson sends each one under its annotated key.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class BusinessCardQuery extends BaseMepfRequest {

    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 业务代码
     */
    @SerializedName("BUSICODE")
    private String busiCode;

    /**
     * 银行标识
     */
    @SerializedName("BANKID")
    private String bankId;

    /**
     * 银行卡卡号
     */
    @SerializedName("BANKCARDNO")
    private String bankCardNo;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    /**
     * Passes the four arguments straight to the parent constructor; call the setters afterwards.
     */
    public BusinessCardQuery(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
