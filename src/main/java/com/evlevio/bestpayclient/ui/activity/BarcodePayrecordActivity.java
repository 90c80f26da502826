/*
 * Shows one barcode payment record that arrives as a parcelable under the Intent extra key
 * "BARCODEBEAN", filling text views with its fields and drawing its order request number as a
 * CODE_128 barcode. Tapping the barcode hides the record layout and shows a copy rotated 90
 * degrees, taken from the drawing cache of the barcode container. Tapping that enlarged view, or
 * pressing back, restores the record layout. The isShowBigbarcode flag tracks which view is
 * showing, and onCreate must run initView before initData because setDisplayView writes into the
 * views that initView finds.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.BarCodeRecordBean;
import com.evlevio.bestpayclient.util.Util;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

/**
 * <p>
 * Description: 条形码付款记录界面<br>
 * </p>
 */
public class BarcodePayrecordActivity extends BaseActivity implements View.OnClickListener {

	/** 商户名称 */
	private TextView tvBusinessName;
	/** 商户号 */
	private TextView tvBusinessCode;
	/** 交易金额 */
	private TextView tvAmount;
	/** 交易单号 */
	private TextView tvTradeCode;
	/** 交易状态 */
	private TextView tvTradeStatus;
	/** 商户地址 */
	private TextView tvBusinessAdress;
	/** 商户电话 */
	private TextView tvTele;
	/** 交易时间 */
	private TextView tvTradeTime;
	/** 付款码编号 */
	private TextView tvOrderReqNo;
	/** 付款码 */
	private ImageView imageBarcode;
	/** 大付款码界面 */
	private ImageView imageBigbarcode;
	/** 保存图片 */
	private Bitmap mBitmap;
	/** 返回按钮 */
	private Button btnOK;
	/**是否显示大条形码*/
	private boolean isShowBigbarcode = false;
	/** 跳转过来的参数 */
	private Bundle mBundle;
	/** 容器 */
	private LinearLayout linearContainer;
	/** 大付款码所在容器 */
	private LinearLayout linearBigBarcode;
	/** 条形码所在容器 */
	private LinearLayout linearBarcode;
	
	private BarCodeRecordBean barCodeRecordBean;

	/**
	 * The window brightness is raised before the layout is set, and click listeners are attached
	 * only after the record has been displayed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setBrightnessMax();
		setContentView(R.layout.activity_barcodepayrecord_lay);
		initView();
		initData();
		initAction();
	}

	/**
	 * 格式化金额
	 * 
	 * @param amount 交易金额
	 */
	private String formatAmount(String amount){
		// Returns an empty string for empty input, so no formatting is attempted.
		String resultAmount = "";
		if (TextUtils.isEmpty(amount)){
			return resultAmount;
		}
		// An unparseable amount leaves temp at 0, so the method displays the formatted zero
		// instead of failing.
		double temp = 0;
		try{
			temp = Double.parseDouble(amount);
		}
		catch (NumberFormatException e){
			e.printStackTrace();
		}
		// The amount is taken to be in cents, for example "12345" becomes 123.45 before
		// formatting.
		resultAmount = Util.numberFormat(temp / 100);
		return resultAmount;
	}

	/**
	 * 旋转图片
	 */
	private Drawable getRotateDrawable(Bitmap bitmap, final float degree){
		Drawable drawable = null;
		if (bitmap != null){
			Matrix matrix = new Matrix();
			matrix.reset();
			matrix.setRotate(degree);
			// Rotating by 90 degrees swaps the dimensions, so a 580x200 capture becomes 200x580,
			// and filtering smooths the resampled edges.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			drawable = new BitmapDrawable(bitmap);
		}
		return drawable;
	}

	/**
	 * 交易状态
	 */
	private String getTradeStatus(String status){
		String statusString = "";
		// Only "A", "B" and "C" map to status strings; any other code shows an empty status.
		if (status.equals("A")){
			statusString = getString(R.string.payUn);
		}
		else if (status.equals("B")){
			statusString = getString(R.string.paySuccess);
		}
		else if (status.equals("C")){
			statusString = getString(R.string.payFail);
		}
		return statusString;
	}

	/**
	 * 隐藏大付款码
	 */
	private void hideBigBarcode(){
		linearBigBarcode.setVisibility(View.GONE);
		linearContainer.setVisibility(View.VISIBLE);
		// Dropping the drawable means each showBigBarcode rebuilds the image from the current
		// drawing cache.
		imageBigbarcode.setImageDrawable(null);
	}

