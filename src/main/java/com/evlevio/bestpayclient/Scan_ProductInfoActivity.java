/*
 * Shows a scanned product's details and takes a payment amount for it. onCreate binds the detail
 * views and attaches clickListener to the submit button. When a network is available, submitOrder
 * runs ProductInfoOrderTask with the amount. After the payment screen returns with request code
 * 10000 and result 0, orderId and partnerOrderId go to Scan_PayResultActivity; back opens a cancel
 * confirmation (id 30), and errors show message in dialog 5.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evlevio.bestpayclient.net.NetworkUtils;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;

public class Scan_ProductInfoActivity extends BaseActivity {
	
	private TextView customNameView;
	TextView productNameView;
	private TextView productCodeView;
	private TextView producerView;
	private TextView productAddressView;
	private TextView productDateView;
	private TextView ingredientView;
	private TextView specificationView;
	private TextView ratingView;
	private EditText productNumberEdit;
	private TextView hintView;
	EditText payAmountEdit;
	private LinearLayout hintLayout;
	private Button submitButton;
	private AlertDialogBuilder dialogBuilder;
	/**
	 * Text for the error dialog, read once when dialog 5 is first built.
	 */
	String message;

	/**
	 * Holds the ProductInfoOrderTask last started by submitOrder.
	 */
	AsyncTask queryTask;

	String orderId;
	String tradeNo;
	String partnerOrderId;

	/**
	 * Dialog ids matched in onCreateDialog; no case here builds id 6, which submitOrder only
	 * removes.
	 */
	private final int cancelDialogId = 30;
	private final int errorDialogId = 5;

	/**
	 * Static, with the activity passed explicitly; when offline it drops dialog 6 and shows the
	 * network error instead of starting a task.
	 */
	static void submitOrder(Scan_ProductInfoActivity activity, String amount, Context context) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			activity.queryTask = new ProductInfoOrderTask(activity, context);
			activity.queryTask.execute(new String[] { amount });
		} else {
			activity.removeDialog(6);
			activity.message = "网络连接异常";
			activity.showDialog(activity.errorDialogId);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10000) {
			Intent intent = new Intent();
			switch (resultCode) {
			// Only result 0 leads to the result page, whereas the custom-info screen also accepts
			// results 1 to 4; any other code keeps the user here.
			case 0:
				intent.setClass(Scan_ProductInfoActivity.this, Scan_PayResultActivity.class);
				intent.putExtra("orderId", orderId);
				// The key is spelled "parenerOrderId" to match what Scan_PayResultActivity reads.
				intent.putExtra("parenerOrderId", partnerOrderId);
				startActivity(intent);
				// finish() removes this form, so pressing back on the result page does not come
				// back here.
				finish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_productinfo);
		customNameView = (TextView) this.findViewById(R.id.text_custom_name);
		productNameView = (TextView) this.findViewById(R.id.text_product_name);
		productCodeView = (TextView) this.findViewById(R.id.text_product_code);
		producerView = (TextView) this.findViewById(R.id.text_product_producer);
		productAddressView = (TextView) this.findViewById(R.id.text_product_addr);
		productDateView = (TextView) this.findViewById(R.id.text_product_date);
		ingredientView = (TextView) this.findViewById(R.id.text_product_ingredient);
		specificationView = (TextView) this.findViewById(R.id.text_product_specification);
		ratingView = (TextView) this.findViewById(R.id.text_product_rating);
		productNumberEdit = (EditText)this.findViewById(R.id.edit_product_number);
		hintView = (TextView) this.findViewById(R.id.text_hint);
		payAmountEdit = (EditText) this.findViewById(R.id.edit_product_paymoney);
		hintLayout = (LinearLayout) this.findViewById(R.id.linear_hint);
		submitButton = (Button)this.findViewById(R.id.btn_successpay);
		// Attaching the listener below makes the button clickable again.
		submitButton.setClickable(false);
		submitButton.setOnClickListener(clickListener);
	}

	/**
	 * Field initializers run before onCreate, so this listener already exists when onCreate
	 * attaches it to the submit button.
	 */
	private View.OnClickListener clickListener = new ProductInfoClickListener(this);

	/**
	 * Each dialog is built on its first showDialog and cached by the activity until removeDialog,
	 * so message is fixed once the dialog is built.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case cancelDialogId:
			dialogBuilder = new AlertDialogBuilder(this);
			dialogBuilder.setTitle(R.string.note).setMessage(R.string.m_payment_cancel_dialog_msg)
					.setNegativeButton(R.string.cancel, new ProductInfoCancelListener(this))
					.setPositiveButton(R.string.sure, new ProductInfoConfirmListener(this));
			Dialog cancelDialog = dialogBuilder.create();
			return cancelDialog;
		case errorDialogId:
			dialogBuilder = new AlertDialogBuilder(this);
			dialogBuilder.setTitle(getString(R.string.note)).setMessage(message)
					.setPositiveButton(getString(R.string.sure), new ProductInfoErrorListener(this));
			Dialog errorDialog = dialogBuilder.create();
			return errorDialog;
		}
		return super.onCreateDialog(id);
	}

	Handler handler = new ProductInfoHandler(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the cancel confirmation; super is skipped for this key, so the default back
		// handling never closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(cancelDialogId);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
