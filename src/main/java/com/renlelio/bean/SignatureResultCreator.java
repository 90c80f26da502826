/*
 * Rebuilds SignatureResult from a Parcel through its package-private constructor and allocates
 * arrays of null slots for it.
 */
package com.renlelio.bean;

import android.os.Parcel;
import android.os.Parcelable;

class SignatureResultCreator implements Parcelable.Creator<SignatureResult> {
	@Override
	public SignatureResult createFromParcel(Parcel parcel) {
		return new SignatureResult(parcel);
	}
	@Override
	public SignatureResult[] newArray(int size) {
		return new SignatureResult[size];
	}
}
