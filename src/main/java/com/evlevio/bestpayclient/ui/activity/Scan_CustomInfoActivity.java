/*
 * Shows merchant details from the launching intent's extras, takes or locks a payment amount, and
 * turns a confirmed amount into a server order. onCreate binds the views and fills or hides rows
 * from the extras. The amount watcher trims the input and enables the pay button only for amounts
 * above 0 and up to 100000. A click validates again, converts yuan to fen and runs submitOrder's
 * background request. A success response is packed into a Message for mHandler, which starts the
 * payment activity for a result; result codes 0 to 4 then open Scan_PayResultActivity with the
 * stored order ids.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.dal.net.NetworkState;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Scan_CustomInfoActivity extends BaseActivity {

	/**
	 * Request code for the payment activity, matched in onActivityResult so other results are
	 * ignored.
	 */
	private static final int REQUESTCODE = 10000;
	/**
	 * The loading dialog is shown in onPreExecute and removed on each completion path of
	 * submitOrder.
	 */
	private static final int DIALOG_LOADING = 6;

	/**
	 * Reassigned by onCreateDialog each time it builds the cancel or message dialog.
	 */
	private CustomDialog.Builder customBuilder;

	private TextView text_custom_name, text_custom_number, text_custom_trade, text_custom_addr, text_custom_opentime, text_custom_phone,
			text_custom_email, text_custom_postcode, text_hint, text_custom_comment;
	private LinearLayout linear_custom_name, linear_custom_number, linear_custom_trade, linear_hint, linear_custom_addr, linear_custom_opentime,
			linear_custom_phone, linear_custom_email, linear_custom_postcode, linear_custom_comment;
	EditText edit_custom_paymoney;
	Button btn_successpay;

	/**
	 * Divider whose background follows the amount field's focus; isCustomInfo shows it only when a
	 * comment row is shown.
	 */
	View edit_custom_paymoney_hasfocus;

	/**
	 * Kept so onDestroy can cancel an order request that is still running.
	 */
	private AsyncTask<String, String, Object> mSubmitTask;

	/**
	 * Text read when DIALOG_TIME_OUT is built, so it must be set before showDialog is called for
	 * that id.
	 */
	String mMsg;
	/**
	 * orderId and parenerOrderId are set from a successful order response and later passed on to
	 * the result screen.
	 */
	String orderId, parenerOrderId, payMoney;

	private final int DIALOG_PAY_CANCEL = 30;
	private final int DIALOG_TIME_OUT = 5;

	/**
	 * Multiplies by 100 in BigDecimal and then cuts everything from the dot, truncating rather
	 * than rounding: "12.34" gives "1234.00" and then "1234", "5" gives "500", and "0.005" gives
	 * "0.500" and then "0". Non-numeric text throws NumberFormatException.
	 */
	public static String changeY2F(String y) {
		BigDecimal f = new BigDecimal(y).multiply(new BigDecimal(100));
		String fstr = f.toString();
		if (fstr.contains(".")) {
			fstr = fstr.substring(0, fstr.indexOf("."));
		}
		return fstr;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_custominfo);

		Util.setTopBg(Scan_CustomInfoActivity.this, (LinearLayout) findViewById(R.id.bestpay_top_layout), getString(R.string.m_scan_custominfo));

		// isCustomInfo dereferences this bundle, so the activity must be started with extras.
		Bundle bundle = getIntent().getExtras();

		initControls();

		// Must follow initControls because it writes into the views bound there.
		isCustomInfo(bundle);

	}

	private void initControls() {

		linear_custom_name = (LinearLayout) findViewById(R.id.linear_custom_name);
		linear_custom_number = (LinearLayout) findViewById(R.id.linear_custom_number);
		linear_custom_trade = (LinearLayout) findViewById(R.id.linear_custom_trate);
		linear_custom_addr = (LinearLayout) findViewById(R.id.linear_custom_addr);
		linear_custom_opentime = (LinearLayout) findViewById(R.id.linear_custom_opentime);
		linear_custom_phone = (LinearLayout) findViewById(R.id.linear_custom_phone);
		linear_custom_email = (LinearLayout) findViewById(R.id.linear_custom_email);
		linear_custom_postcode = (LinearLayout) findViewById(R.id.linear_custom_postcode);
		linear_custom_comment = (LinearLayout) findViewById(R.id.linear_custom_comment);

		text_custom_name = (TextView) findViewById(R.id.text_custom_name);
		text_custom_number = (TextView) findViewById(R.id.text_custom_number);
		text_custom_trade = (TextView) findViewById(R.id.text_custom_trade);
		text_custom_addr = (TextView) findViewById(R.id.text_custom_addr);
		text_custom_opentime = (TextView) findViewById(R.id.text_custom_opentime);
		text_custom_phone = (TextView) findViewById(R.id.text_custom_phone);
		text_custom_email = (TextView) findViewById(R.id.text_custom_email);
		text_custom_postcode = (TextView) findViewById(R.id.text_custom_postcode);
		text_hint = (TextView) findViewById(R.id.text_hint);
		text_custom_comment = (TextView) findViewById(R.id.text_custom_comment);

		edit_custom_paymoney = (EditText) findViewById(R.id.edit_custom_paymoney);

		edit_custom_paymoney_hasfocus = findViewById(R.id.edit_custom_paymoney_hasfocus);

		linear_hint = (LinearLayout) findViewById(R.id.linear_hint);

		btn_successpay = (Button) findViewById(R.id.btn_successpay);
		// Stays disabled until the text watcher accepts an amount, or until a preset amount is set
		// in isCustomInfo.
		btn_successpay.setEnabled(false);

		edit_custom_paymoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					edit_custom_paymoney_hasfocus.setBackgroundResource(R.drawable.openaccount_divider_hasfocus);
				} else {
					edit_custom_paymoney_hasfocus.setBackgroundResource(R.drawable.openaccount_divider_nomal);
				}

			}
		});

		// Caps input at 8 characters, counting the decimal point.
		edit_custom_paymoney.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		edit_custom_paymoney.addTextChangedListener(new TextWatcher() {
			private int startSelection = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// 记录光标的位置
				startSelection = edit_custom_paymoney.getSelectionStart();

			}

			@Override
			public void afterTextChanged(Editable s) {
				int len = s.toString().length();

				int selectionStart = edit_custom_paymoney.getSelectionStart();
				int selectionEnd = edit_custom_paymoney.getSelectionEnd();

				// A leading dot is deleted. Otherwise, when more than two digits follow the dot,
				// the last character is deleted: "12.345" has ".345" (4 chars > 3), so it becomes
				// "12.34". Each edit to s runs this watcher again, so later checks see the trimmed
				// text.
				if (len > 0) {
					if (s.toString().substring(0, 1).equals(".")) {
						s.delete(0, 1);
						len = s.toString().length();
					} else {
						int index = s.toString().indexOf(".");
						if (index != -1 && s.toString().substring(index).length() > 3) {
							s.delete(len - 1, len);
							len = s.toString().length();
						}
					}
				}

				// A leading zero followed by anything but a dot loses its second character: "07"
				// becomes "0" and "00" becomes "0".
				if (len > 0 && s.toString().substring(0, 1).equals("0") && len > 1 && !s.toString().substring(1, 2).equals(".")) {
					s.delete(1, 2);
					len = s.toString().length();
				}
				try {

					// parseDouble throws on empty text, which the catch below handles.
					double money = Double.parseDouble(s.toString());
					if (s.toString().length() < 1) {
						btn_successpay.setEnabled(false);
					} else if (money > 100000 || money <= 0) {
						Log.d("geek", "输入金额大于100000" + s.toString().length());
						btn_successpay.setEnabled(false);

					} else {
						btn_successpay.setEnabled(true);
						// The click listener is attached only here, each time a valid amount is
						// seen.
						btn_successpay.setOnClickListener(onClick);
					}
				} catch (Exception e) {
					// Empty text disables the button. Other text that does not parse leaves the
					// button in its previous state.
					if (len < 1) {

						btn_successpay.setEnabled(false);
					} else {
						if (s.toString().substring(len - 1).equals(".")) {

						}
					}
				}
			}
		});
	}

	/**
	 * Each optional row is hidden when its extra is missing or empty, and otherwise shown with
	 * that text. The number, open-time, email and postcode rows are not touched here and keep
	 * their layout visibility.
	 */
	private void isCustomInfo(Bundle bundle) {

		// 商户名称
		if (bundle.getString("partnername") == null || bundle.getString("partnername").equals("")) {
			linear_custom_name.setVisibility(View.GONE);
		} else {
			linear_custom_name.setVisibility(View.VISIBLE);
			text_custom_name.setText(bundle.getString("partnername"));
		}

		// 商户行业

		if (bundle.getString("industry") == null || bundle.getString("industry").equals("")) {
			linear_custom_trade.setVisibility(View.GONE);
		} else {
			linear_custom_trade.setVisibility(View.VISIBLE);
			text_custom_trade.setText(bundle.getString("industry"));
		}

		// 商户地址
		if (bundle.getString("address") == null || bundle.getString("address").equals("")) {
			linear_custom_addr.setVisibility(View.GONE);
		} else {
			linear_custom_addr.setVisibility(View.VISIBLE);
			text_custom_addr.setText(bundle.getString("address"));
		}

		// 商户电话
		if (bundle.getString("phone") == null || bundle.getString("phone").equals("")) {
			linear_custom_phone.setVisibility(View.GONE);
		} else {
			linear_custom_phone.setVisibility(View.VISIBLE);
			text_custom_phone.setText(bundle.getString("phone"));
		}

		// 提示
		if (bundle.getString("tips") == null || bundle.getString("tips").equals("")) {
			linear_hint.setVisibility(View.GONE);
		} else {
			linear_hint.setVisibility(View.VISIBLE);
			text_hint.setText(bundle.getString("tips"));
		}

		// 交易金额
		if (!TextUtils.isEmpty(bundle.getString("amount"))) {
			// setText runs the amount watcher, so an in-range preset amount enables the pay
			// button. The field is then locked and greyed so the amount cannot be changed.
			edit_custom_paymoney.setText(bundle.getString("amount"));
			edit_custom_paymoney.setEnabled(false);
			edit_custom_paymoney.setTextColor(getResources().getColor(R.color.color_gray));
		}

		// 备注
		if (!TextUtils.isEmpty(bundle.getString("comment"))) {
			linear_custom_comment.setVisibility(View.VISIBLE);
			text_custom_comment.setText(bundle.getString("comment"));
			// The divider is shown together with the comment row and hidden with it.
			edit_custom_paymoney_hasfocus.setVisibility(View.VISIBLE);
		} else {
			linear_custom_comment.setVisibility(View.GONE);
			edit_custom_paymoney_hasfocus.setVisibility(View.GONE);
		}

	}

	/**
	 * Checks run in order and the first failure shows a toast and returns false. Empty text is
	 * rejected. A leading zero not followed by "0." is rejected ("012" fails, "0.5" passes), as is
	 * a leading dot. A zero amount per Util.yuan2fen is rejected, then Util.isFen must accept the
	 * text, and a trailing dot is rejected.
	 */
	final boolean recharge() {
		boolean flag = false;

		String et_amount = edit_custom_paymoney.getText().toString();

		if (et_amount.equals("")) {
			mMsg = getString(R.string.m_account_net_bank_dialog_note3);
			CustomToast toast = new CustomToast(this, mMsg);
			toast.show();
		} else if (((et_amount.startsWith("0") && !et_amount.startsWith("0.")) || et_amount.startsWith("."))) {
			CustomToast toast = new CustomToast(this, getString(R.string.m_start_with_zero));
			toast.show();
		} else if (Util.yuan2fen(et_amount).equals("0.0") || Util.yuan2fen(et_amount).equals("0")) {
			mMsg = getString(R.string.m_account_net_bank_dialog_note5);
			CustomToast toast = new CustomToast(this, mMsg);
			toast.show();
		} else if (!Util.isFen(et_amount)) {
			CustomToast toast = new CustomToast(this, getString(R.string.m_account_net_bank_dialog_note6));
			toast.show();
		} else if (et_amount.endsWith(".")) {
			mMsg = getString(R.string.m_account_net_bank_dialog_note5);
			CustomToast toast = new CustomToast(this, mMsg);
			toast.show();
		} else
			flag = true;
		return flag;
	}

	/*
	 * 
	 * 提交到服务器
	 */
	final void submitOrder(String amount, final Context context) {
		// With no network, the message dialog is shown and no task is started.
		if (NetworkState.isConnectForNet(context)) {
			mSubmitTask = new AsyncTask<String, String, Object>() {
				@Override
				protected Object doInBackground(String... params) {
					// The extras are read again on the worker thread to supply the partner fields.
					Bundle bundle = getIntent().getExtras();
					String result;
					List<NameValuePair> params_http = new ArrayList<NameValuePair>();

					params_http
							.add(new BasicNameValuePair("PRODUCTNO", ((ApplicationVar) context.getApplicationContext()).getProductno()));
					params_http.add(new BasicNameValuePair("CITY", ((ApplicationVar) context.getApplicationContext()).getLocation()));
					params_http.add(new BasicNameValuePair("PARTNERCODE", bundle.getString("partnerid")));
					params_http.add(new BasicNameValuePair("PARTNERNAME", bundle.getString("partnername")));
					params_http.add(new BasicNameValuePair("ADDRESS", bundle.getString("address")));

					// The goods fields are sent empty.
					params_http.add(new BasicNameValuePair("SPECIFICATION", ""));
					params_http.add(new BasicNameValuePair("RATING", ""));
					params_http.add(new BasicNameValuePair("GOODSCODE", ""));
					params_http.add(new BasicNameValuePair("GOODSNAME", ""));
					params_http.add(new BasicNameValuePair("GOODSCOUNT", ""));
					// params[0] is the fen amount passed to execute.
					params_http.add(new BasicNameValuePair("TXNAMOUNT", params[0]));

					// Both protocol and IO failures return the localized timeout string, which
					// onPostExecute compares against to detect failure.
					try {
						result = HttpRequest.httpRequestTwoCode(Util.getDecoderUrl("createorder"), params_http, context);
					} catch (ClientProtocolException e2) {
						result = e2.getMessage();
						result = context.getResources().getString(R.string.conntect_time_out);
					} catch (IOException e1) {
						result = e1.getMessage();
						result = context.getResources().getString(R.string.conntect_time_out);
					}
					return result;
				}

				// 当 doInBackground(Params... ) 完成后， 系统会自动调用此方法，并将前面方法的返回结果作为该方法
				// 的参数。
				// 此方法对UI的操作，都不会阻碍其他线程的操作。此方法在主程的UI线程当中运行的。
				@Override
				protected void onPostExecute(Object result) {
					super.onPostExecute(result);
					// 在此处分析服务器返回的信息。
					Message msg = new Message();
					Bundle data = new Bundle();
					if (!result.equals(context.getResources().getString(R.string.conntect_time_out))) {
						try {

							// RESPONSECODE must have at least 8 characters. Characters 2 to 7 form
							// the six-digit status, so "XX000000" yields "000000". A missing key
							// or bad JSON goes to the catch.
							JSONObject json = new JSONObject((String) result);
							String msg_code = json.getString("RESPONSECODE").substring(2, 8);

							mMsg = json.getString("RESPONSECONTENT");
							if ("000000".equals(msg_code)) {

								// On success, the loading dialog is closed before the payment
								// screen starts.
								removeDialog(DIALOG_LOADING);

								orderId = json.getString("ORDERCODE");
								data.putString("ORDERID", orderId);
								parenerOrderId = json.getString("PARTNERORDERCODE");
								data.putString("PARTNERORDERID", parenerOrderId);

								String partnerid = json.getString("PARTNERCODE");
								data.putString("PARTNERID", partnerid);

								String partnername = json.getString("PARTNERNAME");
								data.putString("PARTNERNAME", partnername);

								String goodscode = json.getString("GOODSCODE");
								data.putString("GOODSCODE", goodscode);

								String goodsname = json.getString("GOODSNAME");
								data.putString("GOODSNAME", goodsname);

								String rating = json.getString("RATING");
								data.putString("RATING", rating);

								String goodscount = json.getString("GOODSCOUNT");
								data.putString("GOODSCOUNT", goodscount);

								String txnamount = json.getString("TXNAMOUNT");
								data.putString("TXNAMOUNT", txnamount);

								String sig = json.getString("SIG");
								data.putString("SIG", sig);

								// The first three supply codes reuse the partner code and the
								// fourth is a fixed value.
								data.putString("SUPPLYORGCODE1", partnerid);
								data.putString("SUPPLYORGCODE2", partnerid);
								data.putString("SUPPLYORGCODE3", partnerid);
								data.putString("SUPPLYORGCODE4", "1101100000000000");
								data.putString("PRODUCTNO", ((ApplicationVar) context.getApplicationContext()).getProductno());
								msg.setData(data);
								msg.what = 1000;

								msg.toString();
								// The payment screen is started by mHandler rather than here.
								mHandler.sendMessage(msg);

							} else if ("010001".equals(msg_code)) {
								removeDialog(DIALOG_LOADING);
								showDialog(DIALOG_TIME_OUT);
							} else if ("020001".equals(msg_code)) {
								removeDialog(DIALOG_LOADING);
								showDialog(DIALOG_TIME_OUT);
							} else if ("030001".equals(msg_code)) {
								removeDialog(DIALOG_LOADING);
								showDialog(DIALOG_TIME_OUT);
							} else if ("040001".equals(msg_code)) {
								removeDialog(DIALOG_LOADING);
								showDialog(DIALOG_TIME_OUT);
							} else {

								showDialog(DIALOG_TIME_OUT);
								removeDialog(DIALOG_LOADING);
							}

						} catch (Exception e) {
							// An unparsable or incomplete response shows a fixed message instead
							// of the server text.
							e.printStackTrace();
							mMsg = "返回的数据位空，请重试。";
							showDialog(DIALOG_TIME_OUT);
							removeDialog(DIALOG_LOADING);
						}
					} else {
						// The timeout string from doInBackground ends up here with a fixed
						// message.
						mMsg = "连接超时";
						showDialog(DIALOG_TIME_OUT);
						removeDialog(DIALOG_LOADING);
					}
				}

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					showDialog(DIALOG_LOADING);
				}

			};
			mSubmitTask.execute(amount);
		} else {
			mMsg = "网络连接异常";
			showDialog(DIALOG_TIME_OUT);
			removeDialog(DIALOG_LOADING);
		}
	}

	/**
	 * Runs on the main thread. what 1000 starts the payment activity by explicit component,
	 * passing the order bundle, and waits for its result under REQUESTCODE.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1000:
				Bundle data = msg.getData();
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setComponent(new ComponentName("com.evlevio.bestpayclient", "com.evlevio.bestpayclient.PaymentActivity"));
				intent.putExtras(data);// bundle是一个key-value对
				startActivityForResult(intent, REQUESTCODE);

				break;
			default:
				break;
			}
		}
	};

	/**
	 * The amount is validated again because the watcher only checks the range. The text is trimmed
	 * and converted to fen before the order is submitted.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_successpay:
				Log.i("lockl", "====================");
				if (recharge()) {
					payMoney = changeY2F(edit_custom_paymoney.getText().toString().trim());
					submitOrder(payMoney, Scan_CustomInfoActivity.this);
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Result codes 0 to 4 all open the result screen with the stored order ids and close this
	 * screen. Any other code leaves it open so the user can retry.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESTCODE) {
			Intent intent = new Intent();

			switch (resultCode) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				intent.setClass(Scan_CustomInfoActivity.this, Scan_PayResultActivity.class);
				intent.putExtra("orderId", orderId);
				intent.putExtra("parenerOrderId", parenerOrderId);
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Back shows a confirmation dialog and returns false. Other keys keep their default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			showDialog(DIALOG_PAY_CANCEL);
			break;
		default:
			bRet = super.onKeyDown(keyCode, event);
			break;
		}
		return bRet;
	}

	/**
	 * Dialogs are built on first showDialog for each id and then reused until removeDialog. The
	 * message dialog copies mMsg when it is built, so its OK button calls removeDialog to force a
	 * rebuild with the next message. Confirming cancel sets result 2 and finishes.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_PAY_CANCEL:
			customBuilder = new CustomDialog.Builder(this);
			customBuilder.setTitle(R.string.note).setMessage(R.string.m_payment_cancel_dialog_msg)
					.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent = new Intent();
							setResult(2, intent);
							Scan_CustomInfoActivity.this.finish();
						}
					});
			dialog = customBuilder.create();
			break;
		case DIALOG_LOADING:
			LoadingProgressDialog.Builder builder_loading = new LoadingProgressDialog.Builder(this);
			builder_loading.setTitle(R.string.note).setMessage("正在加载信息，请稍候……");
			dialog = builder_loading.createGif();
			break;
		case DIALOG_TIME_OUT:
			customBuilder = new CustomDialog.Builder(this);
			customBuilder.setTitle(getString(R.string.note)).setMessage(mMsg)
					.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_TIME_OUT);
						}
					});
			dialog = customBuilder.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Cancelling the running task before teardown means onPostExecute does not run against a
	 * destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		if (mSubmitTask != null) {
			mSubmitTask.cancel(true);
		}
		super.onDestroy();
	}

}
