/*
 * Holds one bill line read from JSON: partner name, order and trade identifiers, trade time,
 * amount, commodity name and several status codes. The flag chooses between the amount converted
 * by Util.getTxnAmount and the raw TXNAMOUNT text. getTransBreans applies the same flag across a
 * JSONArray.
 */
package com.evlevio.bestpayclient.dal.bean.orderbean;

import android.text.TextUtils;

import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionBillBean {
	public String partnername;// 商家名称
	public String orderid;// 订单编号
	public String tradeseq;// 交易流水号
	public String txnamount;// 交易金额
	public String tradetime;// 交易时间
	public String paystat;// 支付状态
	public String orderstat;// 订单状态
	public String aclstat;// 资金帐结算状态
	public String notifystat;// 通知状态
	public String commodityname;// 商品名称

	/**
	 * Keys are read in order with getString and no has() check. A missing TRADETIME, for example,
	 * leaves txnamount and every later field unread, and the finally block fills them with "0.00"
	 * for the amount and "" for the rest. flag is unboxed and must not be null.
	 */
	public TransactionBillBean(JSONObject jsonObject, Boolean flag) {
		try {
			this.partnername = jsonObject.getString("PARTNERNAME");
			this.orderid = jsonObject.getString("ORDERID");
			this.tradeseq = jsonObject.getString("TRADESEQ");
			this.tradetime = jsonObject.getString("TRADETIME");
			// true converts the amount text through Util.getTxnAmount; false keeps the text as the
			// server sent it.
			if (flag) {
				this.txnamount = Util.getTxnAmount(jsonObject
						.getString("TXNAMOUNT"));
			} else {
				this.txnamount = jsonObject.getString("TXNAMOUNT");
			}
			this.paystat = jsonObject.getString("PAYSTAT");
			this.orderstat = jsonObject.getString("ORDERSTAT");
			this.aclstat = jsonObject.getString("ACLSTAT");
			this.notifystat = jsonObject.getString("NOTIFYSTAT");
			this.commodityname = jsonObject.getString("COMMODITYNAME");
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (TextUtils.isEmpty(partnername)) {
				this.partnername = "";
			}
			if (TextUtils.isEmpty(orderid)) {
				this.orderid = "";
			}
			if (TextUtils.isEmpty(tradeseq)) {
				this.tradeseq = "";
			}
			// The empty-amount default is "0.00", not "", so the amount still reads as a number.
			if (TextUtils.isEmpty(txnamount)) {
				this.txnamount = "0.00";
			}
			if (TextUtils.isEmpty(tradetime)) {
				this.tradetime = "";
			}
			if (TextUtils.isEmpty(paystat)) {
				this.paystat = "";
			}
			if (TextUtils.isEmpty(orderstat)) {
				this.orderstat = "";
			}
			if (TextUtils.isEmpty(aclstat)) {
				this.aclstat = "";
			}
			if (TextUtils.isEmpty(notifystat)) {
				this.notifystat = "";
			}
			if (TextUtils.isEmpty(commodityname)) {
				this.commodityname = "";
			}
		}
	}

	/**
	 * Builds one bean per array element, all with the same flag. An element that is not a JSON
	 * object ends the loop, the error is logged, and the list built so far is returned.
	 */
	public static ArrayList<TransactionBillBean> getTransBreans(
			JSONArray jsonArray, Boolean flag) {
		ArrayList<TransactionBillBean> tblList = new ArrayList<TransactionBillBean>(
				jsonArray.length());
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				tblList.add(new TransactionBillBean(jsonArray.getJSONObject(i),
						flag));
			}
		} catch (JSONException e) {
			Log.d("sys", "TransactionBean.getTransBreans() : " + e.getMessage());
		}
		return tblList;
	}
}
