/*
 * Runs a camera barcode-scanning screen that another app starts for a result, and hands back
 * decoded QR text. onCreate reads the caller's extras, checks its credentials, picks layout
 * offsets from the screen width, and starts the timers and the battery receiver. onResume wires
 * the buttons and opens CameraManager; once the preview surface exists, it creates a
 * CaptureActivityHandler that drives decoding. Decodes come back through onDecodeResult, which
 * marks up the bitmap; handleDecode then either returns the text through setResult and finish or
 * restarts the preview. onPause stops the handler before closing the camera driver, and onDestroy
 * releases the receiver, the timer and the dialog.
 */
package com.selbebex.barcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.selbebex.device.DeviceSupport;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

public class MainActivity extends Activity implements SurfaceHolder.Callback{

	private int screenWidth;															//手机屏幕分辨率的宽度
	private String deviceModel;															//当前设备的型号
	private DisplayMetrics metrics;
	private int laserLength;															//扫描框四角的位移
	/**
	 * Public and static, so ViewfinderView reads it directly to set the horizontal gap between the
	 * scan frame and the tips image; onCreate overwrites it on every launch.
	 */
	public static int cornerOffset = 20;												//扫码提示图的横向位移
	int batteryLevel = 100;																//手机电池电量
	int toastOffsetX;																	//提示的位移
	ProgressDialog progressDialog=null;
	private Button flashToggle;															//闪光灯按钮
	private Button flashButton;															//打开闪光灯
	private Button createBarcodeButton;													//进行生成二维码界面
	private Button returnButton;														//返回上一界面
	private Button dialogReturnButton;													//扫描出二维码后的dialog跳转按钮
	private Button dialogAgainButton;													//扫描出二维码后的dialog再一次扫码按钮
	private ImageView promptImage;														//二维码扫描提示
	RelativeLayout dialogLayout;														//扫描出二维码后的弹出界面
	RelativeLayout bottomLayout;														//底部布局
	RelativeLayout topLayout;															//顶部布局
	String productNo;																	//商品编号
	String location;																	//请求传入的位置
	CameraManager cameraManager;
	/**
	 * True only between surfaceCreated and surfaceDestroyed; onResume uses it to choose between
	 * opening the camera at once and waiting for the surface callback.
	 */
	private boolean hasSurface;
	boolean supportsTorch = true;
	private String characterSet;
	private BeepManager beepManager;
	private InactivityTimer inactivityTimer;
	private Handler uiHandler;
	private int pendingCount = 0;
	boolean isFinishing = false;
	/**
	 * Filled lazily by openLight and closeLight from cameraManager, and cleared in onPause so a
	 * closed camera is not reused after the next resume.
	 */
	Camera camera;
	private Vector decodeFormats;
	
	/**
	 * When true, handleDecode ignores every result and only restarts the preview.
	 */
	boolean skipDecode = false;															//是否跳过解码
	private ResultAction resultAction;
	
	/**
	 * Non-null only from a successful initCamera until onPause, so any code that posts messages to
	 * it must check for null first.
	 */
	private CaptureActivityHandler captureHandler;
	private Result lastResult;
	private ViewfinderView viewfinderView;												//扫码界面
	private boolean inProgress = false;
    private BroadcastReceiver batteryReceiver = null;
    CountTimer countTimer; 
    private String clientId = "";														//用户请求的client_id
    private String clientSecret = "";													//用户请求的client_secret
	
	static final String TAG = MainActivity.class.getSimpleName();
	
