package com.renlelio.mobileshieldinterface.utils;

import java.security.SecureRandom;

/**
 * 生成会话密钥用的随机数字串
 */
public class GenerateRandom {
	private static final int LENGTH = 16;

	public static String randomNum() {
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder(LENGTH);
		for (int i = 0; i < LENGTH; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}
}
