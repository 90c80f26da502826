/*
 * Wraps the edittext_bankcard layout in a RelativeLayout, shows its input in light gray, and
 * exposes only the trimmed text and the hint. Both constructors run initView before returning, so
 * getText and setHint can be used right after construction.
 */
package com.evlevio.bestpayclient.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evlevio.bestpayclient.R;

/**
 * 标准布局_金额输入框
 * 
 */
public class EditText_Amount extends RelativeLayout {
	private Context context;

	/** 是否可输入 */
	private boolean enabled = true;
	/** 组合控件容器 */
	private RelativeLayout container;
	/** 输入框 */
	private EditText editText;
	/** 清除按钮 */
	private Button clearButton;

	/** 标准布局_金额输入框 构造函数 **/
	public EditText_Amount(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	/** 标准布局_金额输入框 构造函数 **/
	public EditText_Amount(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/** 标准布局_金额输入框 初始化 **/
	private void initView() {
		// Passing this as the root attaches the layout to this view, and inflate then returns that
		// root, so container is this view itself.
		container = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.edittext_bankcard, this);
		editText = (EditText) container
				.findViewById(R.id.payment_content_edit);
		editText.setTextColor(Color.parseColor("#9d9d9d"));
		clearButton = (Button) container.findViewById(R.id.del_content);
	}

	/** 标准布局_金额输入框 返回: 输入字符串 **/
	public final String getText() {
		// Leading and trailing spaces are cut, so an input of only spaces returns an empty string.
		return editText.getText().toString().trim();
	}

	/** 标准布局_金额输入框 设置: 提示字符串 **/
	public final void setHint(String hint) {
		editText.setHint(hint);
	}
}
