/*
 * Rebuilds WithdrawCashRecordBean objects from an Android Parcel. The untyped Creator overrides
 * forward to createBean and createBeanArray.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

final class WithdrawCashRecordBeanCreator implements Parcelable.Creator {

    public WithdrawCashRecordBean createBean(Parcel parcel) {
        // The bean's Parcel constructor must read values in the same order they were written.
        return new WithdrawCashRecordBean(parcel);
    }

    public WithdrawCashRecordBean[] createBeanArray(int size) {
        return new WithdrawCashRecordBean[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createBeanArray(size);
    }
}
