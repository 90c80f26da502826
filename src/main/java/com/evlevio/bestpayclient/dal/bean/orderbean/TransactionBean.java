/*
 * Holds one transaction record read from JSON; the flag decides whether the amount is converted by
 * Util.getTxnAmount or kept as sent. After construction, fields that are null or empty become "",
 * except the amount, which becomes "0.00". getTransBreans applies the same flag to every element
 * of a JSONArray.
 */
package com.evlevio.bestpayclient.dal.bean.orderbean;

import android.text.TextUtils;

import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionBean implements Serializable {
	public String acceptdate;// 交易日期
	public String accepttime;// 交易时间
	public String txnamount;// 交易金额
	public String txntype;// 交易类型+
	public String txnchannel;// 交易渠道+
	public String merchantname;// 商户名称+
	public String txndscpt;// 交易描述+
	public String cancelflag;// 是否可以撤单+
	public String payflag;// 交易方式
	public String acceptseqno;

	/**
	 * flag is unboxed, so it must not be null. Keys are read with getString and no has() check, so
	 * the first missing key stops the reads after it, and the finally block fills those fields
	 * with defaults.
	 */
	public TransactionBean(JSONObject jsonObject, Boolean flag) {
		try {
			this.acceptseqno = jsonObject.getString("ACCEPTSEQNO");
			this.acceptdate = jsonObject.getString("ACCEPTDATE");
			this.accepttime = jsonObject.getString("ACCEPTTIME");
			// true passes the TXNAMOUNT text through Util.getTxnAmount; false stores it unchanged.
			if (flag) {
				this.txnamount = Util.getTxnAmount(jsonObject
						.getString("TXNAMOUNT"));
			} else {
				this.txnamount = jsonObject.getString("TXNAMOUNT");
			}
			this.txntype = jsonObject.getString("TXNTYPE");
			this.txnchannel = jsonObject.getString("TXNCHANNEL");
			this.merchantname = jsonObject.getString("MERCHANTNAME");
			this.txndscpt = jsonObject.getString("TXNDSCPT");
			this.cancelflag = jsonObject.getString("CANCELFLAG");
			this.payflag = jsonObject.getString("PAYFLAG");
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (TextUtils.isEmpty(acceptseqno)) {
				this.acceptseqno = "";
			}
			if (TextUtils.isEmpty(acceptdate)) {
				this.acceptdate = "";
			}
			if (TextUtils.isEmpty(accepttime)) {
				this.accepttime = "";
			}
			// The default is "0.00" rather than "" so the amount still reads as a number.
			if (TextUtils.isEmpty(txnamount)) {
				this.txnamount = "0.00";
			}
			if (TextUtils.isEmpty(txntype)) {
				this.txntype = "";
			}
			if (TextUtils.isEmpty(txnchannel)) {
				this.txnchannel = "";
			}
			if (TextUtils.isEmpty(merchantname)) {
				this.merchantname = "";
			}
			if (TextUtils.isEmpty(txndscpt)) {
				this.txndscpt = "";
			}
			if (TextUtils.isEmpty(cancelflag)) {
				this.cancelflag = "";
			}
			if (TextUtils.isEmpty(payflag)) {
				this.payflag = "";
			}
		}
	}

	/**
	 * An empty array gives an empty list. An element that is not a JSON object ends the loop, the
	 * error is logged, and the beans built before it are returned.
	 */
	public static ArrayList<TransactionBean> getTransBreans(
			JSONArray jsonArray, Boolean flag) {
		ArrayList<TransactionBean> tblList = new ArrayList<TransactionBean>(
				jsonArray.length());
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				tblList.add(new TransactionBean(jsonArray.getJSONObject(i),
						flag));
			}
		} catch (JSONException e) {
			Log.d("sys", "TransactionBean.getTransBreans() : " + e.getMessage());
		}
		return tblList;
	}
}
