/*
 * Shows one lottery win from the `LotteryGetBean` passed in the intent extra "lotteryGetBean" and,
 * when its status marks it as exchangeable, lets the user either contact support or ask the server
 * to pay the prize out. `onCreate` stores the bean and calls `initUi`, which fills the views and
 * picks what the button does from the status and the amount compared with `PRE_MONEY`. The
 * exchange button starts a `LotExchange` task: it shows a progress dialog, posts the request off
 * the UI thread, then reads `ERRORCODE` on the UI thread. Success and failure are passed to
 * `handler`, which shows a toast and on success finishes with `RESULT_OK`. The other codes lead to
 * an automatic login and retry, a dialog about an unopened account, or a timeout dialog.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.LotteryGetBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.MyListView;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.AutoLogin.LoginResult;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 彩票兑奖界面
 */
public class Lottery_ExchangeActivity extends BaseActivity {

	/**
	 * Ids of two kinds share this block: the DIALOG_ values go through `showDialog`/`removeDialog`
	 * and are built in `onCreateDialog`, while `EXCHANGE_SUCCESS` and `EXCHANGE_FAIL` are
	 * `Message.what` codes read by `handler`.
	 */
	private final int DIALOG_GET_PERSON_UN_ACCOUNT = 0x40C; // 未开户
	private final int EXCHANGE_SUCCESS = 0x40D; // 兑奖成功
	private final int EXCHANGE_FAIL = 0x40E; // 兑奖失败
	private final int DIALOG_EXCHANGE_PRIZE = 0x40F; // 弹出滚动条
	private final int DIALOG_TIMEOUT_EXCHANGE_PRIZE = 0x410; // 超时提示

	/**
	 *  用于和后台传递金额比较的 预装金额数
	 */
	private final String PRE_MONEY = "10000.00";
	
