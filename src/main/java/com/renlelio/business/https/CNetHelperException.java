/*
 * Checked exception that pairs a negative error code from the constants below with a description.
 * getErrcode returns the code, and getErrDesc returns the exception message that the constructor
 * received as desc.
 */
package com.renlelio.business.https;

public class CNetHelperException extends Exception {
	public static final int ERR_ENCODE_PARSE = -1;//编码转换异常
	public static final int ERR_NET_TIMEOUT = -2;//网络超时
	public static final int ERR_INIT_SSL = -3;//SSL初始化失败
	public static final int ERR_NET_STATUES_CODE = -4;//HTTP状态码非200

	public static final int ERR_UNKNOWN = -100;//其他网络异常

	private int mErrcode = 0;

	public CNetHelperException(int errcode, String desc) {
		super(desc);
		mErrcode = errcode;
	}

	public int getErrcode() {
		return mErrcode;
	}

	public String getErrDesc() {
		return this.getMessage();
	}
}
