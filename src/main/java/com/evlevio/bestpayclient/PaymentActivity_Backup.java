/*
 * Runs one payment screen for an order handed over in the launching Intent. onCreate reads the
 * order extras, builds the string whose signature is checked later, and decides whether a server
 * session must first be set up, which may switch the mobile APN. The user picks a payment method,
 * and onClick shows the matching form and, on confirm, builds a parameter list and starts a
 * background task that reports back through the shared handler. The password is typed only through
 * a shuffled on-screen keypad, and an SMS receiver can fill in the points-payment code. onDestroy
 * undoes the APN switch and unregisters both receivers.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.SmsMessage;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.crypto.pin.PasswordEncryptor;
import com.evlevio.bestpayclient.download.ApkDownloadTask;
import com.evlevio.bestpayclient.download.ChannelListTask;
import com.evlevio.bestpayclient.download.ConnectTask;
import com.evlevio.bestpayclient.download.CreditPayTask;
import com.evlevio.bestpayclient.download.CreditPointsTask;
import com.evlevio.bestpayclient.download.PayQueryTask;
import com.evlevio.bestpayclient.download.PayWithCardTask;
import com.evlevio.bestpayclient.download.SmsAuthCodeTask;
import com.evlevio.bestpayclient.download.WapBankPayTask;
import com.evlevio.bestpayclient.network.NetworkHelper;
import com.evlevio.bestpayclient.util.AmountFormatter;
import com.evlevio.bestpayclient.util.AppListHelper;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.Logger;
import com.evlevio.bestpayclient.util.SignVerifier;
import com.evlevio.bestpayclient.util.StorageHelper;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.ProgressDialog2;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PaymentActivity_Backup extends Activity implements View.OnClickListener {
	/**
	 * Starts as an empty string so the checks in onCreate behave the same when the launching
	 * Intent carries no extras at all.
	 */
	private String partnerId = "";
	private String partnerName;
	private String supplyOrgCode1;
	private String supplyOrgCode2;
	private String supplyOrgCode3;
	private String supplyOrgCode4;
	String productNo;
	private String partnerOrderId;
	String orderId;
	/**
	 * Holds the TXNAMOUNT extra and is used only to build signedData; the amount shown to the user
	 * and sent in requests is txnAmount, which onCreate reads from the RATING extra.
	 */
	private String txnAmountRaw;
	private String txnAmount;
	private String goodsName;
	private String goodsCount;
	/**
	 * Signature from the launching Intent, checked against signedData each time the confirm button
	 * is pressed.
	 */
	private String sig;
	/**
	 * Concatenation of the order extras in a fixed order, built in onCreate; that order must stay
	 * the same as the one the signer used, or verification fails.
	 */
	private String signedData;

	/**
	 * Encrypted password set just before submitCardPay runs, which then sends it as TXNPASSWD.
	 */
	private String txnPassword;
	private TextView goodsNameText;
	private TextView partnerNameText;
	TextView txnAmountText;
	private TextView productNoText;
	/**
	 * Receives digits only from the popup keypad listeners, because onCreate sets its input type
	 * to TYPE_NULL.
	 */
	EditText passwordEdit;



	/**
	 * Filled by hand or by SmsReceiveandmask; the points payment (payType 2) refuses to send while
	 * it is empty.
	 */
	EditText smsEdit;

	private Button cancelButton;
	Button sureButton;
	Button queryButton;

	LinearLayout msgLayout;
	LinearLayout chooseLayout;
	private LinearLayout editLayout;
	private LinearLayout smsEditLayout;
	private LinearLayout bestpayCardLayout;

	EditText cardNumEdit;

	Button smsManualButton;

	private Button cashButton;
	private Button pointButton;
	private Button wapButton;
	private Button alipayButton;
	private Button bestpayCardButton;
	ScrollView payButtonScrollView;
	private TextView wapNoteText;
	TextView smsReceiveNote;
	private CheckBox autoReceiveCheckBox;
	SharedPreferences prefs;
	/**
	 * Popup holding the shuffled digit keypad; showDialKeyboard and rebuildDialKeyboard replace it
	 * with a new instance each time they run.
	 */
	PopupWindow dialKeyboard;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
	 * activity.
	 */
	private SmsReceiveandmask smsReceiver;
	ProgressDialog2 loadingDialog;
	ProgressDialog2 downloadingDialog;

	/**
	 * UI文本
	 */
	TextView topText;
	private TextView txnAmountLabel;

	/**
	 * 流程背景数据
	 */
	Handler handler = new MessageHandler(this);
	/**
	 * Selected payment method: -1 none yet, 1 account with password, 2 points with SMS code, 3 WAP
	 * bank page, 4 Alipay page, 5 card number with password.
	 */
	int payType = -1;
	String payRemark;
	/**
	 * True only after onCreate has registered connectivityReceiver, which lets onDestroy
	 * unregister it only in that case.
	 */
	private boolean connectChanged;
	/**
	 * Must be set before dialogUpdate is shown, because onCreateDialog calls equals on it; "0"
	 * picks the forced-update message.
	 */
	String updateForce;
	private String smsAuthMessage;
	int step = 1;
	int countdown = 30;
	/**
	 * Launch mode from the TYPE extra; 2 opens the card form straight away and makes the cancel
	 * button close the activity with result 2.
	 */
	private int payFlag = 1;

	/**
	 * 弹窗使用的参数
	 */
	private String errorMessage;
	/**
	 * Text shown by the dialogSmsAuthError dialog, set by showSmsAuthFailDialog.
	 */
	String smsAuthErrorMessage;
	/**
	 * True while the method chooser is visible; the back key then asks for confirmation, and once
	 * a method form is open, back ends the activity instead.
	 */
	boolean canExit = true;

	String location;

    /**
	 * 安全用参数
	 */
	String pubKeyModulus;
	/**
	 * Copied from ApplicationVar in onCreate together with the modulus and kid; the password
	 * encryption runs only when all three are non-empty.
	 */
	String pubKeyExponent;
	/**
	 * Sent as KID next to the encrypted password so the server can match the key used.
	 */
	String kid;

	/**
	 * 对话框标示符
	 */
	private final int dialogProductNoMismatch = 1;
	/**
	 * The dialog ids are the keys passed to showDialog and removeDialog and switched on in
	 * onCreateDialog, so each value must stay unique.
	 */
	private final int dialogPasswordFormat = 2;
	private final int dialogErrorMessage = 3;
	private final int dialogPaying = 4;
	private final int dialogQueryResult = 5;
	
	private final int dialogNoQueryResult = 7;
	private final int dialogParamsNull = 8;
	private final int dialogTimeout = 9;
	private final int dialogUpdate = 11;
	private final int dialogStartPayment = 12;
	private final int dialogSdcard = 13;
	private final int dialogWifi = 14;
	private final int dialogNetType = 15;
	private final int dialogNetworkError = 16;
	private final int dialogWapPayNote = 17;

	private final int dialogPartnerIdNull = 18;
	private final int dialogOrderNull = 19;
	private final int dialogDownloading = 20;
	private final int dialogSmsGetting = 21;

	private final int dialogAuthCodeNull = 23;
	private final int dialogSmsAuthFail = 26;

	private final int dialogCardFormat = 27;
	private final int dialogOrderCredit = 28;
	private final int dialogSmsAuthError = 29;

	private final int dialogCancelPay = 30;
	
	
	/**
	 * 消息标示符
	 */
	private final int msgDownloadFail = 33;
	/**
	 * These message codes go through handler; startApkDownload posts msgDownloadOk or
	 * msgDownloadFail.
	 */
	private final int msgDownloadOk = 34;
	private final int msgApkInstall = 35;
	private final int msgApkInstallFail = 36;

	/**
	 * Result code given by setResult when back is pressed on an open method form; set to 3 when
	 * signature checking fails.
	 */
	private final int noDialog = 0;
	int errorCode = 1;

	/**
	 * Preference key whose saved value is loaded into the card number field in onCreate.
	 */
	private final String cardNumPrefKey = "payment_bestpay_card_num";
	/**
	 * 支持两种支付方式，跳转WAP页
	 * 
	 * @param pageID
	 * 
	 */
	private void submitWapBankPay(int pageID) {
		// Builds the wapbankpay request from the order fields and the session held by the
		// application object, then hands it to a background WapBankPayTask.
		ApplicationVar mApp = (ApplicationVar)getApplication();
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		paramList.add(new BasicNameValuePair("method", "wapbankpay"));
		paramList.add(new BasicNameValuePair("ENCRYPT", ""));
		paramList.add(new BasicNameValuePair("TIMESTAMP", "000004"));
		paramList.add(new BasicNameValuePair("SESSIONKEY", mApp.getSessionKey()));
		paramList.add(new BasicNameValuePair("V", "1.0.0.0"));
		paramList.add(new BasicNameValuePair("SIG", ""));
		paramList.add(new BasicNameValuePair("PRODUCTNO", productNo));
		paramList.add(new BasicNameValuePair("TXNAMOUNT", txnAmount));
		paramList.add(new BasicNameValuePair("PARTNERID", partnerId));
		paramList.add(new BasicNameValuePair("ORDERID", orderId));
		paramList.add(new BasicNameValuePair("LOCATION", mApp.getLocation()));
		// pageID is sent as PAGEID and also given to the task; onClick passes 2 for the WAP bank
		// method and 3 for Alipay.
		paramList.add(new BasicNameValuePair("PAGEID", String.valueOf(pageID)));

		new Thread(new WapBankPayTask(this, handler, paramList, pageID)).start();

	}

	/**
	 * Shared submit path for the account payment (payType 0, empty card) and the card payment
	 * (payType 1 with the 16-digit number); the caller must set txnPassword first.
	 */
	private void submitCardPay(int payType, String cardNum) {
		ApplicationVar mApp = (ApplicationVar)getApplication();
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		paramList.add(new BasicNameValuePair("method", "bestpay.pw"));
		paramList.add(new BasicNameValuePair("ENCRYPT", ""));
		paramList.add(new BasicNameValuePair("TIMESTAMP", "000004"));
		paramList.add(new BasicNameValuePair("SESSIONKEY", mApp.getSessionKey()));
		paramList.add(new BasicNameValuePair("V", ""));
		paramList.add(new BasicNameValuePair("SIG", ""));
		paramList.add(new BasicNameValuePair("PAYTYPE", String.valueOf(payType)));
		paramList.add(new BasicNameValuePair("PRODUCTNO", productNo));

		paramList.add(new BasicNameValuePair("CARDNO", cardNum));

		paramList.add(new BasicNameValuePair("TXNPASSWD", txnPassword));
		paramList.add(new BasicNameValuePair("KID", kid));
 
		paramList.add(new BasicNameValuePair("TXNAMOUNT", txnAmount));
		// SUPPLYORGCODE carries partnerId, not one of the supplyOrgCode fields from the Intent.
		paramList.add(new BasicNameValuePair("SUPPLYORGCODE", partnerId));
		paramList.add(new BasicNameValuePair("PARTNERID", partnerId));
		paramList.add(new BasicNameValuePair("ORDERID", orderId));
		paramList.add(new BasicNameValuePair("LOCATION", mApp.getLocation()));
		// The result comes back as a message on handler; this method never waits for the task.
		new Thread(new PayWithCardTask(this, handler, paramList)).start();
	}

	/**
	 * 创建随机排列的数字键盘
	 */
	private void showDialKeyboard() {
		// numRaw maps index to digit one-to-one, so each button shows the same digit its listener
		// receives.
		int[] numRaw = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };

		Random rand = new Random();
		List<Integer> shuffile = new ArrayList<Integer>();
		// Draws digits 0-9 and keeps only unseen ones until all ten are taken, giving a random
		// order; for example a draw of 7, 2, 7, 5 keeps 7, 2, 5 and retries the repeat.
		while (shuffile.size() < 10) {
			int tmp = rand.nextInt(10);
			if (!shuffile.contains(tmp)) {
				shuffile.add(tmp);
			}
		}

		View pv = getLayoutInflater().inflate(R.layout.dial_kayboard, null);
		// -1 and -2 are the framework MATCH_PARENT and WRAP_CONTENT values: full width, height of
		// the content.
		dialKeyboard = new PopupWindow(pv, -1, -2);
		// Lets a touch outside the popup dismiss it, in addition to the done button and the back
		// key.
		dialKeyboard.setOutsideTouchable(true);
		int num0 = shuffile.get(0);
		int num1 = shuffile.get(1);
		int num2 = shuffile.get(2);
		int num3 = shuffile.get(3);
		int num4 = shuffile.get(4);
		int num5 = shuffile.get(5);
		int num6 = shuffile.get(6);
		int num7 = shuffile.get(7);
		int num8 = shuffile.get(8);
		int num9 = shuffile.get(9);

		Button num0Button = (Button) pv.findViewById(R.id.payment_dial_num0_btn);
		// Button slot 0 shows the first shuffled digit; if shuffle[0] is 7 the key reads "7" and
		// DialKey0Listener is given 7.
		num0Button.setText(new StringBuilder().append(numRaw[num0]).toString());
		num0Button.setOnClickListener(new DialKey0Listener(this, num0));
		Button num1Button = (Button) pv.findViewById(R.id.payment_dial_num1_btn);
		num1Button.setText(new StringBuilder().append(numRaw[num1]).toString());
		num1Button.setOnClickListener(new DialKey1Listener(this, num1));
		Button num2Button = (Button) pv.findViewById(R.id.payment_dial_num2_btn);
		num2Button.setText(new StringBuilder().append(numRaw[num2]).toString());
		num2Button.setOnClickListener(new DialKey2Listener(this, num2));
		Button num3Button = (Button) pv.findViewById(R.id.payment_dial_num3_btn);
		num3Button.setText(new StringBuilder().append(numRaw[num3]).toString());
		num3Button.setOnClickListener(new DialKey3Listener(this, num3));
		Button num4Button = (Button) pv.findViewById(R.id.payment_dial_num4_btn);
		num4Button.setText(new StringBuilder().append(numRaw[num4]).toString());
		num4Button.setOnClickListener(new DialKey4Listener(this, num4));
		Button num5Button = (Button) pv.findViewById(R.id.payment_dial_num5_btn);
		num5Button.setText(new StringBuilder().append(numRaw[num5]).toString());
		num5Button.setOnClickListener(new DialKey5Listener(this, num5));
		Button num6Button = (Button) pv.findViewById(R.id.payment_dial_num6_btn);
		num6Button.setText(new StringBuilder().append(numRaw[num6]).toString());
		num6Button.setOnClickListener(new DialKey6Listener(this, num6));
		Button num7Button = (Button) pv.findViewById(R.id.payment_dial_num7_btn);
		num7Button.setText(new StringBuilder().append(numRaw[num7]).toString());
		num7Button.setOnClickListener(new DialKey7Listener(this, num7));
		Button num8Button = (Button) pv.findViewById(R.id.payment_dial_num8_btn);
		num8Button.setText(new StringBuilder().append(numRaw[num8]).toString());
		num8Button.setOnClickListener(new DialKey8Listener(this, num8));
		Button num9Button = (Button) pv.findViewById(R.id.payment_dial_num9_btn);
		num9Button.setText(new StringBuilder().append(numRaw[num9]).toString());
		num9Button.setOnClickListener(new DialKey9Listener(this, num9));
		// Done and delete go to this activity's onClick, which closes the popup or trims the
		// password field.
		Button doneButton = (Button) pv.findViewById(R.id.payment_dial_num_finish_btn);
		doneButton.setOnClickListener(this);
		Button deleteButton = (Button) pv.findViewById(R.id.payment_dial_num_delete_btn);
		deleteButton.setOnClickListener(this);

	}

	/**
	 * 安装下载的APK
	 */
	static void installApk(PaymentActivity_Backup activity, String apkPath) {
		// Opens the APK path with ACTION_VIEW and the package-archive MIME type so the system
		// installer handles it.
		File file = new File(apkPath);
		Intent intent = new Intent();
		// NEW_TASK lets the installer start in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	/**
	 * 存储可用时后台下载APK
	 */
	static void startApkDownload(PaymentActivity_Backup activity, String url) {
		// The download runs only when external storage is ready; otherwise the failure message is
		// posted at once.
		if (StorageHelper.isSdcardReady()) {
			new Thread(new ApkDownloadTask(activity, activity.handler, url)).start();
			// Posted right after the thread starts, not when the download finishes.
			activity.handler.sendEmptyMessage(activity.msgDownloadOk);
		} else {
			activity.handler.sendEmptyMessage(activity.msgDownloadFail);
		}
	}

	/**
	 * 重新打乱并创建数字键盘
	 */
	static void rebuildDialKeyboard(PaymentActivity_Backup activity) {
		// Same shuffled keypad as showDialKeyboard, built for an instance passed in and using the
		// Reshuffled listener classes; it replaces activity.dialKeyboard but does not show it.
		int[] numRaw = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };

		Random rand = new Random();
		List<Integer> shuffile = new ArrayList<Integer>();
		while (shuffile.size() < 10) {
			int tmp = rand.nextInt(10);
			if (!shuffile.contains(tmp)) {
				shuffile.add(tmp);
			}
		}

		View pv = activity.getLayoutInflater().inflate(R.layout.dial_kayboard, null);
		activity.dialKeyboard = new PopupWindow(pv, -1, -2);
		activity.dialKeyboard.setOutsideTouchable(true);
		int num0 = shuffile.get(0);
		int num1 = shuffile.get(1);
		int num2 = shuffile.get(2);
		int num3 = shuffile.get(3);
		int num4 = shuffile.get(4);
		int num5 = shuffile.get(5);
		int num6 = shuffile.get(6);
		int num7 = shuffile.get(7);
		int num8 = shuffile.get(8);
		int num9 = shuffile.get(9);

		Button num0Button = (Button) pv.findViewById(R.id.payment_dial_num0_btn);
		num0Button.setText(new StringBuilder().append(numRaw[num0]).toString());
		num0Button.setOnClickListener(new ReshuffledDialKey0Listener(activity, num0));
		Button num1Button = (Button) pv.findViewById(R.id.payment_dial_num1_btn);
		num1Button.setText(new StringBuilder().append(numRaw[num1]).toString());
		num1Button.setOnClickListener(new ReshuffledDialKey1Listener(activity, num1));
		Button num2Button = (Button) pv.findViewById(R.id.payment_dial_num2_btn);
		num2Button.setText(new StringBuilder().append(numRaw[num2]).toString());
		num2Button.setOnClickListener(new ReshuffledDialKey2Listener(activity, num2));
		Button num3Button = (Button) pv.findViewById(R.id.payment_dial_num3_btn);
		num3Button.setText(new StringBuilder().append(numRaw[num3]).toString());
		num3Button.setOnClickListener(new ReshuffledDialKey3Listener(activity, num3));
		Button num4Button = (Button) pv.findViewById(R.id.payment_dial_num4_btn);
		num4Button.setText(new StringBuilder().append(numRaw[num4]).toString());
		num4Button.setOnClickListener(new ReshuffledDialKey4Listener(activity, num4));
		Button num5Button = (Button) pv.findViewById(R.id.payment_dial_num5_btn);
		num5Button.setText(new StringBuilder().append(numRaw[num5]).toString());
		num5Button.setOnClickListener(new ReshuffledDialKey5Listener(activity, num5));
		Button num6Button = (Button) pv.findViewById(R.id.payment_dial_num6_btn);
		num6Button.setText(new StringBuilder().append(numRaw[num6]).toString());
		num6Button.setOnClickListener(new ReshuffledDialKey6Listener(activity, num6));
		Button num7Button = (Button) pv.findViewById(R.id.payment_dial_num7_btn);
		num7Button.setText(new StringBuilder().append(numRaw[num7]).toString());
		num7Button.setOnClickListener(new ReshuffledDialKey7Listener(activity, num7));
		Button num8Button = (Button) pv.findViewById(R.id.payment_dial_num8_btn);
		num8Button.setText(new StringBuilder().append(numRaw[num8]).toString());
		num8Button.setOnClickListener(new ReshuffledDialKey8Listener(activity, num8));
		Button num9Button = (Button) pv.findViewById(R.id.payment_dial_num9_btn);
		num9Button.setText(new StringBuilder().append(numRaw[num9]).toString());
		num9Button.setOnClickListener(new ReshuffledDialKey9Listener(activity, num9));
		Button doneButton = (Button) pv.findViewById(R.id.payment_dial_num_finish_btn);
		doneButton.setOnClickListener(activity);
		Button deleteButton = (Button) pv.findViewById(R.id.payment_dial_num_delete_btn);
		deleteButton.setOnClickListener(activity);
	}

	static void allowExit(PaymentActivity_Backup activity) {
		// Lets the back key go back to confirm-to-cancel handling.
		activity.canExit = true;
	}

	final void loadChannelList() {
		// Sends the app list gathered by AppListHelper to a background ChannelListTask that
		// answers through handler.
		List<NameValuePair> params = new AppListHelper().getAppList(this);
		Thread thread = new Thread(new ChannelListTask(handler,params, this));
		thread.start();
	}

	/**
	 * 网络可用时设置服务地址，并在后台连接
	 * @param url
	 */
	final void switchToPaymentUrl(String url){
		// Does nothing when no network is available, so neither the server URL nor the connect
		// task changes.
		if (! NetworkHelper.isNetworkAvailable(this)) {
			return;
		}
		ApplicationVar mApp = (ApplicationVar)getApplication();
		if(url.equals("https://203.0.113.10:8091/MEPF_INF2/httppost")){
			mApp.getServerUrl().equals("https://203.0.113.10:8091/MEPF_INF2/httppost");
		}
		// The application-wide server URL is set to the fixed payment address whatever url was
		// passed.
		mApp.setServerUrl("https://203.0.113.10:8091/MEPF_INF2/httppost");
		// Both values default to empty strings when never stored and are passed to ConnectTask
		// along with url.
		String updateProductNo = prefs.getString("bestpay_productno_update", "");
		String updateRemark = prefs.getString("bestpay_location_update", "");
		Thread thread = new Thread(new ConnectTask(handler, url, this, updateProductNo, updateRemark));
		thread.start();
	}

	/**
	 * Asks the server for this order's result on a background thread; the query button shows
	 * dialogQueryResult while it runs.
	 */
	final void queryPayResult() {
		ApplicationVar mApp = (ApplicationVar)getApplication();
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		paramList.add(new BasicNameValuePair("method", "payqueryresult"));
		paramList.add(new BasicNameValuePair("ENCRYPT", ""));
		paramList.add(new BasicNameValuePair("TIMESTAMP", "000004"));
		paramList.add(new BasicNameValuePair("SESSIONKEY", mApp.getSessionKey()));
		paramList.add(new BasicNameValuePair("V", "1.0.0.0"));
		paramList.add(new BasicNameValuePair("SIG", ""));
		paramList.add(new BasicNameValuePair("PRODUCTNO", productNo));
		paramList.add(new BasicNameValuePair("ORDERID", orderId));
		paramList.add(new BasicNameValuePair("LOCATION", mApp.getLocation()));
		Thread thread = new Thread(new PayQueryTask(this, handler, paramList));
		thread.start();
	}

	final void showErrorDialog(String msg) {
		// Stores the text before showDialog so onCreateDialog can read it when it first builds
		// this dialog.
		errorMessage = msg;
		showDialog(dialogErrorMessage);
	}

	final void resetPaymentState() {
		// When onCreate had moved the device from one APN to another, switches back to the APN id
		// saved then.
		if (prefs.getString("connect_change_type_payment", "").equals("ctnet_ctwap")) {
			NetworkHelper.switchApn(this, prefs.getInt("net_ctnet_apnid_payment", -1));
		}
		SharedPreferences.Editor editor = prefs.edit();
		// Clears the switched-network flag so onDestroy will not restore the APN a second time.
		editor.putBoolean("net_is_change_network_payment", false);
		editor.commit();
		
		ApplicationVar mApp = (ApplicationVar)getApplication();
		// Clearing these session values makes the next onCreate fail its itemStatus check and set
		// up a new session.
		mApp.setProductNo("");
		mApp.setLocation("");
		mApp.setPubKeyExponent("");
		mApp.setKid("");
		mApp.setSessionKey("");
		mApp.setPubKeyModulus("");
		mApp.setServerUrl("https://203.0.113.10:8091/MEPF_INF2/httppost");

	}

	final void showSmsAuthCodeDialog(String msg) {
		// Saved for onCreateDialog, which joins it with a fixed hint for the dialogSmsAuthFail
		// text.
		smsAuthMessage = msg;
		showDialog(dialogSmsAuthFail);
		Logger.debug("payment", "showDialogSmsAuthCode_showDialogSmsAuthCode");
	}

	final void showSmsAuthFailDialog(String msg) {
		smsAuthErrorMessage = msg;
		showDialog(dialogSmsAuthError);
		Logger.debug("payment", "showDialogSmsAuthCode_showDialogSmsAuthCode");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 passes the child activity's result code straight to this activity's
		// caller and closes the screen.
		switch(requestCode) {
			case 0:
				setResult(resultCode, new Intent());
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.payment_dial_num_delete_btn:
				// Removes the last typed character; an empty field is left alone.
				if (passwordEdit.getText().length() > 0) {
					passwordEdit.setText(passwordEdit.getText().subSequence(0, passwordEdit.getText().length() - 1));
				}
				break;
			case R.id.payment_dial_num_finish_btn:
				dialKeyboard.dismiss();
				break;
			case R.id.payment_sure_btn:
				com.evlevio.bestpayclient.util.Logger.debug("pay", "payType:" + payType);
				// Refreshed on each confirm so it matches the application object at the moment of
				// paying.
				location = ((ApplicationVar)getApplication()).getLocation();
				boolean verify = false;
				try {
					// Any exception during init or verify leaves verify false, which leads to the
					// sign_error dialog below.
					SignVerifier.init(this);
					verify = SignVerifier.verify(signedData, sig);
					com.evlevio.bestpayclient.util.Logger.debug("pay", "payment:" + verify);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (verify) {
					// The payType checks are separate ifs, but payType holds one value, so only
					// one branch runs per press.
					if (payType == 1) {
						String password = passwordEdit.getText().toString();
						// The password must be exactly six digits; anything else shows
						// dialogPasswordFormat and sends nothing.
						if (password == null || !AmountFormatter.isDigits(password) || password.length() != 6) {
							showDialog(dialogPasswordFormat);
                        } else {
							Logger.debug("payment", "payment"+productNo + "|" +
									pubKeyModulus+"|"+pubKeyExponent +"|"+ kid);
                            // Without the server key material the password cannot be encrypted, so
                            // an error dialog is shown instead of paying.
                            if(productNo == null || pubKeyModulus == null || pubKeyExponent == null
									|| kid == null || "".equals(pubKeyModulus) || "".equals(pubKeyExponent)
									|| "".equals(kid)){
                                showErrorDialog(this.getResources().getString(R.string.huateng_error));
                            }else{
								PasswordEncryptor encrypter = new PasswordEncryptor();
								// Keeps the last 11 characters and writes them back to productNo,
								// so later requests send the shortened value; a value shorter than
								// 11 characters makes substring throw.
								productNo = productNo.substring(productNo.length()-11);
								// The five-zero prefix plus 11 characters gives a 16-character
								// value, the same length as the card number used by payType 5.
								txnPassword = encrypter.encrypt(password,"00000"+productNo, orderId,
										pubKeyModulus, pubKeyExponent);
                                // Disables confirm and the password field so a second press cannot
                                // send the request twice while it is being paid.
                                sureButton.setEnabled(false);
                                passwordEdit.setEnabled(false);
                                // 0 marks the account payment, and the empty string goes out as
                                // CARDNO.
                                submitCardPay(0, "");
                                showDialog(dialogPaying);
							}
						}
					}

					if (payType == 5) {
						String cardNum = cardNumEdit.getText().toString();
						// The card number must be 16 digits; otherwise the format dialog shows and
						// break leaves the whole switch at once.
						if (cardNum.length() != 16 || !AmountFormatter.isDigits(cardNum)) {
							showDialog(dialogCardFormat);
							break;
						}
						String password = passwordEdit.getText().toString();
						if (password == null || !AmountFormatter.isDigits(password) || password.length() != 6) {
							showDialog(dialogPasswordFormat);
                        } else {
							Logger.debug("payment", "payment"+productNo + "|" +
									pubKeyModulus+"|"+pubKeyExponent +"|"+ kid);
                            if(productNo == null || pubKeyModulus == null || pubKeyExponent == null
									|| kid == null || "".equals(pubKeyModulus) || "".equals(pubKeyExponent)
									|| "".equals(kid)){
                                showErrorDialog(this.getResources().getString(R.string.huateng_error));
							} else {
								PasswordEncryptor encrypter = new PasswordEncryptor();
								// The card number takes the place of the padded product number as
								// the second input to encryption.
								txnPassword = encrypter.encrypt(password,cardNum, orderId,
										pubKeyModulus, pubKeyExponent);
								sureButton.setEnabled(false);
								passwordEdit.setEnabled(false);
								submitCardPay(1, cardNum);
								showDialog(dialogPaying);
							}
						}
					}

					if (payType == 2) {
						com.evlevio.bestpayclient.util.Logger.debug("payment", "payment_type_location:" + location + "|payType=2");
						// The points payment needs the SMS code; an empty field shows
						// dialogAuthCodeNull and nothing is sent.
						if (smsEdit.getText() != null && !"".equals(smsEdit.getText().toString())) {
							ApplicationVar mApp = (ApplicationVar)getApplication();
							List<NameValuePair> paramList = new ArrayList<NameValuePair>();
							paramList.add(new BasicNameValuePair("method", "creditpay.nopw"));
							paramList.add(new BasicNameValuePair("ENCRYPT", ""));
							paramList.add(new BasicNameValuePair("TIMESTAMP", "000004"));
							paramList.add(new BasicNameValuePair("SESSIONKEY", mApp.getSessionKey()));
							paramList.add(new BasicNameValuePair("V", "1.0.0.0"));
							paramList.add(new BasicNameValuePair("SIG", ""));
							paramList.add(new BasicNameValuePair("PRODUCTNO", productNo));
							paramList.add(new BasicNameValuePair("LOCATION", mApp.getLocation()));
							paramList.add(new BasicNameValuePair("TXNAMOUNT", txnAmount));
							paramList.add(new BasicNameValuePair("AUTHCODE", smsEdit.getText().toString()));
							paramList.add(new BasicNameValuePair("PARTNERID", partnerId));
							paramList.add(new BasicNameValuePair("ORDERID", orderId));
				
							Thread thread = new Thread(new CreditPayTask(this, handler, paramList));
							thread.start();
							showDialog(dialogPaying);
						} else {
							showDialog(dialogAuthCodeNull);
						}
						
					} 


					// The WAP bank and Alipay methods send no password; each opens the server page
					// selected by its page id and shows the waiting dialog.
					if (payType == 3) {
						submitWapBankPay(2);
						showDialog(dialogWapPayNote);
					} 

					if (payType == 4) {
						submitWapBankPay(3);
						showDialog(dialogWapPayNote);
					} 

		        } else {
					// Error code 3 is shown in parentheses after the message, e.g. "...(3)", and
					// also becomes the result given on back.
					errorCode = 3;
					com.evlevio.bestpayclient.util.Logger.debug("", "errorcode|" + errorCode);
					errorMessage = new StringBuilder().append(this.getResources().getString(R.string.sign_error)).append("(").append(errorCode).append(")").toString();
					showErrorDialog(errorMessage);
				}
				break;
			case R.id.payment_cancel_btn:
				// In card-only launch mode cancel ends the activity with result 2; otherwise it
				// clears the password and goes back to the method chooser.
				if(payFlag == 2) {
					passwordEdit.setText("");
					setResult(2, new Intent());
					finish();
				}else{
					msgLayout.setVisibility(View.GONE);
					chooseLayout.setVisibility(View.VISIBLE);
					payButtonScrollView.setVisibility(View.VISIBLE);
					topText.setText(R.string.choosepaymentmethod);
					canExit = true;
					passwordEdit.setText("");
				}
				break;
			case R.id.payment_query_btn:
				// The query starts before its progress dialog is shown.
				queryPayResult();
				showDialog(dialogQueryResult);
				break;
			case R.id.payment_cash_btn:
				// Each method button sets payType, blocks exit confirmation, and swaps the chooser
				// for the method's form.
				payType = 1;
				canExit = false;
				chooseLayout.setVisibility(View.GONE);
				payButtonScrollView.setVisibility(View.GONE);
				msgLayout.setVisibility(View.VISIBLE);
				editLayout.setVisibility(View.VISIBLE);
				topText.setText(R.string.capitalaccount);
				wapNoteText.setVisibility(View.GONE);
				smsEditLayout.setVisibility(View.GONE);
				bestpayCardLayout.setVisibility(View.GONE);
				txnAmountLabel.setText(R.string.txnameount);
				// The amount is formatted and shown only when txnAmount is present; otherwise the
				// label keeps its earlier text.
				if (txnAmount != null && !"".equals(txnAmount)) {
					txnAmountText.setText(new StringBuilder().append(AmountFormatter.formatAmount(txnAmount)).append(getResources().getString(R.string.yuan)).toString());
				}			
				
				break;
			case R.id.payment_bestpay_card_btn:
				// Same form as the card-only launch mode in onCreate, selected here from the
				// chooser.
				payType = 5;
				bestpayCardLayout.setVisibility(View.VISIBLE);
				canExit = false;
				chooseLayout.setVisibility(View.GONE);
				payButtonScrollView.setVisibility(View.GONE);
				msgLayout.setVisibility(View.VISIBLE);
				editLayout.setVisibility(View.VISIBLE);
				topText.setText(R.string.bestpay_pay_card);
				wapNoteText.setVisibility(View.GONE);
				smsEditLayout.setVisibility(View.GONE);
				txnAmountLabel.setText(R.string.txnameount);
				if (txnAmount != null && !"".equals(txnAmount)) {
					txnAmountText.setText(new StringBuilder().append(AmountFormatter.formatAmount(txnAmount)).append(getResources().getString(R.string.yuan)).toString());
				}			

				break;
			case R.id.payment_point_btn:
				// The points method first fetches the order's credit info in the background while
				// dialogOrderCredit is shown.
				payType = 2;
				this.showDialog(dialogOrderCredit);
				ApplicationVar mApp = (ApplicationVar)getApplication();
				List<NameValuePair> paramList = new ArrayList<NameValuePair>();
				paramList.add(new BasicNameValuePair("method", "ordercredit"));
				paramList.add(new BasicNameValuePair("ENCRYPT", ""));
				paramList.add(new BasicNameValuePair("TIMESTAMP", "000004"));
				paramList.add(new BasicNameValuePair("SESSIONKEY", mApp.getSessionKey()));
				paramList.add(new BasicNameValuePair("V", "1.0.0.0"));
				paramList.add(new BasicNameValuePair("SIG", ""));
				paramList.add(new BasicNameValuePair("PRODUCTNO", productNo));
				paramList.add(new BasicNameValuePair("LOCATION", mApp.getLocation()));
				paramList.add(new BasicNameValuePair("ORDERID", orderId));
				Thread thread = new Thread(new CreditPointsTask(handler,paramList, this));
				thread.start();
				// Clears any earlier code so the SMS field starts empty for this attempt.
				smsEdit.setText("");
				canExit = false;
				editLayout.setVisibility(View.GONE);
				chooseLayout.setVisibility(View.GONE);
				payButtonScrollView.setVisibility(View.GONE);
				msgLayout.setVisibility(View.VISIBLE);
				topText.setText(R.string.pointsaccount);
				wapNoteText.setVisibility(View.GONE);
				smsEditLayout.setVisibility(View.VISIBLE);
				bestpayCardLayout.setVisibility(View.GONE);
				break;
			case R.id.payment_wap_btn:
				// WAP bank and Alipay hide the password field and show a note, because payment
				// happens on a server page.
				payType = 3;
				canExit = false;
				chooseLayout.setVisibility(View.GONE);
				payButtonScrollView.setVisibility(View.GONE);
				editLayout.setVisibility(View.GONE);
				msgLayout.setVisibility(View.VISIBLE);
				topText.setText(R.string.wapblank);
				wapNoteText.setVisibility(View.VISIBLE);
				wapNoteText.setText(R.string.way_pay_note_0622);
				smsEditLayout.setVisibility(View.GONE);
				bestpayCardLayout.setVisibility(View.GONE);
				txnAmountLabel.setText(R.string.txnameount);
				if (txnAmount != null && !"".equals(txnAmount)) {
					txnAmountText.setText(new StringBuilder().append(AmountFormatter.formatAmount(txnAmount)).append(getResources().getString(R.string.yuan)).toString());
				}			

				break;
			case R.id.payment_alipay_btn:
				payType = 4;
				canExit = false;
				chooseLayout.setVisibility(View.GONE);
				payButtonScrollView.setVisibility(View.GONE);
				editLayout.setVisibility(View.GONE);
				msgLayout.setVisibility(View.VISIBLE);
				topText.setText(R.string.alipay);
				wapNoteText.setVisibility(View.VISIBLE);
				wapNoteText.setText(R.string.way_alipay_note_0703);
				smsEditLayout.setVisibility(View.GONE);
				bestpayCardLayout.setVisibility(View.GONE);
				txnAmountLabel.setText(R.string.txnameount);
				if (txnAmount != null && !"".equals(txnAmount)) {
					txnAmountText.setText(new StringBuilder().append(AmountFormatter.formatAmount(txnAmount)).append(getResources().getString(R.string.yuan)).toString());
				}			

				break;
			case R.id.sms_shoudong_btn:
				// Asks the server to send the SMS code for this order and disables the button so
				// it is not pressed again during the request.
				showDialog(dialogSmsGetting);
				ApplicationVar mApp2 = (ApplicationVar)getApplication();
				List<NameValuePair> paramList2 = new ArrayList<NameValuePair>();
				paramList2.add(new BasicNameValuePair("method", "sendauthcode.credit"));
				paramList2.add(new BasicNameValuePair("ENCRYPT", ""));
				paramList2.add(new BasicNameValuePair("TIMESTAMP", "000004"));
				paramList2.add(new BasicNameValuePair("SESSIONKEY", mApp2.getSessionKey()));
				paramList2.add(new BasicNameValuePair("V", "1.0.0.0"));
				paramList2.add(new BasicNameValuePair("SIG", ""));
				paramList2.add(new BasicNameValuePair("PRODUCTNO", productNo));
				paramList2.add(new BasicNameValuePair("LOCATION", mApp2.getLocation()));
				paramList2.add(new BasicNameValuePair("ORDERID", orderId));
				Thread thread2 = new Thread(new SmsAuthCodeTask(this, handler, paramList2));
				thread2.start();
				this.smsManualButton.setEnabled(false);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paymentactivity);

		// Registered before anything else so an SMS arriving while the screen is set up can still
		// be read.
		smsReceiver = new SmsReceiveandmask();
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		// Priority 1000 asks for this receiver to be called before lower-priority SMS receivers.
		filter.setPriority(1000);
		// Requiring BROADCAST_SMS limits delivery to senders holding that permission.
		registerReceiver(smsReceiver, filter, "android.permission.BROADCAST_SMS", null);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		topText = (TextView) findViewById(R.id.payment_top_text);

		goodsNameText = (TextView) findViewById(R.id.payment_goodsname_text);
		partnerNameText = (TextView) findViewById(R.id.payment_partnername_text);
		txnAmountText = (TextView) findViewById(R.id.payment_txnameout_text);
		productNoText = (TextView) findViewById(R.id.payment_productno_text);
		passwordEdit = (EditText) findViewById(R.id.payment_password_edit);
		cancelButton = (Button) findViewById(R.id.payment_cancel_btn);
		sureButton = (Button) findViewById(R.id.payment_sure_btn);
		queryButton = (Button) findViewById(R.id.payment_query_btn);
		cancelButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		queryButton.setOnClickListener(this);

		msgLayout = (LinearLayout) findViewById(R.id.payment_msg_layout);
		chooseLayout = (LinearLayout) findViewById(R.id.payment_choose_layout);
		editLayout = (LinearLayout) findViewById(R.id.payment_edit_layout);
		smsEdit = (EditText) findViewById(R.id.payment_sms_edit);
		smsManualButton = (Button)findViewById(R.id.sms_shoudong_btn);
		smsManualButton.setOnClickListener(this);
		smsEditLayout = (LinearLayout) findViewById(R.id.payment_sms_edit_layout);
		cashButton = (Button) findViewById(R.id.payment_cash_btn);
		cashButton.setOnClickListener(this);
		pointButton = (Button) findViewById(R.id.payment_point_btn);
		pointButton.setOnClickListener(this);
		wapButton = (Button) findViewById(R.id.payment_wap_btn);
		wapButton.setOnClickListener(this);
		alipayButton = (Button)findViewById(R.id.payment_alipay_btn);
		alipayButton.setOnClickListener(this);
		bestpayCardButton = (Button) findViewById(R.id.payment_bestpay_card_btn);
		bestpayCardButton.setOnClickListener(this);

		payButtonScrollView = (ScrollView) findViewById(R.id.pay_btn_scrollview);
		wapNoteText = (TextView) findViewById(R.id.wap_pay_note_0622_text);
		bestpayCardLayout = (LinearLayout) findViewById (R.id.payment_bestpay_pay_card_layout);
		cardNumEdit = (EditText) findViewById (R.id.payment_bestpay_pay_card_num_edit);
		smsReceiveNote = (TextView) findViewById(R.id.sms_receive_note);
		txnAmountLabel = (TextView) findViewById(R.id.payment_txnamout_text_text);

		// TYPE_NULL stops the system keyboard, so digits arrive only through the popup keypad.
		passwordEdit.setInputType(InputType.TYPE_NULL);
		// Restores the last saved card number, or an empty field when none was stored.
		cardNumEdit.setText(prefs.getString(cardNumPrefKey, ""));
		cardNumEdit.setOnFocusChangeListener(new CardNumFocusListener(this));
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		passwordEdit.setOnClickListener(new PasswordClickListener(this));

		autoReceiveCheckBox = (CheckBox) findViewById(R.id.sms_auto_receive_checbox);
		// Defaults to on when the user never changed it; the receiver reads the same key when each
		// SMS arrives.
		autoReceiveCheckBox.setChecked(prefs.getBoolean("is_auto_receive_sms", true));
		autoReceiveCheckBox.setOnCheckedChangeListener(new AutoReceiveCheckedListener(this));
		
		Bundle bundle = getIntent().getExtras();
		// Without extras every order field stays null, partnerId stays empty, and the checks below
		// end on dialogPartnerIdNull.
		if (bundle != null) {
			partnerId = bundle.getString("PARTNERID");
			partnerName = bundle.getString("PARTNERNAME");
			supplyOrgCode1 = bundle.getString("SUPPLYORGCODE1");
			supplyOrgCode2 = bundle.getString("SUPPLYORGCODE2");
			supplyOrgCode3 = bundle.getString("SUPPLYORGCODE3");
			supplyOrgCode4 = bundle.getString("SUPPLYORGCODE4");
			productNo = bundle.getString("PRODUCTNO");
			partnerOrderId = bundle.getString("PARTNERORDERID");
			orderId = bundle.getString("ORDERID");
			txnAmountRaw = bundle.getString("TXNAMOUNT");
			// The displayed and sent amount comes from RATING, while TXNAMOUNT goes only into the
			// signed string.
			txnAmount = bundle.getString("RATING");
			goodsName = bundle.getString("GOODSNAME");
			goodsCount = bundle.getString("GOODSCOUNT");
			sig = bundle.getString("SIG");
			// getInt returns 0 when TYPE is absent, which is treated like the normal chooser mode.
			payFlag = bundle.getInt("TYPE");
			// StringBuilder writes a null field as the text "null", so a missing extra still adds
			// to the signed string.
			signedData = new StringBuilder().append(partnerId).append(partnerName).append(productNo).append(partnerOrderId).append(orderId).append(txnAmountRaw).append(txnAmount).append(goodsName).append(goodsCount).toString();
		}
		
		goodsNameText.setText(goodsName);
		partnerNameText.setText(partnerName);
		productNoText.setText(productNo);
		// A method button is hidden when its supply code is null or empty; supplyOrgCode1 to 3
		// control the cash, points and WAP buttons.
		if (supplyOrgCode1 == null || supplyOrgCode1.equals("")) {
			cashButton.setVisibility(View.GONE);
		}
		if (supplyOrgCode2 == null || supplyOrgCode2.equals("")) {
			pointButton.setVisibility(View.GONE);
		}
		if (supplyOrgCode3 == null || supplyOrgCode3.equals("")) {
			wapButton.setVisibility(View.GONE);
		}
		// Builds the popup keypad up front; it is shown by the password field listeners.
		showDialKeyboard();

		// Card-only mode skips the chooser and opens the card form with payType 5.
		if (payFlag == 2) {
			payType = 5;
			bestpayCardLayout.setVisibility(View.VISIBLE);
			canExit = false;
			chooseLayout.setVisibility(View.GONE);
			payButtonScrollView.setVisibility(View.GONE);
			msgLayout.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.VISIBLE);
			topText.setText(R.string.bestpay_pay_card);
			wapNoteText.setVisibility(View.GONE);
			smsEditLayout.setVisibility(View.GONE);
		}
		// Checks partnerId, then orderId, then txnAmount, and shows the dialog for the first one
		// missing.
		if(partnerId != null && !"".equals(partnerId)) {
			if(orderId != null && !"".equals(orderId)) {
				if(txnAmount != null && !"".equals(txnAmount)) {
                    boolean itemStatus = false;
					ApplicationVar mApp = (ApplicationVar)getApplication();
					String temProductNo = mApp.getProductNo();
					pubKeyModulus = mApp.getPubKeyModulus();
					pubKeyExponent = mApp.getPubKeyExponent();
					kid = mApp.getKid();
					location = mApp.getLocation();
					com.evlevio.bestpayclient.util.Logger.debug("payment", "payment:" + temProductNo + "|" +productNo);
					// A session counts as ready only when product number, key material, kid and
					// location are all non-empty in the application object.
					if(temProductNo != null && pubKeyModulus != null && pubKeyExponent != null
							&& kid != null && location != null && !"".equals(temProductNo) && !"".equals(pubKeyModulus)
							&& !"".equals(pubKeyExponent) && !"".equals(kid) && !"".equals(location)){
						itemStatus = true;
						// A ready session for a different product number is flagged, but payment
						// is not blocked here.
						if(!productNo.equals(temProductNo)){
							showDialog(dialogProductNoMismatch);
						}
					}
					// No ready session: shows the start dialog and picks a connection route by
					// network type.
					if(!itemStatus) {
						showDialog(dialogStartPayment);
						//联网方式的选择
						if (NetworkHelper.getNetworkType(this) == 2) {
							// Network type 2 swaps the start dialog for the Wi-Fi notice.
							removeDialog(dialogStartPayment);
							showDialog(dialogWifi);
						} else if(NetworkHelper.getNetworkType(this) == 1) {
							if (NetworkHelper.getApnName(this).equals("ctnet")) {
								// Set before registerReceiver so onDestroy knows to unregister
								// connectivityReceiver.
								connectChanged = true;
								registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
								// Saves the current APN id and the switched flag so onDestroy or
								// resetPaymentState can switch back.
								int networkBakeupId = NetworkHelper.getCurrentApnId(this);
								SharedPreferences.Editor editor = prefs.edit();
								editor.putBoolean("net_is_change_network_payment", true);
								editor.putString("connect_change_type_payment", "ctnet_ctwap");
								editor.putInt("net_ctnet_apnid_payment", networkBakeupId);
								editor.commit();
								int apnid = NetworkHelper.getCtwapApnId(this);
								// A missing target APN id (0 or less) falls back to
								// NetworkHelper's fallback APN.
								if (apnid <= 0) {
									NetworkHelper.switchApn(this, NetworkHelper.getFallbackApnId(this));
								} else {
									NetworkHelper.switchApn(this, apnid);
								}
							} else if(NetworkHelper.getApnName(this).equals("ctwap")) {
								// Already on the target APN, so the connect task starts at once
								// without watching connectivity.
								switchToPaymentUrl("https://203.0.113.10:8091/MEPF_INF2/httppost");
								connectChanged = false;
							} else {
								// Any other APN name can't be used here, so the user is shown
								// dialogNetType.
								removeDialog(dialogStartPayment);
								showDialog(dialogNetType);
							}
						} else {
							// On other network types, dialogNetworkError is shown only when
							// connectChanged is set.
							if(connectChanged) {
								removeDialog(dialogStartPayment);
								showDialog(dialogNetworkError);
							}
						}

					}
				}else
					showDialog(dialogParamsNull);
			} else
				showDialog(dialogOrderNull);

		} else
				showDialog(dialogPartnerIdNull);


	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Framework showDialog calls this only once per id until removeDialog, so text read from
		// fields here reflects their values when the dialog is first built.
		switch (id) {
		case dialogPaying:
			ProgressDialogBuilder builder1 = new ProgressDialogBuilder(this, false);
			builder1.setTitle(R.string.pay_trasing_title).setMessage(R.string.pay_trasing_msg);			
			return builder1.create();
		case dialogProductNoMismatch:
			AlertDialogBuilder builder2 = new AlertDialogBuilder(this);
			builder2.setTitle(R.string.note)
				.setMessage(R.string.productno_not_same)
				.setLeftButton(R.string.sure, new ProductNoOkListener(this));
			return builder2.create();
		case dialogPasswordFormat:
			AlertDialogBuilder builder3 = new AlertDialogBuilder(this);
			builder3.setTitle(R.string.note)
				.setMessage(R.string.password_format_error)
				.setLeftButton(R.string.cancel, new PasswordCancelListener(this))
				.setRightButton(R.string.reset, new PasswordResetListener(this));
			return builder3.create();
		case dialogErrorMessage:
			AlertDialogBuilder builder4 = new AlertDialogBuilder(this);
			builder4.setMessage(errorMessage)
				.setLeftButton(R.string.sure, new ErrorOkListener(this));
			return builder4.create();
		case dialogQueryResult:
			ProgressDialogBuilder builder5 = new ProgressDialogBuilder(this);
			builder5.setTitle(R.string.pay_query_result)
				.setMessage(R.string.pay_query_result_msg);
			return builder5.create();
		case dialogNoQueryResult:
			AlertDialogBuilder builder6 = new AlertDialogBuilder(this);
			builder6.setTitle(R.string.note)
				.setMessage(R.string.not_have_query_result)
				.setLeftButton(R.string.sure, new NoQueryResultOkListener(this))
				.setRightButton(R.string.cancel, new NoQueryResultCancelListener(this));
			return builder6.create();
		case dialogParamsNull:
			AlertDialogBuilder builder7 = new AlertDialogBuilder(this);
			builder7.setTitle(R.string.note)
				.setMessage(R.string.params_null)
				.setLeftButton(R.string.sure, new ParamsNullOkListener(this));
			return builder7.create();
		case dialogTimeout:
			AlertDialogBuilder builder8 = new AlertDialogBuilder(this);
			builder8.setTitle(R.string.timeout_note)
				.setMessage(R.string.timeout_message)
				.setLeftButton(R.string.cancel, new TimeoutCancelListener(this))
				.setRightButton(R.string.relogin, new TimeoutReloginListener(this));
			return builder8.create();
		case dialogUpdate:
			// "0" selects the forced-update text; any other value selects the optional one.
			int updateMsgId = (updateForce.equals("0")) ? R.string.update_message_force : R.string.update_message_unforce;
			AlertDialogBuilder builder9 = new AlertDialogBuilder(this);
			builder9.setTitle(R.string.update_title)
				.setMessage(updateMsgId)
				.setLeftButton(R.string.cancel, new UpdateCancelListener(this))
				.setRightButton(R.string.sure, new UpdateOkListener(this));
			return builder9.create();
		case dialogStartPayment:
			ProgressDialogBuilder builder10 = new ProgressDialogBuilder(this);
			builder10.setMessage(R.string.start_payment);
			// The dialog kept in loadingDialog is a separate instance from the one returned to
			// showDialog.
			loadingDialog = builder10.create();
			return builder10.create();
		case dialogSdcard:
			AlertDialogBuilder builder11 = new AlertDialogBuilder(this);
			builder11.setTitle(R.string.sdcard_note)
				.setMessage(R.string.sdcard_message)
				.setLeftButton(R.string.sure, new SdcardOkListener(this));
			return builder11.create();
		case dialogWifi:
			AlertDialogBuilder dialog12 = new AlertDialogBuilder(this);
			dialog12.setTitle(R.string.wifi_note)
				.setMessage(R.string.wifi_note_msg)
				.setLeftButton(R.string.cancel, new WifiCancelListener(this))
				.setRightButton(R.string.sure, new WifiOkListener(this));
			return dialog12.create();
		case dialogNetType:
			AlertDialogBuilder dialog13 = new AlertDialogBuilder(this);
			dialog13.setTitle(R.string.note)
				.setMessage(R.string.net_type_note_msg)
				.setRightButton(R.string.sure, new NetTypeOkListener(this));
			return dialog13.create();
		case dialogNetworkError:
			AlertDialogBuilder dialog15 = new AlertDialogBuilder(this);
			dialog15.setTitle(R.string.network_error)
				.setMessage(R.string.network_error_message)
				.setLeftButton(R.string.cancel, new NetworkErrorCancelListener(this))
				.setRightButton(R.string.setting, new NetworkErrorSettingListener(this));
			return dialog15.create();
		case dialogWapPayNote:
			int wapPayMsgId = R.string.wap_pay_note_message_alipay;
			// Picks the waiting text by method: the WAP bank text for payType 3, the Alipay text
			// otherwise.
			if (payType == 3) {
				wapPayMsgId = R.string.wap_pay_note_message_0622;
			} else if (payType == 4) {
				wapPayMsgId = R.string.wap_pay_note_message_alipay;
			}
			ProgressDialogBuilder dialog16 = new ProgressDialogBuilder(this, false);
			dialog16.setTitle(R.string.pay_trasing_title).setMessage(wapPayMsgId);
			return dialog16.create();
		case dialogPartnerIdNull:
			AlertDialogBuilder dialog17 = new AlertDialogBuilder(this);
			dialog17.setTitle(R.string.note)
				.setMessage(R.string.partnerid_null)
				.setLeftButton(R.string.sure, new PartnerIdNullOkListener(this));
			return dialog17.create();
		case dialogOrderNull:
			AlertDialogBuilder dialog18 = new AlertDialogBuilder(this);
			dialog18.setTitle(R.string.note)
				.setMessage(R.string.order_null)
				.setLeftButton(R.string.sure, new OrderNullOkListener(this));
			return dialog18.create();
		case dialogDownloading:
			ProgressDialogBuilder builder19 = new ProgressDialogBuilder(this);
			builder19.setMessage(R.string.downing);
			downloadingDialog = builder19.create();
			return builder19.create();
		case dialogSmsGetting:
			ProgressDialogBuilder dailog20 = new ProgressDialogBuilder(this, false);
			dailog20.setTitle(R.string.note)
				.setMessage(R.string.is_getting_smscode);
			return dailog20.create();
		case dialogAuthCodeNull:
			AlertDialogBuilder dialog21 = new AlertDialogBuilder(this);
			dialog21.setTitle(R.string.note)
				.setMessage(R.string.authcode_null)
				.setLeftButton(R.string.sure, new AuthCodeNullOkListener(this));
			return dialog21.create();
		case dialogSmsAuthFail:
			AlertDialogBuilder dialog23 = new AlertDialogBuilder(this);
			dialog23.setTitle(R.string.note)
				.setMessage(new StringBuilder().append(smsAuthMessage).append("\n").append(this.getResources().getString(R.string.pay_sms_authcode_fail_str)).toString())
				.setLeftButton(R.string.sure, new SmsAuthFailOkListener(this));
			return dialog23.create();
		case dialogCardFormat:
			AlertDialogBuilder dialog24 = new AlertDialogBuilder(this);
			dialog24.setTitle(R.string.note)
				.setMessage(R.string.bestpay_card_format_str)
				.setLeftButton(R.string.sure, new CardFormatOkListener(this));
			return dialog24.create();
        case dialogOrderCredit:
        	ProgressDialogBuilder pDialog = new ProgressDialogBuilder(this, false);
        	pDialog.setTitle(R.string.note)
        		.setMessage(R.string.get_order_credit);
        	return pDialog.create();
		case dialogSmsAuthError:
			AlertDialogBuilder dialog27 = new AlertDialogBuilder(this);
			dialog27.setTitle(R.string.note)
				.setMessage(smsAuthErrorMessage)
				.setLeftButton(R.string.sure, new SmsAuthErrorOkListener(this));
			return dialog27.create();

		case dialogCancelPay:
			AlertDialogBuilder dialog28 = new AlertDialogBuilder(this);
			dialog28.setTitle(R.string.note)
				.setMessage(R.string.payment_cancel_dialog_msg)
				.setLeftButton(R.string.cancel, new CancelPayCancelListener(this))
				.setRightButton(R.string.sure, new CancelPayOkListener(this));
			return dialog28.create();
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onDestroy() {
		com.evlevio.bestpayclient.util.Logger.debug("", "errorcode|" + errorCode);
		// Unregistering a receiver that was never registered throws, hence the check of
		// connectChanged.
		if (connectChanged) unregisterReceiver(connectivityReceiver);
		// Restores the APN only when onCreate switched it and recorded the switch type.
		if (prefs.getBoolean("net_is_change_network_payment", false)) {
			if (prefs.getString("connect_change_type_payment", "").equals("ctnet_ctwap")) {
				int apnid = prefs.getInt("net_ctnet_apnid_payment", -1);
				// -1 is the default when no APN id was saved, so no switch is attempted.
				if (apnid != -1) {
					NetworkHelper.switchApn(this, apnid);
				}
				Logger.debug("main", "ctnet_ctwap");
			}
		}
		// The flag is cleared in every case so a later launch starts with no switch recorded.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("net_is_change_network_payment", false);
		editor.commit();
		// Always registered in onCreate, so it can be unregistered without a check.
		unregisterReceiver(smsReceiver);
		// timer may be null here when nothing has created it.
		if (timer != null) timer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back first closes the keypad popup; returning without calling super keeps the
			// activity open.
			if(dialKeyboard.isShowing()){
				dialKeyboard.dismiss();
				return false;
			} else {
				// On the method chooser, back asks for confirmation through dialogCancelPay
				// instead of closing.
				if (canExit) {
					this.showDialog(dialogCancelPay);
					return false;
				} else {
					// On an open method form, back sets errorCode as the result and then lets the
					// default handling close the activity.
					Intent intent2 = new Intent();
	                this.setResult(errorCode, intent2);
				} break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	int status = 0;
	Timer timer;

	/**
	 * Created with the activity but registered only on the APN-switch path in onCreate.
	 */
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

	/**
	 * 自动读取支付口令短信并填入输入框
	 */
	public class SmsReceiveandmask extends BroadcastReceiver {
		private String logTag = "smsreceiveandmask";

		@Override
		public void onReceive(Context context, Intent intent) {
			com.evlevio.bestpayclient.util.Logger.info(logTag, "sms_number.equals(10600002)" + intent.getAction());
			// Handles only SMS broadcasts and reads the auto-receive preference on each message,
			// so unchecking the box takes effect at once.
			if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED") && prefs.getBoolean("is_auto_receive_sms", true)) {	
				com.evlevio.bestpayclient.util.Logger.info(logTag, ">>>>>>>onReceive start");
	            StringBuilder body = new StringBuilder();
	            StringBuilder number = new StringBuilder();
	            Bundle bundle = intent.getExtras();
	            SmsMessage[] msgs = null;
	            if (bundle != null) {
	                // A long SMS arrives as several PDUs; each is decoded and its body appended in
	                // order.
	                Object[] pdus = (Object[])bundle.get("pdus");
	                msgs = new SmsMessage[pdus.length];
	                for (int i = 0; i < pdus.length; i++) {
	                    msgs[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
	                }
	                for (SmsMessage msg : msgs) {
	                    body.append(msg.getDisplayMessageBody());
	                    // Takes the sender of the first part only.
	                    if (number.length() == 0) {
	                        number.append(msg.getDisplayOriginatingAddress());
	                    }
	                }
	                String sms = body.toString();
	                String sms_number = number.toString();
	                String sms_number_temp = sms_number;
	                // Cuts the first three characters when the sender contains the +86 country
	                // prefix, which assumes it is at the start.
	                if (sms_number_temp.contains("+86")) {
	                	sms_number_temp = sms_number_temp.substring(3);
	                }
	                // Only an SMS from this fixed sender number fills the code field.
	                if (sms_number_temp.equals("10600001")) {
	                	com.evlevio.bestpayclient.util.Logger.info(logTag, "sms_number.equals(10600002)");
	                	// Takes the text after the marker phrase: its index plus seven characters
	                	// plus one for the full-width colon, so a marker at index 4 gives text
	                	// from index 12; a missing marker gives index -1 and text from index 7.
	                	smsEdit.setText(sms.substring(sms.indexOf("您的支付口令是：") + "您的支付口令是".length() + 1));
	                }   
	            }         
	            com.evlevio.bestpayclient.util.Logger.info(logTag, ">>>>>>>onReceive end");
			}
		}
	}
}
