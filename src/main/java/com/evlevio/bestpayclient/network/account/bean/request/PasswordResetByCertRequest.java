/*
 * Builds a password-reset request identified by user, certificate and SMS code, on top of
 * BaseMepfRequest. The new password has two keys, NEWPASSWORD and NEWPASSWD, and the SMS check has
 * two more, SMSCODE and VERIFYCODE. Each of these is held in its own field, so setting one of a
 * pair leaves the other null. IDNO and CERTNO are likewise independent.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class PasswordResetByCertRequest extends BaseMepfRequest {
    @SerializedName("USERID")
    private String userId;

    @SerializedName("IDNO")
    private String idNo;
    @SerializedName("NEWPASSWORD")
    private String newPassword;
    @SerializedName("SMSCODE")
    private String smsCode;
    @SerializedName(value = "NEWPASSWD")
    private String newPasswd;
    @SerializedName(value = "LOCATION")
    private String location;
    @SerializedName(value = "PUBKEYINDEX")
    private String pubKeyIndex;
    @SerializedName(value = "CERTNO")
    private String certNo;
    @SerializedName(value = "VERIFYCODE")
    private String verifyCode;

    /**
     * Forwards its three strings to the base constructor, so all body fields start null.
     */
    public PasswordResetByCertRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    /**
     * No setter transforms its value; any password or code is stored and serialized exactly as
     * passed.
     */
    public void setNewPasswd(String newPasswd) {
        this.newPasswd = newPasswd;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPubKeyIndex(String pubKeyIndex) {
        this.pubKeyIndex = pubKeyIndex;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The device id goes out as the IMEI field of the base request. */
    public void setDeviceId(String deviceId) {
        setImei(deviceId);
    }
}
