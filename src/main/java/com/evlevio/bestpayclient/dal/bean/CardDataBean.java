/*
 * Describes one bank card as twelve string fields, which Gson fills from JSON and Android passes
 * between components as a Parcel. The SerializedName annotations fix the JSON key for each field.
 * Renaming a Java field therefore leaves parsing unchanged, while changing a key string does not.
 * writeToParcel and the Parcel constructor must share one field order, since Parcel strings are
 * read by position.
 */
package com.evlevio.bestpayclient.dal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardDataBean implements Parcelable {

    /**
     * Gson builds instances through this no-arg constructor. A key missing from the JSON therefore
     * leaves its field at the empty-string initializer.
     */
    public CardDataBean() {
        super();
    }

    @SerializedName("BANKNAME")
    private String bankName = "";// 银行名称
    @SerializedName("CARDCODE")
    private String cardNumber = "";// 银行卡号
    @SerializedName("BANKTYPE")
    private String bankType = "";// 银行类型
    @SerializedName("USERNAME")
    private String userName = "";// 卡主姓名
    @SerializedName("USERCODE")
    private String userCode = "";// 证件号码
    @SerializedName("CARDTYPE")
    private String cardType = "";
    @SerializedName("BANKBINDFLAG")
    private String bindingFlag = "";// 卡的绑定标志
    @SerializedName("CVV2")
    private String cvv2 = "";// 信用卡的cvv2
    @SerializedName("VALIDITY")
    private String validity = "";// 有效期
    @SerializedName("BANKLOGO")
    private String bankLogo = "";// 银行logo
    @SerializedName("ISDEFAULTCARD")
    private String isDeafaultCard = "";// 是否是默认 卡
    /**
     * Unlike the upper-case keys above, this key is mixed case. Gson matches key names
     * case-sensitively, so the JSON must spell it exactly this way.
     */
    @SerializedName("cardInfoEnc")
    private String cardInfoEnc = "";// 加密的卡信息

    public String getBankLogo() {
        return bankLogo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankType() {
        return bankType;
    }

    public String getBindingFlag() {
        return bindingFlag;
    }

    public String getCardInfoEnc() {
        return cardInfoEnc;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getIsDeafaultCard() {
        return isDeafaultCard;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getValidity() {
        return validity;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setBindingFlag(String bindingFlag) {
        this.bindingFlag = bindingFlag;
    }

    public void setCardInfoEnc(String cardInfoEnc) {
        this.cardInfoEnc = cardInfoEnc;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setIsDeafaultCard(String isDeafaultCard) {
        this.isDeafaultCard = isDeafaultCard;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    /**
     * Returns 0 because the bean holds only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeString(cardNumber);
        dest.writeString(bankType);
        dest.writeString(userName);
        dest.writeString(userCode);
        dest.writeString(cardType);
        dest.writeString(bindingFlag);
        dest.writeString(cvv2);
        dest.writeString(validity);
        dest.writeString(bankLogo);
        dest.writeString(isDeafaultCard);
        dest.writeString(cardInfoEnc);
    }

    /**
     * Rebuilds a card by reading strings by position. For example, the second string read becomes
     * cardNumber because writeToParcel wrote cardNumber second.
     */
    public CardDataBean(Parcel source) {
        setBankName(source.readString());
        setCardNumber(source.readString());
        setBankType(source.readString());
        setUserName(source.readString());
        setUserCode(source.readString());
        setCardType(source.readString());
        setBindingFlag(source.readString());
        setCvv2(source.readString());
        setValidity(source.readString());
        setBankLogo(source.readString());
        setIsDeafaultCard(source.readString());
        setCardInfoEnc(source.readString());
    }

    /**
     * Platform entry point for unmarshalling. It must remain public, static, final and named
     * CREATOR.
     */
    public static final Parcelable.Creator<CardDataBean> CREATOR = new Creator<CardDataBean>() {
        @Override
        public CardDataBean createFromParcel(Parcel source) {
            return new CardDataBean(source);
        }

        @Override
        public CardDataBean[] newArray(int size) {
            return new CardDataBean[size];
        }
    };
}
