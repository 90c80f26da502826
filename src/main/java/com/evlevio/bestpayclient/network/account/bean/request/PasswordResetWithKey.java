/*
 * Request body for a password reset that sends PRODUCTNO, LOCATION, OLDPASSWD, NEWPASSWD, KID and
 * SEQNO along with the BaseMepfRequest fields. Unlike PasswordChange, it carries KID and SEQNO
 * instead of PUBKEYINDEX, plus LOCATION. Each setter stores its string unchanged and the class
 * sets no defaults, so any field left unset is still null when Gson serializes the object.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class PasswordResetWithKey extends BaseMepfRequest {

    /**
     * 产品帐号
     */
    @SerializedName("PRODUCTNO")
    private String productNo;

    @SerializedName("LOCATION")
    private String location;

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
     * 密钥id
     */
    @SerializedName("KID")
    private String kid;

    /**
     * 序列号
     */
    @SerializedName("SEQNO")
    private String seqNo;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOldPasswd(String oldPasswd) {
        this.oldPasswd = oldPasswd;
    }

    public void setNewPasswd(String newPasswd) {
        this.newPasswd = newPasswd;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    /**
     * Forwards the four arguments unchanged to the parent.
     */
    public PasswordResetWithKey(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
