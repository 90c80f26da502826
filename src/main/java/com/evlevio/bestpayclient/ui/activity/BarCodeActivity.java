/*
 * Shows the signed-in user's payment barcode and QR code, keeps them fresh, and waits for a
 * merchant to use them. onCreate checks login and asks the server for the user's payment ways.
 * onResume starts two timers once the first-entry flag is cleared: one refreshes the codes every
 * minute, the other polls the pay type every second after a three-second delay. A successful
 * pay-type reply is parsed into barCodeBean and swaps that poll for a once-a-second trade-status
 * poll. A status equal to sixZero opens the success screen. onPause stops all polling, and
 * onDestroy recycles the shared bitmaps.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crypto.util.PasswordEncryptor;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.bank.PaymentWay;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.BarcodeBean;
import com.evlevio.bestpayclient.dal.thread.BarCodeFreePwsThread;
import com.evlevio.bestpayclient.dal.thread.BarCodeQueryTypeThread;
import com.evlevio.bestpayclient.dal.thread.BarCodeTradeStatusThread;
import com.evlevio.bestpayclient.dal.thread.BarcodePaymentIsNeedPSWTask;
import com.evlevio.bestpayclient.dal.thread.ThreadStatus;
import com.evlevio.bestpayclient.network.BaseApi;
import com.evlevio.bestpayclient.network.BestPayApi;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.request.AccountRequest;
import com.evlevio.bestpayclient.network.bean.response.BarCodeItem;
import com.evlevio.bestpayclient.network.bean.response.DataResponse;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.KeyboardUtil;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.thread.ThreadUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick serves every view registered in initUi and the two enlarged layouts,
 * dispatching on the view id.
 */
public class BarCodeActivity extends BaseActivity implements View.OnClickListener {
	/** 二维码图片 */
	public static Bitmap twoDimensionBitmap;
	/** 条形码图片 */
	public static Bitmap barCodeBitmap;
	/**
	 * Holds the code split into groups by addBlank. onSuccess reads this text back into
	 * barCodeBean, so the bean's barcode carries the spaces.
	 */
	TextView tv_barCodeNumber;
	ImageView iv_barCode;
	ImageView iv_twoDimension;
	ImageView iv_update;
	/**
	 * Copied from the application in onCreate and sent as PRODUCTNO or ACCOUNTNO in the
	 * free-password, pay-type and trade-status requests.
	 */
	private String productNo = "";
	/**
	 * Set only after checkPassword accepts the input in the password dialog, and read afterwards
	 * by freePwdSetting.
	 */
	String password;
	TextView tv_barCodeFail;
	/** 提示打开小额免密支付弹框 */
	private final int DIALOG_SMALL_NOPASSWORD = 150125;
	/** 输入密码弹框 */
	private final int DIALOG_INPUT_PASSWORD = 150126;

	/**
	 * Static and recreated in onCreate; mPayPWDStatusHanlder replaces its contents and
	 * setChangePaymentMethodView reads the default entry from it.
	 */
	public static ArrayList<PaymentWay> payWayLists;
	Context context;
	private ApplicationVar application;
	private TextView textSetPayMethod;
	private TextView textPaymentMethod;
	private RelativeLayout relativePaymentMethod;

	private final int START_ANIMATION = 150208;
	/**
	 * Configured in initUi but not started anywhere in this class.
	 */
	private RotateAnimation animation;

	/**
	 * Assigned at the end of onCreate only on the logged-in path; queryBarcode and onStop use it.
	 */
	private BaseApi httpClient;

	/** 提示等待的弹框 */
	private final int DIALOG_WAITING = 150209;
	/** 超时的弹框 */
	private final int DIALOG_TIMEOUT = 150210;
	/**
	 * True while a createBarCode request is pending; queryBarCodeHandler checks it so requests
	 * never overlap, and both callbacks in queryBarcode clear it.
	 */
	boolean isQueryProduceBarCode = false;
	/**
	 * True from the moment queryTradeStatus starts a thread until queryTradeStatusHandler receives
	 * its reply, so at most one status query is in flight.
	 */
	boolean isQueryTradeStatus = false;
	/**
	 * Each timer is null whenever it is stopped, so the matching start method knows to build a new
	 * Timer.
	 */
	private Timer queryBarCodeTimer;
	private Timer queryPayTypeTimer;
	private Timer queryTradeStatusTimer;
	private final int SECOND = 1000;
	/**
	 * 60 × 1000 = 60000 milliseconds, the period of the code refresh.
	 */
	private final int MINUTE = 60 * SECOND;

	/**
	 * sixZero is the trade status that ends polling with success; TOKENFAIL is the failure code
	 * that queryBarcode maps to ThreadStatus.TOKEN_INVALID.
	 */
	String status = "";
	String barcode = "";
	String sixZero = "000000";
	String openAgain = "404006";
	private final String TOKENFAIL = "010046";
	String errorMsg = "";
	/**
	 * Activity-private preferences obtained in onCreate; they hold only the first-entry flag.
	 */
	private SharedPreferences prefrences;

	/** 调用支付 */
	private final int REQUEST_PAYRESULT = 12345;

	/**
	 * Drawing cache is enabled on the small layout, so showBigBarcodeLayout can take a snapshot of
	 * it, number text included, and rotate it into the big layout.
	 */
	LinearLayout bigBarCodeLayout;
	LinearLayout bigQRBarCodeLayout;
	private LinearLayout smallBarCodeLayout;
	String payFail = "";

