/*
 * Request body for setting a transaction password that adds PRODUCTNO, LOCATION and TXNPASSWD to
 * BaseMepfRequest. Its fields, keys and setters match TxnPasswordVerify exactly, so only the
 * constructor arguments can tell the two requests apart.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class TxnPasswordSet extends BaseMepfRequest {
    @SerializedName("PRODUCTNO")
    private String productNo;

    @SerializedName("LOCATION")
    private String location;

    /**
     * 交易密码
     */
    @SerializedName("TXNPASSWD")
    private String txnPassword;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTxnPassword(String txnPassword) {
        this.txnPassword = txnPassword;
    }

    /**
     * Forwards the four arguments unchanged.
     */
    public TxnPasswordSet(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
