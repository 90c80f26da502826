package com.evlevio.bestpayclient.account.util;

import android.text.TextUtils;

/**
 * 金额转换工具类
 *
 */
public class AmountUtil {

	/**
	 * 金额的分转元。so easy
	 * @param cents 钱（分为单位）
	 * @return 钱（元为单位）
	 */
	public static String centsToYuan(String cents) {
		// Expects plain digit strings; there is no handling for a sign or separators. Example:
		// "481723" gives "4817.23".
		if (TextUtils.isEmpty(cents)) {
			return "";
		} else if (cents.length() >= 3){
			// 481723 --> 4817 + '.' + 23
			int indexOfDefDigit = cents.length() - 2;
			return cents.substring(0, indexOfDefDigit) + '.'
					+ cents.substring(indexOfDefDigit);
		} else if (cents.length() == 2) {
			// Two digits: "23" gives "0.23".
			return "0." + cents;
		} else {
			// One digit: "5" gives "0.05".
			return "0.0" + cents;
		}
	}

	/**
	 * 金额的元转分。so easy
	 * @param yuan 钱(元为单位，如4817.23) 有可能是123这样的数字，这种需要转化为12300
	 * @return 钱（分为单位，如481723）
	 */
	public static String yuanToCents(String yuan) {
		if (TextUtils.isEmpty(yuan)) {
			return "";
		} else {
			try {
				// With no '.', indexOf returns -1 and substring(0, -1) throws, so the catch turns
				// "123" into "12300".
				int indexOfDefDigit = yuan.indexOf(".");
				String ret = yuan.substring(0, indexOfDefDigit)
						+ yuan.substring(indexOfDefDigit + 1);
				
				// pad a single decimal digit, so that 4817.2 returns 481720
				int leave = yuan.substring(indexOfDefDigit + 1).length();
				// Two decimals pass through as digits: "4817.23" gives "481723".
				if (leave == 1) {
					return ret + "0";
				}
				
				return ret;
			} catch (Exception e) {
				return yuan + "00";
			}
		}
	}
	
	/**
	 * 元的小数点后最多为2位
	 * 如72.401是错误的
	 * @param yuan 钱(元为单位，如4817.23）
	 * @return yuan的小数点后位数合法则返回true
	 */
	public static boolean hasValidDecimals(String yuan){
		// Null input throws here. Input without a '.' counts as valid.
		if (!yuan.contains(".")) {
			return true;
		}
		// 7681.00、732.4、32.234
		yuan = yuan.substring(yuan.indexOf("."));
		// The length includes the '.', so at most two digits may follow it: ".00" passes and
		// ".234" fails.
		return yuan.length() <= 3;
	}
	
	/**
	 * 元的小数点是否合法
	 * 如.23或.0或者72.都是错误的
	 * @param yuan 钱(元为单位，如4817.23）
	 * @return yuan的小数点合法则返回true
	 */
	public static boolean hasValidDecimalPoint(String yuan){
		if (!yuan.contains(".")) {
			return true;
		}
		// 7681.00、732.4、32.234
		int decimalPointIndex = yuan.indexOf(".");
		String decimals = yuan.substring(decimalPointIndex);
		// Rejects a leading '.' (".23") and a trailing one ("72."). Only the first '.' is
		// examined.
		return decimalPointIndex != 0 && decimals.length() !=1;
	}
}
