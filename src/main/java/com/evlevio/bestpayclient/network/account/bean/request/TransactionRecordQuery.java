/*
 * Request body for a transaction-record query, with ten string fields on top of BaseMepfRequest:
 * account identifiers, transaction type and channel, a date range and paging values. All are plain
 * strings set through setters with no parsing, so dates and counts reach Gson exactly as the
 * caller formatted them.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class TransactionRecordQuery extends BaseMepfRequest {

    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 卡号
     */
    @SerializedName("CARDNO")
    private String cardNo;

    /**
     * 帐号
     */
    @SerializedName("ACCOUNT")
    private String account;

    /**
     * 查询交易类型
     */
    @SerializedName("TXNTYPE")
    private String txnType;

    /**
     * 交易渠道
     */
    @SerializedName("TXNCHANNEL")
    private String txnChannel;

    /**
     * 交易开始时间
     */
    @SerializedName("FROMDATE")
    private String fromDate;

    /**
     * 交易结束时间
     */
    @SerializedName("TODATE")
    private String toDate;

    /**
     * 查询记录数
     */
    @SerializedName("MAXRECORD")
    private String maxRecord;

    /**
     * 查询记录开始位置
     */
    @SerializedName("STARTRECORD")
    private String startRecord;

    @SerializedName("LOCATION")
    private String location;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setTxnChannel(String txnChannel) {
        this.txnChannel = txnChannel;
    }

    /**
     * FROMDATE and TODATE are not compared here, so a start later than the end is sent as is.
     */
    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    /**
     * The record count and start position are strings, not numbers, so a caller holding ints must
     * convert them, for example String.valueOf(20). No range check guards against negative or zero
     * values.
     */
    public void setMaxRecord(String maxRecord) {
        this.maxRecord = maxRecord;
    }

    public void setStartRecord(String startRecord) {
        this.startRecord = startRecord;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Forwards the four arguments unchanged.
     */
    public TransactionRecordQuery(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
