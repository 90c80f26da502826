/*
 * Groups integer codes and preference key strings in one holder that cannot be instantiated;
 * everything here is a static constant, a nested key class or a nested enum.
 */
package com.evlevio.bestpayclient.constant;

public class StoreConstants {
	
	public static final int MANAGER_AP_DATA = 1;
	public static final int MANAGER_BLACKLIST = 4;
	/**
	 * MANAGER_COUNT is 9, one more than the highest manager code, 8; the codes 0 through 8 each
	 * appear exactly once, so the count equals the number of manager codes.
	 */
	public static final int MANAGER_COUNT = 9;
	public static final int MANAGER_LOCATION_STATUS = 3;
	public static final int MANAGER_METERED_NETWORK = 2;
	public static final int MANAGER_SIGNALINFO = 5;

	public static final int MANAGER_WIFI_HOT = 0;

	public static final String PREF_KEY_USERINFO = "pref_key_userinfo";

	public static final int MANAGER_APP_NOTIFICATION = 6;

	public static final int MANAGER_VERSION_UPDATE = 7;

	public static final int MANAGER_APPLICATION = 8;
	
	public static final String DEFAULT_CHARSET = "UTF-8";

	/**
	 * The private constructor blocks instances, since every member is static.
	 */
	private StoreConstants() {
	}

	public static final class PrefKey {
		public static final String PREF_KEY_ACCOUNT_INCONFLAG = "pref_key_account_flag";
		public static final String PREF_KEY_ACCOUNT_RECHARGE_TITLE = "pref_key_account_recharge_title";

		public static final String PREF_KEY_APP_LIST = "pref_key_app_list";

		public static final String PREF_KEY_BIND_CARD_MSG = "pref_key_bind_card_msg";

		public static final String PREF_KEY_NEVER_SHOW_RECHARGE_TITLE = "never_show_recharge_title";

		public static final String PREF_KEY_APP_UPDATE = "pref_key_app_update";
	}
	
	public static final int HANDLER_WIFI = 0;
	public static final int HANDLER_SYSTEM = 1;
	/**
	 * HANDLER_COUNT is 2, matching the two handler codes 0 and 1.
	 */
	public static final int HANDLER_COUNT = 2;

	public static enum MapLocationType {
		LOCATION_SERVER, LOCATION_FINDER
	}
}
