/*
 * Request body that adds an ACCOUNTNO key to whatever BaseMepfRequest builds from the context,
 * method, API version and sign type given to the constructor.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class AccountRequest extends BaseMepfRequest {

    @SerializedName("ACCOUNTNO")
    private String accountNo;

    public AccountRequest(Context context, String method, String apiVersion, String signType) {
        super(context, method, apiVersion, signType);
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
}
