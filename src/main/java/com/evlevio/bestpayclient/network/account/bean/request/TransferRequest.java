/*
 * Holds transfer and payment details for a BaseMepfRequest call, serialized by Gson under the
 * annotated keys. Several concepts have more than one independent key: the amount as AMOUNT or
 * ORDERAMT, the card number as CARDNO or BANKCARDNO, the account as ACCOUNT or BANKACCID, and the
 * type as TXNTYPE, TXTYPE or TYPE. Each key is a separate field with its own setter. The caller
 * sets the ones the chosen method reads, and the rest stay null.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class TransferRequest extends BaseMepfRequest {
    @SerializedName("ACCOUNT")
    private String account;
    /**
     * Amounts are strings, so the unit and decimal format are up to the caller and are sent
     * unchanged; no range or sign check happens here.
     */
    @SerializedName("AMOUNT")
    private String amount;
    @SerializedName("BUSICODE")
    private String busiCode;
    @SerializedName("CARDNO")
    private String cardNo;
    @SerializedName("CVV2")
    private String cvv2;
    @SerializedName("LOCATION")
    private String location;
    @SerializedName("MOBILE")
    private String mobile;
    @SerializedName("TXNTYPE")
    private String txnType;
    @SerializedName("TYPE")
    private String type;
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "OPTYPE")
    private String opType;
    @SerializedName(value = "BANKACCID")
    private String bankAccId;
    /**
     * BANKACCPWD and CVV2 are stored and serialized as passed, and this class applies no masking
     * or encryption.
     */
    @SerializedName(value = "BANKACCPWD")
    private String bankAccPwd;
    @SerializedName(value = "ORDERAMT")
    private String orderAmt;
    /**
     * ATTACHMSG and REMARK are separate free-text fields, with no length check here.
     */
    @SerializedName(value = "ATTACHMSG")
    private String attachMsg;
    @SerializedName(value = "PROVINCE")
    private String province;
    @SerializedName(value = "BANKCARDNO")
    private String bankCardNo;
    @SerializedName(value = "BANKNAME")
    private String bankName;
    @SerializedName(value = "TXTYPE")
    private String txType;
    /**
     * PAYEE_PRODUCTNO and PRODUCTNO are separate fields, so setting one never fills the other.
     */
    @SerializedName(value = "PAYEE_PRODUCTNO")
    private String payeeProductNo;
    @SerializedName(value = "REMARK")
    private String remark;

    /**
     * Only forwards method, service id and version, so no transfer field is preset.
     */
    public TransferRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    /**
     * Setters overwrite without checks, so a repeated call keeps only the last value.
     */
    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public void setBankAccId(String bankAccId) {
        this.bankAccId = bankAccId;
    }

    public void setBankAccPwd(String bankAccPwd) {
        this.bankAccPwd = bankAccPwd;
    }

    public void setOrderAmt(String orderAmt) {
        this.orderAmt = orderAmt;
    }

    public void setAttachMsg(String attachMsg) {
        this.attachMsg = attachMsg;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setTxType(String txType) {
        this.txType = txType;
    }

    public void setPayeeProductNo(String payeeProductNo) {
        this.payeeProductNo = payeeProductNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
