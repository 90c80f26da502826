/*
 * Shows a wap payment page in a WebView. The page address, product number, order id, location and
 * type come from the launching intent's extras. The back key opens a three-button exit dialog
 * instead of leaving the page. Payment results can be queried two ways: startQueryTask runs an
 * AsyncTask kept in queryTask, which onDestroy cancels while it is running, and queryPayResult
 * hands a parameter list to a PayQueryThread that reports back through handler. Dialogs that show
 * text read it from dialogData or noteMessage, so that field must be set before showDialog.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.evlevio.bestpayclient.task.PayQueryThread;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.ChoiceDialogBuilder;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 手机wap充值支付方法
 * 
 */
public class WapPayWebView extends Activity {

	/**
	 * Read from the LOCATION extra in onCreate and sent back as the LOCATION field of result
	 * queries.
	 */
	private String location;

	/**
	 * Read from the PRODUCTNO extra and sent as PRODUCTNO by queryPayResult. startQueryTask uses
	 * the application's product number instead.
	 */
	private String productNo;

	private WebView webView;

	String wapType;

	/**
	 * Set by startQueryTask. onDestroy cancels it only while its status is RUNNING.
	 */
	AsyncTask queryTask;

	/**
	 * Holds the MSG or ERRORMSG string for the message and error dialogs. showDialogWithData sets
	 * it.
	 */
	Bundle dialogData;

	/**
	 * Text of the account dialog. It is read only when that dialog is first built, so it must be
	 * assigned before the first showDialog with accountDialogId.
	 */
	String noteMessage;

	// 订单号
	String orderId;

	/**
	 * Each id selects one case in onCreateDialog. Any other id falls through to the default
	 * Activity handling.
	 */
	private final int exitDialogId = 1;

	private final int queryResultDialogId = 2;

	private final int messageDialogId = 3;

	private final int errorDialogId = 4;

	private final int timeoutDialogId = 5;

	private final int accountDialogId = 6;

	private final int nullResponseDialogId = 7;

	/**
	 * Receives what the PayQueryThread started in queryPayResult posts back.
	 */
	Handler handler = new PayHandler(WapPayWebView.this);

	// Starts the asynchronous result query for the current order
	static void startQueryTask(WapPayWebView activity, int dialogId) {
		// The task is stored before execute so that onDestroy can find and cancel it.
		activity.queryTask = new PayQueryTask(activity, dialogId);
		String accountNo = ((ApplicationVar) activity.getApplication()).getProductno();
		String accountKey = ((ApplicationVar) activity.getApplication()).getSessionkey();
		// The task's three strings go in this order: the application's product number, the order
		// id, then the session key.
		activity.queryTask.execute(new String[] { accountNo, activity.orderId, accountKey });
	}

