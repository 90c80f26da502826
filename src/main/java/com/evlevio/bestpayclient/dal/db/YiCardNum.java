/*
 * Defines the provider authority, content URI and column names shared by YiCardNumManager and
 * YiCardNumProvider, plus a plain record of one card number and password.
 */
package com.evlevio.bestpayclient.dal.db;

import android.net.Uri;

/**
 * 历史充值号码
 *
 */
public class YiCardNum {
	/**
	 * Authorities ,有别于其他的content provider 的唯一字符串
	 */
	public static final String AUTHORITIES = "com.galtaria.yicardnum";

	/**
	 * 用户控制数据库的 provider 的uri
	 */
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.galtaria.yicardnum/yicardnum");

	public static final String _ID = "_id";
	public static final String YICARD_NUMBER = "yicard_number";
	public static final String YICARD_PASSWORD = "yicard_password";
	/**
	 * The provider applies this to every query, so rows come back newest id first.
	 */
	public static final String DEFAULT_SORT_ORDER = "_id DESC";
	
	/**
	 * The constructor does not set this field, so it stays 0.
	 */
	public int id;
	public String yicard_number;
	public String yicard_password;
	
	public YiCardNum(String yicard_number, String yicard_password) {
		super();
		this.yicard_number = yicard_number;
		this.yicard_password = yicard_password;
	}
	
	
}
