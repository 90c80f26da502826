/*
 * Shows a transaction-query screen with four tabs whose bodies are child activities embedded in
 * one container. onCreate binds the views and the account service. onResume hides the tab row for
 * some accounts, then shows the first tab or sends the user to login. A tab click calls showView,
 * which highlights that tab, starts its child activity and puts the child's window in the body.
 * The login screen's result, handled in onActivityResult, either shows the first tab or closes
 * this screen.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.util.Log;

/**
 * An ActivityGroup is used so that each tab's activity runs inside this one, not as a separate
 * screen.
 */
public class Account_TransactionQueryActivity extends ActivityGroup implements
		View.OnClickListener {
	private ImageView reward_share, reward_go_back;
	private TextView reward_title_txt, contact_text,reward_contact_service;
	private LinearLayout btn_yipay, btn_int, btn_yiCard,btn_fee, body_layout,typeLl;
	private View btn_yipay_line, btn_int_line, btn_yiCard_line,btn_fee_line;
	private TextView btn_yipay_text, btn_int_text, btn_yiCard_text, btn_fee_text;
	
	/**
	 * Tab positions passed to showView; any other value reaches its default case and changes
	 * nothing.
	 */
	private final int YIPAY = 0;
	private final int INT = 1;
	private final int YICARD = 2;
	private final int FEE =3;
	/**
	 * Calling equals on this constant means a null from getSecret hides the tab row instead of
	 * throwing.
	 */
	private final String OPERATOR_TYPE_DX="3";
	/**
	 * Set in onCreate and read in onResume, so onCreate must run first.
	 */
	private AccountService mAccountManager;

	/**
	 * Only a login type above zero counts as logged in; zero or a negative value does not.
	 */
	public boolean checkIsLogin(){
		ApplicationVar app = ((ApplicationVar)getApplication());
		Log.d("login", "loginType:"+app.getLoginType());
		return app.getLoginType() > 0;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("life", "requestCode="+requestCode+",resultCode="+resultCode);
		// 1010: login request code, 1022: regular login succeeded
		if(requestCode == 1010){
			// Android delivers this result before onResume, which then runs its own login check
			// again.
			if (checkIsLogin()) {
				if(resultCode == 1022){
					Log.i("life", "正常登录成功");
					showView(YIPAY);
				}else {
					Log.i("life", "session登录成功");
				}
			}else {
				// If the login screen returns without a login, this screen closes rather than
				// staying open without one.
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.query_trans_yipay:
			showView(YIPAY);
			break;
		case R.id.query_trans_fee:
			showView(FEE);
			break;
		case R.id.query_trans_integral:
			showView(INT);
			break;
		case R.id.query_trans_yi_card:
			showView(YICARD);
			break;
		// This view and the hidden reward_contact_service view both open More_MainActivity.
		case R.id.contact_text:
			Intent intent = new Intent(this, More_MainActivity.class);
			startActivity(intent);
			break;
		// The title text and the back arrow both close this screen.
		case R.id.reward_title_txt:
		case R.id.reward_go_back:
			finish();
			break;
		case R.id.reward_contact_service:
			Intent intent1 = new Intent(this, More_MainActivity.class);
			startActivity(intent1);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_trantract_query);
		mAccountManager = AccountService.getInstance(this);
		reward_share = (ImageView)findViewById(R.id.reward_share);
		reward_title_txt = (TextView) findViewById(R.id.reward_title_txt);
		reward_go_back = (ImageView) findViewById(R.id.reward_go_back);
		// This binds the title bar's own contact-service view, which is hidden on the next line,
		// so contact_text below stays visible. The layout may have none; then it stays null.
		reward_contact_service = (TextView) findViewById(R.id.reward_contact_service);

		if (reward_contact_service != null) {
			reward_contact_service.setVisibility(View.GONE);
			reward_contact_service.setOnClickListener(this);
		}
		// Unlike reward_contact_service, this view is not null-checked, so the layout must contain
		// it.
		reward_share.setVisibility(View.GONE);
		
		reward_title_txt.setText(R.string.account_detail_query);
		
		contact_text = (TextView) findViewById(R.id.contact_text);
		btn_yipay = (LinearLayout) findViewById(R.id.query_trans_yipay);
		btn_int = (LinearLayout) findViewById(R.id.query_trans_integral);
		btn_yiCard = (LinearLayout) findViewById(R.id.query_trans_yi_card);
		btn_fee = (LinearLayout) findViewById(R.id.query_trans_fee);
		body_layout = (LinearLayout) findViewById(R.id.account_trans_query_body);
		typeLl = (LinearLayout) findViewById(R.id.type_ll);

		btn_yipay_text = (TextView) findViewById(R.id.query_trans_yipay_text);
		btn_int_text = (TextView) findViewById(R.id.query_trans_integral_text);
		btn_yiCard_text = (TextView) findViewById(R.id.query_trans_yi_card_text);
		btn_fee_text = (TextView) findViewById(R.id.query_trans_fee_text);
		
		btn_yipay_line = findViewById(R.id.query_trans_yipay_lin);
		btn_int_line = findViewById(R.id.query_trans_integral_line);
		btn_yiCard_line = findViewById(R.id.query_trans_yi_card_line);
		btn_fee_line = findViewById(R.id.query_trans_fee_line);

		// All seven views send clicks to onClick, which picks the action by view id.
		contact_text.setOnClickListener(this);
		btn_yipay.setOnClickListener(this);
		btn_int.setOnClickListener(this);
		btn_yiCard.setOnClickListener(this);
		btn_fee.setOnClickListener(this);
		reward_title_txt.setOnClickListener(this);
		reward_go_back.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume. The tab row stays visible only when this value equals the constant
		// "3".
		String operatorType = mAccountManager.getSecret();
		Log.i("operatorType", "operatorType:"+operatorType);
		if(!OPERATOR_TYPE_DX.equals(operatorType)){
			typeLl.setVisibility(View.GONE);
		}
		//--------登录流程-------------------------
		int count =  mAccountManager.getCount();
		// A count above zero means logged in. Every resume then shows the first tab, so a tab
		// chosen before the pause is not kept. A count of zero opens login again on each resume.
		if(count > 0){
			Log.i("life", "用户已经登录");
			showView(YIPAY);
		}else{
			Log.i("life", "用户未登录");
			startLoginActivity();
		}
	}
	
	/**
	 * Each case does the same four steps. It empties the body, makes the chosen label blackText
	 * and the other three gray_text, and shows only the chosen underline. It then starts the tab's
	 * activity under a fixed id and adds that activity's decor view to the body. For example,
	 * showView(FEE) starts Account_TransactionQueryFee under "fee".
	 */
	public void showView(int position) {
		Intent intent = null;
		View winView = null;
		switch (position) {
		case YIPAY:
			// Clearing first means only one tab's window is in the body at a time. It also means a
			// decor view used before has no parent when it is added again, since adding a view
			// that already has a parent throws IllegalStateException.
			body_layout.removeAllViews();
			btn_yipay_text.setTextColor(getResources().getColor(
					R.color.blackText));
			btn_int_text.setTextColor(getResources().getColor(
					R.color.gray_text));
			btn_fee_text.setTextColor(getResources().getColor(
					R.color.gray_text));
			btn_yiCard_text.setTextColor(getResources().getColor(
					R.color.gray_text));

			btn_yipay_line.setVisibility(View.VISIBLE);
			btn_int_line.setVisibility(View.INVISIBLE);
			btn_fee_line.setVisibility(View.INVISIBLE);

			btn_yiCard_line.setVisibility(View.INVISIBLE);
			intent = new Intent(this, Account_TransactionQueryYipay.class);
			// The id keys the child in the LocalActivityManager, so choosing the same tab again
			// refers to the same entry.
			winView = getLocalActivityManager().startActivity("yipay", intent)
					.getDecorView();
			body_layout.addView(winView);
			break;
		case INT:
			body_layout.removeAllViews();
			btn_yipay_text.setTextColor(getResources().getColor(
					R.color.gray_text));
			btn_int_text.setTextColor(getResources()
					.getColor(R.color.blackText));
			btn_fee_text.setTextColor(getResources().getColor(
					R.color.gray_text));
			btn_yiCard_text.setTextColor(getResources().getColor(
					R.color.gray_text));

			btn_yipay_line.setVisibility(View.INVISIBLE);
			btn_int_line.setVisibility(View.VISIBLE);
			btn_fee_line.setVisibility(View.INVISIBLE);

			btn_yiCard_line.setVisibility(View.INVISIBLE);
			intent = new Intent(this, Account_TransactionQueryInt.class);
			winView = getLocalActivityManager().startActivity("int", intent)
					.getDecorView();
			body_layout.addView(winView);
			break;
		case YICARD:
			body_layout.removeAllViews();
			btn_yipay_text.setTextColor(getResources().getColor(
					R.color.gray_text));
			btn_int_text.setTextColor(getResources().getColor(
					R.color.gray_text));
			btn_fee_text.setTextColor(getResources().getColor(
					R.color.gray_text));
			btn_yiCard_text.setTextColor(getResources().getColor(
					R.color.blackText));

			btn_yipay_line.setVisibility(View.INVISIBLE);
			btn_int_line.setVisibility(View.INVISIBLE);
			btn_fee_line.setVisibility(View.INVISIBLE);

			btn_yiCard_line.setVisibility(View.VISIBLE);

			intent = new Intent(this, Account_TransactionQueryYiCard.class);
			winView = getLocalActivityManager().startActivity("yicard", intent)
					.getDecorView();
			body_layout.addView(winView);
			break;
		case FEE:
			body_layout.removeAllViews();
			btn_yipay_text.setTextColor(getResources().getColor(R.color.gray_text));
			btn_int_text.setTextColor(getResources().getColor(R.color.gray_text));
			btn_fee_text.setTextColor(getResources().getColor(R.color.blackText));	
			btn_yiCard_text.setTextColor(getResources().getColor(R.color.gray_text));
			
			btn_yipay_line.setVisibility(View.INVISIBLE);
			btn_int_line.setVisibility(View.INVISIBLE);
			btn_fee_line.setVisibility(View.VISIBLE);
			
			btn_yiCard_line.setVisibility(View.INVISIBLE);
			
			intent = new Intent(this, Account_TransactionQueryFee.class);
			winView = getLocalActivityManager().startActivity("fee", intent)
					.getDecorView();
			body_layout.addView(winView);
			break;
		// An unknown position leaves the body and the tab highlights unchanged.
		default:
			break;
		}
	}
	//跳转到登录页
	public void startLoginActivity() {
		// With FLAG_ACTIVITY_CLEAR_TOP, a LoginActivity already in the task is brought forward and
		// the activities above it are closed. The request code 1010 is the one onActivityResult
		// checks.
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 1010);
	}
}
