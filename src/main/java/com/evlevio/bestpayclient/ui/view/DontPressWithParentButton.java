package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * A button inside a list row that does not show itself pressed when the row (its parent) is
 * pressed; it is pressed only by a touch on itself.
 */
public class DontPressWithParentButton extends Button {

	public DontPressWithParentButton(Context context) {
		super(context);
	}

	public DontPressWithParentButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DontPressWithParentButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setPressed(boolean pressed) {
		if (pressed && getParent() instanceof View && ((View) getParent()).isPressed()) {
			return;
		}
		super.setPressed(pressed);
	}
}