	/**
	 * Splits the code into groups of four for display. For example, "123456789012345678" becomes
	 * "1234 5678 9012 345678". The last group takes everything from index 12 on, so any digits
	 * beyond twelve stay together.
	 */
	final String addBlank(String barcodeStr)
	{
		int length = barcodeStr.length();
		StringBuffer buff = new StringBuffer();
		if (length >= 4)
		{
			buff.append(barcodeStr.substring(0, 4));
		}
		buff.append(" ");
		if (length >= 8)
		{
			buff.append(barcodeStr.substring(4, 8));
		}
		buff.append(" ");
		if (length >= 12)
		{
			buff.append(barcodeStr.substring(8, 12));
		}
		buff.append(" ");
		buff.append(barcodeStr.substring(12));
		return buff.toString();
	}

	/**
	 * Returns true only when the input is non-empty and passes Util.isNumLengthSix. Otherwise it
	 * shows the format-error toast and returns false, leaving the dialog open.
	 */
	private boolean checkPassword(String password)
	{
		boolean check = false;
		if (TextUtils.isEmpty(password) || !Util.isNumLengthSix(password))
		{
			new CustomToast(this, getString(R.string.password_format_error)).show();
		} else
		{
			check = true;
		}
		return check;
	}

	/**
	 * 小额免密码设置
	 */
	final void freePwdSetting()
	{
		// The waiting dialog opens first; freePwdHandler removes it before looking at any result
		// code.
		showDialog(DIALOG_WAITING);
		List<NameValuePair> params = Util.getJsonHttpParams(this.context, "updateFreePwd", "", application.getSessionkey());
		params.add(new BasicNameValuePair("PRODUCTNO", this.productNo));
		new PasswordEncryptor();
		// Sends the password field as the user entered it, so it must have been set by the input
		// dialog before this call.
		params.add(new BasicNameValuePair("PAYPWD", password));
		params.add(new BasicNameValuePair("SWITCHFlAG", "2"));
		params.add(new BasicNameValuePair("SINGLEMAXAMT", ""));
		params.add(new BasicNameValuePair("DAYMAXAMT", ""));
		params.add(new BasicNameValuePair("MONTHMAXAMT", ""));
		ThreadUtil.executeIfOnMainThread(new BarCodeFreePwsThread(this.context, new FreePwdResultHandler(this), params, "https://client.wallet.example/business/barCode"));
	}

	/**
	 * Collects fields across replies: a setter runs only when its key is present, so a field
	 * missing from a later reply keeps its earlier value.
	 */
	BarcodeBean barCodeBean = new BarcodeBean();

	/**
	 * Parses a JSON reply into barCodeBean. If the JSON is malformed, only the stack trace is
	 * printed, and fields set before the failing key stay set. The isFreePwd key feeds both
	 * setFreePwdType and setIsFreePwd.
	 */
	final void getBussinessInfo(String bussiness)
	{
		JSONObject json;
		try
		{
			json = new JSONObject(bussiness);
			if (json.has("status"))
			{
				barCodeBean.setStatus(json.getString("status"));
			}
			if (json.has("orderNo"))
			{
				barCodeBean.setOrderNo(json.getString("orderNo"));
			}
			if (json.has("orderReqNo"))
			{
				barCodeBean.setOrderReqNo(json.getString("orderReqNo"));
			}
			if (json.has("merchantId"))
			{
				barCodeBean.setMerchantId(json.getString("merchantId"));
			}
			if (json.has("customerId"))
			{
				barCodeBean.setCustomerId(json.getString("customerId"));
			}
			if (json.has("businessType"))
			{
				barCodeBean.setBusinessType(json.getString("businessType"));
			}
			if (json.has("isFreePwd"))
			{
				barCodeBean.setFreePwdType(json.getString("isFreePwd"));
			}
			if (json.has("bankCode"))
			{
				barCodeBean.setBankCode(json.getString("bankCode"));
			}
			if (json.has("bankCodeNo"))
			{
				barCodeBean.setBankCodeNo(json.getString("bankCodeNo"));
			}
			if (json.has("barCode"))
			{
				barCodeBean.setBarcode(json.getString("barCode"));
			}
			if (json.has("merchantPWD"))
			{
				barCodeBean.setMerchantPWD(json.getString("merchantPWD"));
			}
			if (json.has("mac"))
			{
				barCodeBean.setMac(json.getString("mac"));
			}
			if (json.has("merchantName"))
			{
				barCodeBean.setMerchantName(json.getString("merchantName"));
			}
			if (json.has("goodsName"))
			{
				barCodeBean.setGoodsName(json.getString("goodsName"));
			}
			if (json.has("isFreePwd"))
			{
				barCodeBean.setIsFreePwd(json.getString("isFreePwd"));
			}
			if (json.has("freePwdAmt"))
			{
				barCodeBean.setFreePwdAmt(json.getString("freePwdAmt"));
			}
			if (json.has("orderDate"))
			{
				barCodeBean.setOrderDate(json.getString("orderDate"));
			}
			if (json.has("orderAmt"))
			{
				barCodeBean.setOrderAmt(json.getString("orderAmt"));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 取出判断是否第一次进入条形码界面的状态位
	 */
	final boolean getIsFirstEntryStatue()
	{
		// Defaults to true when nothing has been saved yet, so every launch counts as a first
		// entry until saveFirstEntryStatue writes false.
		return prefrences.getBoolean("isFirstEntryBarCodeActivity", true);
	}

	/**
	 * 第一次进入主界面需要查询是否需要密码
	 */
	private AsyncTask<Void, Void, String> getPayPWDStatusTask;

	/**
	 * Builds a queryPayOrder request with the product number taken fresh from the application,
	 * then runs it as an AsyncTask. isRequestByUser goes to setDialogHasShow: onCreate passes
	 * false on first entry and true afterwards, and a user refresh or a RESULT_OK return passes
	 * true.
	 */
	final void getPayPWDStatus(boolean isRequestByUser)
	{
		ApplicationVar application = (ApplicationVar) getApplication();
		String productNo = application.getProductno();
		List<NameValuePair> params = Util.getJsonHttpParams(this, "queryPayOrder", "", application.getSessionkey());
		params.add(new BasicNameValuePair("PRODUCTNO", productNo));
		this.getPayPWDStatusTask = new BarcodePaymentIsNeedPSWTask(this, params, new PayWayListHandler(this), 1);
		((BarcodePaymentIsNeedPSWTask) this.getPayPWDStatusTask).setDialogHasShow(isRequestByUser);
		this.getPayPWDStatusTask.execute();
	}

	/**
	 * On SUCCESS it replaces the payment ways, shows the default one, clears the first-entry flag
	 * and starts one pay-type query. TOKEN_INVALID opens login; every other handled state hides
	 * the payment-method row.
	 */
	private Handler mPayPWDStatusHanlder = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case ThreadStatus.SUCCESS:
				List<PaymentWay> paymentWays = (List<PaymentWay>) msg.obj;
				payWayLists.clear();
				payWayLists.addAll(paymentWays);
				setChangePaymentMethodView(true);
				saveFirstEntryStatue();
				queryPayType();
				break;
			case ThreadStatus.PASSWORD_SHOW_HIDDEN:
				setChangePaymentMethodView(false);
				break;
			case ThreadStatus.TOKEN_INVALID:
				startLoginActivity(2);
				break;
			case ThreadStatus.FAIL:
				setChangePaymentMethodView(false);
				break;
			case ThreadStatus.TIMEOUT:
				setChangePaymentMethodView(false);
				break;
			}
		}
	};

