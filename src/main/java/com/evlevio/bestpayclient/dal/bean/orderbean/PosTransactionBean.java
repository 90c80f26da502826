/*
 * Reads the product number, amount and sequence number of one POS transaction from JSON, and
 * builds a list of these records from a JSONArray.
 */
package com.evlevio.bestpayclient.dal.bean.orderbean;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosTransactionBean {
	public String txnamount;// 交易金额
	public String productNo;
	public String acceptseqno;

	/**
	 * A missing key stops the reads after it. The finally block then turns each unset field into
	 * "", and the amount stays raw text with no scaling.
	 */
	public PosTransactionBean(JSONObject jsonObject) {
		try {
			this.productNo = jsonObject.getString("PRODUCTNO");
			this.txnamount = jsonObject.getString("TXNAMOUNT");
			this.acceptseqno = jsonObject.getString("ACCEPTSEQNO");
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (TextUtils.isEmpty(productNo)) {
				this.productNo = "";
			}
			if (TextUtils.isEmpty(txnamount)) {
				this.txnamount = "";
			}
			if (TextUtils.isEmpty(acceptseqno)) {
				this.acceptseqno = "";
			}
		}
	}

	public static ArrayList<PosTransactionBean> getTransBreans(
			JSONArray jsonArray) {
		ArrayList<PosTransactionBean> tblList = new ArrayList<PosTransactionBean>(
				jsonArray.length());
		// An element that is not a JSON object ends the loop without any log, and the beans built
		// before it are returned.
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				tblList.add(new PosTransactionBean(jsonArray.getJSONObject(i)));
			}
		} catch (JSONException e) {
		}
		return tblList;
	}
}