	/**
	 * Set to this activity in `onCreate`, before `initUi` runs; the inner listeners, tasks and
	 * dialog builders use it.
	 */
	Context context;
	/**
	 * `initUi` calls methods on it with no null check, so the launching intent must carry the
	 * "lotteryGetBean" extra.
	 */
	LotteryGetBean lotteryBean;
	private TextView tv_prizeInformation;
	private TextView tv_winMoney;
	private TextView tv_exchangeFinish;
	private TextView tv_exchangeKnow;
	private Button bt_exchangeTo;
	private MyListView winListView;
	private MyListView userListView;
	private LotteryAdapter userAdapter;
	private LotteryAdapter winAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.lottery_exchange);
		Intent intent = getIntent();
		lotteryBean = (LotteryGetBean) intent.getSerializableExtra("lotteryGetBean");
		initUi();
	}

	/**
	 * 初始化界面数据
	 */
	private void initUi() {
		initHeader();
		tv_prizeInformation = (TextView) findViewById(R.id.tv_prizeInformation);
		tv_winMoney = (TextView) findViewById(R.id.winMoney);
		tv_exchangeFinish = (TextView) findViewById(R.id.exchangeFinish);
		bt_exchangeTo = (Button) findViewById(R.id.exchangeToyizhifu);
		tv_exchangeKnow = (TextView) findViewById(R.id.exchangeKnow);
		winListView = (MyListView) findViewById(R.id.lotteryNumber);
		userListView = (MyListView) findViewById(R.id.yourLotteryNumber);
		// 中奖信息
		String addTime = lotteryBean.getEncashTime();
		String formatTime = Util.dateStrConvert(addTime, true);
		String lotteryTime = "";
		// Only the first ten characters of the converted time are shown; a shorter string is used
		// whole, which avoids a `StringIndexOutOfBoundsException`.
		if (formatTime.length()>=10) {
			lotteryTime = formatTime.substring(0,10);
		}else {
			lotteryTime = formatTime;
		}
		String info = String.format(getString(R.string.prizeInformation),Util.queryLotteryById(context,lotteryBean.getLotteryId()),
				lotteryBean.getIssueName(),lotteryTime);
		tv_prizeInformation.setText(info);

		// 中得的金额 
		String money1 = lotteryBean.getEncashPreMoney();
		try {
			// `parseDouble` throws `NumberFormatException` on text that is not a number and
			// `NullPointerException` on null, and both are RuntimeExceptions, so the raw amount
			// text is shown unformatted instead.
			Double money2= Double.parseDouble(money1);
			tv_winMoney.setText(Util.numberFormat(money2));
		} catch (RuntimeException e) {
			e.printStackTrace();
			tv_winMoney.setText(money1);
		}		
		// 即将兑奖彩票号码
		String willNumber = lotteryBean.getEncashContent();
		if (!Util.isEmpty(willNumber)) {
			// The caret is escaped because a bare ^ is a regex anchor; for example "a^b^c" gives
			// three rows. `split` drops trailing empty strings, so "a^b^" gives two.
			String[] cc = willNumber.split("\\^");
			ArrayList<String> list = new ArrayList<String>();
			int size = cc.length;
			for (int i = 0; i < size; i++) {
				list.add(cc[i]);
			}
			winAdapter = new LotteryAdapter(context, list, lotteryBean.getLotteryId());
			winListView.setAdapter(winAdapter);
			winListView.setVisibility(View.VISIBLE);
		}
		//您的彩票号码
		String lotteryNumber = lotteryBean.getContent();
		if (!Util.isEmpty(lotteryNumber)) {
			String[] cc = lotteryNumber.split("\\^");
			ArrayList<String> list = new ArrayList<String>();
			int size = cc.length;
			for (int i = 0; i < size; i++) {
				list.add(cc[i]);
			}
			userAdapter = new LotteryAdapter(context, list, lotteryBean.getLotteryId());
			userListView.setAdapter(userAdapter);
			userListView.setVisibility(View.VISIBLE);
		}
		// 获取当前的状态
		String status = lotteryBean.getStatus();
		// Only the two statuses below are handled; any other status leaves the button, note and
		// finish text as the layout defines them.
		if ("S0D".equals(status)) { // 已兑奖
			tv_exchangeFinish.setVisibility(View.VISIBLE);
			tv_exchangeKnow.setVisibility(View.GONE);
			bt_exchangeTo.setVisibility(View.GONE);
			// The string resource holds a format placeholder that receives the trimmed receive
			// date.
			String finishText = getResources().getString(R.string.exchangeToyizhifu2);
			String sendTime = Util.dateStrConvert(lotteryBean.getReceiveDate(), true);
			String sendDate = "";
			if(sendTime.length()>=10){
				sendDate = sendTime.substring(0,10);
			}else {
				sendDate = sendTime;
			}
			finishText = String.format(finishText,sendDate);
			tv_exchangeFinish.setText(finishText);
		} else if ("S0C".equals(status)) { // 可以兑奖
			tv_exchangeFinish.setVisibility(View.GONE);
			bt_exchangeTo.setVisibility(View.VISIBLE);
			BigDecimal money = null;
			try {
				// Stays null when the amount is null or not a number, since the `BigDecimal`
				// constructor then throws and the error is only logged.
				money = new BigDecimal(money1);  // 获得金额
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			BigDecimal preMoney = new BigDecimal(PRE_MONEY);  // 预存金额
			// Only amounts strictly above 10000.00, or amounts that cannot be read, get the
			// contact button. Exactly 10000.00 still goes through the in-app exchange.
			if (money == null || money.compareTo(preMoney) > 0) { // 大于10000元
				bt_exchangeTo.setText(getResources().getString(R.string.contact_we));
				tv_exchangeKnow.setVisibility(View.VISIBLE);
				//给控件添加超链接
				tv_exchangeKnow.setMovementMethod(LinkMovementMethod.getInstance());
				// The `Spannable` check guards the cast. When the text is not a `Spannable`, its
				// links keep their plain URL behaviour.
				CharSequence text = tv_exchangeKnow.getText();
				if (text instanceof Spannable) {
					int end =text.length();    
					Spannable spanny = (Spannable)tv_exchangeKnow.getText();
					URLSpan[] strspan = spanny.getSpans(0, end, URLSpan.class);
					SpannableStringBuilder styledText2 = new SpannableStringBuilder(text);
					// `clearSpans` removes every span copied from the text, styling included. Each
					// `URLSpan` range then gets a `MyURLSpan`, so tapping it opens the in-app
					// notes screen instead of the URL.
					styledText2.clearSpans();
					for(URLSpan url : strspan){
						 MyURLSpan myURLSpan2 = new MyURLSpan();
						styledText2.setSpan(myURLSpan2, spanny.getSpanStart(url), spanny.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					tv_exchangeKnow.setText(styledText2);
				}
				bt_exchangeTo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, More_Contact_We.class);
						startActivity(intent);
					}
				});
			}else { // 小于或等于10000元
				bt_exchangeTo.setText(getResources().getString(R.string.exchangeToyizhifu));
				tv_exchangeKnow.setVisibility(View.GONE);
				bt_exchangeTo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// An `AsyncTask` instance can run only once, so each tap creates a new
						// one.
						new LotExchange().execute();
					}
				});
				
			}
		
		} 

	}
	/**
	 * 自定义的URLSpan,点击后打开兑奖须知
	 */
	public class MyURLSpan extends ClickableSpan {
		@Override
		public void onClick(View widget) {
			// Opens the exchange-notes screen, which loads a bundled HTML page.
			Intent it = new Intent(context,Lottery_ExchangeNoteActivity.class);
			startActivity(it);
		}
	}
	/**
	 * 兑奖请求
	 */
	public class LotExchange extends AsyncTask<Void, Void, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This progress dialog stays up until `onPostExecute` removes it.
			showDialog(DIALOG_EXCHANGE_PRIZE);
		}

		@Override
		protected String doInBackground(Void... params) {
			ApplicationVar appVar = (ApplicationVar)getApplication();
			// The base parameters come from `Util` with the session key for the "lotExchange"
			// call. Product number, order id and location are then appended.
			List<NameValuePair> nvpslist = Util.getJsonHttpParams(context, "lotExchange", "", appVar.getSessionkey());
			nvpslist.add(new BasicNameValuePair("PRODUCTNO", appVar.getProductno()));
			nvpslist.add(new BasicNameValuePair("LOT_ORDER_ID", lotteryBean.getLotteryOrderId()));
			nvpslist.add(new BasicNameValuePair("LOCATION", appVar.getLocation()));
			String result = "";
			try {
				result = HttpRequest.httpRequest("https://client.payservice.example/MEPF_INF2/httppost", nvpslist, context);
				Log.i("life", "彩票兑换 ："+result);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				// A failed request turns into the timeout string resource. `onPostExecute`
				// compares the result against that same text to tell a network failure from a
				// server reply.
				result = getResources().getString(R.string.conntect_time_out);
			} catch (IOException e) {
				e.printStackTrace();
				result = getResources().getString(R.string.conntect_time_out);
			}
			return result;
		}
		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// `removeDialog` drops the managed dialog instead of just hiding it, so
			// `onCreateDialog` builds a new one on the next request.
			removeDialog(DIALOG_EXCHANGE_PRIZE);
			String errorCode = "";
			Message msg = new Message();
			// Any result other than the timeout text is parsed as JSON and routed by its
			// `ERRORCODE`.
			if (!result.equals(getResources().getString(R.string.conntect_time_out))) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// A reply without ERRORCODE, or one that is not JSON, throws JSONException. It
					// is logged and treated as an exchange failure.
					errorCode = jsonObject.getString("ERRORCODE");
					if ("000000".equals(errorCode)) {//兑奖成功
						msg.what = EXCHANGE_SUCCESS;
						handler.sendMessage(msg);
					}else if ("010040".equals(errorCode)) { //需要自动登录
						// After a successful automatic login the exchange is re-run with a new
						// task. On failure, code "100006" first clears the stored token data, then
						// the login screen is started with 2; other failures and an invalid date
						// start it with 1.
						ApplicationVar appVar = (ApplicationVar)getApplication();
						new AutoLogin(context, appVar).login(new LoginResult() {
							
							@Override
							public void LoginSuccess() {
								new LotExchange().execute();
							}
							
							@Override
							public void LoginFailed(String errorCode) {
								if ("100006".equals(errorCode)) {
									Util.clearTokenInfos(context);
									startLoginActivity(2);
								}else {
									startLoginActivity(1);
								}
							}
							
							@Override
							public void LoginDateInvalid() {
								startLoginActivity(1);
							}
						});
					
					}else if ("200010".equals(errorCode)) {
						// Offers online account opening; both leaving and opening an account close
						// this activity.
						showDialog(DIALOG_GET_PERSON_UN_ACCOUNT);
					}
					else{ // 兑奖失败
						msg.what = EXCHANGE_FAIL;
						handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					msg.what = EXCHANGE_FAIL;
					handler.sendMessage(msg);
				}
			}else {
				// Lets the user go back or retry the same exchange.
				showDialog(DIALOG_TIMEOUT_EXCHANGE_PRIZE);
			}

		}

	}
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Stays null for any id not handled below.
		Dialog d = null;
		switch (id) {
		
		/**
		 * 网络请求过程中的滚动对话框
		 */
		case DIALOG_EXCHANGE_PRIZE:
			LoadingProgressDialog.Builder builder2 = new LoadingProgressDialog.Builder(context, false);
			builder2.setTitle(R.string.account_net_bank_dialog_note).setMessage("正在兑奖，请稍后...");
			d = builder2.createGif();
			break;
		
		/**
		 * 对话框形式提示超时
		 */
		case DIALOG_TIMEOUT_EXCHANGE_PRIZE:
			CustomDialog.Builder builder6 = new CustomDialog.Builder(this);
			// Back dismisses the dialog and finishes. Retry dismisses it and starts a new
			// `LotExchange`, which brings up the progress dialog again. Cancelling also finishes.
			builder6.setPositiveButton(R.string.telecom_back, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			}).setNegativeButton(R.string.telecom_retry, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					new LotExchange().execute();
				}
			}).setCancel(true).setCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
			d = builder6.createNetErrorDialog();
			break;
		
			
		/**
		 * 对话框形式提示用户尚未开户
		 */
		case DIALOG_GET_PERSON_UN_ACCOUNT:
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle(R.string.note).setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					}).setPositiveButton(R.string.account_open_account_open_online, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The account-opening screen starts before this activity finishes, so
							// the user goes there instead of back to the list.
							Intent intent = new Intent(context, Account_TelecomOpen.class);
							startActivity(intent);
							dialog.dismiss();
							finish();
						}
					}).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							finish();
						}
					});
			d = builder.create();
			break;
		
		}
		return d;
	}
	 
	
	/**
	 * 处理兑奖结果
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// On success the toast is shown, `RESULT_OK` is set for the caller, and the activity
			// closes. A failure only shows a toast and keeps the screen open, so the user can tap
			// the button again.
			switch (msg.what) {
			case EXCHANGE_SUCCESS:
				Toast.makeText(context, getResources().getString(R.string.exchangeSuccessTips),Toast.LENGTH_LONG).show();
				setResult(RESULT_OK);
				finish();
				break;
			case EXCHANGE_FAIL:
				Toast.makeText(context, getResources().getString(R.string.exchangeFailTips), Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 初始化头部
	 */
	
	private void initHeader() {
		// Sets the shared top bar with the screen title.
		String title = getResources().getString(R.string.treasureBox);
		LinearLayout top_layout = (LinearLayout) findViewById(R.id.bestpay_top_layout);
		Util.setTopBg(context, top_layout, title);
	}
}
