/*
 * Rebuilds CardBean objects from an Android Parcel. The raw Creator overrides hand the work to the
 * typed createBean and createBeanArray methods.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

final class CardBeanCreator implements Parcelable.Creator {

    public CardBean createBean(Parcel parcel) {
        return new CardBean(parcel);
    }

    public CardBean[] createBeanArray(int size) {
        return new CardBean[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns an array of the given size whose slots are all null.
        return createBeanArray(size);
    }
}
