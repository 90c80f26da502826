package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 关联账户的产品号。
 */
public class RelateProductNo {

	@SerializedName("PRODUCTNO")
	private String productNo;

	public String getProductNo() {
		return productNo;
	}
}
