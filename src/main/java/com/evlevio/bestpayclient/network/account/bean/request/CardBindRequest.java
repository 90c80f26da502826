/*
 * Request body for binding a card, holding fifteen string fields beyond BaseMepfRequest, among
 * them the card number, CVV2, validity, a phone code, a pay password and an encrypted card-info
 * field. The class does no checking or encoding of its own: each setter stores the given string as
 * is, and Gson writes it under its uppercase key. Nothing here enforces which fields a call needs,
 * so the caller must set the ones the target service expects before the object is serialized.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class CardBindRequest extends BaseMepfRequest {
    /**
     * The setter for this field is the last method in the class, placed after the constructor.
     */
    @SerializedName("CARDTYPE")
    private String cardType;

    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 绑卡验证标识
     */
    @SerializedName("BINDFLAG")
    private String bindFlag;

    /**
     * 手机验证码
     */
    @SerializedName("PHONEVALIDCODE")
    private String phoneValidCode;

    /**
     * 卡名称
     */
    @SerializedName("CARDNAME")
    private String cardName;

    /**
     * 卡号
     */
    @SerializedName("CARDCODE")
    private String cardCode;

    /**
     * 银行卡卡号
     */
    @SerializedName("BANKCARDNO")
    private String bankCardNo;

    /**
     * CVV2码
     */
    @SerializedName("CVV2")
    private String cvv2;

    /**
     * 卡有效期
     */
    @SerializedName("CARDVALIDITY")
    private String cardValidity;

    /**
     * 绑卡标记
     */
    @SerializedName("BINDINGFLAG")
    private String bindingFlag;

    /**
     * 请求流水号
     */
    @SerializedName("REQNO")
    private String reqNo;

    /**
     * Kept apart from PHONEVALIDCODE; the two are plain strings filled by separate setters.
     */
    @SerializedName("VERIFYCODEFLAG")
    private String verifyCodeFlag;

    /**
     * 交易密码
     */
    @SerializedName("PAYPWD")
    private String payPwd;

    /**
     * 加密的卡信息
     */
    @SerializedName("CARDINFOENC")
    private String cardInfoEnc;

    /**
     * 绑卡类型
     */
    @SerializedName("BINDTYPE")
    private String bindType;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setBindFlag(String bindFlag) {
        this.bindFlag = bindFlag;
    }

    public void setPhoneValidCode(String phoneValidCode) {
        this.phoneValidCode = phoneValidCode;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setCardValidity(String cardValidity) {
        this.cardValidity = cardValidity;
    }

    /**
     * BINDINGFLAG is a different key from BINDFLAG, which setBindFlag fills; setting one leaves
     * the other untouched.
     */
    public void setBindingFlag(String bindingFlag) {
        this.bindingFlag = bindingFlag;
    }

    public void setReqNo(String reqNo) {
        this.reqNo = reqNo;
    }

    public void setVerifyCodeFlag(String verifyCodeFlag) {
        this.verifyCodeFlag = verifyCodeFlag;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    /**
     * No encoding is applied here, so the value must already be in the form the server expects.
     */
    public void setCardInfoEnc(String cardInfoEnc) {
        this.cardInfoEnc = cardInfoEnc;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    /**
     * Forwards all four arguments to BaseMepfRequest and leaves every field here null until its
     * setter runs.
     */
    public CardBindRequest(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
