package com.evlevio.web.js.webpage;

/**
 * 系统常量：默认的业务编码
 */
final class SystemConstant {
	private static final SystemConstant INSTANCE = new SystemConstant();
	private static final String DEFAULT_BOSS_CODE = "01";

	static SystemConstant getSystemConstant() {
		return INSTANCE;
	}

	String getDefaultBossCode() {
		return DEFAULT_BOSS_CODE;
	}
}