	/**
	 * 初始化事件
	 */
	private void initAction(){
		imageBarcode.setOnClickListener(this);
		btnOK.setOnClickListener(this);
		linearBigBarcode.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData(){
		mBundle = getIntent().getExtras();
		// A blank bean is the fallback when there are no extras or the key is absent, so
		// setDisplayView still has an object to read.
		barCodeRecordBean = new BarCodeRecordBean();
		if (mBundle != null){
			if (mBundle.containsKey("BARCODEBEAN")){
				barCodeRecordBean = mBundle.getParcelable("BARCODEBEAN");
			}
		}
		setDisplayView();
	}

	/**
	 * 初始化view
	 */
	private void initView(){
		String title = getResources().getString(R.string.expenseRecord);
		TitleBarHelper.bindRewardTitle(this, (LinearLayout)this.findViewById(R.id.bestpay_top_layout),
				title);
		// 商户名称
		tvBusinessName = (TextView)findViewById(R.id.tv_businessName);
		// 商户号
		tvBusinessCode = (TextView)findViewById(R.id.tv_businessCode);
		// 支付金额
		tvAmount = (TextView)findViewById(R.id.tv_payamount);
		// 交易单号
		tvTradeCode = (TextView)findViewById(R.id.tv_tradeCode);
		// 交易状态
		tvTradeStatus = (TextView)findViewById(R.id.tv_tradeStatus);
		// 商户地址
		tvBusinessAdress = (TextView)findViewById(R.id.tv_businessAddress);
		// 商户电话
		tvTele = (TextView)findViewById(R.id.tv_telephone);
		// 交易时间
		tvTradeTime = (TextView)findViewById(R.id.tv_tradeTime);
		// 付款码编号
		tvOrderReqNo = (TextView)findViewById(R.id.tv_barcodeNo);

		imageBarcode = (ImageView)findViewById(R.id.image_barcode);
		imageBigbarcode = (ImageView)findViewById(R.id.image_bigbardcode);
		// 返回按钮
		btnOK = (Button)findViewById(R.id.btn_back);

		linearContainer = (LinearLayout)findViewById(R.id.linear_container);
		linearBigBarcode = (LinearLayout)findViewById(R.id.linear_bigbarcode);
		linearBarcode = (LinearLayout)findViewById(R.id.linear_barcode);
		// Enabling the drawing cache here lets showBigBarcode take a bitmap snapshot of this
		// container later.
		linearBarcode.setDrawingCacheEnabled(true);
	}

	/**
	 * 设置屏幕亮度
	 */
	private void setBrightnessMax(){
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.screenBrightness = 1.0f;
		getWindow().setAttributes(params);
	}

	/**
	 * 显示记录内容及付款码
	 */
	private void setDisplayView(){
		tvBusinessName.setText(barCodeRecordBean.getMerchantName());
		tvAmount.setText(formatAmount(barCodeRecordBean.getOrderAmt()));
		tvBusinessAdress.setText(barCodeRecordBean.getMerchantAddress());
		tvBusinessCode.setText(barCodeRecordBean.getMerchantId());
		tvTradeCode.setText(barCodeRecordBean.getOrderNo());
		tvOrderReqNo.setText(barCodeRecordBean.getOrderReqNo());
		tvTele.setText(barCodeRecordBean.getMechantTel());
		tvTradeTime.setText(barCodeRecordBean.getOrderDate());
		tvTradeStatus.setText(getTradeStatus(barCodeRecordBean.getStatus()));
		try{
			// If encoding throws, mBitmap stays unset and the barcode image is left empty while
			// the text fields are still shown.
			mBitmap = createBarcode(barCodeRecordBean.getOrderReqNo());
			imageBarcode.setImageBitmap(mBitmap);
		}
		catch (WriterException e){
			e.printStackTrace();
		}
	}

	/**
	 * 显示大付款码
	 */
	private void showBigBarcode(){
		linearBigBarcode.setVisibility(View.VISIBLE);
		linearContainer.setVisibility(View.GONE);
		imageBigbarcode.setImageDrawable(getRotateDrawable(linearBarcode.getDrawingCache(), 90));
	}

	/**
	 * google条形码生成
	 * 
	 * @throws WriterException
	 */
	public Bitmap createBarcode(String contents) throws WriterException{
		Bitmap bitmap = null;
		if (TextUtils.isEmpty(contents)){
			// Empty content yields a null bitmap, which leaves the barcode image blank.
			return null;
		}
		int QR_WIDTH = 580;
		int QR_HEIGHT = 200;
		MultiFormatWriter qrCodeWriter = new MultiFormatWriter();
		// The pixel buffer below is sized from the matrix rather than from these constants,
		// because the writer may return a matrix larger than requested.
		BitMatrix bitMatrix = qrCodeWriter.encode(contents, BarcodeFormat.CODE_128, QR_WIDTH, QR_HEIGHT);
		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++){
			for (int x = 0; x < width; x++){
				if (bitMatrix.get(x, y)){
					// Unset cells stay 0, which is fully transparent in ARGB_8888, so the gaps
					// between bars show whatever lies behind the view.
					pixels[y * width + x] = 0xff000000;
				}
			}
		}
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	@Override
	public void onClick(View v){

		if (v.getId() == R.id.image_barcode){
			// The flag is set before the view switch so the back key knows to close the enlarged
			// barcode.
			isShowBigbarcode = true;
			showBigBarcode();
		}
		else if (v.getId() == R.id.btn_back){
			finish();
		}
		else if (v.getId() == R.id.linear_bigbarcode){
			isShowBigbarcode = false;
			hideBigBarcode();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_BACK){
			// While the enlarged barcode is showing, back only closes it and the event is
			// consumed.
			if (isShowBigbarcode){
				hideBigBarcode();
				isShowBigbarcode = false;
				return true;
			}
			// Otherwise the activity finishes, and the event still passes to the superclass
			// handler.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