	/**
	 * 处理小额免密设置的结果
	 */
	private Handler freePwdHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Removing the waiting dialog before the switch closes it on every outcome. On success
			// the flag is saved before startTimer, so a later onResume also restarts polling. Any
			// code other than success or an invalid token shows msg.obj in the timeout dialog.
			removeDialog(DIALOG_WAITING);
			switch (msg.what)
			{
			case ThreadStatus.SUCCESS:
				saveFirstEntryStatue();
				startTimer();
				break;
			case ThreadStatus.TOKEN_INVALID:
				startLoginActivity(2);
				break;
			default:
				BarCodeActivity.this.errorMsg = String.valueOf(msg.obj);
				showDialog(DIALOG_TIMEOUT);
				break;
			}
		}
	};

	/**
	 * 处理查询支付类型的结果
	 */
	private Handler queryPayTypeHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Only SUCCESS and TOKEN_INVALID are acted on; any other code is ignored, so the
			// pay-type timer keeps polling. On success the type timer stops before the
			// trade-status timer starts, so only one of the two stages polls at a time.
			switch (msg.what)
			{
			case ThreadStatus.SUCCESS:
				getBussinessInfo((String) msg.obj);
				stopQueryTypeTimer();
				startQueryTradeStatusTimer();
				break;
			case ThreadStatus.TOKEN_INVALID:
				stopTimer();
				startLoginActivity(2);
				break;
			}
		}
	};

	/**
	 * 定时刷新条形码
	 */
	Handler queryBarCodeHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Ignores a tick while a request is pending, so a slow reply cannot be overtaken by a
			// second createBarCode call.
			if (!isQueryProduceBarCode)
			{
				isQueryProduceBarCode = true;
				queryBarcode();
			}
		}
	};

	/**
	 * 处理查询支付结果
	 */
	private Handler queryTradeStatusHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Clearing the flag before the switch lets the next timer tick query again, whatever
			// the result. A SUCCESS whose status is not sixZero leaves the timer running. Codes
			// other than SUCCESS and FAIL are ignored.
			isQueryTradeStatus = false;
			switch (msg.what)
			{
			case ThreadStatus.SUCCESS:
				getBussinessInfo((String) msg.obj);
				if (sixZero.equals(barCodeBean.getStatus()))
				{
					stopQueryTradeStatusTimer();
					goToPaymentResult(true, "");
				}
				break;
			case ThreadStatus.FAIL:
				stopQueryTradeStatusTimer();
				goToPaymentResult(false, String.valueOf(msg.obj));
				break;
			}
		}
	};

	/**
	 * Returns null for a null bitmap. Otherwise it makes a new, filtered, rotated copy: a 580 ×
	 * 200 snapshot turned 90 degrees becomes 200 × 580.
	 */
	private Drawable getRotateDrawable(final Bitmap bitmap, final float degrees)
	{
		Drawable drawable = null;
		if (bitmap != null)
		{
			Matrix m = new Matrix();
			m.reset();
			m.setRotate(degrees);
			Bitmap rotatebitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
			drawable = new BitmapDrawable(rotatebitmap);
		}
		return drawable;
	}

	/**
	 * On success it starts the result screen and finishes this activity. On failure it starts the
	 * result screen for a result and stays alive, so a RESULT_OK return from it reruns
	 * getPayPWDStatus(true) in onActivityResult.
	 */
	final void goToPaymentResult(boolean isOk, String failReason)
	{
		Intent intent = new Intent(context, BarCodePaymentResultActivity.class);
		intent.putExtra("isPaymentOk", isOk);
		if (isOk)
		{
			intent.putExtra("paymentMoney", barCodeBean.getOrderAmt());
			intent.putExtra("merchantName", barCodeBean.getMerchantName());
			intent.putExtra("orderDate", barCodeBean.getOrderDate());
			startActivity(intent);
			finish();
		} else
		{
			intent.putExtra("failReason", failReason);
			startActivityForResult(intent, REQUEST_PAYRESULT);
		}
	}

	/**
	 * 隐藏大的条形码布局
	 */
	private void hideBigBarcodeLayout()
	{
		// Clears the image and both listeners, so the hidden layout keeps no reference to the
		// rotated bitmap and ignores taps until it is shown again.
		bigBarCodeLayout.setVisibility(View.GONE);
		ImageView code = (ImageView) bigBarCodeLayout.findViewById(R.id.img_bar_code);
		code.setImageDrawable(null);
		bigBarCodeLayout.setOnClickListener(null);
		code.setOnClickListener(null);
	}

	/**
	 * 隐藏大二维码的布局
	 */
	private void hideBigQRBarcodeLayout()
	{
		// Same as hideBigBarcodeLayout, for the QR view, which shows its bitmap as a background
		// rather than as an image.
		bigQRBarCodeLayout.setVisibility(View.GONE);
		TextView code = (TextView) bigQRBarCodeLayout.findViewById(R.id.img_qr_bar_code);
		code.setBackgroundDrawable(null);
		bigQRBarCodeLayout.setOnClickListener(null);
		code.setOnClickListener(null);

	}

	private void initUi()
	{

		ImageView btn_go_back = (ImageView) findViewById(R.id.reward_go_back);
		TextView more_setting = (TextView) findViewById(R.id.more_setting);
		TextView tv_update = (TextView) findViewById(R.id.tv_update);
		textSetPayMethod = (TextView) findViewById(R.id.text_setpaymethod);
		textPaymentMethod = (TextView) findViewById(R.id.text_paymethod);
		relativePaymentMethod = (RelativeLayout) findViewById(R.id.relative_paymentmethod);
		tv_barCodeFail = (TextView) findViewById(R.id.tv_barCodeFail);
		iv_update = (ImageView) findViewById(R.id.iv_update);
		iv_barCode = (ImageView) findViewById(R.id.iv_barCode);
		iv_twoDimension = (ImageView) findViewById(R.id.iv_twoDimension);
		tv_barCodeNumber = (TextView) findViewById(R.id.tv_barCodeNumber);
		tv_barCodeFail.setVisibility(View.GONE);
		iv_barCode.setVisibility(View.VISIBLE);
		// Pivots at the view's own centre (0.5, 0.5 relative) for a full 0–360 degree turn in 1000
		// ms.
		animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(1000);
		animation.setFillAfter(true);
		// A repeat count of 60 plays the turn 61 times in all, and setFillAfter keeps the final
		// angle.
		animation.setRepeatCount(1 * 60);
		btn_go_back.setOnClickListener(this);
		textSetPayMethod.setOnClickListener(this);
		more_setting.setOnClickListener(this);
		tv_update.setOnClickListener(this);
		iv_barCode.setOnClickListener(this);
		iv_update.setOnClickListener(this);
		iv_twoDimension.setOnClickListener(this);
		tv_barCodeNumber.setOnClickListener(this);
		bigBarCodeLayout = (LinearLayout) findViewById(R.id.layout_big_barcode);
		bigQRBarCodeLayout = (LinearLayout) findViewById(R.id.layout_big_qrbarcode);
		smallBarCodeLayout = (LinearLayout) findViewById(R.id.layout_small_bar_code);
		smallBarCodeLayout.setDrawingCacheEnabled(true);
	}

	/**
	 * 查询条形码失败的显示
	 */
	final void queryBarCodeFail()
	{
		// Recycles and clears the shared bitmap, so the onClick check on barCodeBitmap stops the
		// enlarged view from opening on a failed code.
		if (barCodeBitmap != null)
		{
			barCodeBitmap.recycle();
			barCodeBitmap = null;
		}
		tv_barCodeFail.setVisibility(View.VISIBLE);
		iv_barCode.setVisibility(View.GONE);
		tv_barCodeNumber.setText("");
	}

	final void queryBarcode()
	{
		// Sends a createBarCode request carrying the current session key and product number; the
		// reply arrives in one of the two callbacks below.
		AccountRequest requestContent = new AccountRequest(this, "createBarCode", "", "");
		requestContent.setSessionKey(application.getSessionkey());
		requestContent.setAccountNo(productNo);
		httpClient.requestBarCode(requestContent, new ResultCallback<DataResponse>()
		{

			@Override
			public void success(DataResponse response)
			{
				// createBarCodes returns null when no barcode item could be drawn, and onSuccess
				// treats that as a failure.
				onSuccess(createBarCodes(response));
			}

			@Override
			public void failed(String code, String failMessage)
			{
				// Only the TOKENFAIL code maps to TOKEN_INVALID, which leads to login; every other
				// code becomes FAIL and is shown in the timeout dialog.
				onFailure(TOKENFAIL.equals(code) ? ThreadStatus.TOKEN_INVALID : ThreadStatus.FAIL, failMessage);
			}

			public void onSuccess(Bitmap barcodeBitmap)
			{
				isQueryProduceBarCode = false;
				if (barcodeBitmap != null)
				{
					// The old static bitmap is recycled before the new one replaces it, because
					// this activity is the only place that frees it.
					if (barCodeBitmap != null)
					{
						barCodeBitmap.recycle();
						barCodeBitmap = null;
					}
					barCodeBitmap = barcodeBitmap;
					// Refreshes the enlarged barcode only if it is already visible.
					if (null != bigBarCodeLayout && bigBarCodeLayout.getVisibility() == View.VISIBLE)
					{
						showBigBarcodeLayout();
					}
					iv_barCode.setImageBitmap(barCodeBitmap);

				} else
				{
					queryBarCodeFail();
				}
				// After a failure queryBarCodeFail has emptied the number text, so the bean's
				// barcode becomes "".
				barCodeBean.setBarcode(tv_barCodeNumber.getText().toString());
				// Stopping and then starting the pay-type timer restarts its three-second delay
				// from each new code. The stop step is needed because a cancelled Timer rejects
				// any new schedule, so the start method must create a fresh one.
				stopQueryTypeTimer();
				startQueryTypeTimer();
				removeDialog(DIALOG_WAITING);
			}

			public void onFailure(int errorId, String errorMessage)
			{

				// On failure the pending flag is cleared, the shared bitmap is dropped and the
				// bean barcode is blanked before the error is reported, so the screen and bean
				// agree.
				isQueryProduceBarCode = false;
				queryBarCodeFail();
				barCodeBean.setBarcode("");
				if (ThreadStatus.TOKEN_INVALID == errorId)
				{
					startLoginActivity(2);
				} else
				{
					BarCodeActivity.this.errorMsg = errorMessage;
					showDialog(DIALOG_TIMEOUT);
				}
				removeDialog(DIALOG_WAITING);
			}
		});
	}

	/**
	 * 由返回的条形码和二维码内容生成图片：显示条形码号码和二维码，返回条形码图片（没有则为null）
	 */
	final Bitmap createBarCodes(DataResponse response)
	{
		// Handles three kinds of item: type "1" is a one-dimensional code whose bitmap is
		// returned; type "2" with mode "2" is a ready-made base64 image; any other type "2" is
		// encoded here as a QR code. An encoding error on a non-"1" item shows the failure face.
		// An error on a "1" item leaves bitmap at whatever it held before. If several type "1"
		// items arrive, the last one wins.
		Bitmap bitmap = null;
		if (response == null || response.getDatas() == null)
		{
			return null;
		}
		for (BarCodeItem item : response.getDatas())
		{
			try
			{
				if ("1".equals(item.getType()))
				{
					barcode = item.getContent();
					tv_barCodeNumber.setText(addBlank(barcode));
					bitmap = CreateOneDCode(barcode);
				} else if ("2".equals(item.getType()) && "2".equals(item.getMode()))
				{
					showTwoDimension(item.getContent());
				} else if ("2".equals(item.getType()))
				{
					twoDimensionBitmap = CreateTwoDCode(item.getContent());
					iv_twoDimension.setImageDrawable(new BitmapDrawable(twoDimensionBitmap));
				}
			} catch (WriterException e)
			{
				e.printStackTrace();
				if (!"1".equals(item.getType()))
				{
					queryTwoDimensionFail();
				}
			}
		}
		return bitmap;
	}

	/**
	 * handler对查询的结果进行处理 查询失败 1.token失效；2.其他情况
	 * 
	 */
	final void queryFail(String failCode)
	{
		// Only two codes are acted on, each sending the user to login with a different argument;
		// any other code is ignored. The second matches TOKENFAIL and also clears the stored token
		// data first.
		if ("010040".equals(failCode))
		{
			startLoginActivity(1);
		} else if ("010046".equals(failCode))
		{
			// token失效
			Util.clearTokenInfos(this.context);
			startLoginActivity(2);
		}
	}

	/**
	 * 查询支付类型
	 */
	final void queryPayType()
	{
		// Starts one raw thread per call; the result goes to a QueryTypeHandler.
		List<NameValuePair> params = Util.getJsonHttpParams(this.context, "queryPayType", "", this.application.getSessionkey());
		params.add(new BasicNameValuePair("ACCOUNTNO", this.productNo));
		BarCodeQueryTypeThread thread = new BarCodeQueryTypeThread(this.context, new QueryTypeHandler(this), params, "https://client.wallet.example/business/barCode");
		new Thread(thread).start();
	}

	/**
	 * 查询支付结果
	 */
	final void queryTradeStatus()
	{

		// Skips the call while an earlier status query has no reply yet; the flag is set once the
		// thread has started.
		if (this.isQueryTradeStatus)
		{
			return;
		}
		List<NameValuePair> params = Util.getJsonHttpParams(this.context, "queryPayStat", "", this.application.getSessionkey());
		// The order and merchant fields come from barCodeBean, which the successful pay-type reply
		// filled in before this poll started.
		params.add(new BasicNameValuePair("ORDERNO", this.barCodeBean.getOrderNo()));
		params.add(new BasicNameValuePair("ORDERREQNO", this.barCodeBean.getOrderReqNo()));
		params.add(new BasicNameValuePair("ACCOUNTNO", this.productNo));
		params.add(new BasicNameValuePair("MERCHANTID", this.barCodeBean.getMerchantId()));
		BarCodeTradeStatusThread thread = new BarCodeTradeStatusThread(this.context, new TradeStatusHandler(this), params, "https://client.wallet.example/business/barCode");
		new Thread(thread).start();
		this.isQueryTradeStatus = true;
	}

	final void queryTwoDimensionFail()
	{
		// The failure image replaces the QR drawable before the bitmap is recycled, so the view no
		// longer shows the freed bitmap.
		iv_twoDimension.setImageResource(R.drawable.two_dimension_create_fail_face);
		if (twoDimensionBitmap != null)
		{
			twoDimensionBitmap.recycle();
			twoDimensionBitmap = null;
		}
	}

	/** 设置第一次不再进入条形码界面的状态位 */
	final void saveFirstEntryStatue()
	{
		// commit writes the preference synchronously. Once it is false, onResume starts the timers
		// and onCreate passes true to getPayPWDStatus.
		SharedPreferences.Editor editor = this.prefrences.edit();
		editor.putBoolean("isFirstEntryBarCodeActivity", false);
		editor.commit();
	}

	/**
	 * 设置是否显示支付方式
	 * 
	 * @param isShow
	 *            true：显示，false：不显示
	 */
	final void setChangePaymentMethodView(boolean isShow)
	{
		// Uses the first entry flagged isDefault; with no default the row is shown but its text is
		// left unchanged. A card entry with bankCode "X_1" and tail "1234" reads
		// Util.getBankName("X") followed by "（尾号1234）支付". A bank code without "_" gives only the
		// tail part. A missing, empty or "null" bankCardId shows the account-balance text.
		if (isShow)
		{
			relativePaymentMethod.setVisibility(View.VISIBLE);
			int count = payWayLists.size();
			PaymentWay payWayList = null;
			for (int i = 0; i < count; i++)
			{
				if (payWayLists.get(i).isDefault)
				{
					payWayList = payWayLists.get(i);
					break;
				}
			}
			if (payWayList != null)
			{
				String methodStr = "";
				if (payWayList.bankCardId != null && !payWayList.bankCardId.equals("") && !payWayList.bankCardId.equals("null"))
				{
					if (payWayList.bankCode.contains("_"))
					{
						String[] str = payWayList.bankCode.split("_");
						methodStr = Util.getBankName(str[0]);
					}
					methodStr += "（尾号" + payWayList.cardTailNo + "）支付";
					textPaymentMethod.setText(methodStr);
				} else
				{
					textPaymentMethod.setText(this.getResources().getString(R.string.barcode_account_balance) + " 支付");
				}

			}
		} else
		{
			relativePaymentMethod.setVisibility(View.GONE);
		}
	}

	final void showBigBarcodeLayout()
	{
		// Builds the enlarged view from the small layout's drawing cache turned 90 degrees, then
		// lets a tap on either the layout or the image close it.
		bigBarCodeLayout.setVisibility(View.VISIBLE);
		ImageView code = (ImageView) bigBarCodeLayout.findViewById(R.id.img_bar_code);
		code.setImageDrawable(getRotateDrawable(smallBarCodeLayout.getDrawingCache(), 90));
		bigBarCodeLayout.setOnClickListener(this);
		code.setOnClickListener(BarCodeActivity.this);
	}

	/**
	 * 显示大二维码的布局
	 */
	final void showBigQRBarcodeLayout()
	{
		// Callers check twoDimensionBitmap for null before calling, as onClick does.
		bigQRBarCodeLayout.setVisibility(View.VISIBLE);
		TextView code = (TextView) bigQRBarCodeLayout.findViewById(R.id.img_qr_bar_code);
		code.setBackgroundDrawable(new BitmapDrawable(twoDimensionBitmap));
		bigQRBarCodeLayout.setOnClickListener(this);
		code.setOnClickListener(BarCodeActivity.this);
	}

	final void showTwoDimension(String base64)
	{

		// Util decodes the base64 text into a bitmap, which is kept in the static field so the
		// enlarged view and onDestroy can reach it.
		Bitmap bitmap = Util.changeBase64ToImage(base64);
		BitmapDrawable draw = new BitmapDrawable(bitmap);
		iv_twoDimension.setImageDrawable(draw);
		twoDimensionBitmap = bitmap;
	}

	/**
	 * 开启条形码和二维码定时任务
	 */
	private void startQueryBarCodeTimer()
	{
		if (queryBarCodeTimer == null)
		{
			queryBarCodeTimer = new Timer();
		}
		// A delay of 0 refreshes the codes at once, then every 60000 ms.
		queryBarCodeTimer.schedule(new BarCodeTwoDimeTimerTask(this), 0, MINUTE);

	}

	/**
	 * 开启查询支付结果定时任务
	 */
	final void startQueryTradeStatusTimer()
	{
		if (queryTradeStatusTimer == null)
		{
			queryTradeStatusTimer = new Timer();
		}
		// Polls the trade status at once, then every 1000 ms, until a reply stops it.
		queryTradeStatusTimer.schedule(new TradeTimerTask(this), 0, SECOND);

	}

	/**
	 * 开启查询支付方式定时任务
	 */
	private void startQueryTypeTimer()
	{
		if (queryPayTypeTimer == null)
		{
			queryPayTypeTimer = new Timer();
		}
		// First pay-type poll after 3000 ms, then every 1000 ms.
		queryPayTypeTimer.schedule(new QueryTypeTimerTask(this), 3 * SECOND, SECOND);
	}

	/**
	 * Starts only the code-refresh and pay-type timers. The trade-status timer starts only from a
	 * successful pay-type reply.
	 */
	final void startTimer()
	{

		startQueryBarCodeTimer();
		startQueryTypeTimer();
	}

	/**
	 * 终止查询条形码和二维码
	 */
	private void stopQueryBarCodeTimer()
	{
		if (queryBarCodeTimer != null)
		{
			// Cancel and then null: a cancelled Timer cannot take new tasks, so the start method
			// must build a new one.
			queryBarCodeTimer.cancel();
			queryBarCodeTimer = null;
		}
	}

	/**
	 * 终止查询支付结果
	 */
	private void stopQueryTradeStatusTimer()
	{
		if (queryTradeStatusTimer != null)
		{
			queryTradeStatusTimer.cancel();
			queryTradeStatusTimer = null;
		}
	}

	/**
	 * 终止查询定时任务
	 */
	final void stopQueryTypeTimer()
	{
		if (queryPayTypeTimer != null)
		{
			queryPayTypeTimer.cancel();
			queryPayTypeTimer = null;
		}
	}

	private void stopTimer()
	{

		// Stops all three polls, so no timer task keeps firing after onPause or onDestroy.
		stopQueryTypeTimer();
		stopQueryTradeStatusTimer();
		stopQueryBarCodeTimer();
	}

	public Bitmap CreateOneDCode(String content) throws WriterException
	{
		// 生成一维条码,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
		int width = 580;
		int height = 200;
		Bitmap bitmap = null;
		if (!TextUtils.isEmpty(content))
		{

			MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
			// Requests CODE_128 at 580 × 200. The matrix may come back with other dimensions, so
			// width and height are read back from it before the pixel buffer is sized. Empty
			// content returns null without encoding.
			BitMatrix matrix = multiFormatWriter.encode(content, BarcodeFormat.CODE_128, width, height);
			width = matrix.getWidth();
			height = matrix.getHeight();

			int[] pixels = new int[width * height];

			for (int y = 0; y < height; y++)
			{

				for (int x = 0; x < width; x++)
				{

					if (matrix.get(x, y))
					{
						// Set modules become opaque black; unset ones keep the array's default of
						// 0, which is fully transparent in ARGB_8888.
						pixels[y * width + x] = 0xff000000;
					}

				}

			}

			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		}
		return bitmap;

	}

	public Bitmap CreateTwoDCode(String content) throws WriterException
	{
		// 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		// 内容所使用字符集编码
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		// 设置二维码的容错性
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		// 设置二维码边的空度，非负数
		hints.put(EncodeHintType.MARGIN, 0);

		MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
		// Asks for a 240 dp square: at density 2.0 that is 480 × 480 px. Margin 0 and
		// error-correction level H are set through the hints above.
		BitMatrix bitMatrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, dip2px(this, 240), dip2px(this, 240), hints);
		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		// Row-major layout: pixel (x, y) sits at index y × width + x, which matches the stride
		// passed to setPixels.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				if (bitMatrix.get(x, y))
				{
					pixels[y * width + x] = 0xff000000;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public int dip2px(Context context, int dpValue)
	{
		// Multiplies by the display density and rounds, e.g. 1.5 × 240 = 360. A density of 0
		// returns the dp value unchanged.
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getApplicationContext().getResources().getDisplayMetrics();
		float scale = dm.density;
		if (scale != 0)
		{
			return Math.round(scale * dpValue);
		} else
		{
			return dpValue;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The more-settings screen, the payment-way chooser and the failed-result screen all use
		// REQUEST_PAYRESULT, so RESULT_OK from any of them reloads the payment ways with the
		// dialog flag set.
		switch (requestCode)
		{
		case REQUEST_PAYRESULT:
			switch (resultCode)
			{
			case RESULT_OK:
				getPayPWDStatus(true);
				break;
			case RESULT_CANCELED:
				break;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.reward_go_back:
			finish();
			break;
		case R.id.reward_title_txt:
			finish();
			break;
		case R.id.more_setting:
			startActivityForResult(new Intent(context, BarCodeMoreActivity.class), REQUEST_PAYRESULT);
			break;
		case R.id.iv_barCode:
		case R.id.tv_barCodeNumber:
			if (barCodeBitmap != null)
			{
				showBigBarcodeLayout();
			}
			break;
		case R.id.iv_twoDimension:
			if (twoDimensionBitmap != null)
			{
				showBigQRBarcodeLayout();
			}
			break;
		case R.id.iv_update:
		case R.id.tv_update:
			// Refresh both re-requests the code and reloads the payment ways; while a code request
			// is pending, this call does not check isQueryProduceBarCode.
			queryBarcode();
			getPayPWDStatus(true);
			break;
		case R.id.text_setpaymethod:
			Intent intent = new Intent(this, BarcodePaymentWaysChoiceActivity.class);
			Bundle extras = new Bundle();
			extras.putString("JUDGECODE", "0003");
			intent.putExtras(extras);
			startActivityForResult(intent, REQUEST_PAYRESULT);
			break;
		// Tapping the enlarged layout or its image closes it.
		case R.id.layout_big_barcode:
		case R.id.img_bar_code:
		case R.id.barcodeNumber:
			hideBigBarcodeLayout();
			break;
		case R.id.layout_big_qrbarcode:
		case R.id.img_qr_bar_code:
			hideBigQRBarcodeLayout();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		// Sets the window's screen brightness to full while this activity's window is shown.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = 1.0f;
		getWindow().setAttributes(lp);
		setContentView(R.layout.barcode);
		application = (ApplicationVar) getApplication();
		productNo = application.getProductno();
		// Without a login it opens login and finishes before initUi runs, so the views, prefrences
		// and httpClient stay unset.
		boolean isLogin = checkIsLogin();
		if (!isLogin)
		{
			startLoginActivity(0);
			finish();

		} else
		{
			payWayLists = new ArrayList<PaymentWay>();
			initUi();
			// prefrences must be assigned before getIsFirstEntryStatue reads it.
			prefrences = getPreferences(0);
			boolean isFirstEnter = getIsFirstEntryStatue();
			if (isFirstEnter)
			{
				getPayPWDStatus(false);
			} else
			{
				getPayPWDStatus(true);
			}
			httpClient = BestPayApi.getInstance(this);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Each dialog is closed with removeDialog rather than dismiss, which discards the cached
		// instance, so the next showDialog rebuilds it here. That is how DIALOG_TIMEOUT picks up
		// the current errorMsg each time.
		Dialog dialog = null;
		switch (id)
		{
		case DIALOG_SMALL_NOPASSWORD:
			CustomDialog.Builder noPasswordBuilder = new CustomDialog.Builder(this);
			noPasswordBuilder.setMessage(getResources().getString(R.string.small_no_password_payment)).setPositiveButton(R.string.start, new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					freePwdSetting();
				}
			}).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener()
			{

				@Override
				public void onCancel(DialogInterface arg0)
				{
					removeDialog(DIALOG_SMALL_NOPASSWORD);
				}
			});
			dialog = noPasswordBuilder.create();
			break;
		case DIALOG_INPUT_PASSWORD:
			LayoutInflater inflate = LayoutInflater.from(this);
			View layout = inflate.inflate(R.layout.customdialog_pwd, null);
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setContentView(layout);
			KeyboardUtil util = new KeyboardUtil(this, new KeyboardUtil.InputFinishListener()
			{

				@Override
				public void positiveClick(String password)
				{
					if (checkPassword(password))
					{
						// The password is stored before freePwdSetting runs, because that method
						// reads the field; an invalid entry leaves the dialog open after the
						// toast.
						BarCodeActivity.this.password = password;
						freePwdSetting();
						removeDialog(DIALOG_INPUT_PASSWORD);
					}
				}

				@Override
				public void negativeClick()
				{
					removeDialog(DIALOG_INPUT_PASSWORD);
				}

			}, layout);

			CustomDialog myDialog = builder.createPWDDialog();
			dialog = myDialog;
			myDialog.setCancelable(true);
			myDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					removeDialog(DIALOG_INPUT_PASSWORD);
				}
			});

			Window window = myDialog.getWindow();
			WindowManager.LayoutParams windowParams = window.getAttributes();
			// Shifts the dialog window by the keyboard helper's height only when the helper
			// reports that a move is needed.
			if (util.isNeedMove())
			{
				windowParams.y = util.getMoveHeight();
				window.setAttributes(windowParams);
			}
			break;
		case 1501281115:
			LoadingProgressDialog.Builder progress_1 = new LoadingProgressDialog.Builder(BarCodeActivity.this);
			dialog = progress_1.setMessage(R.string.barcode_payment_default_ways_waitting_msg).createGif();
			break;
		case DIALOG_WAITING:
			LoadingProgressDialog.Builder progress = new LoadingProgressDialog.Builder(context, false);
			dialog = progress.setTitle(R.string.account_net_bank_dialog_note).setMessage(this.getString(R.string.pleaseWait)).setCancelListener(new DialogInterface.OnCancelListener()
			{

				@Override
				public void onCancel(DialogInterface dialog)
				{
					removeDialog(DIALOG_WAITING);
				}
			}).createGif();
			break;
		case DIALOG_TIMEOUT:
			dialog = new CustomDialog.Builder(this).setMessage(errorMsg).setCancel(true).setCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					BarCodeActivity.this.removeDialog(DIALOG_TIMEOUT);
				}
			}).setPositiveButton(this.getString(R.string.zxing_ok), new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					removeDialog(DIALOG_TIMEOUT);
				}
			}).create();
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Frees both static bitmaps and stops every timer when the activity is destroyed.
		if (barCodeBitmap != null)
		{
			barCodeBitmap.recycle();
			barCodeBitmap = null;
		}
		if (twoDimensionBitmap != null)
		{
			twoDimensionBitmap.recycle();
			twoDimensionBitmap = null;
		}
		stopTimer();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		boolean handled = true;
		// Any key, not only back, closes an open enlarged view and is consumed; with neither view
		// open, the key goes to the superclass.
		if (bigBarCodeLayout.getVisibility() == View.VISIBLE)
		{
			hideBigBarcodeLayout();
		} else if (bigQRBarCodeLayout.getVisibility() == View.VISIBLE)
		{
			hideBigQRBarcodeLayout();
		} else
		{
			return super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Polling stops while the activity is not in the foreground. onResume restarts only the
		// code-refresh and pay-type timers.
		stopTimer();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Timers are restarted only after the first-entry flag has been cleared; on first entry,
		// polling waits for the payment-way or free-password success handlers.
		boolean isFirstEnter = getIsFirstEntryStatue();
		if (!isFirstEnter)
		{
			startTimer();
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Cancels any outstanding barcode request. If the payment-status task is still running, it
		// is cancelled with interruption and dropped.
		httpClient.cancelBarCode();
		if (this.getPayPWDStatusTask != null && this.getPayPWDStatusTask.getStatus() == AsyncTask.Status.RUNNING)
		{
			this.getPayPWDStatusTask.cancel(true);
			this.getPayPWDStatusTask = null;
		}
	}
}
