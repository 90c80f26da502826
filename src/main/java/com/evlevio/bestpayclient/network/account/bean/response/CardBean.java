package com.evlevio.bestpayclient.network.account.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardBean implements Parcelable {

    @SerializedName("BANKCARD")
    private String bankCard;

    @SerializedName("BANKCODE")
    private String bankCode;

    @SerializedName("BANKNAME")
    private String bankName;

    @SerializedName("BINDPHONE")
    private String bindPhone;

    @SerializedName("CARDCODE")
    private String cardCode;

    @SerializedName("CARDID")
    private String cardId;

    @SerializedName("CARDMOBILE")
    private String cardMobile;

    @SerializedName("CARDNAME")
    private String cardName;

    @SerializedName("CARDNO")
    private String cardNo;

    @SerializedName("CARDNUMBER")
    private String cardNumber;

    @SerializedName("CARDTYPE")
    private String cardType;

    @SerializedName("DISPLAYBANKNAME")
    private String displayBankName;

    @SerializedName("HOLDERNAME")
    private String holderName;

    @SerializedName("IDNO")
    private String idNo;

    @SerializedName("PRODUCTNO")
    private String productNo;

    @SerializedName("REALNAME")
    private String realName;

    @SerializedName("USERNAME")
    private String userName;

    public static final Parcelable.Creator CREATOR = new CardBeanCreator();

    public CardBean() {
    }

    CardBean(Parcel in) {
        bankCard = in.readString();
        bankCode = in.readString();
        bankName = in.readString();
        bindPhone = in.readString();
        cardCode = in.readString();
        cardId = in.readString();
        cardMobile = in.readString();
        cardName = in.readString();
        cardNo = in.readString();
        cardNumber = in.readString();
        cardType = in.readString();
        displayBankName = in.readString();
        holderName = in.readString();
        idNo = in.readString();
        productNo = in.readString();
        realName = in.readString();
        userName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankCard);
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeString(bindPhone);
        dest.writeString(cardCode);
        dest.writeString(cardId);
        dest.writeString(cardMobile);
        dest.writeString(cardName);
        dest.writeString(cardNo);
        dest.writeString(cardNumber);
        dest.writeString(cardType);
        dest.writeString(displayBankName);
        dest.writeString(holderName);
        dest.writeString(idNo);
        dest.writeString(productNo);
        dest.writeString(realName);
        dest.writeString(userName);
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardMobile() {
        return cardMobile;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getDisplayBankName() {
        return displayBankName;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserName() {
        return userName;
    }
}
