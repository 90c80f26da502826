/*
 * Holds one order, built either from an Android Bundle or from a server JSON object. The Bundle
 * constructor fills the partner, supply-region, product, signature and request-amount fields. The
 * JSON constructor fills the date, time, amount, type, channel, status and account fields, then
 * replaces each empty one with a placeholder. The two constructors write mostly different fields,
 * so an instance built one way leaves null the fields that only the other constructor writes.
 * getTransBreans runs the JSON constructor over a JSONArray to produce a list.
 */
package com.evlevio.bestpayclient.dal.bean.orderbean;

import android.os.Bundle;
import android.text.TextUtils;

import com.evlevio.bestpayclient.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderQueryBean implements Serializable {

	private String partnerid;// 服务商编码
	private String partnername;// 服务商名称
	private String supplyorgcode1;// 供应商区域编码1
	private String supplyorgcode2;// 供应商区域编码2
	private String supplyorgcode3;// 供应商区域编码3
	private String supplyorgcode4;// 供应商区域编码4
	private String productno;// 产品编码
	private String partnerorderid;// 合作方订单ID
	public String orderid;// 辅助订单编号
	/**
	 * Holds the TXNAMOUNT text exactly as given in a Bundle; the JSON constructor never writes
	 * this field and uses txnamount instead.
	 */
	private String txnameount;// 交易金额
	private String rating;
	public String goodsname;// 商品名称
	private String goodscount;// 商品数量
	private String sig;
	public String acceptdate;// 交易日期
	public String accepttime;// 交易时间
	/**
	 * Two-decimal amount written only by the JSON constructor, so 1234 hundredths becomes "12.34";
	 * if it is missing or empty it becomes "0.00".
	 */
	public String txnamount;// 交易金额
	/**
	 * Raw TXNAMOUNT text from the JSON, kept beside the scaled txnamount.
	 */
	public String pointAmount;// 交易积分
	public String txntype;// 交易类型+
	public String txnchannel;// 交易渠道+
	public String merchantname;// 商户名称+
	public String txndscpt;// 交易描述+
	public String orderstate;// 订单状态
	public String paystat;// 支付状态
	public String busistat;// 业务状态
	public String account;// 账号

	/**
	 * Each value is copied as it is, and a key missing from the Bundle leaves its field null.
	 * JSON-only fields such as acceptdate and paystat also stay null.
	 */
	public OrderQueryBean(Bundle bundle) {
		this.partnerid = bundle.getString("PARTNERID");
		this.partnername = bundle.getString("PARTNERNAME");
		this.supplyorgcode1 = bundle.getString("SUPPLYORGCODE1");
		this.supplyorgcode2 = bundle.getString("SUPPLYORGCODE2");
		this.supplyorgcode3 = bundle.getString("SUPPLYORGCODE3");
		this.supplyorgcode4 = bundle.getString("SUPPLYORGCODE4");
		this.productno = bundle.getString("PRODUCTNO");
		this.partnerorderid = bundle.getString("PARTNERORDERID");
		this.orderid = bundle.getString("ORDERID");
		this.txnameount = bundle.getString("TXNAMOUNT");
		this.rating = bundle.getString("RATING");
		this.goodsname = bundle.getString("GOODSNAME");
		this.goodscount = bundle.getString("GOODSCOUNT");
		this.sig = bundle.getString("SIG");
	}

	/**
	 * Each read is checked with has(). A JSONException, such as a non-numeric TXNAMOUNT in
	 * getDouble, still skips every later read. The finally block runs in either case, so all
	 * fourteen fields it lists end up non-empty.
	 */
	public OrderQueryBean(JSONObject jsonObject) {
		try {
			if (jsonObject.has("ORDERID")) {
				this.orderid = jsonObject.getString("ORDERID");
			}

			if (jsonObject.has("ACCEPTDATE")) {
				this.acceptdate = jsonObject.getString("ACCEPTDATE");
			}
			if (jsonObject.has("ACCEPTTIME")) {
				this.accepttime = jsonObject.getString("ACCEPTTIME");
			}
			// TXNAMOUNT is in hundredths: 1234 / 100.0 = 12.34, formatted as "12.34".
			if (jsonObject.has("TXNAMOUNT")) {
				this.txnamount = String.format("%.2f",
						jsonObject.getDouble("TXNAMOUNT") / 100.0);
			}
			// The same key is read again without scaling, so for 1234 pointAmount is "1234" while
			// txnamount is "12.34".
			if (jsonObject.has("TXNAMOUNT")) {
				this.pointAmount = jsonObject.getString("TXNAMOUNT");
			}
			if (jsonObject.has("TXNTYPE")) {
				this.txntype = jsonObject.getString("TXNTYPE");
			}
			if (jsonObject.has("TXNCHANNEL")) {
				this.txnchannel = jsonObject.getString("TXNCHANNEL");
			}
			if (jsonObject.has("MERCHANTNAME")) {
				this.merchantname = jsonObject.getString("MERCHANTNAME");
			}
			if (jsonObject.has("ACCOUNT")) {
				this.account = jsonObject.getString("ACCOUNT");
			}
			if (jsonObject.has("GOODSNAME")) {
				this.goodsname = jsonObject.getString("GOODSNAME");
			}
			if (jsonObject.has("TXNDSCPT")) {
				this.txndscpt = jsonObject.getString("TXNDSCPT");
			}
			// The JSON key is ORDERSTAT, while the field it fills is orderstate.
			if (jsonObject.has("ORDERSTAT")) {
				this.orderstate = jsonObject.getString("ORDERSTAT");
			}
			if (jsonObject.has("PAYSTAT")) {
				this.paystat = jsonObject.getString("PAYSTAT");
			}
			if (jsonObject.has("BUSISTAT")) {
				this.busistat = jsonObject.getString("BUSISTAT");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// TextUtils.isEmpty is true for both null and zero-length text. Each such field
			// becomes "未知", except txnamount, which becomes "0.00" so it still reads as a number.
			if (TextUtils.isEmpty(orderid)) {
				this.orderid = "未知";
			}
			if (TextUtils.isEmpty(acceptdate)) {
				this.acceptdate = "未知";
			}
			if (TextUtils.isEmpty(accepttime)) {
				this.accepttime = "未知";
			}
			if (TextUtils.isEmpty(txnamount)) {
				this.txnamount = "0.00";
			}
			if (TextUtils.isEmpty(pointAmount)) {
				this.pointAmount = "未知";
			}
			if (TextUtils.isEmpty(txntype)) {
				this.txntype = "未知";
			}
			if (TextUtils.isEmpty(txnchannel)) {
				this.txnchannel = "未知";
			}
			if (TextUtils.isEmpty(merchantname)) {
				this.merchantname = "未知";
			}
			if (TextUtils.isEmpty(account)) {
				this.account = "未知";
			}
			if (TextUtils.isEmpty(goodsname)) {
				this.goodsname = "未知";
			}
			if (TextUtils.isEmpty(txndscpt)) {
				this.txndscpt = "未知";
			}
			if (TextUtils.isEmpty(orderstate)) {
				this.orderstate = "未知";
			}
			if (TextUtils.isEmpty(paystat)) {
				this.paystat = "未知";
			}
			if (TextUtils.isEmpty(busistat)) {
				this.busistat = "未知";
			}
		}

	}

	/**
	 * The list is sized up front. An empty array gives an empty list. If element i is not a JSON
	 * object, the loop ends, the error is logged, and beans 0 to i-1 are returned.
	 */
	public static ArrayList<OrderQueryBean> getTransBreans(JSONArray jsonArray) {
		ArrayList<OrderQueryBean> tblList = new ArrayList<OrderQueryBean>(
				jsonArray.length());

		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				tblList.add(new OrderQueryBean(jsonArray.getJSONObject(i)));
			}
		} catch (JSONException e) {
			Log.d("sys",
					"TransactionBean.getTransBreans() : " + e.getMessage());
		}
		return tblList;
	}

	public String getBusistat() {
		return busistat;
	}

	public String getGoodscount() {
		return goodscount;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPartnername() {
		return partnername;
	}

	public String getPartnerorderid() {
		return partnerorderid;
	}

	public String getPaystat() {
		return paystat;
	}

	public String getProductno() {
		return productno;
	}

	public String getRating() {
		return rating;
	}

	public String getSig() {
		return sig;
	}

	public String getSupplyorgcode1() {
		return supplyorgcode1;
	}

	public String getSupplyorgcode2() {
		return supplyorgcode2;
	}

	public String getSupplyorgcode3() {
		return supplyorgcode3;
	}

	public String getSupplyorgcode4() {
		return supplyorgcode4;
	}

	public String getTxnameount() {
		return txnameount;
	}

	public void setBusistat(String busistat) {
		this.busistat = busistat;
	}

	public void setGoodscount(String goodscount) {
		this.goodscount = goodscount;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public void setPartnername(String partnername) {
		this.partnername = partnername;
	}

	public void setPartnerorderid(String partnerorderid) {
		this.partnerorderid = partnerorderid;
	}

	public void setPaystat(String paystat) {
		this.paystat = paystat;
	}

	public void setProductno(String productno) {
		this.productno = productno;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}

	public void setSupplyorgcode1(String supplyorgcode1) {
		this.supplyorgcode1 = supplyorgcode1;
	}

	public void setSupplyorgcode2(String supplyorgcode2) {
		this.supplyorgcode2 = supplyorgcode2;
	}

	public void setSupplyorgcode3(String supplyorgcode3) {
		this.supplyorgcode3 = supplyorgcode3;
	}

	public void setSupplyorgcode4(String supplyorgcode4) {
		this.supplyorgcode4 = supplyorgcode4;
	}

	public void setTxnameount(String txnameount) {
		this.txnameount = txnameount;
	}

}