	/**
	 * Builds the payqueryresult form fields from the application's session key and this page's
	 * product number, order id and location. It then starts a new thread with them and the dialog
	 * id. The method returns at once, and the answer arrives through handler.
	 */
	final void queryPayResult(int dialogId) {
		ApplicationVar applicationVar = (ApplicationVar) getApplication();

		List <NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("method", "payqueryresult"));
		param.add(new BasicNameValuePair("ENCRYPT", ""));
		param.add(new BasicNameValuePair("TIMESTAMP", "000004"));
		param.add(new BasicNameValuePair("SESSIONKEY", applicationVar.getSessionkey()));
		param.add(new BasicNameValuePair("V", "1.0.0.0"));
		param.add(new BasicNameValuePair("SIG", ""));
		param.add(new BasicNameValuePair("PRODUCTNO", productNo));
		param.add(new BasicNameValuePair("ORDERID", orderId));
		param.add(new BasicNameValuePair("LOCATION", location));
		new Thread(new PayQueryThread(WapPayWebView.this, handler, param,
				dialogId)).start();
	}

	/**
	 * The bundle is stored before showDialog so that onCreateDialog can read MSG or ERRORMSG when
	 * it builds the dialog.
	 */
	final void showDialogWithData(int dialog, Bundle data) {
		dialogData = data;
		showDialog(dialog);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wappaywebview);
		Util.setTopBg(this, (LinearLayout) findViewById(R.id.bestpay_top_layout), getString(R.string.wapblank));
		// the top bar's back finishes the page: that is a cancel (0 would tell the payment screen it was paid)
		setResult(2);
		Bundle bf = new Bundle();
		Intent intent = getIntent();
		// The Bundle created just above is replaced by the intent's extras. A missing key below
		// simply yields null.
		bf = intent.getExtras();
		String wapPayUrl = bf.getString("WAPPAYURL");
		productNo = bf.getString("PRODUCTNO");
		orderId = bf.getString("ORDERID");
		location = bf.getString("LOCATION");
		wapType = bf.getString("WAP_TYPE");
		webView = (WebView) findViewById(R.id.wappaywebview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		// With a WebViewClient set, links followed inside the payment page load in this WebView
		// rather than in another app.
		webView.setWebViewClient(new PayWebViewClient(WapPayWebView.this));
		webView.loadUrl(wapPayUrl);
	}

	/**
	 * Android builds each id's dialog only on its first showDialog and reuses it afterwards. Text
	 * taken from dialogData or noteMessage therefore stays fixed until removeDialog discards that
	 * dialog, as ErrorSureListener does for the error dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case exitDialogId:
			ChoiceDialogBuilder exitQueryBuilder = new ChoiceDialogBuilder(WapPayWebView.this);
			// The exit dialog gets confirm, cancel and neutral listeners, and each one holds this
			// activity.
			exitQueryBuilder.initTitle().initMessage()
					.setConfirmListener(new ChoiceConfirmListener(WapPayWebView.this))
					.setCancelListener(new ChoiceCancelListener(WapPayWebView.this))
					.setNeutralListener(new ChoiceNeutralListener(WapPayWebView.this));
			dialog = exitQueryBuilder.create();
			break;
		case queryResultDialogId:
			ProgressDialogBuilder queryBuilder = new ProgressDialogBuilder(WapPayWebView.this);
			queryBuilder.setTitle(R.string.pay_query_result).setMessage(R.string.pay_query_result_msg);
			dialog = queryBuilder.create();
			break;
		case messageDialogId:
			dialog = new AlertDialogBuilder(WapPayWebView.this).
					setTitle(R.string.note).
					setMessage(dialogData.getString("MSG")).
					setPositiveButton(R.string.sure, new MessageSureListener(WapPayWebView.this)).
					create();
			break;
		case errorDialogId:
			dialog = new AlertDialogBuilder(WapPayWebView.this).
					setTitle(R.string.note).
					setMessage(dialogData.getString("ERRORMSG")).
					setPositiveButton(R.string.sure, new ErrorSureListener(WapPayWebView.this)).
					create();
			break;
		case timeoutDialogId:
			dialog = new AlertDialogBuilder(WapPayWebView.this).
					setTitle(R.string.note).
					setMessage(R.string.timeout_message_3).
					setPositiveButton(R.string.sure, new TimeoutSureListener(WapPayWebView.this)).
					create();
			break;
		case accountDialogId:
			AlertDialogBuilder accountDialogBuilder = new AlertDialogBuilder(WapPayWebView.this);
			accountDialogBuilder
					.setTitle(R.string.account_net_bank_dialog_note)
					.setMessage(noteMessage)
					.setPositiveButton(R.string.sure, new AccountNoteListener(WapPayWebView.this));
			dialog = accountDialogBuilder.create();
			break;
		case nullResponseDialogId:
			dialog = new AlertDialogBuilder(WapPayWebView.this).setTitle(R.string.note)
					.setMessage(R.string.response_null)
					.setPositiveButton(R.string.sure, new NullResponseListener(WapPayWebView.this)).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling only a running task leaves finished or pending tasks alone. cancel(true) may
		// interrupt the worker thread.
		if (queryTask != null
				&& queryTask.getStatus() == AsyncTask.Status.RUNNING) {
			queryTask.cancel(true);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false without reaching the default handling, so the key itself does not
		// close the page; only the exit dialog appears. Every other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(exitDialogId);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/** Closes the error note; the bank's page stays for another try (the package's ErrorSureListener is PaymentActivity's). */
	static class ErrorSureListener implements DialogInterface.OnClickListener {

		final WapPayWebView activity;

		ErrorSureListener(WapPayWebView activity) {
			this.activity = activity;
		}

		public void onClick(DialogInterface dialog, int which) {
			// Removing the dialog, rather than dismissing it, drops the cached instance. The next
			// error is then rebuilt with the current ERRORMSG.
			activity.removeDialog(activity.errorDialogId);
		}
	}
}
