/*
 * Shows the outcome of a barcode payment from intent extras. On success it shows the merchant
 * name, the amount in yuan and the order time; on failure it shows the failure reason. initUi
 * reads the "isPaymentOk" flag into a field, and onClick later uses it to pick the result code.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.util.Util;

public class BarCodePaymentResultActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * False when the extra is missing, which leads to the failure layout.
	 */
	private boolean isPaymentOk;

	/**
	 * @description: 初始化UI
	 */
	private void initUi() {
		Intent intent = getIntent();
		isPaymentOk = intent.getBooleanExtra("isPaymentOk", false);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		TextView tv_result = (TextView) findViewById(R.id.tv_result);
		TextView tv_failReason = (TextView) findViewById(R.id.tv_failReason);
		ImageView reward_go_back = (ImageView) findViewById(R.id.reward_go_back);
		ImageView iv_ok = (ImageView) findViewById(R.id.iv_ok);
		Button btn_finish = (Button) findViewById(R.id.btn_finish);

		reward_go_back.setOnClickListener(this);
		btn_finish.setOnClickListener(this);

		if (isPaymentOk) {
			TextView tv_businessName = (TextView) findViewById(R.id.tv_businessName);
			TextView tv_expanseAmount = (TextView) findViewById(R.id.tv_expanseAmount);
			TextView tv_expanseTime = (TextView) findViewById(R.id.tv_expanseTime);
			String paymentMoneyStr = intent.getStringExtra("paymentMoney");
			String merchantName = intent.getStringExtra("merchantName");
			String orderDateStr = intent.getStringExtra("orderDate");
			tv_businessName.setText(getString(R.string.businessName) + "  "
					+ merchantName);
			tv_expanseAmount.setText(getString(R.string.expenseAmount) + "  "
					+ Util.getTxnAmount(paymentMoneyStr) + "元");
			tv_expanseTime.setText(getString(R.string.expenseTime) + "  "
					+ Util.dateStrConvert(orderDateStr, false));
			linearLayout.setVisibility(View.VISIBLE);
			tv_result.setText(getString(R.string.paymentSuccess));
			iv_ok.setImageResource(R.drawable.right);
			tv_failReason.setVisibility(View.GONE);
		} else {
			String failReason = intent.getStringExtra("failReason");
			// Hides the detail layout and shows the reason text, the reverse of the success
			// branch.
			linearLayout.setVisibility(View.GONE);
			tv_result.setText(getString(R.string.paymentFail));
			tv_failReason.setText(failReason);
			tv_failReason.setVisibility(View.VISIBLE);
			iv_ok.setImageResource(R.drawable.wrong);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reward_go_back:
		case R.id.btn_finish:
			// RESULT_OK is set only after a failed payment; a successful one finishes without
			// setting a result, so the caller can tell the two apart.
			if (!isPaymentOk) {
				setResult(RESULT_OK);
			}
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_payment_result);
		initUi();
	}

}
