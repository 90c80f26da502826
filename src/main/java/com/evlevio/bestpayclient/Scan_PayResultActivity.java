/*
 * Shows the outcome of a payment for the order named in the starting intent. onCreate hides the
 * main, success and failure areas and reads "orderId" and "parenerOrderId" from the intent. If a
 * network is available it runs PayResultQueryTask with both; otherwise it shows the error dialog
 * with the network message. onCreateDialog builds that error dialog (id 5) from the message field,
 * plus a loading dialog (id 6).
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evlevio.bestpayclient.net.NetworkUtils;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;

public class Scan_PayResultActivity extends BaseActivity {

	TextView payResultView;
	ImageView statusImage;
	LinearLayout mainLayout;
	LinearLayout successLayout;
	LinearLayout failureLayout;
	TextView customNameView;
	TextView customNumberView;
	TextView industryView;
	TextView timeView;
	TextView addressView;
	TextView failureMessageView;
	/**
	 * Text for the error dialog; set it before the first showDialog(errorDialogId), since the
	 * dialog is built from it once and then cached.
	 */
	String message;

	private AsyncTask queryTask;

	private AlertDialogBuilder dialogBuilder;

	private final int errorDialogId = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_payresult);
		statusImage = (ImageView) findViewById(R.id.img_payImage);
		payResultView = (TextView) findViewById(R.id.text_payresult);

		successLayout = (LinearLayout) this.findViewById(R.id.linear_success);
		// Both outcome areas start hidden, as does mainLayout below.
		successLayout.setVisibility(View.GONE);

		failureLayout = (LinearLayout) this.findViewById(R.id.linear_faild);
		failureLayout.setVisibility(View.GONE);

		customNameView = (TextView) findViewById(R.id.text_custom_name);

		customNumberView = (TextView) findViewById(R.id.text_custom_number);
		industryView = (TextView) findViewById(R.id.text_custom_trade);
		timeView = (TextView) findViewById(R.id.text_custom_time);
		failureMessageView = (TextView) findViewById(R.id.text_payfaild);
		addressView = (TextView) findViewById(R.id.text_custom_addr);

		mainLayout = (LinearLayout) this.findViewById(R.id.linear1);
		mainLayout.setVisibility(View.GONE);
		String orderId = this.getIntent().getStringExtra("orderId");
		// The key is spelled "parenerOrderId" to match what the info activities put in the intent.
		String partnerOrderId = this.getIntent().getStringExtra("parenerOrderId");

		if (NetworkUtils.isNetworkAvailable(this)) {
			queryTask = new PayResultQueryTask(this, this);
			// 启动查询任务
			queryTask.execute(new String[] { orderId, partnerOrderId });
		} else {
			message = "网络连接异常";
			// Drops any cached loading dialog before the error dialog is shown.
			this.removeDialog(6);
			showDialog(errorDialogId);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case errorDialogId:
			dialogBuilder = new AlertDialogBuilder(this);
			dialogBuilder.setTitle(getString(R.string.note))
					.setMessage(message)
					.setPositiveButton(getString(R.string.sure),
							new PayResultErrorListener(this));
			Dialog errorDialog = dialogBuilder.create();
			return errorDialog;
		case 6:
			// loading dialog
			LoadingDialogBuilder loadingBuilder = new LoadingDialogBuilder(this);
			loadingBuilder.setTitle(R.string.note).setMessage("正在加载信息，请稍候……");
			Dialog dialog = loadingBuilder.create();
			return dialog;
		}
		return super.onCreateDialog(id);
	}

	Handler handler = new PayResultHandler(this);

}
