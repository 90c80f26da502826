/*
 * Reads a person's name, ID, contact and address fields from a JSON object, and can join the
 * address parts into one string for display.
 */
package com.evlevio.bestpayclient.dal.bean.orderbean;

import android.content.Context;
import android.text.TextUtils;

import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfo {
	public String username;// 用户名
	public String idtype;// 证件类型
	public String idno;// 证件号码
	public String gender;// 性别
	public String telephone;// 联系电话
	public String email;// 电子邮箱
	public String province;// 地址（省）
	public String city;// 地址（市）
	public String district;// 地址（区 县）
	public String address;// 地址（详细）

	/**
	 * getString is called without has(), so the first missing key throws and every later field
	 * stays unread. The finally block then turns each null or empty field into "", so after
	 * construction no field is null.
	 */
	public PersonInfo(JSONObject jsonObject) {
		try {
			this.username = jsonObject.getString("USERNAME");
			this.idtype = jsonObject.getString("IDTYPE");
			this.idno = jsonObject.getString("IDNO");
			this.gender = jsonObject.getString("GENDER");
			this.telephone = jsonObject.getString("TELEPHONE");
			this.email = jsonObject.getString("EMAIL");
			this.province = jsonObject.getString("PROVINCE");
			this.city = jsonObject.getString("CITY");
			this.district = jsonObject.getString("DISTRICT");
			this.address = jsonObject.getString("ADDRESS");
		} catch (JSONException e) {
			Log.d("sys", e.getMessage());
		} finally {
			if (TextUtils.isEmpty(username)) {
				this.username = "";
			}
			if (TextUtils.isEmpty(idtype)) {
				this.idtype = "";
			}
			if (TextUtils.isEmpty(idno)) {
				this.idno = "";
			}
			if (TextUtils.isEmpty(gender)) {
				this.gender = "";
			}
			if (TextUtils.isEmpty(telephone)) {
				this.telephone = "";
			}
			if (TextUtils.isEmpty(email)) {
				this.email = "";
			}
			if (TextUtils.isEmpty(province)) {
				this.province = "";
			}
			if (TextUtils.isEmpty(city)) {
				this.city = "";
			}
			if (TextUtils.isEmpty(district)) {
				this.district = "";
			}
			if (TextUtils.isEmpty(address)) {
				this.address = "";
			}
		}
	}

	/**
	 * The parts are joined with no separator: the text Util.getProvince gives for the province
	 * value, then city, district and the detailed address.
	 */
	public String getFullAddress(Context context) {
		return Util.getProvince(context, province) + city + district + address;

	}

}
