/*
 * Parcelable record of one barcode payment order: merchant details, order numbers, date, amount,
 * goods name and status, all strings that default to empty. writeToParcel flattens the ten fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The two lists must therefore change together.
 */
package com.evlevio.bestpayclient.dal.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 条形码数据记录bean
 */
public class BarCodeRecordBean implements Parcelable {

	private String merchantId = "";
	private String merchantName = "";
	private String orderNo = "";
	private String orderReqNo = "";
	private String orderDate = "";
	private String orderAmt = "";
	private String goodsName = "";
	private String status = "";
	private String merchantAddress = "";
	private String mechantTel = "";

	/**
	 * Package-private so that it is reached through CREATOR. Each readString returns the next
	 * string in write order; the third read fills orderNo because writeToParcel writes orderNo
	 * third. A null that was written reads back as null, replacing the empty default.
	 */
	BarCodeRecordBean(Parcel in) {
		merchantId = in.readString();
		merchantName = in.readString();
		orderNo = in.readString();
		orderReqNo = in.readString();
		orderDate = in.readString();
		orderAmt = in.readString();
		goodsName = in.readString();
		status = in.readString();
		merchantAddress = in.readString();
		mechantTel = in.readString();

	}

	public BarCodeRecordBean() {
		super();
	}


	/**
	 * 用于序列化
	 */
	public static final Parcelable.Creator<BarCodeRecordBean> CREATOR = new Creator<BarCodeRecordBean>() {

		// Android locates this public static CREATOR field by name to rebuild instances from a
		// Parcel, so renaming it breaks unparcelling.
		@Override
		public BarCodeRecordBean createFromParcel(Parcel source) {
			return new BarCodeRecordBean(source);
		}

		@Override
		public BarCodeRecordBean[] newArray(int size) {
			// Returns an array whose slots are all null; nothing is read from any Parcel here.
			return new BarCodeRecordBean[size];
		}
	};

	public String getGoodsName() {
		return goodsName;
	}

	public String getMechantTel() {
		return mechantTel;
	}

	public String getMerchantAddress() {
		return merchantAddress;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	/**
	 * 订单金额
	 */
	public String getOrderAmt() {
		return orderAmt;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderReqNo() {
		return orderReqNo;
	}

	public String getStatus() {
		return status;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setMechantTel(String mechantTel) {
		this.mechantTel = mechantTel;
	}

	public void setMerchantAddress(String merchantAddress) {
		this.merchantAddress = merchantAddress;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	/**
	 * @param orderAmt
	 *            订单金额
	 */
	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderReqNo(String orderReqNo) {
		this.orderReqNo = orderReqNo;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the Parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the parcel format: merchantId first and mechantTel tenth, mirrored
		// by the Parcel constructor. Adding a field in only one of the two places shifts every
		// later value into the wrong field.
		dest.writeString(merchantId);
		dest.writeString(merchantName);
		dest.writeString(orderNo);
		dest.writeString(orderReqNo);
		dest.writeString(orderDate);
		dest.writeString(orderAmt);
		dest.writeString(goodsName);
		dest.writeString(status);
		dest.writeString(merchantAddress);
		dest.writeString(mechantTel);

	}

}
