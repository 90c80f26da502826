package com.evlevio.web.js.webpage;

/**
 * 检查更新结果的消息号
 */
final class StateCodeInfo {
	static final int CLIENT_UPDATE_NOTE = 9060201;
	static final int CHECK_ONPAYPLUGINUPDATE_SHOWFORCEDLG = 9060202;
	static final int CHECK_ONPAYPLUGINUPDATE_OPTION = 9060203;

	private StateCodeInfo() {
	}
}
