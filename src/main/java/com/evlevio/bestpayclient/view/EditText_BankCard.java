/*
 * Wraps the same edittext_bankcard layout as the amount field but shows its input in dark gray,
 * and lets callers set the text and the hint. Both constructors look up the edit box and the clear
 * button once in initView, before any setter can run.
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
 * 标准布局_输入框_银行卡号输入框——字体深灰
 * 
 */
public class EditText_BankCard extends RelativeLayout {
	private Context context;

	/** 是否可输入 */
	private boolean enabled = true;
	/** 组合控件容器 */
	private RelativeLayout container;
	/** 输入框 */
	private EditText editText;
	/** 清除按钮 */
	private Button clearButton;

	/** 标准布局_输入框_银行卡号输入框 构造函数 **/
	public EditText_BankCard(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	/** 标准布局_输入框_银行卡号输入框 构造函数 **/
	public EditText_BankCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/** 标准布局_输入框_银行卡号输入框 初始化 **/
	private void initView() {
		// With this as the root, the inflated views become children of this view, and container
		// refers to this view itself.
		container = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.edittext_bankcard, this);
		editText = (EditText) container
				.findViewById(R.id.payment_content_edit);
		// Only the text color differs from the amount field; the layout and the view ids are the
		// same.
		editText.setTextColor(Color.parseColor("#2e2e2e"));
		clearButton = (Button) container.findViewById(R.id.del_content);
	}

	/** 标准布局_输入框_银行卡号输入框 设置: 输入字符串 **/
	public final void setText(String text) {
		// The text is set exactly as given, with no trimming.
		editText.setText(text);
	}

	/** 标准布局_输入框_银行卡号输入框 设置: 提示字符串 **/
	public final void setHint(String hint) {
		editText.setHint(hint);
	}
}
