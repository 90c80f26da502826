/*
 * Rebuilds ChildApp objects from a Parcel and allocates ChildApp arrays for the Parcelable
 * mechanism.
 */
package com.evlevio.bestpayclient.network.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

final class ChildAppCreator implements Parcelable.Creator<ChildApp> {
    @Override
    public ChildApp createFromParcel(Parcel source) {
        // All reading is left to ChildApp's Parcel constructor.
        return new ChildApp(source);
    }

    @Override
    public ChildApp[] newArray(int size) {
        return new ChildApp[size];
    }
}
