/*
 * Builds one record per transaction from a server JSON object by copying each known upper-case key
 * into a public string field; keys that are absent leave their fields null. Amount and rating
 * arrive in hundredths and are turned into two-decimal text, and spaces are removed from partner
 * names. getTransBeans runs the JSON constructor over a JSONArray to produce a list. The getters
 * and setters give plain access to the same fields, which are also public.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.evlevio.bestpayclient.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransInfoBean {
	public String ordercode; // 辅助订单编号
	public String partnerordercode; // 合作方订单ID
	public String timeinfo; // 时间
	public String partnercode; // 合作方编码
	public String partnername; // 合作方名称
	public String goodscode;
	public String goodsname;
	public String goodscount;
	public String specification;
	public String txnamount;
	public String rating;
	public String statinfo;
	public String address;
	public String phoneno;

	/**
	 * Leaves every field null; callers fill it later through the setters or the public fields.
	 */
	public TransInfoBean() {
	}

	/**
	 * Each key is checked with has(), so a missing key leaves its field null instead of throwing.
	 * A JSONException from any read ends the block, and every field read after that point stays
	 * null.
	 */
	public TransInfoBean(JSONObject jsonObject) {
		try {
			if (jsonObject.has("ORDERCODE")) {
				ordercode = jsonObject.getString("ORDERCODE");
			}
			if (jsonObject.has("PARTNERORDERCODE")) {
				partnerordercode = jsonObject.getString("PARTNERORDERCODE");
			}
			if (jsonObject.has("TIMEINFO")) {
				timeinfo = jsonObject.getString("TIMEINFO");
			}

			if (jsonObject.has("PARTNERCODE")) {
				partnercode = jsonObject.getString("PARTNERCODE");
			}
			if (jsonObject.has("PHONENO")) {
				phoneno = jsonObject.getString("PHONENO");
			}
			if (jsonObject.has("PARTNERNAME")) {
				// Only plain space characters are removed, so "Shop A 1" becomes "ShopA1".
				partnername = jsonObject.getString("PARTNERNAME").replace(" ",
						"");
			}
			if (jsonObject.has("GOODSCODE")) {
				goodscode = jsonObject.getString("GOODSCODE");
			}
			if (jsonObject.has("GOODSNAME")) {
				goodsname = jsonObject.getString("GOODSNAME");
			}
			// TXNAMOUNT is taken as hundredths: 1234 becomes 1234 / 100.0 = 12.34 and is formatted
			// as "12.34", and 5 becomes "0.05".
			if (jsonObject.has("TXNAMOUNT")) {
				try {
					txnamount = String.format("%.2f",
							jsonObject.getDouble("TXNAMOUNT") / 100.0);
				} catch (Exception e) {
					txnamount = "";
				}
			}
			// RATING follows the same hundredths-to-two-decimals rule as the amount, so 250 gives
			// "2.50"; any failure gives an empty string.
			if (jsonObject.has("RATING")) {
				try {
					rating = String.format("%.2f",
							jsonObject.getDouble("RATING") / 100.0);
				} catch (Exception e) {
					rating = "";
				}
			}
			if (jsonObject.has("GOODSCOUNT")) {
				goodscount = jsonObject.getString("GOODSCOUNT");
			}
			if (jsonObject.has("SPECIFICATION")) {
				specification = jsonObject.getString("SPECIFICATION");
			}
			if (jsonObject.has("ADDRESS")) {
				address = jsonObject.getString("ADDRESS");
			}
			if (jsonObject.has("STATINFO")) {
				statinfo = jsonObject.getString("STATINFO");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d("TransInfoBean", e.getMessage());
		}
	}
	/**
	 * The list is sized up front from the array length. An empty array gives an empty list. If an
	 * element is not a JSON object, the loop stops and the beans built before it are returned.
	 */
	public static ArrayList<TransInfoBean> getTransBeans(JSONArray jsonArray) {
		ArrayList<TransInfoBean> tiList = new ArrayList<TransInfoBean>(
				jsonArray.length());

		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				tiList.add(new TransInfoBean(jsonArray.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d("TransactionBean.getTransBreans()",
					e.getMessage());
		}
		return tiList;
	}
	public String getAddress() {
		return address;
	}

	public String getGoodscode() {
		return goodscode;
	}

	public String getGoodscount() {
		return goodscount;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getOrdercode() {
		return ordercode;
	}

	public String getPartnercode() {
		return partnercode;
	}

	public String getPartnername() {
		return partnername;
	}

	public String getPartnerordercode() {
		return partnerordercode;
	}

	public String getPhoneno() {
		return phoneno;
	}

	public String getRating() {
		return rating;
	}

	public String getSpecification() {
		return specification;
	}

	public String getStatinfo() {
		return statinfo;
	}

	public String getTimeinfo() {
		return timeinfo;
	}

	public String getTxnamount() {
		return txnamount;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setGoodscode(String goodscode) {
		this.goodscode = goodscode;
	}

	public void setGoodscount(String goodscount) {
		this.goodscount = goodscount;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}

	public void setPartnercode(String partnercode) {
		this.partnercode = partnercode;
	}

	public void setPartnername(String partnername) {
		this.partnername = partnername;
	}

	public void setPartnerordercode(String partnerordercode) {
		this.partnerordercode = partnerordercode;
	}

	public void setPhoneno(String phoneno) {
		this.phoneno = phoneno;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public void setStatinfo(String statinfo) {
		this.statinfo = statinfo;
	}

	public void setTimeinfo(String timeinfo) {
		this.timeinfo = timeinfo;
	}

	public void setTxnamount(String txnamount) {
		this.txnamount = txnamount;
	}

}
