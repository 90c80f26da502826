/*
 * Lets the user switch barcode payment between password-free and password-required, and opens a
 * separate screen to pick the default payment way. On create it queries the current settings in
 * the background, and the results go to BarcodePaymentSettingHandler through setHandler. Tapping
 * the toggle row only flips curWithoutPWD and its icon. Leaving by back key or top bar back button
 * shows the password dialog whenever curWithoutPWD differs from oldWithoutPWD; entering a password
 * starts the update request, while cancelling restores the saved state. The listener classes in
 * this package read and write the package-visible fields here directly.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.bank.PaymentWay;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.thread.BarcodePaymentIsNeedPSWTask;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.KeyboardUtil;
import com.evlevio.bestpayclient.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 二维码支付默认方式设置，有不要密码，需要密码两种方式
 */
public class BarcodePaymentSettingActivity extends BaseActivity implements View.OnClickListener {
	
	public static ArrayList<PaymentWay> wayLists ;
	
	/**
	 * Id of the password pad dialog; the listener classes use the same literal 1503 when showing
	 * or removing it.
	 */
	private static final int DIALOG_PWD_SHOW = 1503;//密码输入框dialog
	private AsyncTask<Void,Void,String> getBarcodePaymentWaysTask ;//获取默认付款方式的返回
	private AsyncTask<Void,Void,String> setBarcodePaymentIsNeedPSWTask ;//设置默认付款方式是否需要密码的返回
	
	private RelativeLayout barcode_payment_default_ways_layout_id,barcode_payment_is_need_psw_layout_id;//默认支付方式选择
	ImageView barcode_payment_is_need_psw_img_id;//是否需要密码默认支付方式的图标
	TextView noticeText;
	String resultMsg = "";
	String passStr;//密码字符窜
	
	/**
	 * oldWithoutPWD holds the last known saved state and curWithoutPWD the state shown on screen,
	 * so a difference means an unsaved change: old true plus one toggle tap gives cur false, and
	 * leaving then asks for a password.
	 */
	boolean oldWithoutPWD = true;//是否免密  true：免密  ：false 需要密码
	boolean curWithoutPWD = true;//  true：免密  ：false 需要密码
	private String JUDGECODE = "0002";
	/**
	 * One handler receives the results of both the query task and the update task, and the login
	 * listeners reach the activity through it.
	 */
	private Handler setHandler = new BarcodePaymentSettingHandler(this);
	
	/**
	 * Queries the current settings with the session key and phone number from ApplicationVar; it
	 * runs on create, after the choice screen returns a result and after a successful auto-login.
	 */
	final void getBarcodePaymentWaysTask(boolean isShow) {
		ApplicationVar var = (ApplicationVar)this.getApplication();
		String phoneNumber = var.getProductno();
		List<NameValuePair> params = Util.getJsonHttpParams(this,"queryPayOrder", "", var.getSessionkey());
		params.add(new BasicNameValuePair("PRODUCTNO",phoneNumber));
		// The last argument is 1 here and 2 in the update call, so the same task class and handler
		// serve both requests.
		getBarcodePaymentWaysTask = new BarcodePaymentIsNeedPSWTask(this,params,setHandler,1);
		((BarcodePaymentIsNeedPSWTask)getBarcodePaymentWaysTask).setDialogHasShow(isShow);
		getBarcodePaymentWaysTask.execute();
	}
	
	private void initListener(){
		barcode_payment_default_ways_layout_id.setOnClickListener(this);
		barcode_payment_is_need_psw_layout_id.setOnClickListener(this);
	}
	
	private void initView(){
		barcode_payment_default_ways_layout_id = (RelativeLayout)findViewById(R.id.barcode_payment_default_ways_layout_id);
		barcode_payment_is_need_psw_layout_id = (RelativeLayout)findViewById(R.id.barcode_payment_is_need_psw_layout_id);
		barcode_payment_is_need_psw_img_id = (ImageView)findViewById(R.id.barcode_payment_is_need_psw_img_id);
		noticeText = (TextView) findViewById(R.id.text_notice);
		setTopBg();
	}
	
