/*
 * Submits a login password change backed by an ID card. It sends the ID number under CERTNO, the
 * mobile number under PRODUCTNO and the location under LOCATION, along with the common header
 * fields. All three fields are null until set. The Java name idNo differs from its key CERTNO, and
 * the server sees only the JSON key.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Description:通过身份证提交修改登录密码
 */
public class ResetLoginPwdByIdRequest extends BaseRequestBean {

    /**
     * 身份证号
     */
    @SerializedName("CERTNO")
    private String idNo;

    /**
     * 提交用户产品编号，即用户输入的移动电话号码
     */
    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 用户位置信息
     */
    @SerializedName("LOCATION")
    private String location;


    public ResetLoginPwdByIdRequest(Context context, String methodt, String encrypt, String sessionkeyt) {
        super(context, methodt, encrypt, sessionkeyt);
    }

    public String getIdNo() {
        return idNo;
    }

    public String getLocation() {
        return location;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }
}
