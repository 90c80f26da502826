/*
 * Request body for a bank-card query that adds five string fields to the BaseMepfRequest fields:
 * PRODUCTNO, BANKCARDNO, CARDTYPE, BANKTYPE and FLAG. Each is filled only through its setter and
 * written by Gson under the annotated key, so the JSON names stay fixed even if the Java fields
 * are renamed.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class BankCardQuery extends BaseMepfRequest {

    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 银行卡卡号
     */
    @SerializedName("BANKCARDNO")
    private String bankCardNo;

    /**
     * 卡类型
     */
    @SerializedName("CARDTYPE")
    private String cardType;

    /**
     * 银行标识
     */
    @SerializedName("BANKTYPE")
    private String bankType;

    /**
     * A free-form string; no value or range is checked on this side.
     */
    @SerializedName("FLAG")
    private String flag;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Passes all four arguments to the parent unchanged.
     */
    public BankCardQuery(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
