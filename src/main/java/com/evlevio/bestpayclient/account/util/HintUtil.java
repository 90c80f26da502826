/*
 * Sets an EditText hint whose whole text is drawn at a fixed size in dp, as the true flag asks, so
 * the hint size can differ from the size of typed text.
 */
package com.evlevio.bestpayclient.account.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

public class HintUtil {
	public static void setFormattedHint(EditText editText, int size, String hint) {
		SpannableString spannableString = new SpannableString(hint);
		AbsoluteSizeSpan hintValue = new AbsoluteSizeSpan(size, true);
		spannableString.setSpan(hintValue, 0, spannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		CharSequence charSequence = new SpannedString(spannableString);
		editText.setHint(charSequence);
	}
}
