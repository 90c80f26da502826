/*
 * Persists gesture patterns and related flags. Patterns are stored as encoded strings in the
 * default shared preferences: the saved pattern under the key given to the constructor, and a
 * temporary one under the fixed key "TEMP". Boolean flags go into a separate preferences file
 * named by that same key, opened from the context passed to each call. The compare methods match
 * encoded strings and return -1 when nothing is stored.
 */
package com.evlevio.commonui.passinput;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evlevio.commonui.PatternDot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatternStore{
	private SharedPreferences prefs;
	private String  prefsName;
	private Context appContext;
	public PatternStore(Context context,String patternKey) {
		prefsName=patternKey;
		// Only the application context is kept and used for the pattern preferences.
		appContext = context.getApplicationContext();
		prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
	}
	// 获取保存的手势密码
	public String getSavedPattern() {
		return prefs.getString(prefsName, "");
	}
	// 保存手势密码
	public void savePattern(List<PatternDot> pattern) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(prefsName, encodePattern(pattern));
		editor.commit();
	}
	// 清空已保存的手势密码
	public void clearSavedPattern() {
		// encodePattern(null) yields "", so afterwards comparePattern returns -1.
		savePattern(null);
	}
	// 将pattern转换为string
	public static String encodePattern(List<PatternDot> pattern) {
		if (pattern == null) {
			return "";
		}
		int length = pattern.size();
		byte[] res = new byte[length];
		for (int i = 0; i < length; i++) {
			PatternDot dot = pattern.get(i);
			res[i] = (byte) (dot.getRow() * 3 + dot.getColumn());
		}
		return Arrays.toString(res);
	}
	// 将string还原为pattern
	public static List<PatternDot> decodePattern(String patternString) {
		List<PatternDot> res = new ArrayList<PatternDot>();
		// Inverse of encodePattern. "[0, 5]" is stripped to "0, 5" and split, then 5 gives (5 / 3,
		// 5 % 3) = (1, 2). Both "" and "[]" yield an empty list.
		String body = patternString.replace("[", "").replace("]", "").trim();
		if (body.length() > 0) {
			for (String part : body.split(",")) {
				byte b = Byte.parseByte(part.trim());
				res.add(PatternDot.of(b / 3, b % 3));
			}
		}
		return res;
	}
	// 比较已保存的密码，一致返回1，不一致返回0，为空返回-1
	public int comparePattern(List<PatternDot> pattern) {
		String saved = getSavedPattern();
		if (saved == null || saved.equals("")) {
			return -1;
		}
		// The encoded strings are compared, so dot order matters. A null pattern encodes to "" and
		// cannot match a non-empty saved value.
		if (saved.equals(encodePattern(pattern))) {
			return 1;
		} else {
			return 0;
		}
	}

	public void setSetupSuccess(Context context, boolean setSucc) {
		// Exceptions from these flag writes are printed and swallowed, but the getters do not
		// catch.
		try {
			// This file is named by prefsName and is separate from the default preferences that
			// hold the patterns.
			SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("SetSuccess", setSucc);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isSetupSuccess(Context context) {
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return sp.getBoolean("SetSuccess", false);
	}

	public void setOnAndOff(Context context, boolean onAndOff) {
		try {
			SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("IS_OnAndOf", onAndOff);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isOnAndOff(Context context) {
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return sp.getBoolean("IS_OnAndOf", false);
	}

	public void setFourState(Context context, boolean fourState) {
		try {
			SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("FourState", fourState);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isFourState(Context context) {
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return sp.getBoolean("FourState", false);
	}

	public void setFirstSet(Context context, boolean IsfirstSet) {
		try {
			SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("IS_SET_FIRST", IsfirstSet);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isFirstSet(Context context) {
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return sp.getBoolean("IS_SET_FIRST", false);
	}

	public void setDisplay(Context context, boolean iSDisplay) {
		try {
			SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("IS_Display", iSDisplay);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isDisplay(Context context) {
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return sp.getBoolean("IS_Display", false);
	}

	public void setSkip(Context context, boolean setIsSkip) {
		try {
			SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("setIsSkip", setIsSkip);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// 保存临时手势密码
	public void saveTempPattern(List<PatternDot> pattern) {
		SharedPreferences.Editor editor = prefs.edit();
		// The "TEMP" key is fixed, so every PatternStore shares one temporary pattern whatever key
		// it was built with.
		editor.putString("TEMP", encodePattern(pattern));
		editor.commit();
	}

	// 获取保存的临时手势密码
	public String getTempPattern() {
		return prefs.getString("TEMP", "");
	}

	// 清空已保存的临时手势密码
	public void clearTempPattern() {
		saveTempPattern(null);
	}

	/**
	 * Same -1/0/1 scheme as comparePattern, applied to the temporary pattern.
	 */
	public int compareTempPattern(List<PatternDot> pattern) {
		String saved = getTempPattern();
		if (saved == null || saved.equals("")) {
			return -1;
		}
		if (saved.equals(encodePattern(pattern))) {
			return 1;
		} else {
			return 0;
		}
	}

}
