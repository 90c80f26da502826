/*
 * Shows one merchant's details, taken entirely from the launching intent's extras with no loading
 * of its own. Name, description, address and phone are written straight into their views. Four
 * label/text pairs are each checked on their own and hidden when their value is empty or the
 * literal text "null".
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.AppUtils;

/**
 * 商户详情页面
 * 
 */
public class More_Parter_DetailActivity extends Activity {
	TextView nameView;
	TextView descView;
	TextView addressView;
	TextView phoneView;
	/**
	 * Each LABELn/TEXTn view is hidden or filled separately from its partner.
	 */
	TextView label1View;
	TextView text1View;
	TextView label2View;
	TextView text2View;
	TextView label3View;
	TextView text3View;
	TextView label4View;
	TextView text4View;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_parters_contentactivity);

		// 设置导航条代码
		LinearLayout topLayout = (LinearLayout) this
				.findViewById(R.id.bestpay_top_layout);
		AppUtils.initTopBar(topLayout);

		// 初始化界面组件
		nameView = (TextView) this.findViewById(R.id.more_parters_name);
		descView = (TextView) this.findViewById(R.id.more_parters_detail);
		addressView = (TextView) this.findViewById(R.id.more_parters_address);
		phoneView = (TextView) this.findViewById(R.id.more_parters_tel);
		label1View = (TextView) this.findViewById(R.id.more_parters_label1);
		text1View = (TextView) this.findViewById(R.id.more_parters_text1);
		label2View = (TextView) this.findViewById(R.id.more_parters_label2);
		text2View = (TextView) this.findViewById(R.id.more_parters_text2);
		label3View = (TextView) this.findViewById(R.id.more_parters_label3);
		text3View = (TextView) this.findViewById(R.id.more_parters_text3);
		label4View = (TextView) this.findViewById(R.id.more_parters_label4);
		text4View = (TextView) this.findViewById(R.id.more_parters_text4);

		// Without extras every view keeps the content from its layout.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			this.nameView.setText(bundle.getString("NAME"));
			this.descView.setText(bundle.getString("DESC"));
			this.addressView.setText(bundle.getString("ADDRESS"));
			this.phoneView.setText(bundle.getString("PHONE"));
			String temp = bundle.getString("LABEL1");
			// The string "null" is treated as absent, like an empty value. Each LABEL and TEXT key
			// must be present, since length() is called on the result directly.
			if (temp.length() == 0 || temp.equals("null")) {
				// GONE removes the view from the layout, so no blank row is left behind.
				this.label1View.setVisibility(View.GONE);
			} else {
				this.label1View.setText(temp);
			}
			temp = bundle.getString("TEXT1");
			if (temp.length() == 0 || temp.equals("null")) {
				this.text1View.setVisibility(View.GONE);
			} else {
				this.text1View.setText(temp);
			}
			// The same rule applies to the second pair. With LABEL2="" and TEXT2="x", only the
			// label is hidden.
			temp = bundle.getString("LABEL2");
			if (temp.length() == 0 || temp.equals("null")) {
				this.label2View.setVisibility(View.GONE);
			} else {
				this.label2View.setText(temp);
			}
			temp = bundle.getString("TEXT2");
			if (temp.length() == 0 || temp.equals("null")) {
				this.text2View.setVisibility(View.GONE);
			} else {
				this.text2View.setText(temp);
			}
			temp = bundle.getString("LABEL3");
			if (temp.length() == 0 || temp.equals("null")) {
				this.label3View.setVisibility(View.GONE);
			} else {
				this.label3View.setText(temp);
			}
			temp = bundle.getString("TEXT3");
			if (temp.length() == 0 || temp.equals("null")) {
				this.text3View.setVisibility(View.GONE);
			} else {
				this.text3View.setText(temp);
			}
			// The fourth pair follows the same rule as the first three.
			temp = bundle.getString("LABEL4");
			if (temp.length() == 0 || temp.equals("null")) {
				this.label4View.setVisibility(View.GONE);
			} else {
				this.label4View.setText(temp);
			}
			temp = bundle.getString("TEXT4");
			if (temp.length() == 0 || temp.equals("null")) {
				this.text4View.setVisibility(View.GONE);
			} else {
				this.text4View.setText(temp);
			}
		}
	}

}
