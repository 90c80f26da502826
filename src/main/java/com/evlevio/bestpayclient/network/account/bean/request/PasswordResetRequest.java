/*
 * Request body for a password reset keyed by user and product number, built on BaseMepfRequest and
 * written by Gson under the annotated keys. The SMS check has two separate fields, SMSCODE and
 * VERIFYCODE, with separate setters, so one can be set while the other stays null. Every field
 * starts null after construction.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class PasswordResetRequest extends BaseMepfRequest {
    @SerializedName("USERID")
    private String userId;

    @SerializedName("SMSCODE")
    private String smsCode;
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "NEWPASSWD")
    private String newPasswd;
    @SerializedName(value = "LOCATION")
    private String location;
    @SerializedName(value = "PUBKEYINDEX")
    private String pubKeyIndex;
    @SerializedName(value = "VERIFYCODE")
    private String verifyCode;

    /**
     * Passes method, service id and version through without setting any body field.
     */
    public PasswordResetRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    /**
     * The new password and PUBKEYINDEX are independent strings, and neither setter alters or
     * checks its value.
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

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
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
