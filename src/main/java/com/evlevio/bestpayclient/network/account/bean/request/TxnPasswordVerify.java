/*
 * Request body for checking a transaction password, carrying PRODUCTNO, LOCATION and TXNPASSWD
 * beside the BaseMepfRequest fields. The password is stored exactly as passed to setTxnPassword,
 * since this class encodes nothing.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class TxnPasswordVerify extends BaseMepfRequest {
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
     * Passes all four arguments to BaseMepfRequest unchanged; the three fields here start null.
     */
    public TxnPasswordVerify(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
