/*
 * Shows a QR code built for a product number and location, and lets the user scan a code or open
 * the history and service screens. onCreate sizes the views from the screen width and starts
 * CreateQrCodeTask; the rebuild button and a restored network start it again. A scanned result is
 * handed to ScanResultTask when the network is available; otherwise an error dialog is shown. The
 * static views and countdownTimer are shared with the static helpers, and onDestroy cancels or
 * clears them along with the tasks and handler messages.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.network.NetworkUtils;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;

import java.util.Timer;

public class TwoDimensionActivity extends BaseActivity implements
		View.OnClickListener {
	
	private final int NETWORK_ERROR_DIALOG_ID = 3;
	private final int LOADING_DIALOG_ID = 1;
	private final int SCAN_REQUEST_CODE = 10;

	private final int ERROR_DIALOG_ID = 7;
	private final int SCAN_HINT_DIALOG_ID = 8;
	/**
	 * Given to the history button built in code so onClick can recognise it; it must differ from
	 * the layout IDs handled there.
	 */
	private static final int HISTORY_BUTTON_ID = 10000000;
	
	static int QR_SIZE_DP = 180;
	
	/**
	 * Static, so only the views of the most recently created instance are held; onDestroy sets
	 * them to null.
	 */
	static TextView validTimeView;
	
	static ImageView exceptionImage;
	static Button rebuildButton;
	
	static Timer countdownTimer;
	static String qrContent;
	
	private static int screenWidth ;
	private AsyncTask createTask;
	private AsyncTask scanTask;
	String dialogMessage;
	ApplicationVar appVar;
	
	FrameLayout.LayoutParams qrLayoutParams;
	
	FrameLayout floatLayout;
	private String productNo;
	private String location;
	
	private RelativeLayout rewardLayout;
	LinearLayout showArea;
	LinearLayout validTimeLayout;
	ImageView qrImage;															// 二维码图片
	private TextView consultText;
	private Button scanButton;
	
	String pendingContent;
	String pendingLocation;
	long lastUpdateTime;
	Handler resultHandler;
	Handler uiHandler = new UiHandler(this);

	/**
	 * Closes the loading dialog (ID 1) and stops the countdown. It then shows the area with the
	 * validity row hidden and the failure image in place of the code.
	 */
	static void showCreateFailure(TwoDimensionActivity activity) {
		activity.removeDialog(1);
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		activity.showArea.setVisibility(0);
		activity.validTimeLayout.setVisibility(8);
		exceptionImage.setVisibility(0);
		exceptionImage.setImageResource(R.drawable.two_dimension_create_fail_face);
	}

	static void showQrCode(TwoDimensionActivity activity, String content) {
		// The content is turned into a bitmap by AppUtils.decodeBitmap and shown in qrImage.
		Bitmap bitmap = AppUtils.decodeBitmap(content);
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		activity.qrImage.setImageDrawable(drawable);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request 1 retries code creation when NetworkUtils reports a network type above 0,
		// dismissing the network error dialog first.
		if (requestCode == 1) {
			if (NetworkUtils.getNetworkType(this) > 0) {
				dismissDialog(NETWORK_ERROR_DIALOG_ID);
				createQrCode(productNo,location);
			}
		} else if (requestCode == SCAN_REQUEST_CODE) {
			Bundle bundle = null;
			String result = "";
			if (data != null) {
				bundle = data.getExtras();
			}
			if (bundle != null) {
				// The scanner returns its text under "Ks_barcode_data". A missing intent, bundle
				// or value, or an empty string, ends here without further action.
				result = bundle.getString("Ks_barcode_data");
			}    
			Log.i(this.toString(), String.valueOf(result));
			if (result == null || result.equals("") ){
				return;
			}        
			if (NetworkUtils.isNetworkAvailable(this)) {
				scanTask = new ScanResultTask(this,this);
				scanTask.execute(result);
			} else {
				// The message is set before showDialog because onCreateDialog reads dialogMessage
				// when it builds the dialog; a dialog already created by showDialog is reused and
				// keeps its earlier text. The loading dialog with ID 6 is then removed.
				dialogMessage = "网络连接异常";
				showDialog(ERROR_DIALOG_ID);
				removeDialog(6);
		}		
			
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void createQrCode(String productNo, String location) {
		// Each call starts a new task and replaces the field, so onDestroy can cancel only the
		// latest one.
		createTask= new CreateQrCodeTask(TwoDimensionActivity.this);
  	   createTask.execute(productNo, location);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_scan:
			Intent intent = new Intent();
			intent.putExtra("CLIENTID", "YOUR_CLIENT_ID");
			intent.putExtra("CLIENTSECRET", "YOUR_CLIENT_SECRET");
			intent.putExtra("PRODUCTNO", appVar.getProductNo());  
			intent.putExtra("LOCATION", appVar.getLocation()); 
			// The scanner is started for a result so its answer returns to onActivityResult with
			// SCAN_REQUEST_CODE. If it cannot be started, a short toast is shown instead.
			intent.setClass(TwoDimensionActivity.this,
								com.selbebex.barcode.MainActivity.class);
			try {
				startActivityForResult(intent, SCAN_REQUEST_CODE);
			}catch (Exception e){
				Toast toast=Toast.makeText(getApplicationContext(), "启动扫描插件有误", Toast.LENGTH_SHORT);
				toast.show();
			}
			
			break;	
		case R.id.set_consult_service:
			startActivity(new Intent(this, More_MainActivity.class));
			break;
		case HISTORY_BUTTON_ID:
			startActivity(new Intent(this, Trans_historyActivity.class));
			break;
		// Rebuilding reuses the product number and location read in onCreate.
		case R.id.btn_two_dimension_rebuild:
			createQrCode(productNo,location);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appVar = (ApplicationVar) this.getApplication();
		
		Bundle extras = getIntent().getExtras();
		// Without extras, a fixed default product number and an empty location are used.
		if (extras != null) {
			productNo = extras.getString("PRODUCTNO");
			location = extras.getString("LOCATION");
		} else {
			productNo = "1380000000";
			location = "";
		}
		resultHandler = new ScanResultHandler(this);
		
		setContentView(R.layout.two_dimension);
		
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Stored because the width drives every size set below.
		TwoDimensionActivity.screenWidth = dm.widthPixels;
		
		rewardLayout = (RelativeLayout) findViewById(R.id.rewardlayout);
		scanButton = (Button)findViewById(R.id.btn_scan);
		scanButton.setOnClickListener(this);
		
		TextView tv = new TextView(this);
		tv.setText(getResources().getString(
				R.string.two_dimension_title));
		tv.setTextColor(getResources().getColor(android.R.color.white));
		tv.setTextSize(20);
		tv.setGravity(Gravity.CENTER);
		// The title text fills the bar and the history button is aligned to its right edge.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
		rlp.alignWithParent=true;
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1); // 居于父控件的右侧
		RelativeLayout.LayoutParams rlp01 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

		Button historyButton = new Button(this);
		historyButton
				.setOnClickListener(this);
		historyButton.setBackgroundResource(R.drawable.btn_zb_history);
		historyButton.setLayoutParams(rlp);
		historyButton.setId(HISTORY_BUTTON_ID);
		historyButton.setOnClickListener(this);
		
		rewardLayout.addView(tv, rlp01);
		rewardLayout.addView(historyButton, rlp);

		showArea = (LinearLayout)findViewById(R.id.ll_two_dimension_show_area);
		showArea.setVisibility(View.INVISIBLE);
		showArea.setVerticalScrollBarEnabled(false);
		validTimeLayout = (LinearLayout)findViewById(R.id.ll_two_dimension_valid_time);
		validTimeView = (TextView)findViewById(R.id.tv_two_dimension_valid_time);
		
		qrImage = (ImageView)findViewById(R.id.imv_two_dimension_pic);
		exceptionImage = (ImageView)findViewById(R.id.imv_two_dimension_exception);
		// The rebuild button is three fifths of the screen wide, e.g. 648 pixels on a 1080-pixel
		// screen.
		LinearLayout.LayoutParams flp01 = new LinearLayout.LayoutParams((int)(3*TwoDimensionActivity.screenWidth/5), LinearLayout.LayoutParams.WRAP_CONTENT);
		rebuildButton = (Button) findViewById(R.id.btn_two_dimension_rebuild);
		rebuildButton.setLayoutParams(flp01);
		consultText = (TextView)findViewById(R.id.set_consult_service);
		
		// Text size steps with width: above 1080 gives 21, 721 to 1080 gives 20, 481 to 720 gives
		// 18, 361 to 480 gives 17, and 360 or less gives 16. A 720-pixel screen therefore uses 18.
		if(1080 < TwoDimensionActivity.screenWidth){
			setValidTextSize(21);
		}else if( 720 < TwoDimensionActivity.screenWidth && TwoDimensionActivity.screenWidth <=1080){
			setValidTextSize(20);
		}else if( 480 < TwoDimensionActivity.screenWidth && TwoDimensionActivity.screenWidth <=720){
			setValidTextSize(18);
		}else if( 360 < TwoDimensionActivity.screenWidth && TwoDimensionActivity.screenWidth <=480){
			setValidTextSize(17);
		}else{
			setValidTextSize(16);
		}
		// The code image and the failure image share one square of three fifths of the width, so
		// either one fills the same space, e.g. 432 by 432 on a 720-pixel screen.
		qrLayoutParams = new FrameLayout.LayoutParams((int)(3*TwoDimensionActivity.screenWidth/5), (int)(3*TwoDimensionActivity.screenWidth/5));
		qrImage.setLayoutParams(qrLayoutParams);
		exceptionImage.setLayoutParams(qrLayoutParams);
		

		floatLayout = (FrameLayout) findViewById(R.id.two_dimension_flt);

		rebuildButton.setOnClickListener(this);
		consultText.setOnClickListener(this);		
		
		// Started last, after every view the result helpers touch has been looked up.
		createQrCode(productNo,location);
	
	}

	/**
	 * Applies one size to the three parts of the validity line and to the prompt below it.
	 */
	private void setValidTextSize(float textSize) {
		((TextView) findViewById(R.id.tv_two_dimension_valid_time1)).setTextSize(textSize);
		validTimeView.setTextSize(textSize);
		((TextView) findViewById(R.id.tv_two_dimension_valid_time3)).setTextSize(textSize);
		((TextView) findViewById(R.id.tv_two_dimension_prompt02)).setTextSize(textSize);
		
	}

	@Override
	protected void onDestroy() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		if (createTask != null) {
			// Tasks are cancelled without interrupting them. The static views are then cleared so
			// they do not hold this activity after it is destroyed.
			createTask.cancel(false);
		}
		if (scanTask != null) {
			scanTask.cancel(false);
		}
		uiHandler.removeCallbacksAndMessages(null);
		if (resultHandler != null) {
			resultHandler.removeCallbacksAndMessages(null);
		}
		validTimeView = null;
		exceptionImage = null;
		rebuildButton = null;
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int dialogID) {
		// Unknown IDs return null.
		Dialog dialog = null;
		AlertDialogBuilder alertDialogBuilder=null;
		LoadingDialogBuilder loadingDialogBuilder;
		switch(dialogID){
		case NETWORK_ERROR_DIALOG_ID:
			 alertDialogBuilder=new AlertDialogBuilder(this);
			alertDialogBuilder.setTitle(R.string.network_error).setMessage(R.string.network_error_message)
			                  .setNegativeButton(R.string.cancel,new CancelDialogListener(this)).setPositiveButton(R.string.setting,new SettingDialogListener(this))
			                  .setCancelable(true);
			dialog=alertDialogBuilder.create();
			break;
		case LOADING_DIALOG_ID:
			loadingDialogBuilder=new LoadingDialogBuilder(this);
			dialog=loadingDialogBuilder.createDefault();
			break;
		case ERROR_DIALOG_ID:
			alertDialogBuilder=new AlertDialogBuilder(this);
			alertDialogBuilder.setTitle(getString(R.string.note)).setMessage(dialogMessage)
			.setPositiveButton(getString(R.string.sure),new ConfirmDialogListener(this));
			dialog=alertDialogBuilder.create();
			break;
		case SCAN_HINT_DIALOG_ID:
			// This also overwrites the shared dialogMessage that the error dialog reads.
			dialogMessage = getResources().getString(R.string.m_scan_hint);
			alertDialogBuilder=new AlertDialogBuilder(this);
			alertDialogBuilder.setTitle(R.string.m_note).setMessage(dialogMessage)
			                  .setNegativeButton(R.string.cancel,new ScanHintCancelListener(this))
			                  .setPositiveButton(R.string.m_sure, new ScanHintConfirmListener(this));
			dialog=alertDialogBuilder.create();
			break;
		case 6:
			 loadingDialogBuilder=new LoadingDialogBuilder(this);
			 // ID 6 is the loading dialog removed when a scan cannot be sent for lack of network.
			 loadingDialogBuilder.setTitle(R.string.note).setMessage("正在加载信息，请稍候……");
			 dialog=loadingDialogBuilder.create();
				break;
		default:
			break;
		}
		return dialog;
	}

}
