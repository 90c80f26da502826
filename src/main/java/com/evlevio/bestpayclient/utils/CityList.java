package com.evlevio.bestpayclient.utils;

import java.util.ArrayList;

/**
 * 直辖市代码: 北京, 天津, 上海, 重庆
 */
class CityList extends ArrayList<String> {
	CityList() {
		add("110000");
		add("120000");
		add("310000");
		add("500000");
	}
}
