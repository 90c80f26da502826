/*
 * Shows a barcode payment order and hands it to a payment plugin once the user confirms. onCreate
 * reads a BarcodeBean from the launching intent, and initView fills the merchant name and amount
 * from it. The confirm button calls gotoPaymentApk, which builds the order parameter table and
 * passes it to PluginCheckUpdate. The outcome comes back through onActivityResult or the
 * IPayInterFace callbacks, which show a toast.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.BarcodeBean;
import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

/**
 * 条形码的界面
 *
 */
public class BarcodePayConfirmActivity extends Activity implements View.OnClickListener, IPayInterFace {

	private static final String TAG = BarcodePayConfirmActivity.class.getSimpleName();
	/**
	 * Set once in onCreate and non-null after it returns, so the view and payment methods read it
	 * without checks.
	 */
	private BarcodeBean barCodeBean ;
	private Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_confirm);
		barCodeBean  = getIntent().getParcelableExtra("barcodeBean");
		// Without the extra there is nothing to show or pay, so the activity closes and returns
		// before initView would dereference the null bean.
		if (barCodeBean == null){
			Log.e(TAG, "barcode is null");
			finish();
			return;
		}
		initView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK counts as success and closes the screen; any other code, including a
		// cancel, shows a failure toast and leaves the screen open so the user can confirm again.
		if (resultCode == RESULT_OK){
			CustomToast toast =  new CustomToast(BarcodePayConfirmActivity.this, "支付成功");
			toast.show();
			finish();
		}else{
			CustomToast toast =  new CustomToast(BarcodePayConfirmActivity.this, "支付失败");
			toast.show();
		}
	}

	/***
	 * 跳转到支付页面
	 */
	private void gotoPaymentApk(){
		// One day in milliseconds: 24*3600*1000 = 86400000, kept as text and parsed back to a
		// long.
		String expire = 24*3600*1000 + "";
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
		long orderValidityTime = Long.valueOf(expire);
		// Validity ends one day from now in yyyyMMddHHmmss form, so an order built at
		// 20240101120000 gets 20240102120000.
		String _orderValidityTime_sr = df.format(new Date(System.currentTimeMillis() + orderValidityTime));
		Hashtable<String, String> packageParams = new Hashtable<String, String>();

		packageParams.put("MERCHANTID", barCodeBean.getMerchantId());
		packageParams.put("SUBMERCHANTID", "");

		packageParams.put("MERCHANTPWD", barCodeBean.getMerchantPWD());
		
		packageParams.put("ORDERSEQ", barCodeBean.getOrderNo());

		packageParams.put("ORDERREQTRANSEQ", barCodeBean.getOrderReqNo());
		
		packageParams.put("ORDERAMOUNT",Util.getTxnAmount(barCodeBean.getOrderAmt()));
		
		packageParams.put("ORDERTIME", barCodeBean.getOrderDate());

		packageParams.put("ORDERVALIDITYTIME",_orderValidityTime_sr);

		packageParams.put("PRODUCTDESC", barCodeBean.getGoodsName());
		
		packageParams.put("CUSTOMERID",barCodeBean.getCustomerId());
		
		// The product amount repeats the order amount, both formatted by Util.getTxnAmount from
		// the same bean value.
		packageParams.put("PRODUCTAMOUNT", Util.getTxnAmount(barCodeBean.getOrderAmt()));
				
		packageParams.put("ATTACHAMOUNT", "");
		
		packageParams.put("CURTYPE", "RMB");
		
		packageParams.put("BACKMERCHANTURL", "");
		
		packageParams.put("ATTACH", "");
	
		packageParams.put("PRODUCTID", "04");

		packageParams.put("USERIP", "");
		
		packageParams.put("DIVDETAILS", "");
		
		// The account id comes from the application object, not from the barcode bean.
		packageParams.put("ACCOUNTID",((ApplicationVar)getApplication()).getProductno());
				
		packageParams.put("BUSITYPE", barCodeBean.getBusinessType());
		
		packageParams.put("MAC", barCodeBean.getMac());


		PluginCheckUpdate pluginCheckUpdate = new PluginCheckUpdate(BarcodePayConfirmActivity.this, "https://client.payment.example/MEPF_INF2/httppost", "08", "com.evlevio.bestpayplugin", "BestpayClient");
		// The pay flag and parameter table are set before checkVersion, which is the call that
		// starts the plugin step.
		pluginCheckUpdate.setPayOrRecharge(true);
		pluginCheckUpdate.setParamsHashtable(packageParams);
		pluginCheckUpdate.checkVersion();
	}

	/*****
	 * 初始化界面
	 */
	private void initView(){
		LinearLayout bt_linearLayout = (LinearLayout)findViewById(R.id.bestpay_top_layout);
		Util.setTopBg(BarcodePayConfirmActivity.this, bt_linearLayout, "扫码付款");
		okButton  = (Button)findViewById(R.id.button_confirm);
		okButton.setOnClickListener(this);
		
		TextView merchantName = (TextView)findViewById(R.id.text_merchant_name);
		TextView orderAmount = (TextView)findViewById(R.id.text_order_amount);
		
		merchantName.setText(barCodeBean.getMerchantName());
		orderAmount.setText(Util.getTxnAmount(barCodeBean.getOrderAmt())+"元");
	}

	@Override
	public void onClick(View v) {
		int ids = v.getId();
		switch (ids) {
		case R.id.button_confirm:
			gotoPaymentApk();
			break;
		default:
			break;
		}
	}

	@Override
	public void payFailFromGateway() {
		CustomToast toast =  new CustomToast(BarcodePayConfirmActivity.this, "支付失败");
		toast.show();
	}

	@Override
	public void payFailFromGatewayNOToast() {
	}

}
