/*
 * Shows the screen that follows real-name verification and lets the user open the account offered
 * there. onCreate builds request parameters into the shared requestParams field and starts
 * InitTask. showOpenTybViews binds and reveals the open-account views, picks the plan text and
 * agreement page from merchantId, and wires up the button, checkbox, referrer field and help icon.
 * Pressing the go button rebuilds requestParams for a "manageMoneyOpen" request and starts
 * OpenAccountTask. Each request start replaces both requestParams and task, so they always
 * describe the latest call.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.ProductInfo;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RealnameVerifySuccessActivity extends BestPayParentActivity
		implements OnClickListener {
	
	Button goButton;
	CheckBox agreeCheckBox;
	EditText referrerEdit;
	
	TextView stateText;
	
	String productNo; //产品编号
	String merchantId; //商家identity
	String productName; //产品名称
	String merchantProcId;
	String channelCode;
	
	TextView financialPlanText;
	
	TextView agreementText;
	
	TextView helpContentText;
	ImageView helpImage;
	
	LinearLayout agreementLayout;
	
	String[] financialPlans;
	/**
	 * Holds only the most recently started task, and onDestroy checks this one alone.
	 */
	AsyncTask task;
	
	List requestParams;
	
	/**
	 * Read when onCreateDialog first builds a dialog. The Activity caches dialogs by id, so
	 * changing this later does not alter a dialog that already exists.
	 */
	String dialogMessage = "";
	private final int dialogIdPerInfo = 1;
	private final int dialogIdNote = 1002;
	private final int dialogIdSure = 1409011629;
	private final int dialogIdConfirm=111111;
	
	OnCheckedChangeListener checkChangeListener = new AgreeCheckedChangeListener(this);
	
	/**
	 * A shadow radius of 1 draws the shadow, and a radius of 0 removes the shadow layer, which
	 * gives the flat disabled look.
	 */
	private void applyButtonStyle(Button btn, boolean enable) {
		if(enable) {
			btn.setShadowLayer(1, 1, 1, getResources().getColor(R.color.btn_shadow));
		}else {
			btn.setShadowLayer(0, 1, 1, getResources().getColor(R.color.btn_shadow));
		}
	}
	
	/**
	 * Turns everything from character 6 to the end of the label into a tappable link to url, with
	 * its own text color and a white background. The text must be at least 6 characters long, or
	 * setSpan throws. LinkMovementMethod is what makes the span react to taps.
	 */
	private void setAgreementLink(TextView tv, String url) {
		String text = tv.getText().toString();
		SpannableString ss = new SpannableString(text);
		ss.setSpan(new AgreementClickSpan(this,url), 6, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_real_agreement)), 6, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.white)), 6, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(ss);
		tv.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	/**
	 * 切换提交按钮的可用状态和样式
	 */
	static void setSubmitEnabled(RealnameVerifySuccessActivity activity, boolean enabled, Button button) {
		// Both branches set the same four properties, so repeated toggles leave the button
		// consistent. setClickable(false) stops click events from reaching onClick.
		if(enabled) {
			activity.applyButtonStyle(button, enabled);
			button.setClickable(enabled);
			button.setBackgroundResource(R.drawable.realname_submit_bg);
			button.setTextColor(activity.getResources().getColor(android.R.color.white));
		}else {
			activity.applyButtonStyle(button, enabled);
			button.setClickable(enabled);
			button.setBackgroundResource(R.drawable.realname_verify_once_n);
			button.setTextColor(activity.getResources().getColor(R.color.btn_text_grey));
		}
	}
	
	/**
	 * 显示开通天翼宝的界面
	 */
	static void showOpenTybViews(RealnameVerifySuccessActivity activity) {
		// Every view here is looked up with findViewById, so this must run after setContentView in
		// onCreate. The financial_plan array is reloaded on each call.
		activity.financialPlans = activity.getResources().getStringArray(R.array.financial_plan);
		activity.findViewById(R.id.v_realname_verify_success_line).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.i_open_tyb).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.ll_open_tyb_state_layout).setVisibility(View.VISIBLE);
		activity.stateText = (TextView) activity.findViewById(R.id.tv_open_tyb_state_prompt08);
		activity.stateText.setVisibility(View.VISIBLE);
		activity.stateText.setText(activity.getString(R.string.open_tyb_state_prompt05));
		activity.financialPlanText = (TextView) activity.findViewById(R.id.tv_open_tyb_financial_plan);
		activity.referrerEdit = (EditText) activity.findViewById(R.id.et_open_tyb_referrer);
		activity.helpImage = (ImageView) activity.findViewById(R.id.imv_open_tyb_help);
		activity.agreementLayout = (LinearLayout) activity.findViewById(R.id.ll_open_tyb_read_agreement);
		activity.agreeCheckBox = (CheckBox) activity.findViewById(R.id.check_box_open_tyb);
		activity.agreementText = (TextView) activity.findViewById(R.id.tv_open_tyb_read_agreement);
		// merchantId must not be null here. A numeric id is a 1-based index into financialPlans:
		// "002" parses to 2 and shows financialPlans[1]. "0" skips the plan text, and a
		// non-numeric id throws NumberFormatException.
		if(!activity.merchantId.equals("")) {
			int planIndex = Integer.parseInt(activity.merchantId);
			if(planIndex > 0) {
				planIndex--;
				String format = activity.getString(R.string.open_tyb_financial_plan);
				activity.financialPlanText.setText(String.format(format, activity.financialPlans[planIndex]));
			}
			// 按商家选择对应的协议页面
			if(activity.merchantId.equals("001")) {
				// Only these three ids get a link, and any other id leaves the agreement label as
				// plain text.
				activity.setAgreementLink(activity.agreementText, "file:///android_asset/open_tyb_agreement_ms.html");
			}else if(activity.merchantId.equals("002")) {
				activity.setAgreementLink(activity.agreementText, "file:///android_asset/open_tyb_agreement_sy.html");
			}else if(activity.merchantId.equals("003")) {
				activity.setAgreementLink(activity.agreementText, "file:///android_asset/open_tyb_agreement_js.html");
			}
		}
		activity.goButton = (Button) activity.findViewById(R.id.btn_open_tyb_state_go);
		activity.helpContentText = (TextView) activity.findViewById(R.id.tv_open_tyb_help_content);
		activity.agreementLayout.setVisibility(View.VISIBLE);
		activity.goButton.setVisibility(View.VISIBLE);
		activity.goButton.setOnClickListener(activity);
		activity.agreeCheckBox.setOnCheckedChangeListener(activity.checkChangeListener);
		activity.referrerEdit.addTextChangedListener(new ReferrerTextWatcher(activity));
		activity.helpImage.setOnClickListener(new HelpClickListener(activity));
	}
	
	/**
	 * 查询应用提醒信息
	 */
	static void queryAppReminder(RealnameVerifySuccessActivity activity) {
		// The lookup runs only when the cached code is the empty string, not when it is null. It
		// takes the code of the first product whose name equals tyb_name, and it leaves the field
		// empty if none matches.
		if(Account_PerInfoActivtiy.tybProductCode != null && Account_PerInfoActivtiy.tybProductCode.equals("")) {
			String tybName = activity.getString(R.string.tyb_name);
			ArrayList list = ((ApplicationVar)activity.getApplication()).getProductList();
			for(int i = 0; i < list.size(); i++) {
				if(((ProductInfo) list.get(i)).getName().equals(tybName)) {
					Account_PerInfoActivtiy.tybProductCode = ((ProductInfo) list.get(i)).getCode();
					break;
				}
			}
		}
		// Builds a "getAppReminder" request with the session key, then starts AppReminderTask with
		// no arguments.
		activity.requestParams = AppUtils.buildRequestParams(activity, "getAppReminder",
				"", ((ApplicationVar)activity.getApplication()).getSessionKey());
		activity.task = new AppReminderTask(activity);
		activity.task.execute(new String[0]);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ApplicationVar)getApplication()).setPageCode("4");
		setContentView(R.layout.realname_verify_success);
		// This local productNo shadows the field of the same name, so the field stays unset. The
		// value goes to InitTask only, as its single argument.
		String productNo = ((ApplicationVar)getApplication()).getProductNo();
        requestParams = AppUtils.buildRequestParams(this,
				"queryMoneyInitOpenStatAndBankList",
				"",((ApplicationVar)getApplication()).getSessionKey());
        
        task = new InitTask(this);
        task.execute(new String[]{productNo});
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Returns null for any id not listed. Case 1 is the same value as dialogIdPerInfo.
		Dialog dialog = null;
		
		switch(id) {
		case 1:
			boolean cancelable = true;
			/**详细信息*/
			LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
			builder.setTitle(R.string.per_info).setMessage(dialogMessage)
					.setCancelable(cancelable).setDialogListener(new PerInfoDialogListener(this));
			dialog = builder.create();
			break;
		case dialogIdNote:
			LoadingDialogBuilder noteBuilder = new LoadingDialogBuilder(this);
			noteBuilder.setTitle(R.string.note).setMessage(dialogMessage);
			dialog=noteBuilder.createSimple();
			break;
		case dialogIdSure:
			AlertDialogBuilder sureBuilder=new AlertDialogBuilder(this);
			sureBuilder.setPositiveButton(R.string.sure, new SureListener(this));
			dialog=sureBuilder.createPreset();
			break;
		case dialogIdConfirm:
			AlertDialogBuilder confirmBuilder=new AlertDialogBuilder(this);
			confirmBuilder.setTitle(getString(R.string.note)).setMessage(dialogMessage)
			.setPositiveButton(R.string.sure, new SureClickListener(this)).setCancelable(true).setDialogListener(new DismissListener(this));
			dialog=confirmBuilder.create();
			break;
		}
		return  dialog;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Only a task in RUNNING state is cancelled, with interruption allowed. A pending or
		// finished task is left as is.
		if(null != task) {
			if(task.getStatus() == AsyncTask.Status.RUNNING) {
				task.cancel(true);
				task = null;
				}
		}
	}
	
	/**
	 * 点击开通账户
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_open_tyb_state_go:
			String productNo = ((ApplicationVar)getApplication()).getProductNo();
			String merchantId = this.merchantId;
			String merchantProcId = this.merchantProcId;
			String referrer = AppUtils
					.formatReferee(referrerEdit.getText().toString());// 推荐人信息
			// A new list replaces the one from any earlier request. The profile fields below go
			// out as empty strings; only the product, merchant and referee entries carry values.
			requestParams = AppUtils
					.buildRequestParams(this, "manageMoneyOpen",
							"", ((ApplicationVar)getApplication()).getSessionKey());
			requestParams.add(new BasicNameValuePair("PRODUCTNO", productNo));
			requestParams.add(new BasicNameValuePair("ENNAME",""));
			requestParams.add(new BasicNameValuePair("MERCHANTID", merchantId));
			requestParams.add(new BasicNameValuePair("MERCHANTPROCID",
					merchantProcId));
			requestParams.add(new BasicNameValuePair("EMAIL",""));
			requestParams.add(new BasicNameValuePair("GENDER",""));
			requestParams.add(new BasicNameValuePair("ADDRESS",""));
			requestParams.add(new BasicNameValuePair("POSTCODE",""));
			requestParams.add(new BasicNameValuePair("PHONE",""));
			requestParams.add(new BasicNameValuePair("BIRTHDAY",""));
			requestParams.add(new BasicNameValuePair("NATION",""));
			requestParams.add(new BasicNameValuePair("OCCUPATION",""));
			requestParams.add(new BasicNameValuePair("REFEREE",referrer));
			task = new OpenAccountTask(this);
			task.execute(new String[0]);
			break;
		}
	}
	
	
	final void returnToPerInfo()
	{
		// The static refreshAction is set before the intent goes out. CLEAR_TOP with SINGLE_TOP
		// brings an existing Account_PerInfoActivtiy instance back to the top, closes the
		// activities above it and delivers the intent to onNewIntent instead of recreating it.
		// finish then removes this screen.
		Account_PerInfoActivtiy.refreshAction = "isBankCardBind";
		Intent intent = new Intent(this,
				Account_PerInfoActivtiy.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		startActivity(intent);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed (returns true) and leads to returnToPerInfo, while other keys
		// get the default handling.
		boolean res = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			returnToPerInfo();
			break;
		default:
			res = super.onKeyDown(keyCode, event);
			break;
		}
		return res;
	}
}
