package com.evlevio.bestpayclient.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The app's own settings store (saved server responses, first-start flag). Keys and values are
 * written encoded, as strings, through {@link EncryptedEditor}.
 */
public class PreferenceStore implements SharedPreferences {
	private static final String PREF_NAME = "bestpay_store";

	static SharedPreferences sharedPreferences;

	public PreferenceStore(Context context) {
		sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	static String encrypt(String value) {
		if (value == null) {
			return null;
		}
		try {
			return Base64.encodeToString(value.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	static String decrypt(String value) {
		if (value == null) {
			return null;
		}
		try {
			return new String(Base64.decode(value, Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	private String read(String key) {
		return decrypt(sharedPreferences.getString(encrypt(key), null));
	}

	@Override
	public Map<String, ?> getAll() {
		Map<String, String> all = new HashMap<String, String>();
		for (Map.Entry<String, ?> e : sharedPreferences.getAll().entrySet()) {
			if (e.getValue() instanceof String) {
				all.put(decrypt(e.getKey()), decrypt((String) e.getValue()));
			}
		}
		return all;
	}

	@Override
	public String getString(String key, String defValue) {
		String v = read(key);
		return v == null ? defValue : v;
	}

	@Override
	public Set<String> getStringSet(String key, Set<String> defValues) {
		Set<String> stored = sharedPreferences.getStringSet(encrypt(key), null);
		if (stored == null) {
			return defValues;
		}
		Set<String> values = new HashSet<String>();
		for (String v : stored) {
			values.add(decrypt(v));
		}
		return values;
	}

	@Override
	public int getInt(String key, int defValue) {
		return number(key, defValue).intValue();
	}

	@Override
	public long getLong(String key, long defValue) {
		return number(key, defValue).longValue();
	}

	@Override
	public float getFloat(String key, float defValue) {
		return number(key, defValue).floatValue();
	}

	/** The value under key parsed as defValue's type (Integer, Long or Float); defValue when absent or not a number. */
	private Number number(String key, Number defValue) {
		String v = read(key);
		try {
			return v == null ? defValue : defValue instanceof Integer ? (Number) Integer.valueOf(v)
					: defValue instanceof Long ? (Number) Long.valueOf(v) : Float.valueOf(v);
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	@Override
	public boolean getBoolean(String key, boolean defValue) {
		String v = read(key);
		return v == null ? defValue : Boolean.parseBoolean(v);
	}

	@Override
	public boolean contains(String key) {
		return sharedPreferences.contains(encrypt(key));
	}

	@Override
	public Editor edit() {
		return new EncryptedEditor();
	}

	@Override
	public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
		sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
	}

	@Override
	public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
		sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
	}
}
