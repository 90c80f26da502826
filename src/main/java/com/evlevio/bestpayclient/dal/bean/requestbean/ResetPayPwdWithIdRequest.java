/*
 * Request body for resetting the payment password by identity document: holder name, document
 * type, document number and verification code, each sent under the uppercase key in its
 * @SerializedName, plus product number and location.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ResetPayPwdWithIdRequest extends BaseRequestBean {
    /**
     * Arguments go to the superclass only; this class's productNo and location fields stay null
     * until their setters are called.
     */
    public ResetPayPwdWithIdRequest(Context context, String appKey, String productNo, String location) {
        super(context, appKey, productNo, location);
    }

    /**
     * 身份证名字
     */
    @SerializedName("NAME")
    private String name;

    /**
     * 证件类型 01表示身份证	1)身份证2）户口本3）军官证4）其他
     */
    @SerializedName("CERTTYPE")
    private String idType;

    /**
     * 证件号码
     */
    @SerializedName("CERTNO")
    private String idNo;

    /**
     * 验证码
     */
    @SerializedName("VERIFYCODE")
    private String verifycode;

    @SerializedName("PRODUCTNO")
    private String productNo;

    @SerializedName("LOCATION")
    private String location;

    public String getIdNo() {
        return idNo;
    }

    public String getIdType() {
        return idType;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getVerifycode() {
        return verifycode;
    }

    /**
     * Sent under CERTNO, the same key the question-based reset request uses for its ID number.
     */
    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    /**
     * Any string is accepted here; nothing in this class checks it against the document-type
     * codes.
     */
    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }
}
