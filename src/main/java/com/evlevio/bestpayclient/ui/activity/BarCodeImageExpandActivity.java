/*
 * Shows an enlarged, full-screen, full-brightness copy of a code image held in BarCodeActivity's
 * static bitmaps, in either a barcode view or a two-dimension code view chosen by the
 * "imageSource" intent extra. onCreate sets up the window, picks the mode and orientation, then
 * calls one of the two init methods. Each init method scales the shared bitmap with bigImage and
 * keeps the result in the bitmap field. Tapping the image, or the number under a barcode, closes
 * the screen, and onDestroy recycles the scaled copy.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.util.Log;

public class BarCodeImageExpandActivity extends BaseActivity implements
		View.OnClickListener {

	private final String TAG = BarCodeImageExpandActivity.class.getSimpleName();
	/**
	 * These are the values expected in the "imageSource" extra; any other value sets up neither
	 * view, so no image is shown.
	 */
	private final String BARCODE = "BARCODE";

	private final String TWODIMENSION = "TWODIMENSION";
	private ImageView imageView;
	/**
	 * Enlarged copy created by this activity and recycled in onDestroy.
	 */
	private Bitmap bitmap;

	/**
	 * @Description: 把bitmap放大1.5倍
	 */
	private Bitmap bigImage(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		// Scales both sides by 1.5 with filtering, so a 200 x 80 source becomes 300 x 120; a null
		// source yields null.
		int originWidth = bitmap.getWidth();
		int originHeight = bitmap.getHeight();
		Log.d(TAG, "bmp width = " + originWidth + " bmp height ="
				+ originHeight);
		Bitmap newBitmap = null;
		Matrix matrix = new Matrix();
		matrix.postScale(1.5f, 1.5f);
		newBitmap = Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight,
				matrix, true);
		return newBitmap;
	}

	/**
	 * @Description:初始化条形码界面
	 */
	private void initBarCodeUi(String barCodeNumber) {

		imageView = (ImageView) findViewById(R.id.imageview);
		bitmap = bigImage(BarCodeActivity.barCodeBitmap);
		imageView.setImageBitmap(bitmap);
		imageView.setOnClickListener(this);

		TextView barCodeNumberView = (TextView) findViewById(R.id.barcodeNumber);
		// The number is visible only in the barcode view; the two-dimension view hides it.
		barCodeNumberView.setVisibility(View.VISIBLE);
		barCodeNumberView.setText(barCodeNumber);
		barCodeNumberView.setOnClickListener(this);

	}

	/**
	 * @Description: 初始化二维码界面
	 */
	private void initTwoDimensionUi() {

		imageView = (ImageView) findViewById(R.id.imageview);
		bitmap = bigImage(BarCodeActivity.twoDimensionBitmap);
		imageView.setImageBitmap(bitmap);
		imageView.setOnClickListener(this);

		TextView barCodeNumberView = (TextView) findViewById(R.id.barcodeNumber);
		barCodeNumberView.setVisibility(View.GONE);

	}

	/**
	 * @Description: 点击事件
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// Falls through, so a tap on either view closes the screen.
		case R.id.imageview:

		case R.id.barcodeNumber:

			finish();

			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// A brightness of 1f is the maximum, applied to this window's attributes.
		layoutParams.screenBrightness = 1f;

		getWindow().setAttributes(layoutParams);

		setContentView(R.layout.barcode_image_expand);

		String imageSource = BARCODE;

		Intent intent = getIntent();
		if (intent != null) {

			imageSource = intent.getStringExtra("imageSource");
		}

		if (BARCODE.equals(imageSource)) {
			// Barcodes are shown in landscape and two-dimension codes in portrait; an orientation
			// is requested only when the current one differs.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)

			{

				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			}

			String barCodeNumber = intent.getStringExtra("BARCODENUMBER");
			initBarCodeUi(barCodeNumber);

		} else if (TWODIMENSION.equals(imageSource)) {

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)

			{

				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			}

			initTwoDimensionUi();
		}

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		if (bitmap != null) {

			bitmap.recycle();
		}

	}
}
