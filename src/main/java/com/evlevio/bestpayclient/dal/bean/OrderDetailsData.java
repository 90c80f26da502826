/*
 * Holds one order's details as Gson reads them from the DATALIST object, with one String field per
 * upper-case key. The fields span bank and card data, recharge, flow and system numbers, and
 * train, start, end, ticket count and car number. One class therefore serves several kinds of
 * order, and keys absent for a given order stay null. The accessors only read and write, and
 * toString prints every field.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

public class OrderDetailsData {
    @SerializedName("BANKNAME")
    private String bankName;
    @SerializedName("CARDNO")
    private String cardNo;
    @SerializedName("DATE")
    private String date;
    @SerializedName("STATE")
    private String state;
    /**
     * The JSON key is RECHARGRNO, which is spelled differently from the field. Gson matches the
     * annotation literally, so the key must stay exactly as the server sends it.
     */
    @SerializedName("RECHARGRNO")
    private String rechargeNo;
    @SerializedName("FLOW")
    private String flow;
    @SerializedName("SYSNO")
    private String sysNo;
    @SerializedName("USERNO")
    private String userNo;
    @SerializedName("ORGNAME")
    private String orgName;
    @SerializedName("CARDNAME")
    private String cardName;
    @SerializedName("TRAIN")
    private String train;
    @SerializedName("START")
    private String start;
    @SerializedName("END")
    private String end;
    /**
     * This is stored as a String although it counts tickets. Gson reads a JSON number such as 2
     * into it as the text "2", and callers must parse it.
     */
    @SerializedName("TICKETCOUNT")
    private String ticketCount;
    /**
     * CARNO fills carNo and is a separate key from CARDNO, which fills cardNo. The two keys differ
     * by a single letter.
     */
    @SerializedName("CARNO")
    private String carNo;
    /**
     * The pay flag is kept as raw text; no parsing or allowed values are defined here.
     */
    @SerializedName("PAYFLAG")
    private String payFlag;

    public String getBankName() {
        return bankName;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getDate() {
        return date;
    }

    public String getEnd() {
        return end;
    }

    public String getFlow() {
        return flow;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public String getRechargeNo() {
        return rechargeNo;
    }

    public String getStart() {
        return start;
    }

    public String getState() {
        return state;
    }

    public String getSysNo() {
        return sysNo;
    }

    public String getTicketCount() {
        return ticketCount;
    }

    public String getTrain() {
        return train;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public void setRechargeNo(String rechargeNo) {
        this.rechargeNo = rechargeNo;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSysNo(String sysNo) {
        this.sysNo = sysNo;
    }

    public void setTicketCount(String ticketCount) {
        this.ticketCount = ticketCount;
    }

    public void setTrain(String train) {
        this.train = train;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and an empty
        // one as ''.
        return "OrderDetailsData{" +
                "bankName='" + bankName + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", date='" + date + '\'' +
                ", state='" + state + '\'' +
                ", rechargeNo='" + rechargeNo + '\'' +
                ", flow='" + flow + '\'' +
                ", sysNo='" + sysNo + '\'' +
                ", userNo='" + userNo + '\'' +
                ", orgName='" + orgName + '\'' +
                ", cardName='" + cardName + '\'' +
                ", train='" + train + '\'' +
                ", start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", ticketCount='" + ticketCount + '\'' +
                ", carNo='" + carNo + '\'' +
                ", payFlag='" + payFlag + '\'' +
                '}';
    }
}
