package com.evlevio.bestpayclient.network.account.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WithdrawCashRecordBean implements Parcelable {

    @SerializedName("ACCOUNTNAME")
    private String accountName;

    @SerializedName("AMOUNT")
    private String amount;

    @SerializedName("BANKNAME")
    private String bankName;

    @SerializedName("CARDNO")
    private String cardNo;

    @SerializedName("CARDNUMBER")
    private String cardNumber;

    @SerializedName("DATE")
    private String date;

    @SerializedName("SEQUENO")
    private String sequeNo;

    @SerializedName("STATE")
    private String state;

    @SerializedName("STATUS")
    private String status;

    public static final Parcelable.Creator CREATOR = new WithdrawCashRecordBeanCreator();

    public WithdrawCashRecordBean() {
    }

    WithdrawCashRecordBean(Parcel in) {
        accountName = in.readString();
        amount = in.readString();
        bankName = in.readString();
        cardNo = in.readString();
        cardNumber = in.readString();
        date = in.readString();
        sequeNo = in.readString();
        state = in.readString();
        status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountName);
        dest.writeString(amount);
        dest.writeString(bankName);
        dest.writeString(cardNo);
        dest.writeString(cardNumber);
        dest.writeString(date);
        dest.writeString(sequeNo);
        dest.writeString(state);
        dest.writeString(status);
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getDate() {
        return date;
    }

    public String getSequeNo() {
        return sequeNo;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }
}
