/*
 * Holds version, main page, key and MD5 strings; none starts out null.
 */
package com.evlevio.bestpayclient.dal.bean;

public class HtmlInfoBean {
	public String version = "0.0.0";
	public String main = "";		//主页面
	public String key = "";
	public String MD5 = "";			//MD5校验值
}
