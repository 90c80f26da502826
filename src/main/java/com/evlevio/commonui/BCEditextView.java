/*
 * Concrete BaseEditextView whose isIegal always returns true; each of its constructors calls logic
 * to attach the shared text watcher.
 */
package com.evlevio.commonui;

import android.content.Context;
import android.util.AttributeSet;

public class BCEditextView extends BaseEditextView {

	public BCEditextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		logic();
	}

	public BCEditextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		logic();
	}

	@Override
	public boolean isIegal() {
		return true;
	}

}
