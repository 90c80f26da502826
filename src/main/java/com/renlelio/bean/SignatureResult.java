/*
 * Parcelable carrier for a signature outcome made of four strings: code, description, operation
 * result and signature values. writeToParcel and readFromParcel move these fields in one fixed
 * order. Android rebuilds instances through CREATOR, which calls the package-private Parcel
 * constructor.
 */
package com.renlelio.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignatureResult  implements Parcelable{
	
	private String mResultCode;
	private String mResultDesc;
	private String mResultOperat;
	private String mResultSigValues;

	/**
	 * Android finds this static field by name when it unparcels the object, and the creator
	 * delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<SignatureResult> CREATOR = new SignatureResultCreator();
    SignatureResult(Parcel parcel) {
        readFromParcel(parcel);
    }
    public SignatureResult() {
		
	}
    public static  Parcelable.Creator<SignatureResult> getCreator() {
        return CREATOR;
    }
    /**
     * The reads must match the write order in writeToParcel exactly. Swapping any two lines would
     * put values into the wrong fields.
     */
    private void readFromParcel(Parcel parcel) {
        mResultCode = parcel.readString();
        mResultDesc = parcel.readString();
        mResultOperat = parcel.readString();
        mResultSigValues = parcel.readString();
    }
	@Override
	public int describeContents() {
		// Zero flags mean the parcel carries no file descriptors.
		return 0;
	}
	

	public String getmResultCode() {
		return mResultCode;
	}
	public String getmResultDesc() {
		return mResultDesc;
	}
	public String getmResultOperat() {
		return mResultOperat;
	}
	public String getmResultSigValues() {
		return mResultSigValues;
	}
	public void setmResultCode(String mResultCode) {
		this.mResultCode = mResultCode;
	}
	public void setmResultDesc(String mResultDesc) {
		this.mResultDesc = mResultDesc;
	}
	public void setmResultOperat(String mResultOperat) {
		this.mResultOperat = mResultOperat;
	}
	public void setmResultSigValues(String mResultSigValues) {
		this.mResultSigValues = mResultSigValues;
	}
	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		 parcel.writeString(mResultCode);
		 parcel.writeString(mResultDesc);
		 parcel.writeString(mResultOperat);
		 parcel.writeString(mResultSigValues);
	}

}
