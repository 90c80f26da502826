/*
 * Request body carrying PRODUCTNO, LOGINPASSWORD and KID on top of BaseMepfRequest. The class
 * transforms nothing, so the password string goes out exactly as it was passed to
 * setLoginPassword, next to the KID string.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class LoginPasswordVerify extends BaseMepfRequest {

    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 登录密码
     */
    @SerializedName("LOGINPASSWORD")
    private String loginPassword;

    /**
     * 密钥id
     */
    @SerializedName("KID")
    private String kid;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    /**
     * Passes all four arguments to the parent unchanged.
     */
    public LoginPasswordVerify(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
