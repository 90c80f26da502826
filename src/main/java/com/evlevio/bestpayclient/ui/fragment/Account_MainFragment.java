/*
 * Drives the personal account tab: it shows the login, open-account, waiting, empty or
 * account-detail layout, and loads the balance, bound bank cards, voucher summary and notice board
 * for the phone number the application holds. onResume and the login callbacks call isOpenAccount,
 * which starts queryInfoAndBalance; its success path then runs the card task and the voucher task.
 * The background tasks hand results back through the Handler or onPostExecute, and the card list
 * is shared under a lock with click handling and onResume. Clicks route to other activities only
 * after a login check and, for most entries, a login-type and account-open check.
 */
package com.evlevio.bestpayclient.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.util.TalkingDataBridge;
import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.AccountAuthWayActivity;
import com.evlevio.bestpayclient.account.activity.AccountBindCardsActivity;
import com.evlevio.bestpayclient.account.activity.AccountOrderQueryActivity;
import com.evlevio.bestpayclient.account.activity.AccountPaySetActivity;
import com.evlevio.bestpayclient.account.activity.AccountPersonalInfoActivity;
import com.evlevio.bestpayclient.account.activity.AccountPwdSetManagerActivity;
import com.evlevio.bestpayclient.account.activity.AddBindCardActivity;
import com.evlevio.bestpayclient.account.activity.AdvancedRealNameActivity;
import com.evlevio.bestpayclient.account.activity.WithdrawCashActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.account.event.AccountTabNewPointDisplayEvent;
import com.evlevio.bestpayclient.base.BaseFragment;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;
import com.evlevio.bestpayclient.prefs.PrefUtils;
import com.evlevio.bestpayclient.dal.bean.AccountInfo;
import com.evlevio.bestpayclient.dal.bean.CardDataBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest707;
import com.evlevio.bestpayclient.network.BestPayApi;
import com.evlevio.bestpayclient.network.bean.response.AdListResponse;
import com.evlevio.bestpayclient.network.bean.response.BalanceResponse;
import com.evlevio.bestpayclient.network.bean.request.AdRequest;
import com.evlevio.bestpayclient.network.bean.response.NoticeItem;
import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;
import com.evlevio.bestpayclient.ui.activity.AccountBalanceDetailActivity;
import com.evlevio.bestpayclient.ui.activity.Account_TelecomOpen;
import com.evlevio.bestpayclient.ui.activity.Account_TransactionQueryActivity;
import com.evlevio.bestpayclient.ui.activity.MoreActivity;
import com.evlevio.bestpayclient.ui.activity.More_MainActivity;
import com.evlevio.bestpayclient.ui.activity.VoucherActivity;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.NoticeBoard;
import com.evlevio.bestpayclient.ui.view.titlebar.TitleArgBuilder;
import com.evlevio.bestpayclient.ui.view.titlebar.TitleBuilder;
import com.evlevio.bestpayclient.util.DateUtil;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人账户 ui 入口
 */
