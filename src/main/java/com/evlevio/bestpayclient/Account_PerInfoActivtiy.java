/*
 * Shows the signed-in account's personal details and its real-name verification level, and can
 * swap those details for a panel used to open the tyb service. onCreate binds the views and fills
 * the name and ID rows from the "personalinfo" extra. The parent's login callbacks then start
 * loadProductInfo, which runs a background task with the product number and location kept in
 * default SharedPreferences. refreshApproveState reads the approveState and approveTimes fields to
 * pick a display, and showOpenTybState draws the panel for an opening-status code. Each background
 * request first rebuilds the shared requestParams list and then starts a new task, so that list
 * must be filled before the task is executed.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.AccountInfo;
import com.evlevio.bestpayclient.bean.AppInfo;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class Account_PerInfoActivtiy extends BestPayParentActivity implements
		View.OnClickListener {
	/**
	 * Only onResume reads this, matching "isBankCardBind", "isIdCardVerify" or
	 * "from_TelecomRealName", and it clears it to "" once a branch has run. Because it is static,
	 * a value outlives any one instance of the activity.
	 */
	public static String pendingAction = "";
	/**
	 * Written by queryAppReminder from the first AppInfo whose name equals the tyb_name string. If
	 * nothing matches, it keeps its previous value, which starts as "".
	 */
	public static String appId = "";

	/**
	 * The handler exists from construction, so it is ready before onCreate runs.
	 */
	public Account_PerInfoActivtiy() {
		alertMessage = null;
		handler = new HandlerCallback(this);
	}

	/**
	 * Dialog ids handled in onCreateDialog, where the other cases use the literal ids 7, 8, 1001
	 * and 12091702.
	 */
	private final int dialogIdOne = 1;
	private final int dialogIdTwo = 2;
	private final int dialogIdAlert = 1002;
	private final int requestCodeQuery = 14091910;
	private final int dialogIdSure = 1409011629;
	private LinearLayout needApproveLayout;
	private Button needApproveButton;
	private TextView queryRechargeView;
	private TextView consultServiceView;
	private LinearLayout personalInfoLayout;

	Bundle personalInfoBundle;
	TextView accountNameView;
	TextView userNameView;
	TextView idTypeView;
	TextView idNumberView;

	TextView approveHintView;
	ImageView approveImageView;
	TextView statusView;
	TextView unApproveView;
	TextView firstApproveView;
	TextView heightApproveView;
	TextView approveStatePmtView;
	TextView realModeView;

	String accountName;
	String userName;
	String idType;
	String idNumber;

	private ApplicationVar appVar;

	String alertMessage;

	/**
	 * refreshApproveState branches on 1, 2 and 3. For any other value it only resets the prompt
	 * views.
	 */
	int approveState;
	int approveTimes;
	private AsyncTask locationTask;

	Handler handler;

	private AsyncTask openStatusTask;
	AsyncTask openTybTask;
	AsyncTask pendingTask;

	CheckBox agreeCheckBox;
	Button openTybButton;
	EditText referrerEdit;
	ImageView helpImageView;
	LinearLayout openTybLayout;
	LinearLayout openTybStateLayout;
	LinearLayout readAgreementLayout;
	TextView financialPlanView;// 理财方式
	TextView helpContentView;// 帮助说明
	TextView readAgreementView;
	TextView statePromptEightView;
	TextView statePromptOneView;
	TextView statePromptTwoView;

	String bankCode;
	String merchantId;
	String merchantProcId;
	String merchantName;
	String planCode;
	String referrerCode;
	/**
	 * Filled in showOpenTybLayout and indexed by merchantId minus one in showOpenTybState.
	 */
	String[] financialPlans;
	/**
	 * Shared by every request in this activity: each builder replaces it before starting its task,
	 * so it holds only the most recently built request.
	 */
	List requestParams;

	String tempValueA;
	String tempValueB;
	String tempValueC;
	String tempValueD;

	/**
	 * Used as the message of dialog 2, and read at the moment that dialog is created.
	 */
	String queryMessage = "";

	private SharedPreferences prefs;

	/**
	 * A realname status of "1" with login type 1, a registration status other than "2" and an
	 * account type below 4 leads to TelecomRealNameAuthentication, with a flag bundle. Everything
	 * else goes to RealnameVerifyEntranceActivity. For example, type "3", login 1, status "1" and
	 * reg "0" goes to the telecom screen, while type "4" goes to the entrance screen.
	 */
	private void jumpToRealName(Intent intent) {
		AccountInfo accountInfo = ((ApplicationVar) getApplication())
				.getAccountInfo();

		// Integer.parseInt throws NumberFormatException if the account type is not a plain
		// integer.
		int mAccoutType = Integer.parseInt(accountInfo.getAccountType());
		String mRegStatus = accountInfo.getRegStatus();

		appVar = (ApplicationVar) this.getApplication();
		int loginType = appVar.getLoginType();
		String strRealName = appVar.getRealnameStatus();

		// strRealName and mRegStatus must be non-null here, because equals is called on them.
		if (loginType == 1 && strRealName.equals("1") && !mRegStatus.equals("2")
				&& mAccoutType < 4) {

			Bundle bundle = new Bundle();
			bundle.putBoolean("is_form_personal_infoe_activity", true);
			intent.putExtra("mBundle", bundle);
			intent.setClass(Account_PerInfoActivtiy.this,
					TelecomRealNameAuthentication.class);
			startActivity(intent);

		} else {
			intent.setClass(Account_PerInfoActivtiy.this,
					RealnameVerifyEntranceActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Applies a click span, a text colour and a white background, all over the same range from
	 * index 6 to the end. For a 20-character text, characters 6 to 19 become the link. A text
	 * shorter than 6 characters makes setSpan throw IndexOutOfBoundsException.
	 */
	private void setAgreementLink(TextView tv, String url) {

		String bxgh = tv.getText().toString();
		SpannableString ss = new SpannableString(bxgh);
		// 从第 7 个字符起设为可点击的协议链接
		ss.setSpan(new AgreementClickSpan2(this, url), 6, bxgh.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources()
				.getColor(R.color.color_real_agreement));
		ss.setSpan(colorSpan, 6, bxgh.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		BackgroundColorSpan backSpan = new BackgroundColorSpan(getResources()
				.getColor(R.color.white));
		ss.setSpan(backSpan, 6, bxgh.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		tv.setText(ss);
		// Without LinkMovementMethod the TextView does not pass touches to the clickable span, so
		// the link would not react.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
	}

	// 切换提交按钮的阴影、可点击状态与样式
	static void setSubmitButtonEnabled(Account_PerInfoActivtiy activity,
			boolean enabled, Button button) {
		// A shadow radius of 0 removes the shadow layer, so only the enabled state draws a shadow.
		if (enabled) {
			button.setShadowLayer(1.0F, 1.0F, 1.0F, activity.getResources()
					.getColor(R.color.btn_shadow));
		} else {
			button.setShadowLayer(0.0F, 1.0F, 1.0F, activity.getResources()
					.getColor(R.color.btn_shadow));
		}
		button.setClickable(enabled);
		if (enabled) {
			button.setBackgroundResource(R.drawable.realname_submit_bg);
			button.setTextColor(activity.getResources().getColor(
					android.R.color.white));
		} else {
			button.setBackgroundResource(R.drawable.realname_verify_once_n);
			button.setTextColor(activity.getResources().getColor(
					R.color.btn_text_grey));
		}
	}

	// 按认证状态与认证次数刷新认证进度显示
	static void refreshApproveState(Account_PerInfoActivtiy activity) {
		// Resets both prompt views and shows the hint, so each branch below starts from the same
		// state.
		activity.approveStatePmtView.setVisibility(View.GONE);
		activity.realModeView.setVisibility(View.GONE);
		activity.approveHintView.setVisibility(View.VISIBLE);
		String realnameStatus = ((ApplicationVar) activity.getApplication())
				.getRealnameStatus();
		// State 1 with no attempts shows the unverified or first-level look, depending on whether
		// the app-wide realname status is "1". State 1 with any attempts opens the tyb panel
		// instead.
		if (activity.approveState == 1) {
			if (activity.approveTimes == 0) {
				if (realnameStatus.equals("1")) {
					activity.firstApproveView.setTextColor(activity
							.getResources().getColor(R.color.current_status));
					activity.unApproveView.setTextColor(activity.getResources()
							.getColor(R.color.status_color));
					activity.heightApproveView.setTextColor(activity
							.getResources().getColor(R.color.status_color));
					activity.statusView.setText(String.format(
							activity.getString(R.string.true_name_approve_state),
							activity.getString(R.string.state_first_approve)));
					activity.approveHintView
							.setText("您当前为初级实名认证，部分交易行为会受到限制。为了保障您的账户安全，强烈建议您进行高级实名认证。");
				} else {
					activity.firstApproveView.setTextColor(activity
							.getResources().getColor(R.color.status_color));
					activity.heightApproveView.setTextColor(activity
							.getResources().getColor(R.color.status_color));
					activity.unApproveView.setTextColor(activity.getResources()
							.getColor(R.color.current_status));
					activity.statusView.setText(String.format(
							activity.getString(R.string.true_name_approve_state),
							"非实名"));
					activity.approveHintView
							.setText("您当前未进行实名认证，为了拥有更高的支付限额，享受更多专属服务，建议您进行高级实名认证。");
				}
			} else {
				activity.showOpenTybLayout();
			}
		} else if (activity.approveState == 2) {
			activity.showHeightApprove();
		} else if (activity.approveState == 3) {
			if (realnameStatus.equals("1")) {
				activity.unApproveView.setTextColor(activity.getResources()
						.getColor(R.color.status_color));
				activity.heightApproveView.setTextColor(activity.getResources()
						.getColor(R.color.status_color));
				activity.firstApproveView.setTextColor(activity.getResources()
						.getColor(R.color.current_status));
				activity.statusView.setText(String.format(
						activity.getString(R.string.true_name_approve_state),
						activity.getString(R.string.state_first_approve)));
			} else {
				activity.unApproveView.setTextColor(activity.getResources()
						.getColor(R.color.current_status));
				activity.firstApproveView.setTextColor(activity.getResources()
						.getColor(R.color.status_color));
				activity.heightApproveView.setTextColor(activity.getResources()
						.getColor(R.color.status_color));
				activity.statusView.setText(String.format(
						activity.getString(R.string.true_name_approve_state),
						activity.getString(R.string.state_unapprove)));
			}
			if (activity.approveTimes < 4) {
				activity.approveImageView.setImageDrawable(activity
						.getResources().getDrawable(R.drawable.approve_warn));
				activity.approveHintView.setText("您第" + activity.approveTimes
						+ "次高级认证不成功，为了拥有更高的支付限额，享受更多专属服务，建议您重新进行高级实名认证。");
			} else {
				activity.approveImageView.setImageDrawable(activity
						.getResources().getDrawable(R.drawable.approve_warn));
				activity.approveHintView.setText(activity.getResources()
						.getString(R.string.realname_entrance_prompt7));
			}
		}
	}

	/**
	 * A new task is created on every call, because an AsyncTask instance can be executed only
	 * once. prefs is first assigned here, and showOpenTybLayout and the open button handler read
	 * it, so they rely on this having run. Missing keys default to "".
	 */
	final void loadProductInfo() {
		locationTask = new ProductInfoTask(this);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		String productNo = prefs.getString("bestpay_productno_update",
				"");
		String location = prefs.getString("bestpay_location_update",
				"");

		// The task receives the product number first and the location second.
		locationTask.execute(new String[] { productNo, location });
	}

	/**
	 * Replaces the personal-detail rows with the inflated open-tyb panel and binds its views. The
	 * panel stays hidden until showOpenTybState makes it visible. It then rebuilds requestParams
	 * for the open-status query and starts OpenStatusTask with the product number.
	 */
	final void showOpenTybLayout() {
		financialPlans = getResources().getStringArray(
				R.array.financial_plan);

		statusView.setText(String.format(
				getString(R.string.true_name_approve_state),
				getString(R.string.state_auditting_approve)));

		approveStatePmtView.setVisibility(View.VISIBLE);
		realModeView.setVisibility(View.VISIBLE);
		realModeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		realModeView.setOnClickListener(this);

		// Removes every child, so the name and ID rows are no longer shown once the panel takes
		// their place.
		personalInfoLayout.removeAllViews();

		openTybStateLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.personal_info_open_tyb_state, null);

		openTybStateLayout.setVisibility(View.GONE);

		statePromptOneView = (TextView) openTybStateLayout
				.findViewById(R.id.tv_open_tyb_state_prompt01);
		openTybLayout = (LinearLayout) openTybStateLayout
				.findViewById(R.id.ll_open_tyb_state_layout);
		statePromptTwoView = (TextView) openTybStateLayout
				.findViewById(R.id.tv_open_tyb_state_prompt02);
		financialPlanView = (TextView) openTybStateLayout
				.findViewById(R.id.tv_open_tyb_financial_plan);
		// Until showOpenTybState fills in a plan name, the plan text shows the "getting"
		// placeholder.
		financialPlanView.setText(String.format(
				getString(R.string.open_tyb_financial_plan),
				getString(R.string.open_tyb_getting)));
		referrerEdit = (EditText) openTybStateLayout
				.findViewById(R.id.et_open_tyb_referrer);
		helpImageView = (ImageView) openTybStateLayout
				.findViewById(R.id.imv_open_tyb_help);
		helpImageView.setOnClickListener(new HelpClickListener2(this));
		readAgreementLayout = (LinearLayout) openTybStateLayout
				.findViewById(R.id.ll_open_tyb_read_agreement);
		agreeCheckBox = (CheckBox) openTybStateLayout
				.findViewById(R.id.check_box_open_tyb);
		readAgreementView = (TextView) openTybStateLayout
				.findViewById(R.id.tv_open_tyb_read_agreement);
		// Sets the default agreement link; showOpenTybState may replace it according to
		// merchantId.
		setAgreementLink(readAgreementView,
				"file:///android_asset/open_tyb_agreement_ms.html");
		openTybButton = (Button) openTybStateLayout
				.findViewById(R.id.btn_open_tyb_state_go);
		helpContentView = (TextView) openTybStateLayout
				.findViewById(R.id.tv_open_tyb_help_content);
		statePromptEightView = (TextView) openTybStateLayout
				.findViewById(R.id.tv_open_tyb_state_prompt08);

		personalInfoLayout.addView(openTybStateLayout);

		String productNo = prefs.getString("bestpay_productno_update",
				"");

		requestParams = com.evlevio.bestpayclient.util.AppUtils.buildRequestParams(this,
				"queryMoneyInitOpenStatAndBankList", "",
				((ApplicationVar) getApplication()).getSessionKey());
		// 查询开通状态
		openStatusTask = new OpenStatusTask(this);

		// A freshly built task is PENDING, so this check lets it execute.
		if (openStatusTask != null
				&& openStatusTask.getStatus() != AsyncTask.Status.RUNNING) {
			openStatusTask.execute(new String[] { productNo });
		}
	}

	/**
	 * Sets the app-wide realname status to "4". jumpToRealName and refreshApproveState compare
	 * that shared value against "1", so this changes their later choices. It also hides the
	 * need-approve layout.
	 */
	final void showHeightApprove() {
		((ApplicationVar) getApplication()).setRealnameStatus("4");
		heightApproveView
				.setTextColor(getResources().getColor(R.color.current_status));
		unApproveView
				.setTextColor(getResources().getColor(R.color.status_color));
		firstApproveView
				.setTextColor(getResources().getColor(R.color.status_color));
		statusView.setText(String.format(
				getString(R.string.true_name_approve_state),
				getString(R.string.state_height_approve)));
		approveImageView.setImageDrawable(getResources().getDrawable(
				R.drawable.img_heightapprove));
		approveStatePmtView.setVisibility(View.GONE);
		realModeView.setVisibility(View.GONE);
		approveHintView.setVisibility(View.VISIBLE);
		approveHintView.setText("高级认证尊贵特享：账户安全升级、更高支付限额、专属理财服务。");
		needApproveLayout.setVisibility(View.GONE);

	}

	// 按开通状态码刷新开通界面："03" 为已开通，"01"、"02" 时不改动内容，其余显示开通入口
	static void showOpenTybState(Account_PerInfoActivtiy activity, String state) {
		// The panel becomes visible for every code, including "01" and "02", which leave its
		// inflated content as it is. state must be non-null.
		activity.openTybStateLayout.setVisibility(View.VISIBLE);
		if (state.equals("03")) {
			activity.openTybLayout.setVisibility(View.GONE);
			activity.readAgreementLayout.setVisibility(View.GONE);
			activity.openTybButton.setVisibility(View.GONE);
			activity.helpContentView.setVisibility(View.GONE);
			activity.statePromptOneView.setText(activity
					.getString(R.string.open_tyb_state_success));
			activity.statePromptTwoView.setGravity(Gravity.LEFT);
			activity.statePromptTwoView.setText(R.string.open_tyb_state_prompt07);
			activity.statePromptEightView.setVisibility(View.VISIBLE);
			activity.statePromptEightView.setText(activity
					.getString(R.string.open_tyb_state_prompt08));
		} else if (!state.equals("02") && !state.equals("01")) {
			activity.openTybLayout.setVisibility(View.VISIBLE);
			activity.openTybButton.setVisibility(View.VISIBLE);
			activity.readAgreementLayout.setVisibility(View.VISIBLE);
			activity.openTybButton.setOnClickListener(activity);
			activity.statePromptOneView.setText(activity
					.getString(R.string.open_tyb_state_prompt01));
			activity.statePromptTwoView.setText(R.string.open_tyb_state_prompt02);
			// An empty merchantId skips both the plan text and the agreement choice. Otherwise it
			// is parsed as an integer: "002" gives 2, then index 1, then financialPlans[1], while
			// "000" gives 0 and leaves the placeholder. A non-numeric id throws, and so does a
			// value larger than the array length.
			if (!activity.merchantId.equals("")) {
				int planIndex = Integer.parseInt(activity.merchantId);
				if (planIndex > 0) {
					planIndex--;
					String planFormat = activity
							.getString(R.string.open_tyb_financial_plan);
					activity.financialPlanView.setText(String.format(
							planFormat, activity.financialPlans[planIndex]));
				}
				// Chooses the agreement page by the exact merchant code. Any other code keeps the
				// link set when the panel was inflated.
				if (activity.merchantId.equals("001")) {
					activity.setAgreementLink(activity.readAgreementView,
							"file:///android_asset/open_tyb_agreement_ms.html");
				} else if (activity.merchantId.equals("002")) {
					activity.setAgreementLink(activity.readAgreementView,
							"file:///android_asset/open_tyb_agreement_sy.html");
				} else if (activity.merchantId.equals("003")) {
					activity.setAgreementLink(activity.readAgreementView,
							"file:///android_asset/open_tyb_agreement_js.html");
				}
			}
			// Listeners are attached each time this branch runs. addTextChangedListener adds
			// rather than replaces, so repeated calls stack watchers on referrerEdit.
			AgreeCheckedChangeListener checkedListener = new AgreeCheckedChangeListener(
					activity);
			activity.agreeCheckBox.setOnCheckedChangeListener(checkedListener);
			activity.referrerEdit.addTextChangedListener(new ReferrerTextWatcher(
					activity));
			activity.statePromptEightView.setVisibility(View.VISIBLE);
			activity.statePromptEightView.setText(activity
					.getString(R.string.open_tyb_state_prompt05));
		}
	}

	// 查找应用列表中对应的应用编号并请求提醒信息
	static void queryAppReminder(Account_PerInfoActivtiy activity) {
		String tybName = activity.getString(R.string.tyb_name);
		ArrayList appList = ((ApplicationVar) activity.getApplication())
				.getAppList();
		// Linear search that stops at the first name match. An empty list or no match leaves appId
		// unchanged.
		for (int i = 0; i < appList.size(); i++) {
			if (((AppInfo) appList.get(i)).getName().equals(tybName)) {
				appId = ((AppInfo) appList.get(i)).getAppId();
				break;
			}
		}
		ApplicationVar application = (ApplicationVar) activity.getApplication();
		String productNo = application.getProductNo();
		// Builds the base parameters and then appends product number, app id, and empty APP_MARK
		// and CITY_CODE, in that order.
		activity.requestParams = AppUtils.buildRequestParams(activity,
				"getAppReminder", "", application.getSessionKey());
		activity.requestParams.add(new BasicNameValuePair("PRODUCTNO",
				productNo));
		activity.requestParams.add(new BasicNameValuePair("APP_ID", appId));
		activity.requestParams.add(new BasicNameValuePair("APP_MARK", ""));
		activity.requestParams.add(new BasicNameValuePair("CITY_CODE", ""));
		// Stored in openTybTask so that onDestroy can cancel it. The task gets no arguments; its
		// inputs are in requestParams.
		activity.openTybTask = new AppReminderTask(activity);
		activity.openTybTask.execute(new String[0]);
	}

	/**
	 * After a login on this screen, loads the product info just as the other success paths do.
	 */
	@Override
	final void onLoginSucceeded() {
		super.onLoginSucceeded();
		Log.i("life", "个人信息：在本页面登录成功loginSucessNormal");
		loadProductInfo();
	}

	@Override
	final void onLoginCancelled() {
		super.onLoginCancelled();
		Log.i("life", "个人信息：在本页面登录成功loginSucessSession");
		loadProductInfo();
	}

	@Override
	final void onLoginFailed() {
		super.onLoginFailed();
		finish();
	}

	@Override
	final void onLoginDenied() {
		super.onLoginDenied();
		finish();
	}

	@Override
	final void onAlreadyLoggedIn() {
		super.onAlreadyLoggedIn();
		Log.i("life", "个人信息：在其他页面登录成功handleHasLogin");
		loadProductInfo();
	}

	@Override
	public void onClick(View v) {
		// A new Intent per click; only the branch that is taken sets its target.
		Intent intent = new Intent();
		switch (v.getId()) {
		// Both the reselect link and the need-approve button go through the same routing in
		// jumpToRealName.
		case R.id.reselect_choose_real_mode: {
			jumpToRealName(intent);
			break;
		}
		case R.id.btn_need_Approve: {
			jumpToRealName(intent);
			break;
		}
		case R.id.query_recharge: {
			intent.setClass(this, Account_Recharge_QueryActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.consult_service: {
			intent.setClass(this, More_MainActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.btn_open_tyb_state_go: {
			// The local referrerCode shadows the field of the same name, so the field is not
			// updated by this click.
			String referrerCode = AppUtils.cleanInput(referrerEdit
					.getText().toString());

			String productNo = prefs.getString(
					"bestpay_productno_update", "");

			String enName = "";
			String merchantId = this.merchantId;
			String merchantharbinProcId = this.merchantProcId;
			String email = "";
			String sex = "";
			String address = "";
			String postCode = "";
			String phone = "";
			String birthday = "";
			String nationCode = "";
			String occupation = "";
			String referee = referrerCode;
			String fromChannel = "";

			// Sends the open request: product number, merchant id and process id, and the referrer
			// come from state, while the other profile fields are sent as empty strings.
			requestParams = com.evlevio.bestpayclient.util.AppUtils.buildRequestParams(this,
					"manageMoneyInitOpen", "",
					((ApplicationVar) getApplication()).getSessionKey());

			requestParams
					.add(new BasicNameValuePair("PRODUCTNO", productNo));
			requestParams.add(new BasicNameValuePair("ENNAME", enName));
			requestParams
					.add(new BasicNameValuePair("MERCHANTID", merchantId));
			requestParams.add(new BasicNameValuePair("MERCHANTPROCID",
					merchantharbinProcId));
			requestParams.add(new BasicNameValuePair("EMAIL", email));
			requestParams.add(new BasicNameValuePair("GENDER", sex));
			requestParams.add(new BasicNameValuePair("ADDRESS", address));
			requestParams.add(new BasicNameValuePair("POSTCODE", postCode));
			requestParams.add(new BasicNameValuePair("PHONE", phone));
			requestParams.add(new BasicNameValuePair("BIRTHDAY", birthday));
			requestParams.add(new BasicNameValuePair("NATION", nationCode));
			requestParams.add(new BasicNameValuePair("OCCUPATION", occupation));

			requestParams.add(new BasicNameValuePair("REFEREE", referee));
			requestParams.add(new BasicNameValuePair("FROMCHANNEL",
					fromChannel));

			// A new task for each click, because a finished AsyncTask cannot be executed again.
			openTybTask = new OpenTybTask(this);

			openTybTask.execute(new String[0]);

			break;
		}
		default:
			break;
		}
	}

	/**
	 * Binds the views and wires three click listeners; realModeView and the open button get theirs
	 * later in the panel code. Details are filled only when isLoggedIn is true and the
	 * "personalinfo" extra exists; otherwise the layout's own text stays.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_personal_info);

		accountNameView = (TextView) findViewById(R.id.per_accountname);
		userNameView = (TextView) findViewById(R.id.per_username);
		idTypeView = (TextView) findViewById(R.id.per_idtype);
		idNumberView = (TextView) findViewById(R.id.per_idnumber);
		approveHintView = (TextView) findViewById(R.id.text_approve_hint);
		approveImageView = (ImageView) findViewById(R.id.img_heightApprove);
		needApproveButton = (Button) findViewById(R.id.btn_need_Approve);
		queryRechargeView = (TextView) findViewById(R.id.query_recharge);
		consultServiceView = (TextView) findViewById(R.id.consult_service);
		needApproveLayout = (LinearLayout) findViewById(R.id.layout_need);
		statusView = (TextView) findViewById(R.id.tv_status);
		unApproveView = (TextView) findViewById(R.id.text_unApprove);
		firstApproveView = (TextView) findViewById(R.id.text_firstApprove);
		heightApproveView = (TextView) findViewById(R.id.text_heighApprove);
		approveStatePmtView = (TextView) findViewById(R.id.per_approve_state_pmt);
		realModeView = (TextView) findViewById(R.id.reselect_choose_real_mode);
		personalInfoLayout = (LinearLayout) findViewById(R.id.account_rersonal_info_layout);

		needApproveButton.setOnClickListener(this);
		queryRechargeView.setOnClickListener(this);
		consultServiceView.setOnClickListener(this);

		if (isLoggedIn()) {
			Log.i("life", "在其他页面登录成功");
			personalInfoBundle = getIntent().getBundleExtra("personalinfo");

			if (personalInfoBundle != null) {
				accountName = personalInfoBundle.getString("accountname");
				userName = personalInfoBundle.getString("username");
				idType = personalInfoBundle.getString("idtype");
				idNumber = personalInfoBundle.getString("idnumber");
				Log.i("life", "个人信息：已读取账户信息");
				accountNameView.setText(accountName);
				userNameView.setText(userName);
				idTypeView.setText(com.evlevio.bestpayclient.util.AppUtils
						.getIdTypeName(idType) + "：");

				// An empty or null number clears the row. A number is shown only for ID type "1";
				// with type "2", for example, the row keeps its layout text.
				if (idNumber == null || idNumber.equals("")
						|| idNumber.length() <= 0) {
					idNumberView.setText("");
				} else if (idType.equals("1")) {
					idNumberView.setText(idNumber);
				}

			}
		}
	}

	/**
	 * Android's managed dialogs call this once per id and then reuse the result, so alertMessage
	 * and queryMessage are read only on first creation. Unknown ids return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case dialogIdOne: {
			LoadingDialogBuilder localLoadingDialogBuilder2 = new LoadingDialogBuilder(
					this);
			localLoadingDialogBuilder2.setTitle(R.string.per_info)
					.setMessage(R.string.per_query_state).setCancelable(true)
					.setOnCancelListener(new QueryStateClickListener(this));
			dialog = localLoadingDialogBuilder2.createLoadingDialog();

			break;
		}
		case dialogIdTwo: {
			LoadingDialogBuilder localLoadingDialogBuilder3 = new LoadingDialogBuilder(
					this);
			localLoadingDialogBuilder3.setTitle(R.string.per_info).setMessage(queryMessage)
					.setCancelable(true).setOnCancelListener(new QueryMessageClickListener(this));
			dialog = localLoadingDialogBuilder3.createLoadingDialog();

			break;
		}
		case 7: {
			com.evlevio.bestpayclient.view.AlertDialogBuilder localAlertDialogBuilder2 = new com.evlevio.bestpayclient.view.AlertDialogBuilder(
					this);
			localAlertDialogBuilder2
					.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel, new CancelClickListener(this))
					.setPositiveButton(R.string.account_open_account_open_online,
							new OpenOnlineClickListener(this)).setCancelable(true)
					.setOnDismissListener(new DismissListener2(this));
			dialog = localAlertDialogBuilder2.create();
			break;
		}
		case 8: {
			LoadingDialogBuilder localLoadingDialogBuilder = new LoadingDialogBuilder(
					this);
			localLoadingDialogBuilder.setTitle(R.string.per_info)
					.setMessage(R.string.per_info_query).setCancelable(true)
					.setOnCancelListener(new PerInfoQueryClickListener(this));
			dialog = localLoadingDialogBuilder.createLoadingDialog();
			break;
		}
		case 1001: {
			AlertDialogBuilder localAlertDialogBuilder3 = new AlertDialogBuilder(
					this);
			localAlertDialogBuilder3
					.setTitle(getString(R.string.note))
					.setMessage(alertMessage)
					.setPositiveButton(R.string.sure, new AlertSureClickListener(this))
					.setCancelable(true).setOnDismissListener(new AlertDismissListener(this));
			dialog = localAlertDialogBuilder3.create();
			break;
		}
		// Built with createDialog rather than createLoadingDialog, and it has no buttons or cancel
		// listener.
		case dialogIdAlert: {
			LoadingDialogBuilder localLoadingDialogBuilder = new LoadingDialogBuilder(
					this);
			localLoadingDialogBuilder.setTitle(R.string.note).setMessage(alertMessage);
			dialog = localLoadingDialogBuilder.createDialog();

			break;
		}
		case 12091702: {
			AlertDialogBuilder localAlertDialogBuilder1 = new AlertDialogBuilder(
					this);
			localAlertDialogBuilder1
					.setTitle(getString(R.string.note))
					.setMessage(alertMessage)
					.setPositiveButton(R.string.sure, new SureClickListener2(this))
					.setCancelable(true).setOnDismissListener(new SureDismissListener2(this));
			dialog = localAlertDialogBuilder1.create();
			break;
		}
		case dialogIdSure: {
			AlertDialogBuilder localAlertDialogBuilder = new AlertDialogBuilder(
					this);
			localAlertDialogBuilder.setPositiveButton(R.string.sure,
					new SureClickListener3(this));
			dialog = localAlertDialogBuilder.createButtonOnlyDialog();

			break;
		}
		default: {
			break;
		}
		}
		return dialog;
	}

	/**
	 * Cancels only tasks that are RUNNING; cancel(true) also interrupts the worker thread. Pending
	 * or finished tasks are left as they are.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (locationTask != null && locationTask.getStatus() == AsyncTask.Status.RUNNING) {
			locationTask.cancel(true);
			locationTask = null;
		}
		if (pendingTask != null && pendingTask.getStatus() == AsyncTask.Status.RUNNING) {
			pendingTask.cancel(true);
			pendingTask = null;
		}
		if (openTybTask != null && openTybTask.getStatus() == AsyncTask.Status.RUNNING) {
			openTybTask.cancel(true);
			openTybTask = null;
		}
		if (openStatusTask != null
				&& openStatusTask.getStatus() == AsyncTask.Status.RUNNING) {
			openStatusTask.cancel(true);
			openStatusTask = null;
		}
	}

	/**
	 * setIntent makes onResume's getIntent return this newest intent, so the CommitInfo bundle
	 * read there comes from the latest launch.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	/**
	 * Acts once on pendingAction and then clears it. A bank-card bind or the telecom real-name
	 * path shows the high level. An ID-card verify reloads the name and ID rows from CommitInfo,
	 * opens the tyb panel when CHECKFLAG is true, and then reloads the product info.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (pendingAction.equals("isBankCardBind")) {
			showHeightApprove();
			pendingAction = "";
		} else if (pendingAction.equals("isIdCardVerify")) {
			Intent intent = getIntent();
			Bundle bundle = intent.getBundleExtra("CommitInfo");

			String commitName = bundle.getString("COMMITNAME");
			String commitIdType = bundle.getString("COMMITIDTYPE");
			String commitIdNo = bundle.getString("COMMITIDNO");

			userNameView.setText(commitName);// 姓名

			idTypeView
					.setText(com.evlevio.bestpayclient.util.AppUtils
							.getIdTypeName(commitIdType) + "：");// 证件类型
			// Same display rule as in onCreate: clear the row when the number is empty, and show
			// it only for ID type "1".
			if (commitIdNo == null || commitIdNo.equals("")
					|| commitIdNo.length() <= 0) {
				idNumberView.setText("");
			} else if (commitIdType.equals("1")) {
				idNumberView.setText(commitIdNo);// 证件号码
			}

			boolean checkFlag = bundle.getBoolean("CHECKFLAG");
			if (checkFlag) {

				showOpenTybLayout();
			}

			pendingAction = "";
			loadProductInfo();
		} else if (pendingAction.equals("from_TelecomRealName")) {
			showHeightApprove();
			pendingAction = "";
		}
	}

}
