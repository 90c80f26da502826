/*
 * Shows the outcome of one payment: it reads two order identifiers from the launching Intent,
 * fetches that order's record from a server on a background AsyncTask, and fills a success or
 * failure layout. getSingleOrder starts the task only when the network check passes. onPreExecute
 * shows the loading dialog, doInBackground posts the form fields and returns the response text or
 * a timeout string, and onPostExecute parses the JSON. It then either hands a Bundle to mHandler
 * under what 10101 or sets mMsg and shows the message dialog. onCreateDialog reads mMsg when it
 * builds that dialog, so mMsg has to be set before each showDialog(DIALOG_TIME_OUT).
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.dal.net.NetworkState;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 支付结果显示页
 */
public class Scan_PayResultActivity extends BaseActivity {
	private CustomDialog.Builder customBuilder;
	/**
	 * This id is used for every error or notice dialog, not just timeouts; it and DIALOG_LOADING
	 * must stay distinct because onCreateDialog switches on them.
	 */
	private final int DIALOG_TIME_OUT = 5;
	private static final int DIALOG_LOADING = 6;
	/**
	 * Text for the DIALOG_TIME_OUT dialog, written just before each showDialog of that id.
	 */
	String mMsg;
	// 获取单个订单异步加载
	private AsyncTask<String, Void, Object> getSingleOrderTask;
	// 图片，和本次订单支付相关
	ImageView img_payImage;
	TextView text_payresult,text_custom_name,text_custom_number,text_custom_trade,text_custom_time,text_custom_addr,text_payfaild;
	/**
	 * linear1 wraps the whole result area and stays hidden until mHandler receives an order.
	 */
	LinearLayout linear1,linear_success,linear_faild;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_payresult);
		// 设置顶部显示
		Util.setTopBg(this, (LinearLayout) findViewById(R.id.bestpay_top_layout), getString(R.string.m_scan_paysuccess));
		// 初始化按钮控件
		initControls();
		// 获取单个订单
		getSingleOrder(getIntent().getStringExtra("orderId"),getIntent().getStringExtra("parenerOrderId"),this);
	}

	// 获取单个订单
	private void getSingleOrder(final String value1,final String value2,final Context context) {		
		// Without a connection no request is made, the result area stays hidden and only the
		// message dialog appears.
		if(NetworkState.isConnectForNet(context)){
			getSingleOrderTask =  new AsyncTask<String, Void, Object>() {
				String result;
				@Override
				protected Object doInBackground(String... arg0) {
					List<NameValuePair> nvps = new ArrayList<NameValuePair>();
					// arg0[0] and arg0[1] are value1 and value2 in the order passed to execute, so
					// the order code comes first and the partner order code second.
					nvps.add(new BasicNameValuePair("ORDERCODE", arg0[0]));
					nvps.add(new BasicNameValuePair("PARTNERORDERCODE", arg0[1]));
					nvps.add(new BasicNameValuePair("PRODUCTNO", ((ApplicationVar) context.getApplicationContext()).getProductno()));
					nvps.add(new BasicNameValuePair("CITY", ((ApplicationVar) context.getApplicationContext()).getLocation()));
					String url = Util.getDecoderUrl("singleorderhistory");
					try {
						result = HttpRequest.httpRequestTwoCode(url, nvps, context);
					} catch (ClientProtocolException e) {
						result = e.getMessage();
						result = context.getResources().getString(R.string.conntect_time_out);
					} catch (IOException e) {
						result = e.getMessage();
						result = context.getResources().getString(R.string.conntect_time_out);
					}
					return result;
				}
				@Override
				protected void onPostExecute(Object result) {
					super.onPostExecute(result);
					Message m = new Message();
					Bundle b = new Bundle();
					Log.i("info", "result=" + result.toString());
					String code = "";
					// This branch covers only the sentinel set in doInBackground; any other text
					// is parsed as JSON below.
					if (result
							.equals(context.getResources().getString(R.string.conntect_time_out))) {// 连接超时错误
						mMsg = "连接超时";
						removeDialog(DIALOG_LOADING);
						showDialog(DIALOG_TIME_OUT);
					} else {// 请求正常
						try {
							JSONObject jso = new JSONObject((String) result);
							String errorCode = jso.getString("RESPONSECODE");
							String errorContent = jso.getString("RESPONSECONTENT");
							// Takes characters 2 to 7 of RESPONSECODE, so for example "XX000000"
							// gives "000000"; a code shorter than 8 characters throws and lands in
							// the catch below.
							code = errorCode.substring(2, 8);
							// Set before branching so every error dialog below shows the server's
							// own RESPONSECONTENT.
							mMsg = errorContent;
							if ("000000".equals(code)) {// 请求成功
								removeDialog(DIALOG_LOADING);
								// getString throws JSONException for any missing key, so one
								// absent field sends the whole response to the catch and nothing
								// is displayed.
								b.putString("ORDERID", jso.getString("ORDERCODE"));
								b.putString("PARTNERORDERID", jso.getString("PARTNERORDERCODE"));
								b.putString("PARTNERID", jso.getString("PARTNERCODE"));
								b.putString("PARTNERNAME", jso.getString("PARTNERNAME"));
								b.putString("goodsId", jso.getString("GOODSCODE"));
								b.putString("GOODSNAME", jso.getString("GOODSNAME"));
								b.putString("RATING", jso.getString("RATING"));
								b.putString("GOODSCOUNT", jso.getString("GOODSCOUNT"));
								b.putString("TXNAMOUNT", jso.getString("TXNAMOUNT"));
								b.putString("TIME", jso.getString("TIMEINFO"));
								b.putString("STAT", jso.getString("STAT"));
								b.putString("STATINFO", jso.getString("STATINFO"));
								b.putString("ADDRESS", jso.getString("ADDRESS"));
								m.setData(b);
								// Must match the case label in mHandler.handleMessage.
								m.what = 10101;
								// mHandler was created on the UI thread, so the view updates run
								// there on a later pass of the message loop.
								mHandler.sendMessage(m);
							} else if ("010001".equals(code)) {
								removeDialog(DIALOG_LOADING);
								showDialog(DIALOG_TIME_OUT);
							} else if ("020001".equals(code)) {
								removeDialog(DIALOG_LOADING);
								showDialog(DIALOG_TIME_OUT);
							} else if ("030001".equals(code)) {
								removeDialog(DIALOG_LOADING);
								showDialog(DIALOG_TIME_OUT);
							} else if ("040001".equals(code)) {
								removeDialog(DIALOG_LOADING);
								showDialog(DIALOG_TIME_OUT);
							} else {
								showDialog(DIALOG_TIME_OUT);
								removeDialog(DIALOG_LOADING);
							}
						} catch (Exception e) {
							e.printStackTrace();
							mMsg = "返回的数据位空，请重试。";
							removeDialog(DIALOG_LOADING);
							showDialog(DIALOG_TIME_OUT);
						}
					}
				}
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					// Removing first makes showDialog rebuild the loading dialog through
					// onCreateDialog instead of reusing a cached one.
					removeDialog(DIALOG_LOADING);
					showDialog(DIALOG_LOADING);
				}

			};
			getSingleOrderTask.execute(value1,value2);
		}else {
			mMsg = "网络连接异常";
			removeDialog(DIALOG_LOADING);
			showDialog(DIALOG_TIME_OUT);
		}
		
	}

	// 获取控件
	private void initControls() {
		img_payImage = (ImageView) findViewById(R.id.img_payImage);
		text_payresult = (TextView) findViewById(R.id.text_payresult);
		
		linear_success = (LinearLayout) findViewById(R.id.linear_success);
		// Both panels start hidden; mHandler makes exactly one of them visible according to STAT.
		linear_success.setVisibility(View.GONE);
		linear_faild = (LinearLayout) findViewById(R.id.linear_faild);
		linear_faild.setVisibility(View.GONE);
		
		text_custom_name = (TextView) findViewById(R.id.text_custom_name);
		text_custom_number = (TextView) findViewById(R.id.text_custom_number);
		text_custom_trade = (TextView) findViewById(R.id.text_custom_trade);
		text_custom_time = (TextView) findViewById(R.id.text_custom_time);
		text_payfaild = (TextView) findViewById(R.id.text_payfaild);
		text_custom_addr = (TextView) findViewById(R.id.text_custom_addr);
		
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear1.setVisibility(View.GONE);
	}
	
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10101: {
				// "S0C" selects the success panel; "S0X" and every other STAT value produce the
				// same failure layout.
				if(msg.getData().getString("STAT").equals("S0C")){
					linear1.setVisibility(View.VISIBLE);
					
					String PARTNERNAME = msg.getData().getString("PARTNERNAME");//商户名称
					// The raw amount goes through Util.getTxnAmount before it is displayed.
					String TXNAMOUNT = Util.getTxnAmount(msg.getData().getString("TXNAMOUNT"));//交易金额
					String ORDERID = msg.getData().getString("ORDERID");//交易订单号
					String TIME = msg.getData().getString("TIME");//交易时间
					String ADDRESS = msg.getData().getString("ADDRESS");//交易地点
					
					linear_success.setVisibility(View.VISIBLE);
					img_payImage.setBackgroundResource(R.drawable.paysuccess);
					linear_faild.setVisibility(View.GONE);
					
					text_custom_name.setText(PARTNERNAME);//商户名称
					text_custom_number.setText(TXNAMOUNT);//交易金额
					text_custom_trade.setText(ORDERID);//交易订单号
					text_custom_time.setText(TIME);//交易时间
					text_custom_addr.setText(ADDRESS);//交易地点
					
					text_payresult.setText(msg.getData().getString("STATINFO").toString());
				}else if(msg.getData().getString("STAT").equals("S0X")){
					linear1.setVisibility(View.VISIBLE);
					
					linear_faild.setVisibility(View.VISIBLE);
					linear_success.setVisibility(View.GONE);
					img_payImage.setBackgroundResource(R.drawable.payfaild);
					
					text_payresult.setText(msg.getData().getString("STATINFO").toString());
					
					// The failure line is STATINFO followed directly by the m_payfaild string.
					text_payfaild.setText(msg.getData().getString("STATINFO").toString() + getResources().getString(R.string.m_payfaild));
				}else{
					linear1.setVisibility(View.VISIBLE);
					
					linear_faild.setVisibility(View.VISIBLE);
					linear_success.setVisibility(View.GONE);
					img_payImage.setBackgroundResource(R.drawable.payfaild);
					
					text_payresult.setText(msg.getData().getString("STATINFO").toString());
					text_payfaild.setText(msg.getData().getString("STATINFO").toString() + getResources().getString(R.string.m_payfaild));
				}
			}
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_TIME_OUT:
			customBuilder = new CustomDialog.Builder(this);
			// mMsg is read only here, so its value when the dialog is built is what the user sees.
			customBuilder.setTitle(getString(R.string.note))
					.setMessage(mMsg)
					.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Removing rather than dismissing makes the next showDialog(DIALOG_TIME_OUT)
									// rebuild the dialog through onCreateDialog, so it shows the
									// current mMsg instead of a cached one.
									removeDialog(DIALOG_TIME_OUT);
								}
					});
			return customBuilder.create();
		case DIALOG_LOADING:
			LoadingProgressDialog.Builder builder = new LoadingProgressDialog.Builder(
					this);
			builder.setTitle(R.string.note).setMessage("正在加载信息，请稍候……");
			// The loading dialog has no button; it is closed only by removeDialog calls in the
			// task callbacks.
			return builder.createGif();
		default:
			return super.onCreateDialog(id);
		}
	}

	@Override
	protected void onDestroy() {
		if (getSingleOrderTask != null) {
			// cancel(true) may interrupt a running request, and a cancelled AsyncTask skips
			// onPostExecute, so no dialog is shown for a destroyed activity.
			getSingleOrderTask.cancel(true);
		}
		super.onDestroy();
	}
	

}
