/*
 * Shows the signed-in account's balance and withdrawable cash, plus a voucher summary line, and
 * routes taps to the recharge, withdrawal, voucher and account-opening screens. onCreate fills the
 * two amounts from the account info that OldAccountManager already holds, or asks AccountService
 * for it when that earlier query did not succeed. onResume starts a QueryVSummary request each
 * time the screen comes back. The background tasks post message codes to the shared handler, which
 * hides the wait indicators and shows the amounts again, or starts an auto-login that repeats the
 * balance query on success. The tasks write fields such as frozenBalance, dlgMsg and the voucher
 * strings, and the handler, the dialogs and modifyVoucherUI read them, all on the main thread.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.WithdrawCashActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;
import com.evlevio.bestpayclient.dal.bean.AccountInfo;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BalanceResponse;
import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.CustomProgressBarDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import com.evlevio.bestpayclient.dal.net.HttpRequest707;

/**
 * 账户余额 
 */
@SuppressLint({ "HandlerLeak", "NewApi" })
public class AccountBalanceActivity extends BaseActivity implements
		View.OnClickListener {

	// Dialog id for the generic notice dialog, whose message comes from dlgMsg when the dialog is
	// created.
	private static final int DEFAULT_ERROR_DIALOG = 999999;
	// Handler code that puts the network-error text where the balance goes; QueryVSummary sends it
	// for one specific response code.
	private static final int NET_ERROR = 99999991;
	private static final int NOT_OPEN_ACCOUNT = 20121120;
	// Dialog id for the loading dialog that each task opens in onPreExecute and removes in
	// onPostExecute.
	private static final int PROGRESS_WAIT = 2222;
	OldAccountManager manager;
	ApplicationVar app;
	TextView balanceTv, carryTv, balanceFrozenAmount;
	private TextView titleTv;
	// Dialog id for the prompt offering online account opening, shown when a tapped feature
	// requires an opened account.
	private final int DIALOG_ACCOUNT_NOT_OPEN = 5;
	ImageView refreshIv;
	private ImageView helpIv;
	private ImageView goBack;
	private boolean isShowHelp = false;
	private float density;
	private LinearLayout carryLl;
	private LinearLayout rechargeLl;
	private LinearLayout balanceFrozenLayout;
	Context context;
	private AccountPrefs accountSharedpreferencesUtil;
	private AccountInfo info;
	private boolean isGoAccountRecharge = false;
	ProgressBar layoutBalanceWait;
	LinearLayout layoutCarryWait;
	// Already passed through Util.getTxnAmount by QueryBalanceFrozen; it stays null until that
	// request returns code "000000".
	String frozenBalance = null;
	// Must be set before showDialog(DEFAULT_ERROR_DIALOG), because onCreateDialog reads it only
	// when the dialog is built.
	String dlgMsg;
	private String mMsg;
	private LinearLayout vouchersDetialsLl;
	private TextView vouchersInfoTv;
	// Set by QueryVSummary to "" when the server leaves a key out; the two amounts are formatted
	// by Util.getTxnAmount, while the count is kept as the raw string.
	String voucherCount;
	String voucherAvailableAmt;
	String voucherTotalDenomination;
	// Runs on the main thread. A new Message has what 0, which falls to default and does nothing,
	// so the tasks can post a message on every path without always changing the UI.
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Hides both wait indicators and brings back the refresh button, so the user can retry
			// after the error text is shown.
			case NET_ERROR:
				layoutBalanceWait.setVisibility(View.GONE);
				layoutCarryWait.setVisibility(View.GONE);
				balanceTv.setVisibility(View.VISIBLE);
				carryTv.setVisibility(View.VISIBLE);
				refreshIv.setVisibility(View.VISIBLE);
				balanceTv.setText(R.string.network_error);
				carryTv.setText("");
				break;
			// Reads balance and available cash from the manager's account info and appends the
			// currency-unit string to each.
			case 12090501:
				layoutBalanceWait.setVisibility(View.GONE);
				layoutCarryWait.setVisibility(View.GONE);
				balanceTv.setVisibility(View.VISIBLE);
				carryTv.setVisibility(View.VISIBLE);
				refreshIv.setVisibility(View.VISIBLE);
				balanceTv.setText(Util.getTxnAmount(manager.getAccountInfo()
						.getBalance())
						+ getString(R.string.account_units_dollar));
				carryTv.setText(Util.getTxnAmount(manager.getAccountInfo()
						.getAvailableCash())
						+ getString(R.string.account_units_dollar));
				break;
			// Same view state as the failed callback in queryInfoAndBalance: data-fetch failure
			// text and empty cash text.
			case 12090502:
				layoutBalanceWait.setVisibility(View.GONE);
				layoutCarryWait.setVisibility(View.GONE);
				balanceTv.setVisibility(View.VISIBLE);
				carryTv.setVisibility(View.VISIBLE);
				refreshIv.setVisibility(View.VISIBLE);
				balanceTv.setText(R.string.account_get_data);
				carryTv.setText("");
				break;

			// Auto-login. Success repeats the balance query, failure passes the code to
			// startActivityAgain, and LoginDateInvalid opens login mode 1.
			case 141021:
				new AutoLogin(context,app).login(new AutoLogin.LoginResult() {
					
					@Override
					public void LoginSuccess() {
						queryBalanceAndInfo();
					}
					
					@Override
					public void LoginFailed(String code) {
						startActivityAgain(code);
					}

					@Override
					public void LoginDateInvalid() {
						startLoginActivity(1);
					}
				});
				break;
				
			case 12090508:
				// Without a received frozen amount the label keeps whatever the layout shows.
				if (frozenBalance != null) {
					Log.i("AccountBalanceActivity", "设置已获取的冻结余额");
					balanceFrozenAmount.setText(Util.getTxnAmount(frozenBalance)+getString(R.string.account_units_dollar));
				}
				break;

			default:
				break;
			}
		}
	};
	// A new task object is created for each query, because an AsyncTask instance can be executed
	// only once.
	private AsyncTask<String, Integer, String> vouchersTask;
	private AsyncTask<String, Integer, String> frozenBalanceTask;
	private AccountService newAccountManager;
	List<NameValuePair> getmsgParmas;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// These ids must exist in account_balance_info, which onCreate sets before calling this
		// method.
		balanceTv = (TextView) findViewById(R.id.balance_tv);
		refreshIv = (ImageView) findViewById(R.id.refresh_iv);
		rechargeLl = (LinearLayout) findViewById(R.id.recharge_ll);
		carryTv = (TextView) findViewById(R.id.carry_tv);
		helpIv = (ImageView) findViewById(R.id.help_iv);
		carryLl = (LinearLayout) findViewById(R.id.carry_ll);
		
		titleTv = (TextView) findViewById(R.id.reward_title_txt);
		goBack = (ImageView) findViewById(R.id.reward_go_back);

		layoutBalanceWait = (ProgressBar) findViewById(R.id.discount_inquery_waiting_balance);
		layoutCarryWait = (LinearLayout) findViewById(R.id.discount_inquery_waiting_carry);
		
		vouchersDetialsLl = (LinearLayout) findViewById(R.id.vouchers_details);
		vouchersInfoTv = (TextView) findViewById(R.id.vouchers_tv);
		
		titleTv.setText(getString(R.string.account_balance_text));
		refreshIv.setOnClickListener(this);
		rechargeLl.setOnClickListener(this);
		helpIv.setOnClickListener(this);
		carryLl.setOnClickListener(this);
		goBack.setOnClickListener(this);
		
		// Every clickable view uses this activity as its listener, and onClick tells them apart by
		// view id.
		vouchersDetialsLl.setOnClickListener(this);
	}
	
	// A count of "" or "0" hides the line. Any other count fills the vouchers_value format with
	// the count and the available amount, e.g. count "3" with amount "5.00".
	final void modifyVoucherUI() {
		if( "".equals(voucherCount) || "0".equals(voucherCount) ){
			vouchersInfoTv.setVisibility(View.GONE);
		}else{
			vouchersInfoTv.setVisibility(View.VISIBLE);
			vouchersInfoTv.setText(getResources().getString(R.string.vouchers_value,voucherCount,voucherAvailableAmt));
		}
	}

	/**
	 * 查询余额和电子现金
	 */
	final void queryBalanceAndInfo() {

		// Wait indicators replace the amounts and the refresh button until a callback restores
		// them, so refresh cannot be tapped again while a query runs.
		layoutBalanceWait.setVisibility(View.VISIBLE);
		layoutCarryWait.setVisibility(View.VISIBLE);
		refreshIv.setVisibility(View.GONE);
		balanceTv.setVisibility(View.GONE);
		carryTv.setVisibility(View.GONE);
		
		// The product number comes from the AccountInfo captured in onCreate and the session key
		// from AccountPrefs, so this must run after onCreate.
		queryInfoAndBalance(info.getProductNo(),
				accountSharedpreferencesUtil.getSessionKey());
	}
	
	private void queryFrozenBalance() {

		// The result reaches the handler as 12090508 (frozen amount ready) or 141021 (auto-login).
		frozenBalanceTask = new QueryBalanceFrozen();
        frozenBalanceTask.execute();
	}
	
	private void queryInfoAndBalance(String productNo,String sessionKey) {
		// The success callback ignores the response object and reads both amounts from
		// manager.getAccountInfo().
		newAccountManager.queryPlainRequest(productNo,
				sessionKey, new ResultCallback<BalanceResponse>() {
					@Override
					public void success(BalanceResponse response) {
						layoutBalanceWait.setVisibility(View.GONE);
						layoutCarryWait.setVisibility(View.GONE);
						balanceTv.setVisibility(View.VISIBLE);
						carryTv.setVisibility(View.VISIBLE);
						refreshIv.setVisibility(View.VISIBLE);
						balanceTv.setText(Util.getTxnAmount(manager.getAccountInfo()
								.getBalance())
								+ getString(R.string.account_units_dollar));
						carryTv.setText(Util.getTxnAmount(manager.getAccountInfo()
								.getAvailableCash())
								+ getString(R.string.account_units_dollar));
					}

					@Override
					public void failed(String errorCode, String errorMsg) {
						layoutBalanceWait.setVisibility(View.GONE);
						layoutCarryWait.setVisibility(View.GONE);
						balanceTv.setVisibility(View.VISIBLE);
						carryTv.setVisibility(View.VISIBLE);
						refreshIv.setVisibility(View.VISIBLE);
						balanceTv.setText(R.string.account_get_data);
						carryTv.setText("");
					}

				});

	}

	private void queryVouchersTotal() {
			// Stored in the field because QueryVSummary's doInBackground reads
			// activity.getmsgParmas; the constructor appends PRODUCTNO to this same list before
			// execute.
			getmsgParmas=Util.getJsonHttpParams(this, "queryVSummary", "", app.getSessionkey());
			vouchersTask = new QueryVSummary(this, getmsgParmas, app.getProductno());
			vouchersTask.execute();
	}
	
	final void startActivityAgain(String code) {
		// Code "100006" clears stored token info before opening login mode 2; any other code, null
		// included, opens mode 1.
		if ("100006".equals(code)) {
			Util.clearTokenInfos(context);
			startLoginActivity(2);
		} else {
			startLoginActivity(1);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Read once per tap. In each guarded branch, login type 2 passes, type 1 passes only with
		// an opened account, and any other type shows DIALOG_ACCOUNT_NOT_OPEN; a user who is not
		// logged in gets login mode 0.
		boolean isAccountOpen = app.isAccountOpen();
		switch (v.getId()) {
		case R.id.refresh_iv:
			queryBalanceAndInfo();
			break;
			
			
		case R.id.frozen_balance_layout:
			if (checkIsLogin()) {
				if (app.getLoginType() == 2 || (app.getLoginType() == 1 && isAccountOpen)) {
					intent.setClass(this, AccountBalanceFrozenActivity.class);
					startActivity(intent);
				} else {
					showDialog(DIALOG_ACCOUNT_NOT_OPEN);
				}
			} else {
				startLoginActivity(0);
			}
			break;
			
		case R.id.recharge_ll:
			isGoAccountRecharge = true;
			if (checkIsLogin()) {
				if (app.getLoginType() == 2 || (app.getLoginType() == 1 && isAccountOpen)) {
					// Recharge starts the plugin version check rather than opening a screen
					// directly.
					PluginCheckUpdate pcu = new PluginCheckUpdate(this,
							"https://client.wallet.example/MEPF_INF2/httppost", "08",
							"com.evlevio.bestpayplugin",
							"BestpayClient");
					pcu.checkVersion();
				} else {
					showDialog(DIALOG_ACCOUNT_NOT_OPEN);
				}
			} else {
				startLoginActivity(0);
			}
			break;
			
		case R.id.vouchers_details:
			if( checkIsLogin() ){
				if (app.getLoginType() == 2 || (app.getLoginType() == 1 && isAccountOpen)) {
					intent.setClass(this, VoucherActivity.class);
					startActivity(intent);
				} else {
					showDialog(DIALOG_ACCOUNT_NOT_OPEN);
				}
			}else{
				startLoginActivity(0);
			}
			break;
			
		case R.id.carry_ll:
			isGoAccountRecharge = true;
			// Withdrawal also needs the earlier account-info query to have succeeded; if it did
			// not, the tap goes to login mode 0 even for a logged-in user.
			if (checkIsLogin()&&manager.isQueryAccountInfoOk()) {
				if (app.getLoginType() == 2 || (app.getLoginType() == 1 && isAccountOpen)) {
					// Double.valueOf parses the cash string, e.g. "0.00" gives 0.0, so the tap
					// does nothing; a string that is not a number throws NumberFormatException.
					if (Double.valueOf(manager.getAccountInfo()
							.getAvailableCash()) != 0) {
						intent.setClass(this, WithdrawCashActivity.class);
						startActivity(intent);
					}
				} else {
					showDialog(DIALOG_ACCOUNT_NOT_OPEN);
				}
			} else {
				startLoginActivity(0);
			}
			break;
		case R.id.reward_go_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_balance_info);
		// Kept for the handler's AutoLogin and for startActivityAgain, which need a Context
		// outside the activity's own methods.
		context = this;
		app = (ApplicationVar) getApplication();
		manager = OldAccountManager.getInstance(this);
		accountSharedpreferencesUtil = AccountPrefs
				.getInstance(this);
		newAccountManager = AccountService.getInstance(this);
		// Captured once; later refreshes still take the product number from this object.
		info = manager.getAccountInfo();
		initViews();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		density = metrics.density;

		// Only a successful earlier query lets the amounts be shown without a network call;
		// vouchers are queried in onResume either way.
		if (manager.isQueryAccountInfoOk()) {
			balanceTv.setText(Util.getTxnAmount(info.getBalance())
					+ getString(R.string.account_units_dollar));
			carryTv.setText(Util.getTxnAmount(info.getAvailableCash())
					+ getString(R.string.account_units_dollar));
		} else {
			queryBalanceAndInfo();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Unknown ids return null.
		Dialog dialog = null;
		CustomDialog.Builder builder;
		switch (id) {

		case DEFAULT_ERROR_DIALOG:
			dialog = new CustomDialog.Builder(this)
			                        .setTitle(getString(R.string.note))
			                        .setMessage(dlgMsg)
			                        .setPositiveButton(getString(R.string.sure),new DialogInterface.OnClickListener() {
			                        	
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// removeDialog rather than dismiss, so the next
											// showDialog builds a new dialog that reads the
											// current dlgMsg.
											removeDialog(DEFAULT_ERROR_DIALOG);
										}
									}).setCancel(true)
			                        .create();
			break;
		case DIALOG_ACCOUNT_NOT_OPEN:
			builder = new CustomDialog.Builder(this);
			builder.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

								}
							})
					.setPositiveButton(
							R.string.account_open_account_open_online,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Opens the online account-opening screen and then closes the
									// prompt.
									Intent intent = new Intent(
											AccountBalanceActivity.this,
											Account_TelecomOpen.class);
									startActivity(intent);
									dialog.dismiss();
								}
							}).setCancel(true).setCancelListener(
							new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
								}
							});
			dialog = builder.create();

			
			break;
		
		case PROGRESS_WAIT:
			LoadingProgressDialog.Builder progressBuilder = new LoadingProgressDialog.Builder(this);
			progressBuilder.setCancel(true).setCancel(false);
			dialog = progressBuilder.createGif();
			break;		
		}
		return dialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and again on each return from another screen, so the voucher line is
		// refreshed each time.
		queryVouchersTotal();
	}

	/**
	 * 查询冻结余额
	 */
	public class QueryBalanceFrozen extends AsyncTask<String, Integer, String> {

		/**
		 * Inner, not static, because it reads the application object and writes the outer
		 * frozenBalance.
		 */
		public QueryBalanceFrozen(){
			super();
		}

		private List<NameValuePair> getParameters() {
	        String productNo = ((ApplicationVar) getApplication()).getProductno();
	        String sessionKey = ((ApplicationVar) getApplication()).getSessionkey();
	        String location = ((ApplicationVar) getApplication()).getLocation();
			// Parameters for the queryFreezeBalance request; ENCRYPT, TIMESTAMP, V and SIG are
			// sent as empty strings.
			List<NameValuePair> parameters = Util.getJsonHttpParams(AccountBalanceActivity.this, "queryFreezeBalance", "", sessionKey);
			parameters.add(new BasicNameValuePair("PRODUCTNO", productNo));
			parameters.add(new BasicNameValuePair("ENCRYPT", ""));
			parameters.add(new BasicNameValuePair("TIMESTAMP", ""));
			parameters.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
			parameters.add(new BasicNameValuePair("V", ""));
			parameters.add(new BasicNameValuePair("SIG", ""));
			parameters.add(new BasicNameValuePair("LOCATION", location));
			return parameters;
		}

		@Override
		protected String doInBackground(String... params) {
			List<NameValuePair> parameters = getParameters();
			String response = "";
			try {
				// On a protocol or I/O error the exception message becomes the response, which
				// onPostExecute then tries to parse as JSON.
				response = HttpRequest.httpRequest("https://client.wallet.example/MEPF_INF2/httppost", parameters ,AccountBalanceActivity.this);
			} catch (ClientProtocolException e) {
				Log.i("AccountBalanceActivity", "There is client protocol exception error");
				response = e.getMessage();
			} catch (IOException e) {
				Log.i("AccountBalanceActivity", "There is io exception error");
				response = e.getMessage();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			// PROGRESS_WAIT is the dialog shown in onPreExecute. The dialog is removed before the
			// response is parsed, so every outcome closes it.
			removeDialog(PROGRESS_WAIT);
			Log.i("AccountBalanceActivity", "冻结余额收到信息 :" + response);
			Message msg = new Message();
			try {
				JSONObject obj = new JSONObject(response);
				// "000000" stores the formatted UNAVAILABLEBALANCE and posts 12090508, "010040"
				// posts 141021 to log in again, and any other code shows ERRORMSG in the notice
				// dialog.
				if("000000".equals(obj.getString("ERRORCODE"))){
					frozenBalance = Util.getTxnAmount(obj.getJSONObject("BALANCE").getString("UNAVAILABLEBALANCE"));
					msg.what = 12090508;
					Log.i("AccountBalanceActivity", "The frozen balance received is :" + frozenBalance);
				}else if("010040".equals(obj.getString("ERRORCODE"))){
					msg.what = 141021;
				}else
				{
					// Removed before it is shown, because Activity keeps built dialogs by id and
					// would otherwise show the old dlgMsg.
					removeDialog(DEFAULT_ERROR_DIALOG);
					dlgMsg=obj.getString("ERRORMSG");
					showDialog(DEFAULT_ERROR_DIALOG);
				}
				
			} catch (JSONException e) {
				// A response that does not parse leaves msg.what at 0, so nothing more is shown.
				e.printStackTrace();
			}
			// Sent on every path; on the error-dialog and parse-failure paths what is 0, which the
			// handler ignores.
			handler.sendMessage(msg);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(PROGRESS_WAIT);
		}
	}

// Static, so it reaches the activity only through the reference passed in, for fields, dialogs and
// resources.
public static class QueryVSummary extends AsyncTask<String, Integer, String> {
    final AccountBalanceActivity activity;

    /**
     * Adds the product number to the list passed in; the request in doInBackground sends
     * activity.getmsgParmas.
     */
    public QueryVSummary(AccountBalanceActivity activity, List list, String productNo) {
        super();
        this.activity = activity;
        list.add(new BasicNameValuePair("PRODUCTNO", productNo));
    }

    @Override
    protected String doInBackground(String... params) {
        String result;
        try {
            // On failure the result is the connect-timeout text. That text is not JSON, so
            // onPostExecute reaches the JSONException branch and shows it in the notice dialog.
            result = HttpRequest.httpRequest("https://client.payservice.example/business/voucher", activity.getmsgParmas, activity);
            Log.i("AccountBalanceActivity", "\u4EE3\u91D1\u5238\u4FE1\u606F\u67E5\u8BE2\u8FD4\u56DE\u7684result:" + result);
        } catch (ClientProtocolException clientprotocolexception) {
            clientprotocolexception.getMessage();
            result = activity.getResources().getString(R.string.conntect_time_out);
        } catch (IOException ioexception) {
            ioexception.getMessage();
            result = activity.getResources().getString(R.string.conntect_time_out);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Closes the loading dialog from onPreExecute before the result is parsed, so every
        // outcome closes it.
        activity.removeDialog(PROGRESS_WAIT);
        Message message = new Message();
        try {
            JSONObject jsonobject = new JSONObject(result);
            String responseCode = jsonobject.getString("RESPONSECODE");
            // On success each missing key becomes "", e.g. a RESULTMAP without VOUCHER_COUNT gives
            // count "", and modifyVoucherUI then hides the line.
            if ("000000".equals(responseCode)) {
                if (jsonobject.has("RESULTMAP")) {
                    JSONObject resultMap = jsonobject.getJSONObject("RESULTMAP");
                    if (resultMap.has("VOUCHER_TOTAL_DENOMINATION")) {
                        activity.voucherTotalDenomination = Util.getTxnAmount(resultMap.getString("VOUCHER_TOTAL_DENOMINATION"));
                    } else {
                        activity.voucherTotalDenomination = "";
                    }
                    if (resultMap.has("VOUCHER_AVAILABLE_AMT")) {
                        activity.voucherAvailableAmt = Util.getTxnAmount(resultMap.getString("VOUCHER_AVAILABLE_AMT"));
                    } else {
                        activity.voucherAvailableAmt = "";
                    }
                    if (resultMap.has("VOUCHER_COUNT")) {
                        activity.voucherCount = resultMap.getString("VOUCHER_COUNT");
                    } else {
                        activity.voucherCount = "";
                    }
                } else {
                    activity.voucherTotalDenomination = "";
                    activity.voucherAvailableAmt = "";
                    activity.voucherCount = "";
                }
                activity.modifyVoucherUI();
            } else if ("010040".equals(responseCode)) {
                // Triggers the handler's auto-login path; the voucher query itself is not repeated
                // after login.
                message.what = 141021;
            } else if (HttpRequest707.ERRORCODE_NOMATCH.equals(responseCode)) {
                message.what = NET_ERROR;
            } else {
                activity.removeDialog(DEFAULT_ERROR_DIALOG);
                // Shows the server's RESPONSECONTENT, removing any built dialog first so the new
                // text is used.
                activity.dlgMsg = jsonobject.getString("RESPONSECONTENT");
                activity.showDialog(DEFAULT_ERROR_DIALOG);
            }
        } catch (JSONException jsonexception) {
            activity.removeDialog(DEFAULT_ERROR_DIALOG);
            activity.dlgMsg = activity.getResources().getString(R.string.conntect_time_out);
            activity.showDialog(DEFAULT_ERROR_DIALOG);
        }
        // Sent on every path; only 141021 and NET_ERROR match handler cases, and the other paths
        // leave what at 0.
        activity.handler.sendMessage(message);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Uses the same PROGRESS_WAIT id as QueryBalanceFrozen, so one loading dialog serves both
        // tasks.
        activity.showDialog(PROGRESS_WAIT);
    }
}

}
