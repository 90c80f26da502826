package com.evlevio.bestpayclient.network.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildApp implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ChildAppCreator();

    public ChildApp() {
    }

    ChildApp(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
