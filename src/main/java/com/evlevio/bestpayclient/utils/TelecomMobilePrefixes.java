package com.evlevio.bestpayclient.utils;

import java.util.ArrayList;

/**
 * 电信号段（三位）
 */
class TelecomMobilePrefixes extends ArrayList<String> {
	TelecomMobilePrefixes() {
		add("133");
		add("153");
		add("177");
		add("180");
		add("181");
		add("189");
	}
}
