package com.evlevio.bestpayclient.network.account.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawCashRecordBean implements Parcelable {

    public static final Parcelable.Creator CREATOR = new WithdrawCashRecordBeanCreator();

    public WithdrawCashRecordBean() {
    }

    WithdrawCashRecordBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
