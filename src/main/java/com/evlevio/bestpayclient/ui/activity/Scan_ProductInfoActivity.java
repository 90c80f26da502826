/*
 * Shows a scanned product's details, turns the entered payment amount into an order request, and
 * hands a successful order on to a payment screen. A click on the pay button calls submitOrder,
 * whose background task posts the form fields to the "createorder" URL and parses the JSON reply
 * on the UI thread. On success the reply fields are packed into a Bundle and sent through
 * mHandler, which starts PaymentActivity for a result. onActivityResult then opens
 * Scan_PayResultActivity with the stored order ids. Every failure path puts its text into mMsg and
 * shows the DIALOG_TIME_OUT dialog, which reads that field.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.dal.net.NetworkState;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Scan_ProductInfoActivity extends BaseActivity {
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog.
	 */
	private final int DIALOG_PAY_CANCEL = 30;
	private final int DIALOG_TIME_OUT = 5;
	/**
	 * No case in onCreateDialog matches this id, so building its dialog falls through to
	 * super.onCreateDialog.
	 */
	private static final int DIALOG_LOADING = 6;

	private TextView text_custom_name, text_product_code,
			text_product_producer, text_product_addr, text_product_date,
			text_product_ingredient, text_product_specification,
			text_product_rating, text_hint;
	TextView text_product_name;
	private EditText edit_product_number;
	EditText edit_product_paymoney;
	private LinearLayout linear_hint;
	private Button btn_successpay;
	private CustomDialog.Builder productBuilder;
	private AsyncTask<String, String, Object> mSubmitTask;
	/**
	 * Message text read by the DIALOG_TIME_OUT dialog when it is built; it must be set before
	 * showDialog is called.
	 */
	String mMsg;
	private static final int REQUESTCODE = 10000;
	/**
	 * Written when an order succeeds and read again in onActivityResult to forward both ids to the
	 * result screen.
	 */
	String orderId;
	String parenerOrderId;
	String payMoney;

	/**
	 * Must run after setContentView in onCreate, since each lookup searches the inflated
	 * scan_productinfo layout.
	 */
	private void initControls() {
		text_custom_name = (TextView) findViewById(R.id.text_custom_name);
		text_product_name = (TextView) findViewById(R.id.text_product_name);
		text_product_code = (TextView) findViewById(R.id.text_product_code);
		text_product_producer = (TextView) findViewById(R.id.text_product_producer);
		text_product_addr = (TextView) findViewById(R.id.text_product_addr);
		text_product_date = (TextView) findViewById(R.id.text_product_date);
		text_product_ingredient = (TextView) findViewById(R.id.text_product_ingredient);
		text_product_specification = (TextView) findViewById(R.id.text_product_specification);
		text_product_rating = (TextView) findViewById(R.id.text_product_rating);
		edit_product_number = (EditText) findViewById(R.id.edit_product_number);
		text_hint = (TextView) findViewById(R.id.text_hint);
		edit_product_paymoney = (EditText) findViewById(R.id.edit_product_paymoney);
		linear_hint = (LinearLayout) findViewById(R.id.linear_hint);

		btn_successpay = (Button) findViewById(R.id.btn_successpay);
		btn_successpay.setOnClickListener(onClick);

	}

	/**
	 * 创建订单返回结果
	 */
	final void submitOrder(final String money, final Context context) {
		// Offline, no task starts and only the error dialog is shown.
		if (NetworkState.isConnectForNet(context)) {

			mSubmitTask = new AsyncTask<String, String, Object>() {

				@Override
				protected Object doInBackground(String... params) {
					// Product number and city come from the application object, and the partner
					// name is the text of the product name view.
					List<NameValuePair> nParam = new ArrayList<NameValuePair>();
					nParam.add(new BasicNameValuePair("PRODUCTNO",
							((ApplicationVar) context.getApplicationContext())
									.getProductno()));
					nParam.add(new BasicNameValuePair("CITY",
							((ApplicationVar) context.getApplicationContext())
									.getLocation()));
					nParam.add(new BasicNameValuePair("PARTNERNAME",
							text_product_name.getText().toString()));
					// Goods id, name and count are always sent as empty strings.
					nParam.add(new BasicNameValuePair("GOODSID", ""));
					nParam.add(new BasicNameValuePair("GOODSNAME", ""));
					nParam.add(new BasicNameValuePair("GOODSCOUNT", ""));
					// params[0] is the money argument handed to execute below.
					nParam.add(new BasicNameValuePair("TXNAMOUNT", params[0]));

					try {
						// Every exception from the request is replaced by the timeout string,
						// which onPostExecute then uses as its failure marker.
						result = HttpRequest.httpRequest(Util
								.getDecoderUrl("createorder"), nParam, context);
					} catch (ClientProtocolException e) {
						result = e.getMessage();
						result = context.getResources().getString(
								R.string.conntect_time_out);
					} catch (IOException e) {
						result = e.getMessage();
						result = context.getResources().getString(
								R.string.conntect_time_out);
					}
					return result;
				}

				@Override
				protected void onPostExecute(Object result) {
					super.onPostExecute(result);
					// Any result other than the timeout string is parsed as JSON.
					if (!result.equals(context.getResources().getString(
							R.string.conntect_time_out))) {
						JSONObject data = null;
						String responseCode = "";
						String responseContent = "";
						String response = "";
						try {
							data = new JSONObject((String) result);
							responseCode = data.getString("RESPONSECODE");
							responseContent = data
									.getString("RESPONSECONTENT");
							// Only characters 2 to 7 of the code are compared, e.g. a code
							// "AB000000" gives "000000". A code under 8 characters throws, and the
							// catch below reports it.
							response = responseCode.substring(2, 8);
							mMsg = responseContent;
							// The loading dialog is removed before the keys are read. If a key is
							// missing, getString throws and the catch still shows the error
							// dialog.
							if ("000000".equals(response)) {
								removeDialog(DIALOG_LOADING);
								orderId = data.getString("ORDERID");
								// Each reply field is copied into the Bundle under the same key,
								// and PaymentActivity receives it as extras.
								b.putString("ORDERID", orderId);
								parenerOrderId = data.getString("PARTNERORDERID");
								b.putString("PARTNERORDERID", parenerOrderId);

								String partnerid = data.getString("PARTNERID");
								b.putString("PARTNERID", partnerid);
								String partnername = data
										.getString("PARTNERNAME");
								b.putString("PARTNERNAME", partnername);
								data.getString("GOODSID");
								String goodsname = data.getString("GOODSNAME");
								b.putString("GOODSNAME", goodsname);
								String rating = data.getString("RATING");
								b.putString("RATING", rating);
								String goodscount = data.getString("GOODSCOUNT");
								b.putString("GOODSCOUNT", goodscount);
								String txnamount = data.getString("TXNAMOUNT");
								b.putString("TXNAMOUNT", txnamount);
								String sig = data.getString("SIG");
								b.putString("SIG", sig);
								
								// The partner id is reused for the first three supply codes. The
								// fourth is a fixed literal.
								b.putString("SUPPLYORGCODE1", partnerid);
								b.putString("SUPPLYORGCODE2", partnerid);
								b.putString("SUPPLYORGCODE3", partnerid);
								b.putString("SUPPLYORGCODE4", "1101100000000000");

								// The message goes through mHandler, so the activity starts from
								// handleMessage instead of directly here.
								msg.setData(b);
								msg.what = 1000;
								mHandler.sendMessage(msg);
							} else if ("010001".equals(response)) {
								removeDialog(DIALOG_LOADING);
								showDialog(DIALOG_TIME_OUT);
							} else if ("020001".equals(response)) {
								removeDialog(DIALOG_LOADING);
								showDialog(DIALOG_TIME_OUT);
							} else if ("030001".equals(response)) {
								removeDialog(DIALOG_LOADING);
								showDialog(DIALOG_TIME_OUT);
							} else if ("040001".equals(response)) {
								removeDialog(DIALOG_LOADING);
								showDialog(DIALOG_TIME_OUT);
							} else {
								showDialog(DIALOG_TIME_OUT);
								removeDialog(DIALOG_LOADING);
							}
						} catch (Exception e) {
							// Covers JSON parse errors, missing keys and a short response code,
							// replacing mMsg with a fixed retry text.
							e.printStackTrace();
							mMsg = "返回的数据位空，请重试。";
							removeDialog(DIALOG_LOADING);
							showDialog(DIALOG_TIME_OUT);
						}
					} else {
						removeDialog(DIALOG_LOADING);
						// Here the result is the timeout string itself, so that text is what the
						// dialog shows.
						mMsg = (String) result;
						showDialog(DIALOG_TIME_OUT);
					}
				}

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					// Removing before showing makes the loading dialog get built again instead of
					// reusing one cached from an earlier order.
					mMsg = "请稍等...";
					removeDialog(DIALOG_LOADING);
					showDialog(DIALOG_LOADING);
				}

				String result;
				// One Message and one Bundle per task. Each click builds a new task, so a sent
				// Message is never reused.
				Message msg = new Message();
				Bundle b = new Bundle();

			};

			// The amount goes in as the task's single parameter.
			mSubmitTask.execute(money);

		} else {
			// Clears any loading dialog left open before showing the network error.
			removeDialog(DIALOG_LOADING);
			mMsg = "网络连接异常";
			showDialog(DIALOG_TIME_OUT);
		}
	}

	private View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 提交支付
			case R.id.btn_successpay:
				Log.i("lockl", "====================");
				// The empty check runs on the untrimmed text, so input made only of spaces passes
				// and is sent as an empty, trimmed amount.
				if (edit_product_paymoney.getText().toString().equals("")) {
					Toast.makeText(Scan_ProductInfoActivity.this, "请输入付款金额",
							Toast.LENGTH_SHORT).show();
				} else {
					// Kept in a field as well as passed on.
					payMoney = edit_product_paymoney.getText().toString().trim();
					submitOrder(payMoney, Scan_ProductInfoActivity.this);
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_productinfo);
		initControls();
	}

	/**
	 * 处理回调拿到信息
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 1000, sent after a successful order, is handled. Other messages are
			// ignored.
			switch (msg.what) {
			case 1000:

				Bundle data = msg.getData();

				Intent it = new Intent(Intent.ACTION_MAIN);
				// The target is named by package and class string.
				ComponentName cn = new ComponentName(
						"com.evlevio.bestpayclient",
						"com.evlevio.bestpayclient.PaymentActivity");
				it.setComponent(cn);
				it.putExtras(data);
				// REQUESTCODE routes the reply into onActivityResult.
				Scan_ProductInfoActivity.this.startActivityForResult(it, REQUESTCODE);
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog productDialog = null;
		switch (id) {
		// Confirming closes this screen with result code 2. Cancelling only closes the dialog.
		case DIALOG_PAY_CANCEL:
			productBuilder = new CustomDialog.Builder(this);
			productBuilder.setTitle(R.string.note)
					.setMessage(R.string.m_payment_cancel_dialog_msg)
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setPositiveButton(R.string.sure,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									Intent intent = new Intent();
									Scan_ProductInfoActivity.this.setResult(2,
											intent);
									
									Scan_ProductInfoActivity.this.finish();
								}
							});
			productDialog = productBuilder.create();
			break;
			/**
			 * 请求超时异常
			 */
		case DIALOG_TIME_OUT:
			// The message is taken from mMsg when the dialog is built. Because a created dialog is
			// cached by id, every caller removes it first so the current mMsg is used.
			productBuilder = new CustomDialog.Builder(this);
			productBuilder
					.setTitle(getString(R.string.note))
					.setMessage(mMsg)
					// 设置对话框显示的文字
					.setPositiveButton(getString(R.string.sure),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Removing, not just dismissing, drops the cached dialog so
									// the next error builds a fresh one with the new text.
									removeDialog(DIALOG_TIME_OUT);

								}
							});
			productDialog = productBuilder.create();
			break;
		default:
			productDialog = super.onCreateDialog(id);
			break;
		}
		return productDialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean falg = false;
		// Back never finishes directly. It shows the cancel dialog, returns false, and leaves
		// closing the screen to that dialog's confirm button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(DIALOG_PAY_CANCEL);
		} else

		falg = super.onKeyDown(keyCode, event);
		return falg;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case REQUESTCODE :
			Intent intent = new Intent();
			switch (resultCode) {
			// Only result code 0 from the payment screen opens the result screen and finishes this
			// one. Any other code leaves the user here.
			case 0:
				intent.setClass(Scan_ProductInfoActivity.this, Scan_PayResultActivity.class);
				intent.putExtra("orderId", orderId);
				intent.putExtra("parenerOrderId", parenerOrderId);
				startActivity(intent);
				Scan_ProductInfoActivity.this.finish();
				break;

			default:
				break;
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling with interrupt stops onPostExecute from running on a destroyed activity,
		// since AsyncTask calls onCancelled instead.
		if (mSubmitTask != null) {
			mSubmitTask.cancel(true);
		}
		super.onDestroy();
	}
}
