package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 查询账户信息返回的结果。
 */
public class GetAccountInfoResult extends HttpResult {

	@SerializedName("BALANCE")
	private String balance;

	@SerializedName("AVAILABLECASH")
	private String availablecash;

	@SerializedName("USERNAME")
	private String username;

	@SerializedName("IDTYPE")
	private String idtype;

	@SerializedName("IDNO")
	private String idno;

	@SerializedName("GENDER")
	private String gender;

	@SerializedName("TELEPHONE")
	private String telephone;

	@SerializedName("EMAIL")
	private String email;

	@SerializedName("PROVINCE")
	private String province;

	@SerializedName("CITY")
	private String city;

	@SerializedName("DISTRICT")
	private String district;

	@SerializedName("ADDRESS")
	private String address;

	public String getBalance() {
		return balance;
	}

	public String getAvailablecash() {
		return availablecash;
	}

	public String getUsername() {
		return username;
	}

	public String getIdtype() {
		return idtype;
	}

	public String getIdno() {
		return idno;
	}

	public String getGender() {
		return gender;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getEmail() {
		return email;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddress() {
		return address;
	}
}
