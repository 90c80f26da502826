package com.evlevio.bestpayclient.network.account.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CardBean implements Parcelable {

    public static final Parcelable.Creator CREATOR = new CardBeanCreator();

    public CardBean() {
    }

    CardBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