	/**
	 * 窗口绘制的创建
	 */
	@Override
	public void onCreate(Bundle icicle) {
		// finish() inside returnResult does not leave onCreate, so the setup below still runs even
		// when the credential check fails.
		super.onCreate(icicle);
		setContentView(R.layout.ks_capture);
		
		//获取的手机分辨率
		metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    screenWidth = metrics.widthPixels;
	    Log.i("手机屏幕分辨率为:", metrics.widthPixels +"*"+ metrics.heightPixels);
		
		flashToggle = (Button) findViewById(R.id.ks_capture_openCameraFlash);
		//获取请求应用传递过来的client_id
		clientId = getIntent().getStringExtra("CLIENTID");
		//获取请求应用传递过来的client_secret
		clientSecret = getIntent().getStringExtra("CLIENTSECRET");
		productNo = getIntent().getStringExtra("PRODUCTNO");
		location = getIntent().getStringExtra("LOCATION");
		//判断请求应用是否有接入权限
		if(!(clientId != null && clientSecret != null
				&& clientId.equals("YOUR_CLIENT_ID") && clientSecret.equals("YOUR_CLIENT_SECRET"))){
			returnResult("您没有访问权限");
		}
		try {
			deviceModel = Build.MODEL; 														// 手机型号 
			Log.i("Phone Model:", deviceModel);
			// Builds a tag such as "Phone_GT-I9100 X" -> "Phone_GT_I9100_X"; hyphens and spaces
			// become underscores before the torch support lookup.
			DeviceSupport.deviceTag = ("Phone_" + deviceModel).replace("-", "_").replace(" ", "_");
			supportsTorch = DeviceSupport.checkTorchSupport();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		
		Log.i("SDK_INT", Build.VERSION.SDK_INT + "");
		// Only exact widths match. For example, 480 gives toastOffsetX 80 and cornerOffset 40,
		// while 720 falls to the default of 300 and 60.
		switch (screenWidth) {
			case 320 :
				laserLength = 10;
				toastOffsetX = 20;
				cornerOffset = 20;
				break;
			case 480 :
				laserLength = 40;
				toastOffsetX = 80;
				cornerOffset = 40;
				break;
			case 737 :
				laserLength = 40;
				toastOffsetX = 120;
				cornerOffset = 50;
				break;
			case 800 :
				laserLength = 45;
				toastOffsetX = 140;
				cornerOffset = 50;
				break;
			case 854 :
				laserLength = 60;
				toastOffsetX = 160;
				cornerOffset = 50;
				break;
			case 897 :
				laserLength = 70;
				toastOffsetX = 170;
				cornerOffset = 60;
				break;
			case 960 :
				laserLength = 70;
				toastOffsetX = 200;
				cornerOffset = 70;
				break;
			case 1196 :
				laserLength = 80;
				toastOffsetX = 300;
				cornerOffset = 80;
				break;
			case 1280 :
				laserLength = 90;
				toastOffsetX = 300;
				cornerOffset = 90;
				break;
			case 1920 :
				laserLength = 90;
				toastOffsetX = 300;
				cornerOffset = 120;
				break;
			default :
				laserLength = 60;
				toastOffsetX = 300;
				cornerOffset = 60;
				break;
		}
		// A device override for one model, applied after the width table so it wins over it.
		if(deviceModel.equals("ZTE N788")){
			laserLength = 30;
			toastOffsetX = 60;
			cornerOffset = 40;
		}
		laserLength = 3;
		
		//低电量提示:充电
		if (batteryLevel <= 10) {														
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.low_battery);
			builder.show();
		}
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);
        //获得电量变化广播接收者
        batteryReceiver = new BatteryReceiver(this);
        //开启计时器
        countTimer = new CountTimer(this);
        countTimer.start();
        Log.i(TAG, "Count timer is start");
        //注册电量变化广播接收者
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        uiHandler = new UiHandler(this);
		
	}
	
	/**
	 * 显示带提示图片的Toast
	 * @param drawableName 图片资源名
	 */
	void showPromptToast(String drawableName){
		// Places the toast at the right edge, shifted by toastOffsetX from onCreate. The image is
		// found by drawable resource name in this app's package.
		View view = getLayoutInflater().inflate(R.layout.ks_toast, null);
		Toast toast = new Toast(getApplicationContext());
		toast.setView(view);
		toast.setGravity(Gravity.RIGHT, toastOffsetX, 0);
		ImageView promptView = (ImageView) view.findViewById(R.id.ks_capture_prompt);
		ApplicationInfo applicationInfo = getApplicationInfo();
		int identifier = getResources().getIdentifier(drawableName, "drawable", applicationInfo.packageName);
		promptView.setImageBitmap(BitmapFactory.decodeResource(getResources(), identifier));
		toast.show();
	}
	
	/**
	 * 打开闪光灯
	 */
	void openLight(){
		// Sets torch mode on the shared camera and restarts the preview; any camera error,
		// including an absent camera, is swallowed, so a failed toggle gives no feedback.
		try{
			if(camera == null)
				camera = cameraManager.getCamera();
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(parameters);
			camera.startPreview();
		}catch(Exception e){
			//忽略相机异常
		}
	}
	
	/**
	 * 关闭闪光灯
	 */
	void closeLight(){
		// Mirror of openLight that sets the flash mode to off; it shares the same lazy camera
		// lookup and silent error handling.
		try{
			if(camera == null)
				camera = cameraManager.getCamera();
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameters);
			camera.startPreview();
		}catch(Exception e){
			//忽略相机异常
		}
	}
	
	/**
	 * 数据回传处理
	 * @param modelIdCommodityCode
	 */
	private void returnResult(String modelIdCommodityCode){
		// Every return path goes through here: the string is put under "Ks_barcode_data" with
		// RESULT_OK even when it is empty or a refusal message, and then the activity finishes.
		Bundle data = new Bundle();
		data.putString("Ks_barcode_data", modelIdCommodityCode);
		Intent intent = new Intent();
		intent.putExtras(data);
		Log.i("DATA", data.getString("Ks_barcode_data"));
		setResult(RESULT_OK, intent);
		//销毁主体文件
		MainActivity.this.finish();
	}
	
	/** 不带扫描结果（空串）返回调用方 */
	final void returnEmptyResult(){
		// Gives the caller RESULT_OK with an empty "Ks_barcode_data", the same outcome as the back
		// key.
		returnResult("");
	}
	
	/**
	 * Only id 1 builds a dialog, a ProgressDialog kept in progressDialog so onDestroy can cancel
	 * it; any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch(id){
		case 1 :
			progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			break;
		}
		return dialog;
	}
	
	/**
	 * Cleans up the receiver, the progress dialog and the count timer only when each was created,
	 * since onCreate can exit early in ways that leave them null.
	 */
	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if(batteryReceiver != null)
			unregisterReceiver(batteryReceiver);
		if(progressDialog!=null)
			progressDialog.cancel();
		if(countTimer!=null)
			countTimer.cancel();
		super.onDestroy();
	}
	
	/**
	 * Views and listeners are looked up again on each resume. The camera opens here only if the
	 * surface survived the pause; otherwise surfaceCreated opens it later.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//得到二维码闪扫所需的按钮资源
		flashButton = (Button) findViewById(R.id.ks_capture_openCameraFlash);
		createBarcodeButton = (Button) findViewById(R.id.ks_create_barcode);
		returnButton = (Button) findViewById(R.id.ks_return);
		dialogReturnButton = (Button) findViewById(R.id.ks_dialog_return);
		dialogAgainButton = (Button) findViewById(R.id.ks_dialog_capture_again);
		//绑定按钮监听事件
		flashButton.setOnClickListener(new FlashClickListener(MainActivity.this));
		createBarcodeButton.setOnClickListener(new CreateBarcodeClickListener(MainActivity.this));
		returnButton.setOnClickListener(new ReturnClickListener(MainActivity.this));
		dialogReturnButton.setOnClickListener(new DialogReturnClickListener(MainActivity.this));
		dialogAgainButton.setOnClickListener(new DialogAgainClickListener(MainActivity.this));
		promptImage = (ImageView) findViewById(R.id.ks_capture_prompt);
		//得到二维码闪扫所需布局资源
        dialogLayout = (RelativeLayout) findViewById(R.id.ks_dialog_relativeLayout);
        bottomLayout = (RelativeLayout) findViewById(R.id.ks_bottom_relativeLayout);
        topLayout = (RelativeLayout) findViewById(R.id.ks_top_relativeLayout);
        //初始化布局
        bottomLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.VISIBLE);
		dialogLayout.setVisibility(View.GONE);
		//初始化相机与扫描界面
		CameraManager.init(getApplication());
		cameraManager=CameraManager.get();
		viewfinderView = (ViewfinderView)findViewById(R.id.ks_viewfinder_view);
		viewfinderView.setCornerOffset(laserLength);
		viewfinderView.setAnimationDelay(Build.VERSION.SDK_INT);
		
		SurfaceView surfaceView = (SurfaceView)findViewById(R.id.ks_preview_view);

		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// Cleared so initCamera always builds a fresh handler that uses the current decode
		// settings.
		captureHandler = null;
		lastResult = null;
		beepManager.updatePrefs();
		inactivityTimer.onResume();
		if(hasSurface)
			initCamera(surfaceHolder);
		else{
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		beepManager.updatePrefs();
		inactivityTimer.onResume();
		Intent intent = getIntent();
		resultAction = ResultAction.NONE;
		decodeFormats = null;
		characterSet = null;

		// Handles an external SCAN intent: it switches to NATIVE_APP_INTENT, reads the requested
		// formats, and sets a manual framing rect only when both width and height are given and
		// positive.
		if(intent != null){
			if("com.google.zxing.client.android.SCAN".equals(intent.getAction())){
				resultAction = ResultAction.NATIVE_APP_INTENT;
				decodeFormats = IntentDecodeHints.parseDecodeFormats(intent);
				if(intent.hasExtra("SCAN_WIDTH") && intent.hasExtra("SCAN_HEIGHT")){
					int width = intent.getIntExtra("SCAN_WIDTH", 0);
					int height = intent.getIntExtra("SCAN_HEIGHT", 0);
					if(width > 0 && height > 0)
						cameraManager.setManualFramingRect(width, height);
				}
			}
			characterSet = intent.getStringExtra("CHARACTER_SET");
		}
	}
	/**
	 * If the driver fails with an IOException or RuntimeException, it shows a toast and returns
	 * with no capture handler, so no decoding starts. When it is called from surfaceCreated, it
	 * runs after onResume's intent parsing, so the handler sees the parsed formats and character
	 * set.
	 */
	private void initCamera(SurfaceHolder holder){
		try{
			CameraManager.get().openDriver(holder);
		}catch(IOException e){
			Log.e(TAG, "Camera open failed", e);
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
			return;
		}catch(RuntimeException e){
			Log.e(TAG, "Camera open failed", e);
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
			return;
		}
		if(captureHandler == null){
			captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
			Log.i(TAG, "handler is null and create new handler");
		}else 
			Log.i(TAG, "handler is not !");
	}
	/**
	 * The handler is stopped synchronously before the driver closes, so no decode thread touches a
	 * released camera. The surface callback is removed only when no surface was created.
	 */
	@Override
	protected void onPause() {
		if(captureHandler != null){
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		inactivityTimer.onPause();
		cameraManager.closeDriver();
		camera = null;
		if(!hasSurface){
			SurfaceView surfaceView = (SurfaceView)findViewById(R.id.ks_preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
		CameraManager.get().closeDriver();
	}
	
	/**
	 * 按键点击事件
	 * 返回键：数据回传，退出二维码选购应用窗口
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// A repeat count of 0 makes a held back key return an empty result once; the event still
		// goes to super.
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK ://点击手机返回键，退出
				if(event.getRepeatCount() == 0){
					//返回空字符串表示不需要选购信息
					returnResult("");
				}
				break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 配置变化时，重新设置扫描框四角位移
	 */
	public void onConfigurationChanged(Configuration config){
		// Reapplies the same corner inset, because laserLength does not change with the
		// configuration.
		if(viewfinderView != null){
			viewfinderView.setCornerOffset(laserLength);
		}
		super.onConfigurationChanged(config);
	}
	
	/**
	 * surfaceView的回调函数
	 */
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height){
		
	}
	/**
	 * Guarded by hasSurface so repeated callbacks do not open the camera twice.
	 */
	public void surfaceCreated(SurfaceHolder surfaceholder){
		if(!hasSurface){
			hasSurface = true;
			initCamera(surfaceholder);
		}
	}
	public void surfaceDestroyed(SurfaceHolder surfaceholder){
		hasSurface = false;
	}
	
	
	/**
	 * A null bitmap skips the beep and the markup and goes straight to result handling. Otherwise
	 * it draws a border, then the result points: two points become one line, four points on UPC_A
	 * or EAN_13 become two lines, and any other count is drawn as dots. Then resultAction picks
	 * the handler; values other than the three listed, such as ZXING_LINK, do nothing.
	 */
	public final void onDecodeResult(Result decodeResult, Bitmap bitmap){
		inactivityTimer.onActivity();
		lastResult = decodeResult;
		if(null == bitmap)
			logDecodedBitmap(decodeResult, null);
		else{
			beepManager.playBeepSoundAndVibrate();

			ResultPoint[] results = decodeResult.getResultPoints();
			if(results != null && results.length > 0){
				Canvas canvas = new Canvas(bitmap);
				Paint paint = new Paint();
				paint.setColor(getResources().getColor(R.color.result_image_border));
				paint.setStrokeWidth(3F);
				paint.setStyle(android.graphics.Paint.Style.STROKE);
				//绘制结果图边框
				Rect r = new Rect(2, 2, bitmap.getWidth()-2, bitmap.getHeight()-2);
				canvas.drawRect(r, paint);

				paint.setColor(getResources().getColor(R.color.possible_result_points));
				if(results.length == 2){
					paint.setStrokeWidth(4F);
					drawSegment(canvas, paint, results[0], results[1]);
				}else if(results.length == 4 && (decodeResult.getBarcodeFormat() == BarcodeFormat.UPC_A || decodeResult.getBarcodeFormat() == BarcodeFormat.EAN_13)){
					drawSegment(canvas, paint, results[0], results[1]);
					drawSegment(canvas, paint, results[2], results[3]);
				}else{
					paint.setStrokeWidth(10F);
					ResultPoint resultPoint;
					for(int i=0, j=results.length; i < j; i++){
						resultPoint = results[i];
						canvas.drawPoint(resultPoint.getX(), resultPoint.getY(), paint);
					}
				}
			}
			switch(resultAction){
				case NATIVE_APP_INTENT :
				case PRODUCT_SEARCH_LINK :
					handleNativeResult(decodeResult, bitmap);
					break;
				case NONE :
					logDecodedBitmap(decodeResult, bitmap);
					break;
			}
		}
	}
	
	private static void drawSegment(Canvas canvas, Paint linePaint, ResultPoint a, ResultPoint b){
		canvas.drawLine(a.getX(), a.getY(), b.getX(), b.getY(), linePaint);
	}
	/**
	 * Returns null while paused or when the camera failed to open.
	 */
	public final Handler getHandler(){
		return captureHandler;
	}
	public final ViewfinderView getViewfinderView(){
		return viewfinderView;
	}
	public final void clearViewfinder(){
		viewfinderView.recycleResultBitmap();
	}
	/**
	 * Posts RESTART_PREVIEW with zero delay; does nothing when no handler exists.
	 */
	public final void restartPreview(){
		if(captureHandler != null)
			captureHandler.sendEmptyMessageDelayed(CaptureActivityHandler.RESTART_PREVIEW, 0L);
	}
	/**
	 * Only a non-empty QR_CODE text ends the scan; any other format or empty text restarts the
	 * preview so scanning goes on. A null result does nothing.
	 */
	private void handleDecode(Result decodeResult){
		if(decodeResult != null){
			if(skipDecode){
				restartPreview();
			}else{
				String text = decodeResult.getText();
				BarcodeFormat format = decodeResult.getBarcodeFormat();
				if(!TextUtils.isEmpty(text) && format == BarcodeFormat.QR_CODE)
					returnResult(text);
				else
					restartPreview();
			}
		}
	}
	/**
	 * handleDecode runs first and may already finish the activity. For external SCAN callers it
	 * then builds a reply intent with the text, format, raw bytes and metadata. Byte segments are
	 * numbered from 0 as SCAN_RESULT_BYTE_SEGMENTS_0, _1 and so on. The reply is sent after
	 * RESULT_DISPLAY_DURATION_MS (1500 by default), or at once when that value is 0 or less.
	 */
	private void handleNativeResult(Result decodeResult, Bitmap bitmap){
		handleDecode(decodeResult);
		viewfinderView.setResultBitmap(bitmap);
		if(resultAction == ResultAction.NATIVE_APP_INTENT){
			Intent intent = new Intent(getIntent().getAction());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			intent.putExtra("SCAN_RESULT", decodeResult.toString());
			intent.putExtra("SCAN_RESULT_FORMAT", decodeResult.getBarcodeFormat().toString());
			byte rawBytes[] = decodeResult.getRawBytes();
			if(rawBytes != null && rawBytes.length > 0)
				intent.putExtra("SCAN_RESULT_BYTES", rawBytes);

			Map resultMetaData = decodeResult.getResultMetadata();

			if(resultMetaData != null){
				Integer orientation = (Integer) resultMetaData.get(ResultMetadataType.ORIENTATION);
				if(orientation != null)
					intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
				String errorCorrectionLevel = (String) resultMetaData.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
				if(errorCorrectionLevel != null)
					intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel);
				Iterable byteSegments = (Iterable) resultMetaData.get(ResultMetadataType.BYTE_SEGMENTS);
				if(byteSegments != null){
					int segmentIndex = 0;
					for(Object segment : byteSegments){
						byte segmentBytes[] = (byte[]) segment;
						intent.putExtra((new StringBuilder("SCAN_RESULT_BYTE_SEGMENTS_")).append(segmentIndex).toString(), segmentBytes);
						segmentIndex++;
					}
				}
			}
			Message message = Message.obtain(captureHandler, CaptureActivityHandler.RETURN_SCAN_RESULT, intent);
			long resultDisplayDuration = getIntent().getLongExtra("RESULT_DISPLAY_DURATION_MS", 1500L);
			if(resultDisplayDuration > 0L)
				captureHandler.sendMessageDelayed(message, resultDisplayDuration);
			else
				captureHandler.sendMessage(message);
		}else if(resultAction != ResultAction.PRODUCT_SEARCH_LINK && resultAction == ResultAction.ZXING_LINK);
	}
	
	/**
	 * Handles the result the same way as the other path; the bitmap is only logged for its size.
	 */
	private void logDecodedBitmap(Result decodeResult, Bitmap bitmap){
		handleDecode(decodeResult);
		if(bitmap != null){
			Log.i("Bitmap-H", bitmap.getHeight() + "");
			Log.i("Bitmap-W", bitmap.getWidth() + "");
		}
	}
}
