/*
 * Request body for a card-status query that adds PRODUCTNO, QTYPE, CARDSTATUS, PHONENO and
 * ENCODEFLAG to the BaseMepfRequest fields. The Java field queryType goes out as QTYPE, so the
 * server sees the key, not the field name. The setters store values unchecked, and the constructor
 * sets none of them.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class CardStatusQuery extends BaseMepfRequest {

    /**
     * 产品帐号
     */
    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 查询模式
     */
    @SerializedName("QTYPE")
    private String queryType;

    /**
     * 卡状态
     */
    @SerializedName("CARDSTATUS")
    private String cardStatus;

    /**
     * 手机号
     */
    @SerializedName("PHONENO")
    private String phoneNo;

    /**
     *  卡号加密标识
     */
    @SerializedName("ENCODEFLAG")
    private String encodeFlag;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setEncodeFlag(String encodeFlag) {
        this.encodeFlag = encodeFlag;
    }

    /**
     * All four arguments go to the parent unchanged; the five fields here start null.
     */
    public CardStatusQuery(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
