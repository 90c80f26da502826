/*
 * Shows the details passed in through the launching intent's extras. onCreate looks up twelve
 * TextViews and sets name, description, address and phone directly. For each of four label/text
 * pairs it either sets the string or hides the view. onPause and onResume report the activity
 * lifecycle to TCAgent.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.util.Util;
import com.tendcloud.tenddata.TCAgent;

/**
 * 查看营业厅详细信息
 */

public class More_Parter_DetailActivity extends Activity {
	/**
	 * Name, description, address and phone are filled whenever extras exist; the numbered
	 * label/text pairs below are optional.
	 */
	TextView partersName = null;
	TextView partersDesc = null;
	TextView partersAddr = null;
	TextView partersTel = null;
	TextView partersLabel1 = null;
	TextView partersText1 = null;
	TextView partersLabel2 = null;
	TextView partersText2 = null;
	TextView partersLabel3 = null;
	TextView partersText3 = null;
	TextView partersLabel4 = null;
	TextView partersText4 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.more_parters_contentactivity);
		// The top bar is given an empty title.
		Util.setTopBg(this, (LinearLayout) findViewById(R.id.bestpay_top_layout), "");
		partersName = (TextView) findViewById(R.id.more_parters_name);
		partersDesc = (TextView) findViewById(R.id.more_parters_detail);
		partersAddr = (TextView) findViewById(R.id.more_parters_address);
		partersTel = (TextView) findViewById(R.id.more_parters_tel);
		partersLabel1 = (TextView) findViewById(R.id.more_parters_label1);
		partersText1 = (TextView) findViewById(R.id.more_parters_text1);
		partersLabel2 = (TextView) findViewById(R.id.more_parters_label2);
		partersText2 = (TextView) findViewById(R.id.more_parters_text2);
		partersLabel3 = (TextView) findViewById(R.id.more_parters_label3);
		partersText3 = (TextView) findViewById(R.id.more_parters_text3);
		partersLabel4 = (TextView) findViewById(R.id.more_parters_label4);
		partersText4 = (TextView) findViewById(R.id.more_parters_text4);

		// With no extras, none of the views is filled or hidden, so the layout stays as defined.
		Bundle bundle = getIntent().getExtras();
		String partersLabel1Str, partersTxt1Str, partersLabel2Str, partersTxt2Str, partersLabel3Str, partersTxt3Str, partersLabel4Str, partersTxt4Str;
		if (bundle != null) {
			partersName.setText(bundle.getString("NAME"));
			partersDesc.setText(bundle.getString("DESC"));
			partersAddr.setText(bundle.getString("ADDRESS"));
			partersTel.setText(bundle.getString("PHONE"));

			// A view is hidden when its extra is empty or the literal text "null". Each view is
			// checked on its own: for example, LABEL2 "" hides partersLabel2 while TEXT2 "abc"
			// still shows in partersText2.
			partersLabel1Str = bundle.getString("LABEL1");
			if (partersLabel1Str.length() != 0 && !partersLabel1Str.equals("null")) {
				partersLabel1.setText(partersLabel1Str);
			} else {
				partersLabel1.setVisibility(View.GONE);
			}
			partersTxt1Str = bundle.getString("TEXT1");
			if (partersTxt1Str.length() != 0 && !partersTxt1Str.equals("null")) {
				partersText1.setText(partersTxt1Str);
			} else {
				partersText1.setVisibility(View.GONE);
			}
			partersLabel2Str = bundle.getString("LABEL2");
			if (partersLabel2Str.length() != 0 && !partersLabel2Str.equals("null")) {
				partersLabel2.setText(partersLabel2Str);
			} else {
				partersLabel2.setVisibility(View.GONE);
			}
			partersTxt2Str = bundle.getString("TEXT2");
			if (partersTxt2Str.length() != 0 && !partersTxt2Str.equals("null")) {
				partersText2.setText(partersTxt2Str);
			} else {
				partersText2.setVisibility(View.GONE);
			}
			partersLabel3Str = bundle.getString("LABEL3");
			if (partersLabel3Str.length() != 0 && !partersLabel3Str.equals("null")) {
				partersLabel3.setText(partersLabel3Str);
			} else {
				partersLabel3.setVisibility(View.GONE);
			}
			partersTxt3Str = bundle.getString("TEXT3");
			if (partersTxt3Str.length() != 0 && !partersTxt3Str.equals("null")) {
				partersText3.setText(partersTxt3Str);
			} else {
				partersText3.setVisibility(View.GONE);
			}
			partersLabel4Str = bundle.getString("LABEL4");
			if (partersLabel4Str.length() != 0 && !partersLabel4Str.equals("null")) {
				partersLabel4.setText(partersLabel4Str);
			} else {
				partersLabel4.setVisibility(View.GONE);
			}
			partersTxt4Str = bundle.getString("TEXT4");
			if (partersTxt4Str.length() != 0 && !partersTxt4Str.equals("null")) {
				partersText4.setText(partersTxt4Str);
			} else {
				partersText4.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports the pause to TCAgent after the superclass runs; onResume does the same for the
		// resume.
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}
}
