/*
 * Hosts four transaction-query screens as tabs inside one ActivityGroup. showTab embeds the chosen
 * child activity's window in bodyLayout and marks that tab's button as selected. onResume decides
 * from the login type which tabs exist. It then either shows the first tab or starts LoginActivity
 * with request code 1010. onActivityResult handles that request: it shows the first tab after a
 * normal login and closes the screen if the user is still not logged in. The contact text opens
 * More_MainActivity instead of a tab.
 */
package com.evlevio.bestpayclient;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.ApplicationVar;

public class Account_TransactionQueryActivity extends ActivityGroup implements
		View.OnClickListener {
	private TextView contactText;
	private Button yipayButton;
	private Button integralButton;
	private Button yiCardButton;
	private Button feeButton;
	private LinearLayout bodyLayout;
	/**
	 * Tab ids read only by showTab; values outside 0 to 3 fall to the default branch and change
	 * nothing.
	 */
	private final int tabYipay = 0;
	private final int tabIntegral = 1;
	private final int tabYiCard = 2;
	private final int tabFee = 3;

	/**
	 * Each case clears bodyLayout first, since a child's decor view can have only one parent. It
	 * then sets all four button backgrounds so exactly one shows as selected, starts the child
	 * through LocalActivityManager under a fixed id (yipay, int, yicard, fee), and adds the
	 * child's decor view.
	 */
	private void showTab(int flag) {
		switch (flag) {
		case tabYipay:
			bodyLayout.removeAllViews();
			yipayButton.setBackgroundResource(R.drawable.transaction_yipay_top_selected);
			integralButton.setBackgroundResource(R.drawable.transaction_integration_pay_unselected);
			feeButton.setBackgroundResource(R.drawable.transaction_call_fee_top_unselected);
			yiCardButton.setBackgroundResource(R.drawable.transaction_integration_yicard_unselected);
			Intent intent = new Intent(this, Account_TransactionQueryYipay.class);
			View contentView = this.getLocalActivityManager()
					.startActivity("yipay", intent).getDecorView();
			bodyLayout.addView(contentView);
			break;
		case tabIntegral:
			bodyLayout.removeAllViews();
			yipayButton.setBackgroundResource(R.drawable.transaction_yipay_top_unselected);
			integralButton.setBackgroundResource(R.drawable.transaction_integration_pay_selected);
			feeButton.setBackgroundResource(R.drawable.transaction_call_fee_top_unselected);
			yiCardButton.setBackgroundResource(R.drawable.transaction_integration_yicard_unselected);
			Intent integralIntent = new Intent(this,
					Account_TransactionQueryInt.class);
			View integralContentView = this.getLocalActivityManager()
					.startActivity("int", integralIntent).getDecorView();
			bodyLayout.addView(integralContentView);
			break;
		case tabYiCard:
			bodyLayout.removeAllViews();
			yipayButton.setBackgroundResource(R.drawable.transaction_yipay_top_unselected);
			integralButton.setBackgroundResource(R.drawable.transaction_integration_pay_unselected);
			feeButton.setBackgroundResource(R.drawable.transaction_call_fee_top_unselected);
			yiCardButton.setBackgroundResource(R.drawable.transaction_integration_yicard_selected);
			Intent yicardIntent = new Intent(this,
					Account_TransactionQueryYiCard.class);
			View yicardContentView = this.getLocalActivityManager()
					.startActivity("yicard", yicardIntent).getDecorView();
			bodyLayout.addView(yicardContentView);
			break;
		case tabFee:
			bodyLayout.removeAllViews();
			yipayButton.setBackgroundResource(R.drawable.transaction_yipay_top_unselected);
			integralButton.setBackgroundResource(R.drawable.transaction_integration_pay_unselected);
			feeButton.setBackgroundResource(R.drawable.transaction_call_fee_top_selected);
			yiCardButton.setBackgroundResource(R.drawable.transaction_integration_yicard_unselected);
			Intent queryFeeIntent = new Intent(this,
					Account_TransactionQueryFee.class);
			View queryFeeContentView = this.getLocalActivityManager()
					.startActivity("fee", queryFeeIntent).getDecorView();
			bodyLayout.addView(queryFeeContentView);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("life", "requestCode=" + requestCode + ",resultCode="
				+ resultCode);
		// 1010 is the code onResume uses to start LoginActivity; a login type above zero counts as
		// logged in.
		if (requestCode == 1010) {
			boolean logined = ((ApplicationVar) getApplication())
					.getLoginType() > 0;
			Log.d("login","loginType:"+((ApplicationVar)getApplication()).getLoginType());
			// resultCode 1022 marks a normal login and shows the Yipay tab; any other code is
			// logged as a session login and the body is left as it is. onActivityResult runs
			// before onResume, so onResume then shows the Yipay tab as well.
			if (logined) {
				// 正常登陆
				if (resultCode == 1022) {
					Log.i("life", "正常登录成功");
					// 显示易付
					showTab(tabYipay);
				} else {// session登录
					Log.i("life", "session登录成功");
				}
			} else {
				// Still not logged in after coming back from login, so the group closes instead of
				// showing a tab.
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// The points and fee buttons are hidden by onResume unless the login type is 1, so their
		// cases are reachable only then.
		switch (v.getId()) {
		case R.id.contact_text:
			startActivity(new Intent(this, More_MainActivity.class));
			break;
		case R.id.query_trans_yipay:// 易付
			showTab(tabYipay);
			break;
		case R.id.query_trans_fee:// 话费
			showTab(tabFee);
			break;
		case R.id.query_trans_integral:// 积分
			showTab(tabIntegral);
			break;
		case R.id.query_trans_yi_card:// 翼卡
			showTab(tabYiCard);
			break;
		default:
			break;
		}
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_trantract_query);
		initView();
	}

	/***
	 * 初始化控件
	 */
	private void initView() {
		contactText = (TextView) findViewById(R.id.contact_text);
		yipayButton = (Button) findViewById(R.id.query_trans_yipay);
		integralButton = (Button) findViewById(R.id.query_trans_integral);
		yiCardButton = (Button) findViewById(R.id.query_trans_yi_card);
		feeButton = (Button) findViewById(R.id.query_trans_fee);
		bodyLayout = (LinearLayout) findViewById(R.id.account_trans_query_body);
		contactText.setOnClickListener(this);
		yipayButton.setOnClickListener(this);
		integralButton.setOnClickListener(this);
		yiCardButton.setOnClickListener(this);
		feeButton.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only login type 1 keeps the points and fee tabs. Each resume shows or hides them
		// according to the current login type.
		if (((ApplicationVar) getApplication()).getLoginType() != 1) {// 非电信号码登录
			integralButton.setVisibility(View.GONE);
			feeButton.setVisibility(View.GONE);
		} else {
			integralButton.setVisibility(View.VISIBLE);
			feeButton.setVisibility(View.VISIBLE);
		}
		// Checked on every resume, so a user who is logged out while away is sent to login again
		// on return.
		boolean logined = ((ApplicationVar) getApplication()).getLoginType() > 0;
		if (logined) {
			Log.i("life", "用户已经登录");
			showTab(tabYipay);
		} else {
			Log.i("life", "用户未登录");
			Intent loginIntent = new Intent(this, LoginActivity.class);
			// 登录类型标识
			loginIntent.putExtra("login_type", 0);
			startActivityForResult(loginIntent, 1010);
		}
	}

}
