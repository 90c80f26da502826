/*
 * Post-login welcome screen. onCreate binds the views and fills the greeting, login title, message
 * and previous login time from the application-wide ApplicationVar. It then loads the locally
 * stored app ids and starts a balance query on a background thread, handing it this activity's
 * handler. showRecommendApp takes a recommended-app JSON reply and shows the first entry whose
 * APPID is not among those stored ids, so appIdList must be loaded before it runs. onClick sends
 * the buttons, the invite link and the whole welcome layout to other screens, or closes this one.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.db.AppInfoStore;
import com.evlevio.bestpayclient.net.BalanceRequestTask;
import com.evlevio.bestpayclient.util.AmountFormatter;
import com.evlevio.bestpayclient.util.AppListHelper;
import com.evlevio.bestpayclient.util.ApplicationVar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginSucessActivity extends Activity implements View.OnClickListener {
	TextView welcomeTextView;
	private TextView previousLoginTimeTextView;
	LinearLayout balanceLoadingLayout;
	TextView balanceTextView;
	Button openAccountButton;

	TextView appTuijianNameTextView;
	private TextView introductToFriendsTextView;
	LinearLayout appLoadingLayout;
	Button welcomeAppButton;

	private CheckBox welcomeCheckBox;
	private LinearLayout welcomeLayout;
	private Button skipButton;
	/**
	 * Holds the product number from ApplicationVar, which is used as the name in the greeting
	 * text.
	 */
	String customerName = "";

	/**
	 * Created with this activity and passed to BalanceRequestTask, so the background request has a
	 * handler bound to the main thread.
	 */
	private Handler handler = new LoginSucessHandler(this);

	/**
	 * Filled from AppInfoStore.getAppIds() in onCreate; showRecommendApp skips any recommendation
	 * whose APPID is in it.
	 */
	private ArrayList appIdList;

	/**
	 * 解析推荐应用列表，显示第一个本地未安装的应用
	 * 
	 * @param result
	 *            通过网络返回的推荐应用列表字符串
	 */
	final void showRecommendApp(String result) {

		// A reply is scanned only when ERRORCODE equals the literal below and RECORDAMOUNT is
		// positive. The loop walks the whole APPLIST array, not RECORDAMOUNT entries, and stops at
		// the first APPID not stored locally. Example: APPLIST [{APPID 3}, {APPID 7, NAME "B"}]
		// with 3 stored shows "B". A different code, a zero count, an empty list, all ids stored,
		// or a JSONException before a match (such as a missing NAME) leave flag false and show the
		// no-recommendation text.
		JSONObject jsobj;
		int recordamount = 0;
		int appid = 0;
		String appname = "";
		JSONArray appArray;
		boolean flag = false;
		String errorcode;

		try {
			jsobj = new JSONObject(result);
			errorcode = jsobj.getString("ERRORCODE");
			if ("000000".equals(errorcode)) {
				recordamount = jsobj.getInt("RECORDAMOUNT");
				if (recordamount > 0) {
					appArray = jsobj.getJSONArray("APPLIST");
					for (int j = 0; j < appArray.length(); j++) {
						JSONObject jj = (JSONObject) appArray.opt(j);
						// appid is boxed to an Integer for contains, so it matches only stored
						// elements that are equal Integers.
						appid = jj.getInt("APPID");
						// 当在推荐应用中发现本地已安装应用则跳过
						if (!appIdList.contains(appid)) {
							appname = jj.getString("NAME");
							flag = true;
							break;
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The name view is made visible in both branches; only the button's visibility depends on
		// finding a match.
		if (flag) {
			appTuijianNameTextView.setVisibility(View.VISIBLE);
			appTuijianNameTextView.setText(appname);
			welcomeAppButton.setVisibility(View.VISIBLE);
		} else {
			welcomeAppButton.setVisibility(View.GONE);
			appTuijianNameTextView.setVisibility(View.VISIBLE);
			appTuijianNameTextView.setText(R.string.not_have_tuijian_app);
		}
	}

	/**
	 * Opening an account or the invite screen returns without finishing, so this screen stays on
	 * the back stack. The recommended-app button and skip both open MainActivity110_test and
	 * finish this screen; only the first adds page 2 to the extras. Tapping the welcome layout
	 * just closes this screen.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;

		switch (v.getId()) {
		case R.id.openaccount_button:
			intent = new Intent(this, Account_OpenAccountActivity.class);
			startActivity(intent);
			return;
		case R.id.welcome_app_button:
			intent = new Intent(this, MainActivity110_test.class);
			bundle = new Bundle();
			bundle.putInt("page", 2);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		case R.id.introduct_to_friends_textview:
			intent = new Intent(this, More_ToFriendActivity.class);
			startActivity(intent);
			return;
		case R.id.skip_button:
			intent = new Intent(this, MainActivity110_test.class);
			startActivity(intent);
			finish();
			break;
		case R.id.welcome_layout:
			finish();
			break;
		default:
			return;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/** 隐藏标题 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// setContentView must follow requestWindowFeature, because Android rejects window features
		// once content has been added.
		setContentView(R.layout.loginsucess_2);
		customerName = ((ApplicationVar) getApplication()).getProductNo();
		welcomeTextView = (TextView) findViewById(R.id.welcome_textview);
		welcomeTextView.setText(getResources().getString(R.string.openaccount_textview, customerName));
		TextView loginTitleTextView;
		TextView loginMsgTextView;
		loginTitleTextView = (TextView) findViewById(R.id.login_tittle_textview);
		loginMsgTextView = (TextView) findViewById(R.id.login_msg_textview);
		String loginTitleString = ((ApplicationVar) getApplication()).getLoginTitle();
		String loginMsgString = ((ApplicationVar) getApplication()).getLoginMessage();

		// Title and message are shown only when non-null and non-empty; otherwise they keep the
		// visibility set in the layout.
		if (loginTitleString != null && !"".equals(loginTitleString)) {
			loginTitleTextView.setVisibility(View.VISIBLE);
			loginTitleTextView.setText(loginTitleString);
		}
		if (loginMsgString != null && !"".equals(loginMsgString)) {
			loginMsgTextView.setVisibility(View.VISIBLE);
			loginMsgTextView.setText(loginMsgString);
		}
		previousLoginTimeTextView = (TextView) findViewById(R.id.previous_logintime_textview);
		// The previous-login view is always made visible, but it gets text only when a last login
		// time exists, formatted by AmountFormatter.formatTime.
		previousLoginTimeTextView.setVisibility(View.VISIBLE);
		String lastLoginTime = ((ApplicationVar) getApplication()).getLastLoginTime();
		if (lastLoginTime != null && !lastLoginTime.equals("")) {
			previousLoginTimeTextView.setText(
					getResources().getString(R.string.previous_login_time, AmountFormatter.formatTime(lastLoginTime)));
		}

		balanceTextView = (TextView) findViewById(R.id.balance_textview);
		balanceLoadingLayout = (LinearLayout) findViewById(R.id.get_balance_loading_layout);

		openAccountButton = (Button) findViewById(R.id.openaccount_button);
		openAccountButton.setOnClickListener(this);

		appTuijianNameTextView = (TextView) findViewById(R.id.app_tuijian_name_textview);
		appLoadingLayout = (LinearLayout) findViewById(R.id.get_app_loading_layout);

		welcomeAppButton = (Button) findViewById(R.id.welcome_app_button);
		welcomeAppButton.setOnClickListener(this);

		welcomeCheckBox = (CheckBox) findViewById(R.id.welcome_checkbox);
		welcomeCheckBox.setOnCheckedChangeListener(new WelcomeCheckListener(this));

		welcomeLayout = (LinearLayout) findViewById(R.id.welcome_layout);
		welcomeLayout.setOnClickListener(this);

		introductToFriendsTextView = (TextView) findViewById(R.id.introduct_to_friends_textview);
		introductToFriendsTextView.setText(
				Html.fromHtml("<u>" + getResources().getString(R.string.introduct_to_friends) + "</u>"));
		introductToFriendsTextView.setOnClickListener(this);

		skipButton = (Button) findViewById(R.id.skip_button);
		skipButton.setOnClickListener(this);

		appIdList = new ArrayList();

		appIdList = new AppInfoStore(this).getAppIds();

		// 账户余额查询
		ApplicationVar applicationVar = (ApplicationVar) this.getApplication();
		new AppListHelper();
		String queryBalanceString = "querybalance";
		String productString = applicationVar.getProductNo();
		String locationString = applicationVar.getLocation();
		String sessionKeyString = applicationVar.getSessionKey();

		// Parameters for the balance query: method, session key, product number and location come
		// from ApplicationVar, and the other values are fixed literals sent as they are.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", queryBalanceString));
		nameValuePairs.add(new BasicNameValuePair("ENCRYPT", ""));
		nameValuePairs.add(new BasicNameValuePair("TIMESTAMP", "100011"));
		nameValuePairs.add(new BasicNameValuePair("SESSIONKEY", sessionKeyString));
		nameValuePairs.add(new BasicNameValuePair("V", "000001"));
		nameValuePairs.add(new BasicNameValuePair("SIG", ""));
		nameValuePairs.add(new BasicNameValuePair("PRODUCTNO", productString));
		nameValuePairs.add(new BasicNameValuePair("ACCOUNT", "01"));
		nameValuePairs.add(new BasicNameValuePair("LOCATION", locationString));

		// The request runs on its own thread, keeping the network call off the main thread, and it
		// starts only after every view above is bound.
		Thread accountBalanceRequestThread = new Thread(new BalanceRequestTask(handler, nameValuePairs, this));
		accountBalanceRequestThread.start();
	}
}