@SuppressLint("HandlerLeak")
public class Account_MainFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Dialog id passed to onCreateDialog for the cancellable GIF loading dialog.
	 */
	private static final int WAIT_LOADING = 1505180922;
    
    ApplicationVar app;
	/**
	 * Phone number seen at onCreate; isOpenAccount compares it with the current number and
	 * overwrites it when the number or the recharge flag differs.
	 */
	String initPhotoNumber;

	LinearLayout layout_waiting;
	LinearLayout layout_table;
	LinearLayout layout_login;
	LinearLayout layout_empty;
	LinearLayout layout_open;

	private Button btn_open_yes;
	private Button btn_account_login;
	private RelativeLayout btn_password_manager;
	private RelativeLayout btn_order_query;
	private RelativeLayout btn_detali_query;
	private RelativeLayout btn_customerservicecenter;

	private LinearLayout layout_personal_info;
	private ImageView ivTwoDimensionCode;
	private TextView account_name, account_name_info;
	private RelativeLayout accountBalance;
	RelativeLayout accountCard;

	TextView balanceCountTV;
	TextView cardCount;

	TextView text_empty;
	private Button btn_refresh_again;

	private LinearLayout text_please_approve;

	private LinearLayout textDefault;
 
	ProgressBar cardWait;

	private Button cash;
	private RelativeLayout recharge;

	private LinearLayout vouchersDetialsLl;
	private TextView vouchersInfoTv;
	View rootView;
	AccountPrefs sharedpreferencesUtil;
	String dlgMsg;
	private String mMsg;
	private RelativeLayout paySet;
	private BestPayApi mClient;
	// 银通消息盒子
	NoticeBoard mNoticeBoard;
    private AccountService newAccountManager;
	
	/**
	 * Last account info parsed by a successful balance query; the personal-info click copies its
	 * name and ID fields into the intent when it is set.
	 */
	AccountInfo INFO = null;
	/**
	 * Holds 2222, the same value as CARD_NUM_FAILED, so the Handler handles it in the
	 * CARD_NUM_FAILED branch.
	 */
	private static final int PROGRESS_WAIT = 2222;
	private static final int NET_ERROR = 99999991;
	private static final int NOT_OPEN_ACCOUNT = 20121120;

	/**
	 * Set true by the recharge and cash clicks and false by most other entries; isOpenAccount
	 * reads it to take the branch that resets the stored number and clears the flag.
	 */
	private boolean isGoAccountRecharge = false; // 是否去充值或者提现

	OldAccountManager oldAccountManager;
	
	/**银行卡数量*/
	int cardNum;
	
	private boolean accountStatus;
	String voucherCount;
	String voucherAvailableAmt;
	String voucherTotalDenomination;
	private float density;
	private final int CARD_NUM_SUCCESS = 1111;
	private static final int DEFAULT_ERROR_DIALOG = 999999;
	private final int CARD_NUM_FAILED = 2222;
	private final int DIALOG_ACCOUNT_NOT_OPEN = 5;
	private boolean isLoginSuccess = false;
	/**
	 * Kept so onStop can cancel the voucher query while it runs.
	 */
	private AsyncTask<String, Integer, String> vouchersTask;
	private TextView bubbleView;

	/**
	 * 查优惠券金额接口
	 */
	final void queryVouchersTotal(){
		// Builds the voucher-summary request with the current session key and passes the current
		// number, so the task can drop its result if the number changes before it finishes.
		getmsgParmas = Util.getJsonHttpParams(getActivity(), "queryVSummary", "", sharedpreferencesUtil.getSessionKey());
		vouchersTask = new QueryVSummary(getmsgParmas, app.getProductno());
		vouchersTask.execute();
	}
	
	final void modifyVoucherUI(){
		// A count of "" or "0" hides the line; any other count shows it with the available amount,
		// which already carries the ￥ prefix from QueryVSummary.
		if(("").equals(voucherCount) || "0".equals(voucherCount)){
			vouchersInfoTv.setVisibility(View.GONE);
		}else{
			
			vouchersInfoTv.setVisibility(View.VISIBLE);
			vouchersInfoTv.setText(getResources().getString(R.string.vouchers_value, voucherCount, voucherAvailableAmt));
		}
	}
	
	/**
	 * Shows the number and re-enables the balance row; only real-name status "4" shows the
	 * holder's name, and any other status shows the prompt that opens verification.
	 */
	private void initData() {
		account_name.setText(app.getProductno());
		accountBalance.setClickable(true);
		if ("4".equals(app.getRealNameStatus())) {
			text_please_approve.setVisibility(View.GONE);
			textDefault.setVisibility(View.VISIBLE);
			account_name_info.setVisibility(View.VISIBLE); // 姓名显示
		} else {
			text_please_approve.setVisibility(View.VISIBLE);
			textDefault.setVisibility(View.GONE);
			account_name_info.setVisibility(View.GONE);// 未实名不显示，显示“请实名认证”
		}
	}

	/**
	 * Needs the views found by initView, so onCreateView runs it right after initView; every click
	 * goes to this fragment's onClick.
	 */
	private void initListener() {
		paySet.setOnClickListener(this);
		vouchersDetialsLl.setOnClickListener(this);
		recharge.setOnClickListener(this);
		cash.setOnClickListener(this);
		btn_refresh_again.setOnClickListener(this);
		btn_open_yes.setOnClickListener(this);
		btn_account_login.setOnClickListener(this);
		btn_order_query.setOnClickListener(this);
		btn_detali_query.setOnClickListener(this);
		btn_password_manager.setOnClickListener(this);
		btn_customerservicecenter.setOnClickListener(this);
		accountBalance.setOnClickListener(this);
		ivTwoDimensionCode.setOnClickListener(this);
		layout_personal_info.setOnClickListener(this);
		text_please_approve.setOnClickListener(this);
		accountCard.setOnClickListener(this);
	}

	/**
	 * Not-open accounts get only the open-account layout with the number filled in and the balance
	 * row disabled. Open accounts cancel a running card task if the waiting layout is already up,
	 * hide the open prompt, then always start a fresh balance query. The second info branch also
	 * replaces the stored number with the current one and clears the recharge flag. Example:
	 * stored "A", current "B" → stored becomes "B" and the query runs for "B".
	 */
	private void isOpenAccount() {
		accountStatus = app.isAccountOpen();
		if (!accountStatus) {
			layout_empty.setVisibility(View.GONE);
			layout_open.setVisibility(View.VISIBLE);
			layout_table.setVisibility(View.GONE);
			layout_login.setVisibility(View.GONE);
			balanceCountTV.setText("");
			accountBalance.setClickable(false);
			cardCount.setText("");
			TextView currentAccountNumTv = (TextView) rootView.findViewById(R.id.current_account_num_tv);
			currentAccountNumTv.setText(app.getProductno());
		} else { // 处理等待界面
			// When the waiting layout is visible, a card task from an earlier query may still be
			// running; it is cancelled because queryInfoAndBalance will start a new one on
			// success.
			if (layout_waiting.getVisibility() == View.VISIBLE) {
				if (mTask != null
						&& mTask.getStatus() == AsyncTask.Status.RUNNING) {
					mTask.cancel(true);
				}
				layout_login.setVisibility(View.GONE);
			} else {
				layout_login.setVisibility(View.VISIBLE);
			}
			if (layout_open.getVisibility() == View.VISIBLE) {
				layout_open.setVisibility(View.GONE);
			}
			initData();
			AccountInfo info = OldAccountManager.getInstance(getActivity())
					.getAccountInfo();
			if (info != null) {
				String cureentPhoneNumber = app.getProductno();
				String initInfoPhoneNumber = info.getProductNo();
				// All three parts must hold to query with the unchanged stored number: stored,
				// current and cached numbers are equal and the user is not returning from recharge
				// or cash.
				if (initPhotoNumber.equals(cureentPhoneNumber)
						&& cureentPhoneNumber.equals(initInfoPhoneNumber)
						&& !isGoAccountRecharge) {
					
					// 查询
					
					layout_empty.setVisibility(View.GONE);
					layout_waiting.setVisibility(View.VISIBLE);
					balanceCountTV.setVisibility(View.GONE);
					layout_table.setVisibility(View.VISIBLE);
					queryInfoAndBalance(initPhotoNumber,
							sharedpreferencesUtil.getSessionKey());
				} else {
					initPhotoNumber = cureentPhoneNumber;
					// 查询
					
					layout_empty.setVisibility(View.GONE);
					layout_waiting.setVisibility(View.VISIBLE);
					balanceCountTV.setVisibility(View.GONE);
					layout_table.setVisibility(View.VISIBLE);
					queryInfoAndBalance(initPhotoNumber,
							sharedpreferencesUtil.getSessionKey());
					isGoAccountRecharge = false;
				}
			} else {
				// 查询
				layout_waiting.setVisibility(View.VISIBLE);
				balanceCountTV.setVisibility(View.GONE);
				layout_empty.setVisibility(View.GONE);
				layout_table.setVisibility(View.VISIBLE);
				queryInfoAndBalance(initPhotoNumber,
						sharedpreferencesUtil.getSessionKey());
			}

		}
	}

	/**
	 * Title-bar "更多" action: opens MoreActivity when logged in, otherwise asks for login.
	 */
	private View.OnClickListener toMoreActivityClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(checkIsLogin()){
				Intent intent = new Intent(getActivity(), MoreActivity.class);
				startActivity(intent);
			} else {
				startLoginActivity(0);
			}
			
		}
	};

	@Override
	protected void initView(View view) {

		// Builds a title with middle text and a right-side action wired to toMoreActivityClick.
		TitleBuilder.getInstance(view).build(
				TitleArgBuilder.getMiddleTextRightTextTitle("账户", "更多",
						toMoreActivityClick));
		layout_open = (LinearLayout) view
				.findViewById(R.id.layout_account_open);
		layout_login = (LinearLayout) view.findViewById(R.id.layout_login);
		layout_waiting = (LinearLayout) view
				.findViewById(R.id.discount_inquery_waiting);
		layout_empty = (LinearLayout) view.findViewById(R.id.layout_empty);
		layout_table = (LinearLayout) view.findViewById(R.id.table_layout);
		layout_personal_info = (LinearLayout) view
				.findViewById(R.id.personal_info);
		// 开通账户按钮、登录,重新刷新按钮
		btn_open_yes = (Button) view.findViewById(R.id.btn_open_yes);
		btn_account_login = (Button) view.findViewById(R.id.btn_account_login);
		text_empty = (TextView) view.findViewById(R.id.text_empty);
		btn_refresh_again = (Button) view.findViewById(R.id.btn_refresh_again);
		// 账户名和余额
		account_name = (TextView) view.findViewById(R.id.account_number);
		account_name_info = (TextView) view.findViewById(R.id.account_name);

		accountBalance = (RelativeLayout) view
				.findViewById(R.id.account_balance);
		accountCard = (RelativeLayout) view.findViewById(R.id.account_card);

		balanceCountTV = (TextView) view.findViewById(R.id.account_balance_count);
		cardCount = (TextView) view.findViewById(R.id.card_count);
		cardWait = (ProgressBar) view.findViewById(R.id.card_wait);
		ivTwoDimensionCode = (ImageView) view
				.findViewById(R.id.iv_two_dimension_code);
		ivTwoDimensionCode.setClickable(false);

		// 订单查询
		btn_order_query = (RelativeLayout) view
				.findViewById(R.id.btn_account_order_query);
		// 详单记录
		btn_detali_query = (RelativeLayout) view
				.findViewById(R.id.btn_account_detail_query);

		// 客服中心
		btn_customerservicecenter = (RelativeLayout) view
				.findViewById(R.id.btn_account_customerservicecenter);
		// 密码管理
		btn_password_manager = (RelativeLayout) view
				.findViewById(R.id.btn_account_psw_manager);

		text_please_approve = (LinearLayout) view
				.findViewById(R.id.text_please_approve);

		textDefault = (LinearLayout) view.findViewById(R.id.text_default);

		recharge = (RelativeLayout) view.findViewById(R.id.rl_recharge);
		// 提现
		cash = (Button) view.findViewById(R.id.bt_cash);
		// 我的代金券,显示总金额和个数
		vouchersDetialsLl = (LinearLayout) view.findViewById(R.id.vouchers_details);
		vouchersInfoTv = (TextView) view.findViewById(R.id.vouchers_tv);
		// 支付设置
		paySet = (RelativeLayout) view.findViewById(R.id.paySet);
		
		// Notice board whose stored content requestNotice compares against newly fetched items.
		mNoticeBoard = (NoticeBoard)view.findViewById(R.id.id_account_main_tips);
        bubbleView = (TextView) view.findViewById(R.id.bubble_tv);
	}

	/** 异步查询已绑定的银行卡 */
	private class GetAccountCards extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			cardWait.setVisibility(View.VISIBLE);
			cardCount.setVisibility(View.GONE);
			accountCard.setClickable(false);
		}

		protected String doInBackground(Void... v) {
			// The list is cleared under its lock because onClick and onResume touch it on the UI
			// thread while this runs on a worker thread.
			if (sourceData != null) {
				synchronized (sourceData) {
					cardNum = 0;
					sourceData.clear();
				}
			}
			List<NameValuePair> param = Util.getJsonHttpParams(getActivity(),
					"allBindingCardList", "",
					sharedpreferencesUtil.getSessionKey());
			param.add(new BasicNameValuePair("PRODUCTNO", app.getProductno()));
			param.add(new BasicNameValuePair("QTYPE", "04"));
			param.add(new BasicNameValuePair("CARDSTATUS", "00"));
			param.add(new BasicNameValuePair("PHONENO", ""));
			param.add(new BasicNameValuePair("ENCODEFLAG", "true"));
			// The last raw card response stored in preferences is the fallback, so a failed or
			// thrown request still yields the cached list; only when both are missing is failure
			// posted.
			String returnData = PrefUtils.getStringOrDefault(getActivity(), "pref_key_bind_card_msg", null);
			String temp = null;
			try {
				if ((temp = HttpRequest707.httpRequest("https://client.payservice.example/MEPF_INF2/httppost", param, getActivity())) != null) {
					returnData = temp;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// analyResult parses on this worker thread and posts the outcome to the Handler, which
			// updates the views.
			if (returnData != null) {
				analyResult(returnData);
			} else {
				handler.sendEmptyMessage(CARD_NUM_FAILED);
			}
			return null;
		}
	}

	@Override
	protected void loginDialogCancel() {
		super.loginDialogCancel();
		Log.i("life", "个人账户登录取消");
		if (layout_open.getVisibility() == View.VISIBLE) {
			layout_open.setVisibility(View.GONE);
		}
	}

	@Override
	protected void loginFailed() {
		super.loginFailed();
		Log.i("life", "个人账户登录失败");
		if (layout_open.getVisibility() == View.VISIBLE) {
			layout_open.setVisibility(View.GONE);
		}
	}

	@Override
	protected void loginSucessNormal() {
		super.loginSucessNormal();
		Log.i("life", "个人账户在本页面登录成功loginSucessNormal：初始："+initPhotoNumber+",当前使用的号码："+app.getProductno());
		isLoginSuccess = true;
		isOpenAccount();
	}

	@Override
	protected void loginSucessSession() {
		super.loginSucessSession();
		Log.i("life", "个人账户在本页面登录成功loginSucessSession");
		isLoginSuccess = true;
		isOpenAccount();
	}

	/**
	 * 返回公告中最晚的日期
	 */
	final long compareDate(List<NoticeItem> noticeItems) {
		String[] dates = new String[noticeItems.size()];
		int index = 0;
		for (NoticeItem item : noticeItems) {
			dates[index] = item.getDate();
			index++;
		}
		long[] retDates = DateUtil.parser(dates);
		Arrays.sort(retDates);
		return retDates[retDates.length - 1] == 0 ? 0 : retDates[retDates.length - 1];
	}
	
	
	// 处理点击事件
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent();
		// Read once per click, so every case below sees the same open state even if it changes
		// while handling.
		boolean isOpenAccount = app.isAccountOpen();
		switch (v.getId()) {

		case R.id.vouchers_details: // 我的抵用券
			if(checkIsLogin()){
			    // Shared gate used by most entries: login type 2 passes, login type 1 passes only
			    // with an open account; anything else shows the not-open dialog instead.
			    if((app.getLoginType() == 2) || (app.getLoginType() == 1 && isOpenAccount)){
					intent.setClass(getActivity(), VoucherActivity.class);
					startActivity(intent);
			    }else{
			    	showDialog(DIALOG_ACCOUNT_NOT_OPEN);
			    }
			} else {
				startLoginActivity(0); // 指定返回标识
			}
			break;

		// Retry from the empty layout: shows the waiting layout again and reruns the balance query
		// for the stored number.
		case R.id.btn_refresh_again: // 获取缓存数据
			layout_empty.setVisibility(View.GONE);
			layout_waiting.setVisibility(View.VISIBLE);
			balanceCountTV.setVisibility(View.GONE);
			layout_table.setVisibility(View.VISIBLE);
			initData();
			queryInfoAndBalance(initPhotoNumber,
					sharedpreferencesUtil.getSessionKey());
			break;

		case R.id.btn_account_login: // 立即登陆
			startLoginActivity(0); // 指定返回标识
			break;

		case R.id.btn_open_yes: // 马上开户
			intent.setClass(getActivity(), Account_TelecomOpen.class);
			startActivity(intent);
			break;
		case R.id.personal_info: // 个人信息
			isGoAccountRecharge = false;
			if (checkIsLogin()) {
				if(isOpenAccount){
					intent = new Intent(getActivity(), AccountPersonalInfoActivity.class);
					// Without parsed info the screen still opens, only without the bundle of name
					// and ID fields.
					if(INFO != null ){
						Bundle bundle  = new Bundle();
						bundle.putString("accountname", app.getProductno());
						bundle.putString("username", INFO.getUserName());
						bundle.putString("idtype", INFO.getTypeID());
						bundle.putString("idnumber", INFO.getNumberID());
						intent.putExtra("personalinfo", bundle);
					}
					startActivity(intent);
				}else {
					showDialog(DIALOG_ACCOUNT_NOT_OPEN);
				}
			} else {
				startLoginActivity(0); // 指定返回标识
			}
			break;

		case R.id.text_please_approve: //请实名认证
			isGoAccountRecharge = false;
			if (checkIsLogin()) {
			    if((app.getLoginType() == 2) || (app.getLoginType() == 1 && isOpenAccount)){
			    	if("1".equals(app.getRealNameStatus())){
						//进入高级实名认证界面
			    		intent.setClass(getActivity(), AdvancedRealNameActivity.class);
						startActivity(intent);
					} else{ 
						//选择认证方式
						intent.setClass(getActivity(), AccountAuthWayActivity.class);
						startActivity(intent);
					}
			    }else{
			    	showDialog(DIALOG_ACCOUNT_NOT_OPEN);
			    }
			} else {
				startLoginActivity(0); // 指定返回标识
			}
			break;
		case R.id.account_balance: // 余额
			// The detail screen opens only after the balance query has finished and the balance
			// text is not "--".
			if (layout_waiting.getVisibility() != View.VISIBLE
					&& !balanceCountTV.getText().toString().equals("--")) {
				if (checkIsLogin()) {
					intent.setClass(getActivity(), AccountBalanceDetailActivity.class);
					startActivity(intent);
				} else {
					startLoginActivity(0); // 指定返回标识
				}
			}
			break;

		case R.id.rl_recharge: // 充值入口
			TalkingDataBridge.onEventWithLabel("充值", "点击充值");
			isGoAccountRecharge = true;
			if (checkIsLogin()) {
				if((app.getLoginType() == 2) || (app.getLoginType() == 1 && isOpenAccount)){
					// Runs the plugin version check for recharge; the bubble and tab dot are then
					// cleared for good only when the account flag preference is set.
					new PluginCheckUpdate(getActivity(), "https://client.wallet.example/MEPF_INF2/httppost","08", "com.evlevio.bestpayplugin", "BestpayClient").checkVersion();
					boolean accountFlag = PrefUtils.getBoolean2(getActivity(), "pref_key_account_flag");
					if (accountFlag) {
						bubbleView.setVisibility(View.GONE); // 隐藏气泡
						PrefUtils.putBoolean(getActivity(), "never_show_recharge_title", true);
						// Tells other subscribers on the default bus to hide the tab's new-item
						// dot.
						EventBus.getDefault().post(new AccountTabNewPointDisplayEvent(false));
					}
				} else{
					showDialog(DIALOG_ACCOUNT_NOT_OPEN);		
				}
			} else {
				startLoginActivity(0); // 指定返回标识
			}
			
			break;


		case R.id.bt_cash: // 提现入口
			TalkingDataBridge.onEventWithLabel("提现", "点击提现");
			OldAccountManager account = OldAccountManager.getInstance(getActivity());
			isGoAccountRecharge = true;
			// Needs both a login and a completed account-info query; if either is missing the
			// login screen opens.
			if (checkIsLogin() && account.isQueryAccountInfoOk()) {
				if((app.getLoginType() == 2) || (app.getLoginType() == 1 && isOpenAccount)){
					try {
						if(account.getAccountInfo() != null
								&& account.getAccountInfo().getAvailableCash() != null){
							// Available cash must parse as a number; a non-numeric value is caught
							// below and nothing opens. Example: "0.00" parses to 0.0 and shows the
							// low-balance toast; "12.50" opens the withdraw screen.
							double cash = Double.valueOf(account.getAccountInfo().getAvailableCash()).doubleValue();
							if(cash == 0){
								Toast.makeText(getActivity(), "亲，可提现余额不足", Toast.LENGTH_LONG).show();
							}else{
								intent.setClass(getActivity(), WithdrawCashActivity.class);
								startActivity(intent);
							}
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}else{
					showDialog(DIALOG_ACCOUNT_NOT_OPEN);
				}
			} else {
				startLoginActivity(0); // 指定返回标识
			}
			break;

		case R.id.account_card:
			if(checkIsLogin()){
				if (cardNum > 0) {
					Bundle bundle = new Bundle();
					// Copies the list under its lock, so the intent carries a snapshot the card
					// task can no longer change.
					synchronized (sourceData) {
						bundle.putParcelableArrayList("CARDS", new ArrayList<CardDataBean>(sourceData));
					}
					intent.putExtras(bundle);
					intent.setClass(getActivity(), AccountBindCardsActivity.class);
					startActivity(intent);
					// 统计生成
					String label = "跳转到银行卡列表";
					TalkingDataBridge.onEventWithLabel("绑卡", label);
				} else {
					intent.setClass(getActivity(), AddBindCardActivity.class);
					startActivity(intent);
				}
			}else{
				startLoginActivity(0); // 指定返回标识
			}
			break;
		case R.id.btn_account_order_query: // 订单查询
			isGoAccountRecharge = false;
			if (checkIsLogin()) {
				intent.setClass(getActivity(), AccountOrderQueryActivity.class);
				startActivity(intent);
			} else {
				startLoginActivity(0); // 指定返回标识
			}
			break;
		case R.id.btn_account_detail_query: // 详单记录
			isGoAccountRecharge = false;
			if (checkIsLogin()) {
				if((app.getLoginType() == 2) || (app.getLoginType() == 1 && isOpenAccount)){
					intent.setClass(getActivity(), Account_TransactionQueryActivity.class);
					startActivity(intent);
				} else {
					showDialog(DIALOG_ACCOUNT_NOT_OPEN);
				}
			} else {
				startLoginActivity(0); // 指定返回标识
			}
			break;
		case R.id.btn_account_customerservicecenter: // 客服中心
			isGoAccountRecharge = false;
			if (checkIsLogin()) { 
				if((app.getLoginType() == 2) || (app.getLoginType() == 1 && isOpenAccount)){
					intent.setClass(getActivity(), More_MainActivity.class);
					startActivity(intent);
				} else { 
					showDialog(DIALOG_ACCOUNT_NOT_OPEN);
				} 
			} else {
				startLoginActivity(0); // 指定返回标识
			}
			break;

			case R.id.btn_account_psw_manager: // 密码管理
				isGoAccountRecharge = false;
				if (checkIsLogin()) { 
						if((app.getLoginType() == 2) || (app.getLoginType() == 1 && isOpenAccount)){
						intent.setClass(getActivity(), AccountPwdSetManagerActivity.class);
						startActivity(intent);
					} else {
						showDialog(DIALOG_ACCOUNT_NOT_OPEN);
					}
				} else {
					startLoginActivity(0); // 指定返回标识
				}
				break;
			case R.id.paySet: // 支付设置
				if (checkIsLogin()) {
					if((app.getLoginType() == 2) || (app.getLoginType() == 1 && isOpenAccount)){
					startActivity(new Intent(getActivity(), AccountPaySetActivity.class));
					} else {
						showDialog(DIALOG_ACCOUNT_NOT_OPEN);
					}
				} else {
					startLoginActivity(0);
				}
				break;
			default:
				break;
		}
	}

	List<NameValuePair> getmsgParmas;
	private AsyncTask<Void, Void, String> mTask;

	// 处理主界面不同的message
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {

			case CARD_NUM_FAILED: // 与 PROGRESS_WAIT 取值相同
				cardCount.setText("");
				cardWait.setVisibility(View.GONE);
				accountCard.setClickable(true);
				break;
			// Shows the count with the 张 suffix, e.g. cardNum 2 gives "2张", and re-enables the
			// card row.
			case CARD_NUM_SUCCESS:
				cardCount.setVisibility(View.VISIBLE);
				cardCount.setText(cardNum + "张");
				cardWait.setVisibility(View.GONE);
				accountCard.setClickable(true);
				break;
			// Any failed or unparsable balance query ends here: the empty layout with the retry
			// button replaces the table.
			case DEFAULT_ERROR_DIALOG:
				layout_waiting.setVisibility(View.GONE);
				balanceCountTV.setVisibility(View.GONE);
				layout_empty.setVisibility(View.VISIBLE);
				layout_table.setVisibility(View.GONE);
				break;
			}
		}
	};

	/**
	 * 显示账户姓名与余额
	 * 
	 * @param info
	 *            账户信息
	 */
	final void setAccountInfoData(AccountInfo info) { 

		account_name_info.setText(info.getUserName());
		// An empty formatted amount falls back to "0.00"; either way the unit string is appended.
		String txnAmount = Util.getTxnAmount(info.getBalance());
		if(!TextUtils.isEmpty(txnAmount)){
			balanceCountTV.setText(txnAmount + getString(R.string.account_units_dollar));
		}else{
			balanceCountTV.setText("0.00" + getString(R.string.account_units_dollar));
		}
		
	}

	/**
	 * Cards parsed from the last card response; every access is synchronized on the list itself
	 * because a worker thread fills it while the UI thread reads and clears it.
	 */
	private ArrayList<CardDataBean> sourceData = new ArrayList<CardDataBean>();

	final void queryInfoAndBalance(final String productNum, String sessionKey) {
		// The card spinner is shown before the balance request because the card count is only
		// loaded after that request succeeds.
		cardWait.setVisibility(View.VISIBLE);
		cardCount.setVisibility(View.GONE);
		accountCard.setClickable(false);
		
		newAccountManager.queryPlainRequest(productNum, sessionKey, new ResultCallback<BalanceResponse>() {
			
			@Override
			public void success(BalanceResponse response) {
				// The typed response is turned back into JSON so the older manager's parser can
				// build an AccountInfo from it.
				String result = new Gson().toJson(response);
				AccountInfo info = null;
				if (null != oldAccountManager) {
					info = oldAccountManager.parserResultToAccountInfo(result);
				}
				if (null != info) {
					if (null != oldAccountManager) {
						// Caches the parsed info under the number the query was made for, which
						// isOpenAccount later compares with the current number.
						oldAccountManager.insertAccountInfo(info, productNum);
					}
					INFO = info;
					layout_waiting.setVisibility(View.GONE);
					balanceCountTV.setVisibility(View.VISIBLE);
					setAccountInfoData(info);
					layout_empty.setVisibility(View.GONE);
					layout_table.setVisibility(View.VISIBLE);
					// Card and voucher queries start only after a successful balance query, so a
					// failed balance query leaves the card spinner as is.
					getCards();
					queryVouchersTotal();
				} else {
					Message msg = Message.obtain();
					msg.what = DEFAULT_ERROR_DIALOG;
					handler.sendMessage(msg);
				}
			}
			
			@Override
			public void failed(String code, String message) {
				Message msg = Message.obtain();
				msg.what = DEFAULT_ERROR_DIALOG;
				handler.sendMessage(msg);
			}

		});
	}
 
	final void getCards() {
		// Kept in mTask so isOpenAccount and onStop can cancel it while it runs.
		mTask = new GetAccountCards().execute();
	}

	/** 异步查询代金券 */
	private class QueryVSummary extends AsyncTask<String, Integer, String> {

		List<NameValuePair> getmsgParmas;
		private String productNum;

		public QueryVSummary(List<NameValuePair> param, String productNum) {

			this.getmsgParmas = param;
			this.productNum = productNum;
		}

		@Override
		protected String doInBackground(String... params) {

			String responseTxn = Util.getResponseContent(getmsgParmas,
					"https://client.payservice.example/business/voucher", getActivity());
			// A null response or the connection-timeout text counts as "error"; so does any
			// ERRORCODE other than "0000" or a JSON parse failure.
			if (responseTxn == null
					|| responseTxn.equals(getResources().getString(
							R.string.conntect_time_out))) {
				return "error";
			} else {
				try {
					JSONObject resjson = new JSONObject(responseTxn);
					String respcode = resjson.optString("ERRORCODE");
					if (respcode.equals("0000")) {
						if (resjson.has("VOUCHERCOUNT")) {
							// Fields missing from the response keep their previous values, since
							// only present keys overwrite them.
							voucherCount = resjson.getString("VOUCHERCOUNT");
						}
						if (resjson.has("AVAILABLEAMT")) {
							voucherAvailableAmt = "￥" + resjson.getString("AVAILABLEAMT");
						}
						if (resjson.has("VOUCHERTOTALDENOMINATION")) {
							voucherTotalDenomination = resjson.getString("VOUCHERTOTALDENOMINATION");
						}
						return "";
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return "error";
		}

		@Override
		protected void onPostExecute(String result) {
			// 仅在号码未切换时刷新代金券信息
			if ("".equals(result) && null != productNum && productNum.equals(app.getProductno())) {
				modifyVoucherUI();
			} else {
				vouchersInfoTv.setText("");
				vouchersInfoTv.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels only tasks still running; finished or pending ones are left alone.
		if (mTask != null && mTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			mTask.cancel(true);
		}
		if (vouchersTask != null && vouchersTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			vouchersTask.cancel(true);
		}
	}

	/**
	 * Runs on the card task's worker thread. The timeout text fails at once; a new response is
	 * first saved as the cached fallback. A missing ERRORCODE or ERRORMSG throws and fails. With
	 * BINDINFOLIST present the result is success, even when empty (cardNum 0); without it the
	 * result is failure. Example: a list of 3 entries sets cardNum 3, saves "3" as the bound-card
	 * count and adds 3 beans.
	 */
	final void analyResult(final String returnData) {
		int i = 0;
		final Message msg = new Message();
		if (!returnData
				.equals((getResources().getString(R.string.conntect_time_out)))) {
			try {
				if(!returnData.equals(PrefUtils.getStringOrDefault(getActivity(), "pref_key_bind_card_msg", null))){
					PrefUtils.putString(getActivity(), "pref_key_bind_card_msg", returnData);
				}
				JSONObject resjson = new JSONObject(returnData);
				final String errorCode = resjson.getString("ERRORCODE");
				resjson.getString("ERRORMSG"); // 缺少 ERRORMSG 时按失败处理
				// This value is replaced by CARD_NUM_SUCCESS or CARD_NUM_FAILED in every branch
				// below, since each path through the try sets msg.what again.
				if ("019999".equals(errorCode)
						|| HttpRequest707.ERRORCODE_NOMATCH
								.equals(errorCode)) {
					msg.what = PROGRESS_WAIT;
				}
				if (resjson.has("BINDINFOLIST")) {
					JSONArray array = resjson.getJSONArray("BINDINFOLIST");
					if (array.length() > 0) {
						cardNum = array.length();
						OldAccountManager.getInstance(getActivity())
								.saveBindBankNum(
										String.valueOf(cardNum));
						while (i < cardNum) {
							CardDataBean cardDataBean = new CardDataBean();
							final JSONObject cardObject = array.getJSONObject(i);
							if (cardObject.has("CARDCODE")) {
								final String decodeCardcodeString = Util.decodeString(
										cardObject.getString("CARDCODE"), "UTF-8");
								cardDataBean.setCardNumber(decodeCardcodeString);
							}
							if (cardObject.has("BANKNAME")) {
								final String bankName = cardObject.getString("BANKNAME");
								cardDataBean.setBankName(bankName);
							}
							if (cardObject.has("USERNAME")) {
								final String decodeUserNameString = Util.decodeString(
										cardObject.getString("USERNAME"), "GBK");
								cardDataBean.setUserName(decodeUserNameString);
							}
							if (cardObject.has("USERCODE")) {
								final String decodeUserCodeString = Util.decodeString(
										cardObject.getString("USERCODE"), "UTF-8");
								cardDataBean.setUserCode(decodeUserCodeString);
							}
							if (cardObject.has("CARDTYPE")) {
								final String cardType = cardObject.getString("CARDTYPE");
								cardDataBean.setCardType(cardType);
							}
							if (cardObject.has("BANKBINDFLAG")) {
								final String bankBindFlag = cardObject.getString("BANKBINDFLAG");
								cardDataBean.setBindingFlag(bankBindFlag);
							}
							if (cardObject.has("CVV2")) {
								final String decodeCvv2String = Util
										.decodeString(
												cardObject.getString("CVV2"),
												"UTF-8");
								cardDataBean.setCvv2(decodeCvv2String);
							}
							if (cardObject.has("VALIDITY")) {
								final String validity = cardObject.getString("VALIDITY");
								cardDataBean.setValidity(validity);
							}
							if (cardObject.has("BANKLOGO")) {
								final String bankLogoString = cardObject.getString("BANKLOGO");
								cardDataBean.setBankLogo(bankLogoString);
							}
							if (cardObject.has("ISDEFAULTCARD")) {
								final String isDefaultCardString = cardObject
										.getString("ISDEFAULTCARD");
								cardDataBean.setIsDeafaultCard(isDefaultCardString);
							}
							if (cardObject.has("cardInfoEnc")) {
								final String cardInfoEncString = cardObject.getString("cardInfoEnc");
								cardDataBean.setCardInfoEnc(cardInfoEncString);
							}
							// Each bean is added under the lock because the UI thread may copy or
							// clear the list at the same time.
							synchronized (sourceData) {
								sourceData.add(cardDataBean);
							}
							i++;
					} 
				} else{
					cardNum = 0;
				}
					msg.what = CARD_NUM_SUCCESS;
			} else {
				msg.what = CARD_NUM_FAILED;
			}
				
		}catch (JSONException e) {
				msg.what = CARD_NUM_FAILED;
			}		
		}else{
			msg.what = CARD_NUM_FAILED;
		}
		handler.sendMessage(msg);
	}

	
	/**
	 * Shows the stored recharge title only when the account flag is set and the never-show flag is
	 * not; a null title leaves the bubble's visibility unchanged.
	 */
	private void setBubbleView() {
		boolean accountFlag = PrefUtils.getBoolean2(getActivity(), "pref_key_account_flag");
		boolean neverShowRechargeTitle = PrefUtils.getBoolean2(getActivity(), "never_show_recharge_title");
		if (accountFlag && !neverShowRechargeTitle) { // 显示充值提示气泡
			String recharge_title = PrefUtils.getString2(getActivity(), "pref_key_account_recharge_title");
			if (recharge_title != null) {
				bubbleView.setText(recharge_title);
				bubbleView.setVisibility(View.VISIBLE);
			}
		} else {
			bubbleView.setVisibility(View.GONE);
		}
	}

	
	// 初始化生命周期
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Singleton managers and prefs are fetched once here, so every later query uses the same
		// instances.
		oldAccountManager = OldAccountManager
				.getInstance(getActivity());
		newAccountManager = AccountService.getInstance(getActivity());
		sharedpreferencesUtil = AccountPrefs
				.getInstance(getActivity());
		app = (ApplicationVar) getActivity().getApplication();
		// The number at creation becomes the baseline that isOpenAccount compares with later
		// numbers.
		initPhotoNumber = app.getProductno();
		Log.i("life", "个人账户onCreate:"+initPhotoNumber);
		isGoAccountRecharge = false;
		density = this.getResources().getDisplayMetrics().density;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; initView must run before initListener and requestNotice
		// because both use the views it finds.
		rootView = inflater.inflate(R.layout.account_main, null);
		initView(rootView);
		initListener();
		requestNotice();
		return rootView;
	}


	/** 请求推广消息 */
	private void requestNotice() {
		mClient = BestPayApi.getInstance(getActivity());
		// Requests ad type "03" for the current number; a failed request leaves the board
		// unchanged.
		AdRequest request = new AdRequest(getActivity(), "");
		request.setProductNo(app.getProductno());
		request.setAdType("03");
		mClient.requestAdList(request, new ResultCallback<AdListResponse>() {
			
			List<NoticeItem> items = null;
			@Override
			public void success(AdListResponse response) {
				
				if(null == response) return;
				items = response.getAdList();
				// A null response or an empty item list keeps the current board content.
				if(items == null || items.size() == 0 ) return;
				String content = mNoticeBoard.getNoticeContent();
				String[] oldContent = null;
				if(TextUtils.isEmpty(content)){
					oldContent = null;
				}else{
					// Stored content is a run of items each ending in "####;", with four fields
					// split by "##;"; field index 3 is the date. Example: "a##;1##;u##;d1####;"
					// splits into one item whose date is "d1".
					oldContent = content.split("####;");
				}
				long lastDate_new = compareDate(items);
				long lastDate_old = 0;
				if(null != oldContent){
					String[] dates = new String[oldContent.length];
					int index = 0;
					for (String oldContent1 : oldContent) {
						dates[index] = oldContent1.split("##;")[3];
						index++;
					}
					long[] retDates = DateUtil.parser(dates);
					Arrays.sort(retDates);
					// Latest stored date, kept at 0 when all stored dates parse to 0.
					lastDate_old = retDates[retDates.length - 1] == 0 ? lastDate_old : retDates[retDates.length - 1];
				}
				// Skips the rebuild when the newest fetched date equals the newest stored date and
				// the board already has content.
				if(lastDate_new==lastDate_old && mNoticeBoard.getNoticeContent()!=null) return;
				StringBuilder retSb = new StringBuilder();
				
				// Rebuilds content in the same field order that the date lookup above reads: text,
				// click rate, URL, date.
				for (NoticeItem item : items) {
					retSb.append(item.getNoticeCotent());
					retSb.append("##;");
					retSb.append(item.getClickRate());
					retSb.append("##;");
					retSb.append(item.getUrl());
					retSb.append("##;");
					retSb.append(item.getDate());
					retSb.append("####;");
				}
				mNoticeBoard.setNoticeContents(retSb.toString(), 6 * 1000,
						3000, getActivity().getWindowManager()
								.getDefaultDisplay().getWidth() - 30);
			}

			
			@Override
			public void failed(String code, String message) {
			}

		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the account service's requests and the ad request so their callbacks do not touch
		// this fragment's views after it is destroyed.
		newAccountManager.stopRequests();
		mClient.cancelAdList();
	}

	@Override
	public void onResume() {
		super.onResume();
		app = (ApplicationVar) getActivity().getApplication();
		
		// Card data is cleared on every resume; the next balance query reloads it.
		if (sourceData != null) {
			synchronized (sourceData) {
				cardNum = 0;
				sourceData.clear();
			}
		}
		if (checkIsLogin()) {

			AccountInfo info = oldAccountManager.getAccountInfo();
			if (info != null) {
				// The name is skipped only when both the type ID is "X" and the real-name status
				// is "3".
				if(!info.getTypeID().equals("X") || !info.getRealNameStatue().equals("3")){
					account_name_info.setText(info.getUserName());
				}
				account_name.setText(info.getProductNo());
				String txnAmount = Util.getTxnAmount(info.getBalance());
				// Balance text is set from cached info but kept hidden until the fresh query shows
				// it.
				balanceCountTV.setVisibility(View.GONE);
				if(!TextUtils.isEmpty(txnAmount)){
					balanceCountTV.setText(txnAmount + getString(R.string.account_units_dollar));
				}
			} else {
				account_name_info.setText("");
				account_name.setText("");
			}
			// 在账户页面登录时已刷新界面
			if (isLoginSuccess) {
				isLoginSuccess = false;
			} else {
				Log.i("life", "个人账户onResume 初始号码:"+initPhotoNumber+",当前号码："+app.getProductno());
				isOpenAccount();
			}
			layout_login.setVisibility(View.GONE);
		} else {
			// Logged-out state: only the login layout stays visible, and balance, cards and
			// vouchers are hidden or cleared.
			vouchersInfoTv.setVisibility(View.GONE);
			layout_empty.setVisibility(View.GONE);
			layout_login.setVisibility(View.VISIBLE);
			layout_table.setVisibility(View.GONE);
			cardCount.setVisibility(View.GONE);
			cardWait.setVisibility(View.GONE);
			balanceCountTV.setText("");
			if (layout_open.getVisibility() == View.VISIBLE) {
				layout_open.setVisibility(View.GONE);
			}
		}
        setBubbleView();
	}


	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		
		case  WAIT_LOADING:
			LoadingProgressDialog.Builder loadingDialog1 = new LoadingProgressDialog.Builder(getActivity());
			loadingDialog1.setCancel(true)
			.setCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialogInterface) {
					// Removing instead of dismissing makes the next showDialog build a fresh
					// loading dialog.
					removeDialog(WAIT_LOADING);
				}
			})
			.setCancel(false);
			dialog = loadingDialog1.createGif();
			break;
		case DIALOG_ACCOUNT_NOT_OPEN: // 账户未开通
			CustomDialog.Builder builder = 
			new CustomDialog.Builder(
					getActivity());
			builder.setTitle(R.string.note)
			.setMessage(R.string.account_open_account_note_open)
			.setNegativeButton(R.string.cancel, 
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();								 
				}
			}).setPositiveButton(R.string.account_open_account_open_online,
					new DialogInterface.OnClickListener() {
				// The positive button leads to the open-account screen, the same one the open
				// button reaches.
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent = new Intent(getActivity(), Account_TelecomOpen.class);
					startActivity(intent);
				}
			}).setCancel(true)
			.setCancelListener(new DialogInterface.OnCancelListener() {
                @Override
				public void onCancel(DialogInterface dialogInterface) {
				}
			});
			dialog = builder.create();
			break;
		default:
			// Unknown ids go to the base class with a null bundle.
			dialog = super.onCreateDialog(id, null);
		}
		return dialog;
	}
	
}
