/*
 * Carries the body for a pay-password relate call. It combines card data (BANKCARDNO, CVV2,
 * VALIDITY), identity data (NAME, CERTTYPE, MOBILE) and password data (PAYPWD, RELATEPAYPASSWORD)
 * with a captcha and its timestamp. Gson writes each field under its annotated key. The caller
 * fills only the keys the chosen method needs.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class PayPasswordRelateRequest extends BaseMepfRequest {
    @SerializedName("BANKCARDNO")
    private String bankCardNo;
    @SerializedName("CERTTYPE")
    private String certType;
    @SerializedName("CVV2")
    private String cvv2;
    @SerializedName("MOBILE")
    private String mobile;
    @SerializedName("NAME")
    private String name;
    @SerializedName("VALIDITY")
    private String validity;
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    /**
     * RELATELOGINNO and RELATEPAYPASSWORD are kept apart from PRODUCTNO and PAYPWD; each is its
     * own field, so one can be set while its counterpart is null.
     */
    @SerializedName(value = "RELATELOGINNO")
    private String relateLoginNo;
    @SerializedName(value = "RELATEPAYPASSWORD")
    private String relatePayPassword;
    @SerializedName(value = "UPDATEBY")
    private String updateBy;
    @SerializedName(value = "PAYPWD")
    private String payPwd;
    /**
     * VERIFYTIMESTAMP and CAPTCHA are set separately, and nothing here ties one to the other.
     */
    @SerializedName(value = "VERIFYTIMESTAMP")
    private String verifyTimestamp;
    @SerializedName(value = "CAPTCHA")
    private String captcha;
    @SerializedName(value = "LOCATION")
    private String location;

    /**
     * Method, service id and version pass straight to BaseMepfRequest; no field is set here, so every
     * body key starts null.
     */
    public PayPasswordRelateRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    /**
     * Every setter stores its argument as is; repeated calls overwrite, and a null value drops the
     * key from the output under Gson's default settings.
     */
    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setRelateLoginNo(String relateLoginNo) {
        this.relateLoginNo = relateLoginNo;
    }

    public void setRelatePayPassword(String relatePayPassword) {
        this.relatePayPassword = relatePayPassword;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setVerifyTimestamp(String verifyTimestamp) {
        this.verifyTimestamp = verifyTimestamp;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
