/*
 * Holds one barcode payment order as eighteen string fields and carries it between Android
 * components as a Parcel. A bean is filled either field by field through the setters or all at
 * once by the Parcel constructor. writeToParcel and that constructor must handle the fields in the
 * same order, because Parcel strings carry no keys and are read back purely by position. CREATOR
 * is what the platform calls to rebuild an instance, and it delegates to the Parcel constructor.
 */
package com.evlevio.bestpayclient.dal.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BarcodeBean implements Parcelable {

    /**
     * Leaves every field at its initializer, so a new bean holds empty strings except freePwdType,
     * which holds "2".
     */
    public BarcodeBean() {
        super();
    }

    /**
     * Fields start as empty strings, so getters on a fresh bean return "" instead of null. A
     * setter given null, or a Parcel that carried null, can still leave a field null.
     */
    private String orderNo = "";
    private String orderReqNo = "";
    private String merchantId = "";
    private String status = "";// 支付结果
    private String orderAmt = "";
    private String freePwdAmt = "";
    private String barcode = "";// 条形码
    private String goodsName = "";// 商品名称
    private String merchantName = "";// 商家名称
    private String orderDate = "";
    private String mac = "";
    private String merchantPWD = "";
    private String customerId = "";// 用户ID
    private String businessType = "";// 业务类型
    /**
     * This is the only field with a non-empty default. Initializers run in both constructors, but
     * the Parcel constructor then overwrites this value with whatever string was read.
     */
    private String freePwdType = "2";// 免密类型
    private String bankCode = "";
    private String bankCodeNo = "";
    private String isFreePwd = "";// 是否免密

    public String getBankCode() {
        return bankCode;
    }

    public String getBankCodeNo() {
        return bankCodeNo;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getFreePwdAmt() {
        return freePwdAmt;
    }

    public String getFreePwdType() {
        return freePwdType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getIsFreePwd() {
        return isFreePwd;
    }

    public String getMac() {
        return mac;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantPWD() {
        return merchantPWD;
    }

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

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankCodeNo(String bankCodeNo) {
        this.bankCodeNo = bankCodeNo;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFreePwdAmt(String freePwdAmt) {
        this.freePwdAmt = freePwdAmt;
    }

    public void setFreePwdType(String freePwdType) {
        this.freePwdType = freePwdType;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setIsFreePwd(String isFreePwd) {
        this.isFreePwd = isFreePwd;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantPWD(String merchantPWD) {
        this.merchantPWD = merchantPWD;
    }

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

    /**
     * Returns 0 because every field is a string and none is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeString(orderReqNo);
        dest.writeString(merchantId);
        dest.writeString(status);
        dest.writeString(orderAmt);
        dest.writeString(freePwdAmt);
        dest.writeString(barcode);
        dest.writeString(goodsName);
        dest.writeString(merchantName);
        dest.writeString(orderDate);
        dest.writeString(mac);
        dest.writeString(merchantPWD);
        dest.writeString(customerId);
        dest.writeString(businessType);
        dest.writeString(freePwdType);
        dest.writeString(bankCode);
        dest.writeString(bankCodeNo);
        dest.writeString(isFreePwd);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Each readString takes
     * the next string, so the order of these calls, not the setter names, decides where a value
     * lands. Field initializers have already run before these setters replace them.
     */
    public BarcodeBean(Parcel source) {
        setOrderNo(source.readString());
        setOrderReqNo(source.readString());
        setMerchantId(source.readString());
        setStatus(source.readString());
        setOrderAmt(source.readString());
        setFreePwdAmt(source.readString());
        setBarcode(source.readString());
        setGoodsName(source.readString());
        setMerchantName(source.readString());
        setOrderDate(source.readString());
        setMac(source.readString());
        setMerchantPWD(source.readString());
        setCustomerId(source.readString());
        setBusinessType(source.readString());
        setFreePwdType(source.readString());
        setBankCode(source.readString());
        setBankCodeNo(source.readString());
        setIsFreePwd(source.readString());
    }

    /**
     * The platform finds this factory by the field name CREATOR when unmarshalling, so it has to
     * stay public static final and keep that name.
     */
    public static final Parcelable.Creator<BarcodeBean> CREATOR = new Creator<BarcodeBean>() {
        @Override
        public BarcodeBean createFromParcel(Parcel source) {
            return new BarcodeBean(source);
        }

        @Override
        public BarcodeBean[] newArray(int size) {
            return new BarcodeBean[size];
        }
    };
}
