/*
 * Shows the outcome of a payment using flags and order data passed in the launching intent's
 * extras. onCreate inflates the layout, binds the views, reads the extras, then diaplayUI chooses
 * the success or failure panel, heading, icon and button. The button's listener decides which
 * result code goes back to the caller before the screen closes.
 */
package com.evlevio.cashierdesk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.cashierdesk.R;
import com.evlevio.cashierdesk.financecashierdesk.model.OrderInfo;
import com.evlevio.cashierdesk.financecashierdesk.tools.AmountUtils;

/**
 * 支付成功失败。
 */
public class PaymentResultActivity extends Activity {

	private ImageView mIvResult; //图标
	private TextView mTvResult; //支付成功\失败字样
	private LinearLayout mSuccess; //交易成功的layout
	private TextView mPrice; //成功的价格
	private TextView mOrderInfo; //成功的订单号
	private LinearLayout mFail; //交易失败的layout
	private TextView mFailTv; //失败的提示1
	private TextView mFailRsTv; //失败得到的原因
	private Button mResultBtn; //完成或者重试的按钮

	private Bundle mParamsBundle;//传入的参数

	/**
	 * Read from the "PAYRESULT" extra and false when absent; true selects the success panel.
	 */
	boolean payResult;
	/**
	 * Read from the "ISACCEPED" extra; when true it overrides the heading and the button listener
	 * after either panel is chosen.
	 */
	boolean isAccept;
	private OrderInfo orderInfo;
	private String failMessage;

	//成功后点击完成返回的结果
	private View.OnClickListener paySuccess = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Success reports RESULT_CANCELED, the opposite code from the failure button, so the
			// caller can tell which button closed the screen.
			setResult(RESULT_CANCELED);
			finish();
		}
	};
	//失败后返回的结果
	private View.OnClickListener payFail = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			setResult(RESULT_OK);
			finish();
		}
	};
	//受理后按钮的点击事件
	private View.OnClickListener payAccept = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// No result is set here, so the caller receives the activity default, RESULT_CANCELED,
			// the same code as the success button.
			finish();
		}
	};

	/** 根据传入参数中的成功或者失败呈现不同的UI */
	private void diaplayUI() {
		if (payResult) {
			mSuccess.setVisibility(View.VISIBLE);
			mFail.setVisibility(View.GONE);
			mTvResult.setText("支付成功");
			mOrderInfo.setText(orderInfo.getOrderSeq());
			String infoStr = null;
			try {
				// If conversion throws, infoStr stays null and the price field is shown blank.
				infoStr = AmountUtils.changeF2Y(orderInfo.getTransAmt());
			} catch (Exception e) {
				e.printStackTrace();
			}

			mPrice.setText(infoStr);
			mIvResult.setImageResource(R.drawable.icon_pay_success);
			mResultBtn.setText("完成");
			mResultBtn.setOnClickListener(paySuccess);
		} else {
			mSuccess.setVisibility(View.GONE);
			mFail.setVisibility(View.VISIBLE);
			mTvResult.setText("支付失败");
			mTvResult.setTextColor(getResources().getColor(R.color.fail_red));
			mFailTv.setText("经小翼测算");
			mFailRsTv.setText(failMessage);
			mIvResult.setImageResource(R.drawable.icon_pay_fail);
			mResultBtn.setText("换个方式，再试一次");
			mResultBtn.setOnClickListener(payFail);
		}
		// Checked after the branch, so it replaces only the heading and listener; the panel, icon
		// and button label keep the success or failure choice.
		if (isAccept) {
			mTvResult.setText("交易已受理！\n小翼在奋力处理中。。。\n请稍后查询订单状态哦！");
			mResultBtn.setOnClickListener(payAccept);
		}
	}

	private void initView() {
		mIvResult = (ImageView) findViewById(R.id.iv_result);
		mTvResult = (TextView) findViewById(R.id.tv_result);
		mSuccess = (LinearLayout) findViewById(R.id.ll_success);
		mPrice = (TextView) findViewById(R.id.result_product_price_text);
		mOrderInfo = (TextView) findViewById(R.id.result_order_id_text);
		mFail = (LinearLayout) findViewById(R.id.ll_fail);
		mFailTv = (TextView) findViewById(R.id.tv_fail);
		mFailRsTv = (TextView) findViewById(R.id.tv_fail_rs);
		mResultBtn = (Button) findViewById(R.id.result_btn);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_result_layout);
		mParamsBundle = this.getIntent().getExtras();
		// Must follow setContentView, because findViewById searches the inflated layout, and must
		// precede diaplayUI, which writes to these views.
		initView();
		// 读取传入数据
		payResult = mParamsBundle.getBoolean("PAYRESULT", false);// 交易是否成功
		isAccept = mParamsBundle.getBoolean("ISACCEPED", false);// 是否是受理状态
		orderInfo = (OrderInfo) mParamsBundle.getSerializable("ORDERINFO"); // 订单信息
		failMessage = mParamsBundle.getString("ERRORMESSAGE"); //失败的原因
		diaplayUI();
	}
}
