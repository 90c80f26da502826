/*
 * Edit field built on BaseEditextView that runs logic after every constructor and, through
 * isIegal, accepts any content.
 */
package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class BCEditextView extends BaseEditextView{


	public BCEditextView(Context context) {
		super(context);
		logic();
	}


	public BCEditextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		logic();
	}

	public BCEditextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		logic();
	}


	@Override
	public boolean isIegal() {
		return true;
	}

}
