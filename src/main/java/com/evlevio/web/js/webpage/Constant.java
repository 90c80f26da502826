package com.evlevio.web.js.webpage;

import com.evlevio.web.js.plugincheckupdate.CheckUpdateResponseThread;

/**
 * 网页容器检查更新用到的消息号与本地保存的键名
 */
final class Constant {
	static final int CHECK_UPDATECALLBACK = CheckUpdateResponseThread.UPDATE_MSG_OK;
	static final int CHECK_ONPAYPLUGINUPDATE = 9060102;
	static final int UPLOAD_UPDATECALLBACK = 9060103;
	static final int SHOW_DOWNLOAD_DIALOG = 9060104;

	static final String BESTPAY_INFOS_NAME = "bestpay_infos";
	static final String UPDATE_NEWESTVERSION = "update_newestversion";
	static final String ONPAY_CHECK_UPDATE_INFO = "onpay_check_update_info";
	static final String ONPAY_CHECK_START = "onpay_check_start";
	static final String ONPAY_VERSION = "onpay_version";
	static final String ONPAY_ISOPTIONAL = "onpay_isoptional";
	static final String ONPAY_URL = "onpay_url";

	private Constant() {
	}
}
