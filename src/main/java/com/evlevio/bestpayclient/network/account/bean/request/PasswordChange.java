/*
 * Request body for changing a password that adds PUBKEYINDEX, PRODUCTNO, OLDPASSWD and NEWPASSWD
 * to BaseMepfRequest. Both passwords are stored as the strings given to their setters, and the
 * class does no encryption of its own.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class PasswordChange extends BaseMepfRequest {

    @SerializedName("PUBKEYINDEX")
    private String pubKeyIndex;

    /**
     * 产品帐号
     */
    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 旧密码
     */
    @SerializedName("OLDPASSWD")
    private String oldPasswd;

    /**
     * 新密码
     */
    @SerializedName("NEWPASSWD")
    private String newPasswd;

    /**
     * PUBKEYINDEX is a plain string; nothing in this class links it to the password fields.
     */
    public void setPubKeyIndex(String pubKeyIndex) {
        this.pubKeyIndex = pubKeyIndex;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setOldPasswd(String oldPasswd) {
        this.oldPasswd = oldPasswd;
    }

    public void setNewPasswd(String newPasswd) {
        this.newPasswd = newPasswd;
    }

    public PasswordChange(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
