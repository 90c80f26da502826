/*
 * Wraps the editor of PreferenceStore.sharedPreferences and passes each key and value through
 * PreferenceStore.encrypt before storing, so every typed put is saved as a string entry. Mutating
 * calls return this wrapper for chaining, while apply and commit forward to the inner editor and
 * write the staged changes.
 */
package com.evlevio.bestpayclient.prefs;

import android.annotation.TargetApi;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Editor that stores every key and value as an encoded string.
 */
public class EncryptedEditor implements SharedPreferences.Editor {
	private SharedPreferences.Editor editor;

	EncryptedEditor() {
		// PreferenceStore.sharedPreferences is read once, here, so it must already be set
		// when this editor is built.
		editor = PreferenceStore.sharedPreferences.edit();
	}

	@Override
	@TargetApi(9)
	public void apply() {
		editor.apply();
	}

	/**
	 * clear takes no key, so it forwards without encoding.
	 */
	@Override
	public SharedPreferences.Editor clear() {
		editor.clear();
		return this;
	}

	@Override
	public boolean commit() {
		return editor.commit();
	}

	@Override
	public SharedPreferences.Editor putBoolean(String key, boolean value) {
		// Booleans, floats, ints and longs are turned into text with the wrapper toString methods
		// and stored through putString, so reading them back needs the matching decode and then a
		// parse.
		editor.putString(PreferenceStore.encrypt(key), PreferenceStore.encrypt(Boolean.toString(value)));
		return this;
	}

	@Override
	public SharedPreferences.Editor putFloat(String key, float value) {
		editor.putString(PreferenceStore.encrypt(key), PreferenceStore.encrypt(Float.toString(value)));
		return this;
	}

	@Override
	public SharedPreferences.Editor putInt(String key, int value) {
		editor.putString(PreferenceStore.encrypt(key), PreferenceStore.encrypt(Integer.toString(value)));
		return this;
	}

	@Override
	public SharedPreferences.Editor putLong(String key, long value) {
		editor.putString(PreferenceStore.encrypt(key), PreferenceStore.encrypt(Long.toString(value)));
		return this;
	}

	@Override
	public SharedPreferences.Editor putString(String key, String value) {
		editor.putString(PreferenceStore.encrypt(key), PreferenceStore.encrypt(value));
		return this;
	}

	@Override
	@TargetApi(11)
	public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
		// values.size() is called first, so a null set throws NullPointerException before anything
		// is staged; each element is encoded on its own.
		Set<String> encryptedValues = new HashSet<String>(values.size());

		for (String value : values) {
			encryptedValues.add(PreferenceStore.encrypt(value));
		}

		editor.putStringSet(PreferenceStore.encrypt(key), encryptedValues);

		return this;
	}

	@Override
	public SharedPreferences.Editor remove(String key) {
		// The key is encoded the same way as in the puts, so it matches the stored entry name.
		editor.remove(PreferenceStore.encrypt(key));
		return this;
	}
}