	/**
	 * Sends the new password-free setting together with the password the user just typed.
	 */
	final void setBarcodePaymentIsNeedPSWTask(boolean isShow){
		ApplicationVar var = (ApplicationVar)this.getApplication();
		String phoneNumber = var.getProductno();
		List<NameValuePair> params = Util.getJsonHttpParams(this,"updateFreePwd", "", var.getSessionkey());
		params.add(new BasicNameValuePair("PRODUCTNO",phoneNumber));
		// passStr is set by PwdInputFinishListener before this runs, and a retry after auto-login
		// sends the same stored value again.
		params.add(new BasicNameValuePair("PAYPWD",passStr));
		// Password-free (true) is sent as "2" and password-required (false) as "1".
		String status = curWithoutPWD ? "2" : "1";
		params.add(new BasicNameValuePair("SWITCHFlAG",status));
		// The amount limits are always sent empty from this screen.
		params.add(new BasicNameValuePair("SINGLEMAXAMT",""));
		params.add(new BasicNameValuePair("DAYMAXAMT",""));
		params.add(new BasicNameValuePair("MONTHMAXAMT",""));
		setBarcodePaymentIsNeedPSWTask = new BarcodePaymentIsNeedPSWTask(this,params,setHandler,2);
		((BarcodePaymentIsNeedPSWTask)setBarcodePaymentIsNeedPSWTask).setDialogHasShow(isShow);
		setBarcodePaymentIsNeedPSWTask.execute();
	}
	
	
	private void setTopBg(){
		LinearLayout mainlayout = (LinearLayout) findViewById(R.id.bestpay_top_layout);
		TextView top_txt = (TextView) findViewById(R.id.reward_title_txt);
		top_txt.setText(getString(R.string.barcode_payment_setting_title));
		top_txt.setVisibility(View.VISIBLE);
		ImageView go_back_btn = (ImageView) mainlayout.findViewById(R.id.reward_go_back);
		go_back_btn.setOnClickListener(new GoBackClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The query re-runs only when the choice screen reports its own result code, so backing
		// out of it changes nothing here.
		if(requestCode == BarcodePaymentWaysChoiceActivity.BARCODE_PAYMENT_WAYS_CHOICE_REQUESTCODE && resultCode == BarcodePaymentWaysChoiceActivity.BARCODE_PAYMENT_WAYS_CHOICE_RESULTCODE){
			//重新调用查询默认支付方式,用于更新本地数据
			getBarcodePaymentWaysTask(false);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.barcode_payment_default_ways_layout_id://选择默认支付方式
			// Opening the choice screen drops any unsaved toggle, so the back-key check will not
			// prompt for it afterwards.
			curWithoutPWD = oldWithoutPWD;
			// The icon is first set to off and then replaced with on when password-free; the
			// listener classes use the same two-step pattern.
			barcode_payment_is_need_psw_img_id.setImageResource(R.drawable.offgesture);
			if(curWithoutPWD){
				barcode_payment_is_need_psw_img_id.setImageResource(R.drawable.ongesture);
			}
			intent = new Intent(this,BarcodePaymentWaysChoiceActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("JUDGECODE", JUDGECODE);
			intent.putExtras(bundle);
			startActivityForResult(intent, BarcodePaymentWaysChoiceActivity.BARCODE_PAYMENT_WAYS_CHOICE_REQUESTCODE);
			break;
		case R.id.barcode_payment_is_need_psw_layout_id://支付时是否需要密码
			// Only the local state and icon change here; no request is sent until the user leaves
			// the screen.
			curWithoutPWD = !curWithoutPWD;
			barcode_payment_is_need_psw_img_id.setImageResource(R.drawable.offgesture);
			if(curWithoutPWD){
				barcode_payment_is_need_psw_img_id.setImageResource(R.drawable.ongesture);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_payment_setting_layout);
		initView();
		initListener();
		// Runs after initView and initListener because the click paths depend on the views looked
		// up there.
		getBarcodePaymentWaysTask(false);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_PWD_SHOW:// 密码输入框
			LayoutInflater inflaterDl2 = LayoutInflater.from(this);
			View layout = inflaterDl2.inflate(R.layout.customdialog_pwd, null);
			TextView titleTxt = (TextView)layout.findViewById(R.id.title);
			
			// The title is chosen from the saved state, not from the pending toggle.
			if(!oldWithoutPWD){
				titleTxt.setText(getString(R.string.openFreePwdSet));
			}else{
				titleTxt.setText(getString(R.string.closeFreePwdSet));
			}
			CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
			customBuilder.setContentView(layout);
			// KeyboardUtil wires the keypad inside the inflated layout to PwdInputFinishListener,
			// which receives the finished password or the cancel press.
			KeyboardUtil keyboardUtil=new KeyboardUtil(this,new PwdInputFinishListener(this), layout);
			dialog=customBuilder.createPWDDialog();
			// Cancelling the dialog goes through PwdDialogCancelListener, which puts the toggle
			// back to the saved state.
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new PwdDialogCancelListener(this));
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			// When the keypad helper reports that the dialog needs to move, the window is shifted
			// down by the height it supplies.
			if (keyboardUtil.isNeedMove()) {
				lp.y = keyboardUtil.getMoveHeight();
				window.setAttributes(lp);
			}
			break;
		// Loading dialog; the login listeners remove it when auto-login fails.
		case 1501281115:
			dialog = new LoadingProgressDialog.Builder(this).setMessage(R.string.barcode_payment_default_ways_waitting_msg).createGif();
			break;
			
		// The message comes from resultMsg at creation time, and the listeners call removeDialog
		// so that the next showDialog rebuilds it with the current text.
		case 1501281116://成功后关闭
			dialog = new CustomDialog.Builder(this)
			.setMessage(resultMsg)
			.setPositiveButton(getString(R.string.sure), new OkDialogClickListener(this))
			.create();
			break;
			
		// It cannot be dismissed without a button, and both buttons close the screen.
		case 1501281117://失败再次输入密码
			dialog = new CustomDialog.Builder(this)
			.setMessage(resultMsg)
			.setNegativeButton(getString(R.string.cancel),  new ExitDialogNegativeListener(this))
			.setCancel(false)
			.setPositiveButton(getString(R.string.zxing_ok),new ExitDialogPositiveListener(this))
			.create(); 
			break;
		}
		return dialog;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only tasks still in the RUNNING state are cancelled, with interruption, and their
		// references cleared.
		if(setBarcodePaymentIsNeedPSWTask !=null && setBarcodePaymentIsNeedPSWTask.getStatus() == AsyncTask.Status.RUNNING){
			setBarcodePaymentIsNeedPSWTask.cancel(true);
			setBarcodePaymentIsNeedPSWTask = null;
		}
		if(getBarcodePaymentWaysTask !=null && getBarcodePaymentWaysTask.getStatus() == AsyncTask.Status.RUNNING){
			getBarcodePaymentWaysTask.cancel(true);
			getBarcodePaymentWaysTask = null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isUp;
		// A back press with an unsaved change shows the password dialog and returns true, so the
		// screen stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && curWithoutPWD != oldWithoutPWD) {
			showDialog(DIALOG_PWD_SHOW);
			isUp = true;
		} else {
			isUp = super.onKeyDown(keyCode, event);
		}
		return isUp;
	}
	
}
