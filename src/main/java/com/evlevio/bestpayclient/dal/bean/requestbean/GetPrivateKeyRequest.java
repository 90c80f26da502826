/*
 * Adds one field to the common header fields: the product number, sent under PRODUCTNO. It stays
 * null until setProductNo is called after construction.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class GetPrivateKeyRequest extends BaseRequestBean {

    /**
     * 移动电话或固定电话
     */
    @SerializedName("PRODUCTNO")
    private String productNo;

    public GetPrivateKeyRequest(Context context, String methodt, String encrypt, String sessionkeyt) {
        super(context, methodt, encrypt, sessionkeyt);
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }
}
