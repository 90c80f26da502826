/*
 * Composite input row: inflates a layout into this RelativeLayout and exposes its EditText, info
 * TextView, delete button and divider. Three helper listeners attached in initView read the
 * package-private fields directly. The caller's watcher and focus listener are therefore stored
 * here and forwarded by those helpers, not registered on the views.
 */
package com.evlevio.commonui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevio.resources.IdResources;
import com.evlevio.resources.LayoutResources;

public class CashLimitEditText extends RelativeLayout {

	public EditText edit;

	/**
	 * Caller's focus listener, invoked by CashLimitFocusListener with the inner EditText as the
	 * view.
	 */
	View.OnFocusChangeListener focusListener;

	Button delButton;

	View divider;

	private Context context;

	private RelativeLayout container;

	private TextView infoView;

	/**
	 * Read by CashLimitTextWatcher on each change; false keeps the delete button hidden as text
	 * changes.
	 */
	boolean showDelButton = true;

	/**
	 * Single external watcher; CashLimitTextWatcher forwards all three callbacks to it, and
	 * setting another replaces it.
	 */
	TextWatcher textWatcher;

	public CashLimitEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public CashLimitEditText(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the inflated layout to this view and returns this view, so
		// the findViewById calls search its children.
		container = (RelativeLayout) inflater.inflate(LayoutResources.cash_limit_edit_text, this);

		edit = (EditText) container.findViewById(IdResources.payment_content_edit);
		infoView = (TextView) container.findViewById(IdResources.tv_info);
		delButton = (Button) container.findViewById(IdResources.del_content);
		divider = container.findViewById(IdResources.divider_view);

		edit.addTextChangedListener(new CashLimitTextWatcher(this));

		delButton.setOnClickListener(new ClearClickListener(this));

		edit.setOnFocusChangeListener(new CashLimitFocusListener(this));
	}

	public void setEditTextSize(int type, int size) {
		edit.setTextSize(type, size);
	}

	public void setTextChangedListener(TextWatcher textWatcher) {
		this.textWatcher = textWatcher;
	}

	public void getFocus() {
		edit.requestFocus();
	}

	/**
	 * Trimmed, so whitespace-only input comes back as an empty string.
	 */
	public String getText() {
		return edit.getText().toString().trim();
	}

	public EditText getmEdit() {
		return edit;
	}

	@Override
	public void setFocusable(boolean focusEnable) {
		edit.setFocusable(focusEnable);
	}

	public void setHint(String hint) {
		edit.setHint(hint);
	}

	public void setHintTextColor(int color) {
		edit.setHintTextColor(color);
	}

	public void setHintTextColor(String color) {
		edit.setHintTextColor(Color.parseColor(color));
	}

	public void setInputType(int type) {
		edit.setInputType(type);
	}

	public void setLineVisible(boolean visible) {
		if (visible) {
			divider.setVisibility(View.VISIBLE);
		} else {
			divider.setVisibility(View.GONE);
		}
	}

	public void setMaxLength(int maxLength) {
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	/**
	 * Stores the listener instead of registering it on the container, so it sees focus changes of
	 * the inner EditText only.
	 */
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener focusListener) {
		this.focusListener = focusListener;
	}

	public void setShowDelButton(boolean isShow) {
		showDelButton = isShow;
	}

	public void setText(String text) {
		edit.setText(text);
	}

	public void setTextColor(int color) {
		edit.setTextColor(color);
	}

	public void setTextColor(String color) {
		edit.setTextColor(Color.parseColor(color));
	}

	public void setTextViewColor(int color) {
		infoView.setTextColor(color);
	}

	public void setTextViewSize(int size) {
		infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	/**
	 * Null or empty text hides the info view; anything else makes it visible.
	 */
	public void setTvText(String text) {
		infoView.setText(text);
		if (TextUtils.isEmpty(text)) {
			setTvVisible(false);
		} else {
			setTvVisible(true);
		}
	}

	public void setTvVisible(boolean visible) {
		if (!visible) {
			infoView.setVisibility(View.GONE);
		} else {
			infoView.setVisibility(View.VISIBLE);
		}
	}

	public void setViewPassword(boolean visible) {
		if (visible) {
			edit.setTransformationMethod(null);
		} else {
			edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	/**
	 * The listeners from initView stay registered on the inflated EditText, but they read
	 * owner.edit, so their effects now apply to this one.
	 */
	public void setmEdit(EditText edit) {
		this.edit = edit;
	}

}
