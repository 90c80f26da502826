package com.evlevio.bestpayclient.utils;

import java.util.ArrayList;

/**
 * 电信号段（四位）
 */
class TelecomMobilePrefixAdds extends ArrayList<String> {
	TelecomMobilePrefixAdds() {
		add("1349");
		add("1700");
	}
}
