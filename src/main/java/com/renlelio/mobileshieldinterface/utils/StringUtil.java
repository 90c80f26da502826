package com.renlelio.mobileshieldinterface.utils;

/**
 * 参数检查
 */
public class StringUtil {

	/** 所有参数都不为空时返回true */
	public static boolean checkNull(String[] params) {
		if (params == null) {
			return false;
		}
		for (String param : params) {
			if (param == null || "".equals(param)) {
				return false;
			}
		}
		return true;
	}
}
