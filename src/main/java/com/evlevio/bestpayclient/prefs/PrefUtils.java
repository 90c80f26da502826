package com.evlevio.bestpayclient.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置工具
 */
public class PrefUtils {

	/*默认的偏好设置文件名称*/
	public static String prefFileName = "pref_utils";
	
	/**
	 * Get String from default sharedPreferences, null if absent
	 */
	public static String getString2(Context context, String key) {
		return getStringOrDefault(context, key, null);
	}
	
	/**
	 * put string to default sharedPreferences
	 */
	public static boolean putString(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit() writes synchronously and returns false if the write to storage fails, and
		// callers receive that result.
		return editor.commit();
	}
	
	public static boolean putBoolean(Context context, String key, boolean value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}
	
	/**
	 * get String from default sharedPreferences
	 */
	public static String getStringOrDefault(Context context, String key,
			String defValue) {
		SharedPreferences sh = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        // Returns defValue only when the key is absent. A key stored as another type throws
        // ClassCastException.
        return sh.getString(key, defValue);
	}
	
	/**
	 * Get boolean from default sharedPreferences, false if absent
	 */
	public static boolean getBoolean2(Context context, String key) {
		return getBooleanOrDefault(context, key, false);
	}

	/**
	 * get boolean from default sharedPreferences
	 */
	public static boolean getBooleanOrDefault(Context context, String key,
			boolean defValue) {
		SharedPreferences sh = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
		return sh.getBoolean(key, defValue);
	}
}
