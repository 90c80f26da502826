/*
 * Collects a real name and ID number, checks them on every edit, and sends a lottery claim through
 * the nested LotReceive task once both are valid and the agreement box is checked. The separate
 * listener classes write the correctUserName and correctUserCode flags and call back into
 * setButtonAndListener, and onClick runs checkLimit before it starts a task. LotReceive shows the
 * waiting dialog and posts the form. It then dispatches on ERRORCODE: it updates the application's
 * ticket list at position, or opens a dialog, the login screen, or the success or fail screen.
 * Dialogs are built on demand by id in onCreateDialog.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.LotteryGetBean;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.evlevio.bestpayclient.Lottery_AgreementActivity;
import android.annotation.SuppressLint;
import android.os.AsyncTask;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.dal.bean.LotteryTicketBean;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Log;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Lottery_RegisterActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set to this in onCreate; the listener classes and LotReceive use it to build intents,
	 * dialogs and request parameters.
	 */
	Context context;

	TextView tv_userName; // 姓名
	TextView tv_userCode; // 身份证号
	private TextView tv_lotteryAgree;
	private Button bt_getLottery;

	/**
	 * Filled only by LotReceive on a success whose STAT is not S0W, then passed to
	 * Lottery_GetSuccessActivity as an extra.
	 */
	LotteryGetBean lotteryGetBean; // 彩票工具返回参数
	private CheckBox checkBox;

	/**
	 * Shown or hidden by the focus listeners, the text watchers and checkLimit.
	 */
	TextView tv_errorNameTips;
	TextView tv_errorCodeTips;

	private final int MAX_NAME_LEN = 30; // 最大姓名长度
	private final int MAX_NUMBER_LEN = 18; // 身份证号最大长度
	private final int MIN_NUMBER_LEN = 15; // 身份证号最小长度

	/**
	 * These ids key onCreateDialog; ErrorRetryListener and LotteryErrorDismissListener use the
	 * literal 1020, so DIALOG_QUERY_ERROR must stay equal to it.
	 */
	private final int DIALOG_GET_PERSON_UN_ACCOUNT = 1019; // 开户弹出框
	private final int DIALOG_QUERY_ERROR = 1020; // 查询失败
	private final int DIALOG_TIMEOUT = 1021; // 超时情况
	private final int DIALOG_WAITING = 1022; // 处理中

	/**
	 * Message of the query-failure dialog, read when onCreateDialog builds that dialog.
	 */
	private String errormsg = "";

	String qualificationId = ""; // 资格id
	/**
	 * Both flags start false, so checkLimit rejects a click made before both fields have been
	 * edited into valid values.
	 */
	boolean correctUserName = false;
	boolean correctUserCode = false;
	/**
	 * Index into the application's lottery ticket list; LotReceive updates the entry at this index
	 * after a successful claim.
	 */
	int position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.identity_info);
		// getStringExtra gives null when the extra is absent; the value is sent as
		// QUALIFICATION_ID and also forwarded to Lottery_GetFailActivity.
		qualificationId = this.getIntent().getStringExtra("qualificationId");
		position = Lottery_TreasureBoxActivity.position;
		// initUi looks views up by id, so it must run after setContentView.
		initUi();
	}

	// 初始化UI
	private void initUi() {
		initHeader();
		bt_getLottery = (Button) findViewById(R.id.bt_getLottery);

		tv_userName = (TextView) findViewById(R.id.inputYourName);
		tv_userCode = (TextView) findViewById(R.id.inputYourNo);

		checkBox = (CheckBox) findViewById(R.id.cb_lotteryAgree);
		tv_lotteryAgree = (TextView) findViewById(R.id.tv_lotteryAgree);

		tv_errorNameTips = (TextView) findViewById(R.id.tv_nameErrorTips);
		tv_errorCodeTips = (TextView) findViewById(R.id.tv_codeErrorTips);

		// The box is checked before its change listener is attached at the end of initUi, so this
		// call does not run setButtonAndListener.
		checkBox.setChecked(true);

		String text_agreement = getString(R.string.lotteryAgreement);
		// Wrapping the label in underline tags makes Html.fromHtml render it underlined; tapping
		// it opens Lottery_AgreementActivity through onClick.
		tv_lotteryAgree.setText(Html.fromHtml("<u>" + text_agreement + "</u>"));
		tv_userName.requestFocus();

		tv_lotteryAgree.setOnClickListener(this); // 协议设置点击事件
		// setButtonAndListener later removes and re-adds this same listener as field validity
		// changes.
		bt_getLottery.setOnClickListener(this); // 设置领取按钮点击事件

		// Each field gets a watcher that recomputes its validity flag and a focus listener that
		// shows or hides its error tip.
		tv_userName.addTextChangedListener(new UserNameTextWatcher(this));
		tv_userName.setOnFocusChangeListener(new UserNameFocusListener(this));

		tv_userCode.addTextChangedListener(new UserCodeTextWatcher(this));
		tv_userCode.setOnFocusChangeListener(new UserCodeFocusListener(this));

		checkBox.setOnCheckedChangeListener(new AgreeCheckedListener(this));
	}

	// 设置领取按钮的状态
	final void setButtonAndListener() {
		// Example: with a valid name and ID but the box unchecked, the condition is false and the
		// button goes grey and inert; checking the box calls back here through
		// AgreeCheckedListener and restores the listener.
		if (correctUserName && correctUserCode && checkBox.isChecked()) {
			// 本字段填写了正确的内容，同时已经同意协议-可用
			bt_getLottery.setOnClickListener(this);
			bt_getLottery.setBackgroundResource(R.drawable.btn_background_7);
			bt_getLottery.setTextColor(Color.WHITE);
		} else {
			// 否则按钮置灰并移除点击事件
			bt_getLottery
					.setBackgroundResource(R.drawable.btn_gray_p);
			bt_getLottery.setTextColor(0xFF959595);
			bt_getLottery.setOnClickListener(null);
		}
	}

	// textview显示toast
	private void setToastShow(Toast t, int offx, int offy) {
		// checkLimit passes offsets 0 and 0, which puts the toast in the exact centre.
		t.setGravity(Gravity.CENTER, offx, offy);
		t.show();
	}

	// 过滤特殊字符
	public static String specialStrFilter(String str) {
		// Removes every character in this class of ASCII and full-width punctuation; for example
		// "a@b（c）" becomes "abc". Inside the brackets the doubled marks count as single
		// characters.
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog calls this only the first time an id is shown or after removeDialog, and the
		// result is cached, so values such as errormsg are captured at that moment. An unknown id
		// returns null.
		Dialog dialog = null;
		CustomDialog.Builder builder;
		switch (id) {
		case DIALOG_GET_PERSON_UN_ACCOUNT:
			// 未开户提示
			builder = new CustomDialog.Builder(context);
			builder.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel, new AccountOpenDismissListener(this))
					.setPositiveButton(R.string.account_open_account_open_online, new OpenAccountOnlineListener(this))
					.setCancel(true)
					.setCancelListener(new AccountOpenCancelListener(this));

			dialog = builder.create();
			break;

		// 查询失败
		case DIALOG_QUERY_ERROR:
			CustomDialog.Builder builder2 = new CustomDialog.Builder(context);
			// The positive button is labelled cancel and only removes the dialog, while the
			// negative button retries the request.
			builder2.setTitle(R.string.note)
					.setMessage(errormsg)
					.setPositiveButton(R.string.cancel, new LotteryErrorDismissListener(this))
					.setNegativeButton(R.string.telecom_retry, new ErrorRetryListener(this))
					.setCancel(true)
					.setCancelListener(new LotteryErrorCancelListener(this));
			dialog = builder2.create();
			break;
		// 超时的情况
		case DIALOG_TIMEOUT:
			CustomDialog.Builder builder3 = new CustomDialog.Builder(context);
			builder3.setPositiveButton(R.string.telecom_back, new NetErrorBackListener(this))
					.setNegativeButton(R.string.telecom_retry, new NetErrorRetryListener(this))
					.setCancel(true)
					.setCancelListener(new NetErrorCancelListener(this));
			// Unlike the other cases, no title or message is set here; only the buttons and the
			// cancel listener, with the dialog coming from createNetErrorDialog.
			dialog = builder3.createNetErrorDialog();
			break;
		case DIALOG_WAITING:
			// LotReceive.onPreExecute shows this dialog and onPostExecute removes it.
			LoadingProgressDialog.Builder builder9 = new LoadingProgressDialog.Builder(
					context, false);
			builder9.setTitle(R.string.account_net_bank_dialog_note).setMessage(
					getString(R.string.lotteryGet));
			dialog = builder9.createGif();
		}

		return dialog;
	}

	/**
	 * Request code for Lottery_GetSuccessActivity; a RESULT_OK reply to it finishes this screen
	 * too.
	 */
	private final int REQUEST_LOTTERY_GETSUCCESS = 11111;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_LOTTERY_GETSUCCESS
				&& resultCode == RESULT_OK) {
			this.finish();
		}

	}

	@Override
	public void onClick(View v) {
		// Handles taps on the agreement label and the claim button, both registered in initUi.
		switch (v.getId()) {
		case R.id.tv_lotteryAgree: // 彩票协议
			Intent intent = new Intent(context,
					Lottery_AgreementActivity.class);
			startActivity(intent);
			break;
		case R.id.bt_getLottery: // 领取彩票
			boolean isAgree = checkBox.isChecked(); // 同意协议

			// The check is repeated here because the button keeps its initUi listener until the
			// first field edit; a failed check shows tips instead of sending.
			if (checkLimit(isAgree)) {
				new LotReceive(this).execute(); // 直接查询
			}
			break;
		}
	}

	/**
	 * Returns true only when the box is checked and both flags are set. Otherwise it reports every
	 * failing condition at once: an unchecked box plus a bad ID gives the toast and the ID tip.
	 */
	private boolean checkLimit(boolean val) {
		if (val && correctUserName
				&& correctUserCode) {
			return true;
		} else {
			if (!val)
				setToastShow(Toast.makeText(context, "您尚未同意彩票赠送协议",
						Toast.LENGTH_SHORT), 0, 0);
			if (!correctUserName)
				tv_errorNameTips.setVisibility(View.VISIBLE);
			if (!correctUserCode)
				tv_errorCodeTips.setVisibility(View.VISIBLE);
			return false;
		}
	}

	private void initHeader() {
		String topTitle = getResources().getString(R.string.treasureBox);
		LinearLayout top_layout = (LinearLayout) findViewById(R.id.bestpay_top_layout);
		Util.setTopBg(context, top_layout, topTitle);
	}

	/**
	 * Static nested task holding an explicit activity reference; a new instance is made for every
	 * attempt, including retries from the dialogs and after auto-login.
	 */
	static class LotReceive extends AsyncTask<Void,Void,String> {
		         final Lottery_RegisterActivity activity;
	         
		         LotReceive(Lottery_RegisterActivity activity) {
					this.activity=activity;
				}
         
		        	@Override
		        	protected String doInBackground(Void... voids) {
		        		String result = null;
		        		ApplicationVar application = (ApplicationVar) activity.getApplication();
		        		// Builds the common parameters for method lotReceive with the current
		        		// session key. It then appends product number, qualification id, the ID
		        		// and name exactly as typed, and location.
		        		List<NameValuePair> params = Util.getJsonHttpParams( activity.context, "lotReceive", "", application.getSessionkey());
						params.add(new BasicNameValuePair("PRODUCTNO", application.getProductno()));
						params.add(new BasicNameValuePair("QUALIFICATION_ID", activity.qualificationId));
						params.add(new BasicNameValuePair("CERTCODE", activity.tv_userCode.getText().toString()));
						params.add(new BasicNameValuePair("TRUENAME", activity.tv_userName.getText().toString()));
						params.add(new BasicNameValuePair("LOCATION", application.getLocation()));
					
						try {
							// Protocol and I/O failures are turned into the connection-timeout
							// string, which onPostExecute recognises by exact comparison.
							result = HttpRequest.httpRequest("https://client.wallet.example/MEPF_INF2/httppost", params,activity.context);
							Log.i("life", "判断与查询彩票："+result);
						} catch (ClientProtocolException e) {
							e.printStackTrace();
							result = activity.getResources().getString(R.string.conntect_time_out);
						} catch (IOException e) {
							e.printStackTrace();
							result = activity.getResources().getString(R.string.conntect_time_out);
						}
		        		return result;
		        	}
	         
		        	@SuppressLint("NewApi") @Override
					protected void onPostExecute(String result) {
						super.onPostExecute(result);
						activity.removeDialog(activity.DIALOG_WAITING);
						// Any reply other than the exact timeout text is parsed as JSON. A parse
						// failure is logged and shows the network error dialog.
						if(!result.equals(activity.getResources().getString(R.string.conntect_time_out))){
							try {
								JSONObject json_result = new JSONObject(result);
								String errorcode = json_result.getString("ERRORCODE");
								// Branches on ERRORCODE: 000000 updates the ticket, 010040 starts
								// auto-login and a retry, 200010 shows the account-opening prompt,
								// 010046 clears tokens and opens login, and any other code opens
								// Lottery_GetFailActivity.
								if("000000".equals(errorcode)){//正常返回
									try {
										ApplicationVar app = (ApplicationVar) activity.getApplication();
										// Entries of this application-held list are changed in
										// place at activity.position.
										ArrayList<LotteryTicketBean> lotteryTicketBeans = app.getLotteryTicketList();
										LotteryGetBean lotteryGetBean = new LotteryGetBean();
										if (json_result.has("STAT")) {
						    				lotteryGetBean.setStatus(json_result.getString("STAT"));
						    			}
										// With STAT S0W, the ticket gets only the two order ids
										// and state S0W, the treasure box handler receives message
										// 1407081122, and this screen closes without the success
										// screen.
										if (lotteryGetBean.getStatus().equalsIgnoreCase("S0W")) {
											// PARTNERORDERID and LOT_ORDER_ID are read with getString
											// before the ticket is changed, so a missing key throws
											// JSONException. That exception is caught below and the
											// network error dialog is shown.
											String partnerOrderId = json_result.getString("PARTNERORDERID");
											String lotOrderId = json_result.getString("LOT_ORDER_ID");
											lotteryTicketBeans.get(activity.position).setLotteryPartnerFlowOrderID(partnerOrderId);
											lotteryTicketBeans.get(activity.position).setLotteryOrderID(lotOrderId);
											lotteryTicketBeans.get(activity.position).setLotteryState("S0W");
							        
											new CustomToast(activity,"领取彩票业务正在处理中，请您查看详情！").show();
											Lottery_TreasureBoxActivity.handler.sendEmptyMessage(1407081122);
											activity.finish();
											return;
										}else {
											// Any other status copies each present key into a new
											// LotteryGetBean; absent keys leave the bean's unset
											// values.
											if (json_result.has("PRODUCT_NO")) {
												lotteryGetBean.setProductNo(json_result.getString("PRODUCT_NO"));
											}
											if (json_result.has("ORDER_ID")){
												lotteryGetBean.setOrderId(json_result.getString("ORDER_ID"));
											}
											if (json_result.has("PARTNERORDERID")) {
												lotteryGetBean.setPartenrOrderId(json_result.getString("PARTNERORDERID"));
											}
											if (json_result.has("LOTTERY_ID")) {
												lotteryGetBean.setLotteryId(json_result.getString("LOTTERY_ID"));
											}
											if (json_result.has("PLAY_TYPE")) {
												lotteryGetBean.setPlayType(json_result.getString("PLAY_TYPE"));
											}
											if (json_result.has("TICKET_COUNT")) {
												// TICKET_COUNT must be a decimal integer string;
												// otherwise the NumberFormatException is caught
												// below and shows the timeout dialog.
												lotteryGetBean.setTicketCount(Integer.valueOf(json_result.getString("TICKET_COUNT")));
											}
											if (json_result.has("LOT_ORDER_ID")) {
												lotteryGetBean.setLotteryOrderId(json_result.getString("LOT_ORDER_ID"));
											}
											if (json_result.has("CONTENT")) {
												lotteryGetBean.setContent(json_result.getString("CONTENT"));
											}
											if (json_result.has("BUY_MONEY")) {
												lotteryGetBean.setBuyMoney(json_result.getString("BUY_MONEY"));
											}
											if (json_result.has("ENCASH_TIME")) {
												lotteryGetBean.setEncashTime(json_result.getString("ENCASH_TIME"));
											}
											if (json_result.has("CREATE_DATE")) {
												lotteryGetBean.setCreateDate(json_result.getString("CREATE_DATE"));
											}
											if (json_result.has("RECEIVE_DATE")) {
												lotteryGetBean.setReceiveDate(json_result.getString("RECEIVE_DATE"));
											}
											if (json_result.has("ISSUENAME")) {
												lotteryGetBean.setIssueName(json_result.getString("ISSUENAME"));
											}
											if (json_result.has("ENCASHPREMONEY")) {
												lotteryGetBean.setEncashPreMoney(json_result.getString("ENCASHPREMONEY"));
											}
											if (json_result.has("ENCASHMONEY")) {
												lotteryGetBean.setEncashMoney(json_result.getString("ENCASHMONEY"));
											}
											if (json_result.has("ENCASHCONTENT")) {
												lotteryGetBean.setEncashContent(json_result.getString("ENCASHCONTENT"));
											}
											activity.lotteryGetBean=lotteryGetBean;
											// Order ids come from the bean, so a key missing from
											// the reply stores whatever the bean's getter returns
											// for an unset field; the state becomes S0C.
											lotteryTicketBeans.get(activity.position).setLotteryPartnerFlowOrderID(activity.lotteryGetBean.getPartenrOrderId());
											lotteryTicketBeans.get(activity.position).setLotteryOrderID(activity.lotteryGetBean.getLotteryOrderId());
											lotteryTicketBeans.get(activity.position).setLotteryState("S0C");
											// Writes the list back to the application after the
											// in-place edits.
											app.setLotteryTicketList(lotteryTicketBeans);
										
											Intent intent = new Intent(
													activity.context,
													Lottery_GetSuccessActivity.class);
											intent.putExtra("lotteryGetBean", activity.lotteryGetBean);
											// Started for result so that RESULT_OK from the
											// success screen also finishes this one in
											// onActivityResult.
											activity.startActivityForResult(intent, activity.REQUEST_LOTTERY_GETSUCCESS);
										}
									} catch (JSONException e) {
										e.printStackTrace();
										activity.showDialog(activity.DIALOG_TIMEOUT);
									}catch (NumberFormatException e) {
										e.printStackTrace();
										activity.showDialog(activity.DIALOG_TIMEOUT);
									}
								} else if ("010040".equals(errorcode)) {
									ApplicationVar app = (ApplicationVar) activity.getApplication();
									AutoLogin autoLogin=new AutoLogin(activity.context,app);
									// On success LotReceiveLoginResult runs a new LotReceive,
									// which re-reads the session key from the application in
									// doInBackground.
									autoLogin.login(new LotReceiveLoginResult(this));
								} else if("200010".equals(errorcode)){
									activity.showDialog(activity.DIALOG_GET_PERSON_UN_ACCOUNT);
								}
								else if ("010046".equals(errorcode)) {
									Util.clearTokenInfos(activity.context);
									activity.startLoginActivity(2);
								}
								else {
									Intent intent = new Intent(
											activity.context,
											Lottery_GetFailActivity.class);
									intent.putExtra("qualificationId", activity.qualificationId);
									// Forwards the raw field texts, so the fail screen receives
									// exactly what was entered.
									intent.putExtra("userName", activity.tv_userName.getText().toString());
									intent.putExtra("userCode", activity.tv_userCode.getText().toString());
									activity.startActivity(intent);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								activity.showDialog(activity.DIALOG_TIMEOUT);
							}
						} else{
							// Reached when doInBackground returned the timeout string.
							activity.showDialog(activity.DIALOG_TIMEOUT);
						}
					}
	        	
		        	@Override
		        	protected void onPreExecute() {
		        		super.onPreExecute();
		        		// DIALOG_WAITING stays up until onPostExecute removes it, whatever the outcome.
		        		activity.showDialog(activity.DIALOG_WAITING);
		        	}
		         }
}
