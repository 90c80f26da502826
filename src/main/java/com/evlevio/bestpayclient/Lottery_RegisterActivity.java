/*
 * Form for entering a name and ID number to claim a prize. Text watchers and focus listeners, each
 * given the activity, work with the nameValid and idValid flags, and a listener is attached to the
 * agreement checkbox. updateGetLotteryButton enables the claim button only when both flags are set
 * and the box is ticked. onClick checks the same three conditions again, shows a toast or error
 * tips for each one that fails, and otherwise runs RegisterSubmitTask. onCreateDialog builds note,
 * error, back/retry and waiting dialogs. onActivityResult closes the form when the child for
 * request code 11111 returns RESULT_OK.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.bean.LotteryBean;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingProgressDialog;

/**
 * 填写领奖基本信息
 *
 */
public class Lottery_RegisterActivity extends BaseActivity implements View.OnClickListener{

	private final int nameMaxLength = 30;
	private final int idCardLength = 18;
	private final int oldIdCardLength = 15;
	/**
	 * Id 1019 is also used by a dialog in Lottery_TreasureBoxActivity. Managed dialogs are kept
	 * per activity, so the two do not collide.
	 */
	private final int nameDialogId = 1019;
	private final int errorDialogId = 1020;
	private final int backDialogId = 1021;
	private final int waitingDialogId = 1022;
	/**
	 * Read when the error dialog is first built; that dialog is cached per id afterwards.
	 */
	private String errorMessage = "";
	String qualificationId = "";
	/**
	 * Both flags start false. onClick checks them again, so a tap before any input has been
	 * checked only reveals the error tips.
	 */
	boolean nameValid = false;
	boolean idValid = false;
	int boxIndex = 0;
	Context context;
	Button getLotteryButton;
	CheckBox agreeCheckBox;
	TextView nameInput;
	TextView idNumberInput;
	TextView nameErrorView;
	TextView idErrorView;
	LotteryBean lotteryGetBean;
	private TextView agreementLink;
	private final int requestCode = 11111;
	
	// 姓名、证件号码均合法且已同意协议时，领取按钮才可点击
	static void updateGetLotteryButton(Lottery_RegisterActivity activity) {
		if (activity.nameValid && activity.idValid && activity.agreeCheckBox.isChecked()) {
			activity.getLotteryButton.setOnClickListener(activity);
			activity.getLotteryButton.setBackgroundResource(R.drawable.btn_background_7);
			activity.getLotteryButton.setTextColor(-1);
		} else {
			activity.getLotteryButton.setBackgroundResource(R.drawable.btn_gray_p);
			activity.getLotteryButton.setTextColor(-6974059);
			activity.getLotteryButton.setOnClickListener(null);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		this.setContentView(R.layout.identity_info);
		qualificationId = this.getIntent().getStringExtra("qualificationId");
		
		boxIndex = Lottery_TreasureBoxActivity.currentIndex;
		getLotteryButton = (Button) findViewById(R.id.bt_getLottery);
		nameInput = (TextView) findViewById(R.id.inputYourName);
		idNumberInput = (TextView) findViewById(R.id.inputYourNo);
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_lotteryAgree);
		agreementLink = (TextView) findViewById(R.id.tv_lotteryAgree);
		nameErrorView = (TextView) findViewById(R.id.tv_nameErrorTips);
		idErrorView = (TextView) findViewById(R.id.tv_codeErrorTips);
		// The agreement box starts ticked, so only the two input flags hold the button back at
		// first.
		agreeCheckBox.setChecked(true);
		// The underline comes from the u tag, which Html.fromHtml turns into a styled span.
		agreementLink.setText(Html.fromHtml("<u>"+this.getString(R.string.lotteryAgreement)+"</u>"));
		nameInput.requestFocus();
		agreementLink.setOnClickListener(this);
		// The button gets a listener here before any check has run, so onClick's own checks are
		// what stop an early tap.
		getLotteryButton.setOnClickListener(this);
		nameInput.addTextChangedListener(new RegisterNameWatcher(this));
		nameInput.setOnFocusChangeListener(new RegisterNameFocusListener(this));
		idNumberInput.addTextChangedListener(new RegisterIdWatcher(this));
		idNumberInput.setOnFocusChangeListener(new RegisterIdFocusListener(this));
		agreeCheckBox.setOnCheckedChangeListener(new RegisterAgreeCheckListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_getLottery: // 领取按钮
			boolean isAgree = agreeCheckBox.isChecked();
			boolean canSubmit = false;
			if(isAgree && nameValid && idValid){
				canSubmit = true;
			}else{
				// Each failing condition is reported on its own. For example, an unticked box with
				// a bad name shows the toast and the name tip, while the ID tip stays hidden.
				if (!isAgree) { // 如果未同意条款
					Toast toast = Toast.makeText(context, "您尚未同意彩票赠送协议", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				
				if (!nameValid) { // 如果姓名输入不合法
					nameErrorView.setVisibility(View.VISIBLE);
				}
				if (!idValid) { // 如果证件号码输入不合法
					idErrorView.setVisibility(View.VISIBLE);
				}
			}
			
			// The task is created and started only when all three conditions hold, so invalid
			// input never leads to a submit.
			if(canSubmit){
				RegisterSubmitTask lotteryGetTask = new RegisterSubmitTask(this);
				lotteryGetTask.execute();
			}
			break;
		case R.id.tv_lotteryAgree: // 彩票协议
			// Started without a request code, so coming back from the agreement screen does not
			// trigger the finish in onActivityResult.
			Intent intent = new Intent(context, Lottery_AgreementActivity.class);
			this.startActivity(intent);
			break;
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case nameDialogId:
			AlertDialogBuilder noteDialogBuilder = new AlertDialogBuilder(context);
			noteDialogBuilder.setTitle(R.string.note)
			.setMessage(R.string.account_open_account_note_open)
			.setNegativeButton(R.string.cancel,new RegisterNoteCancelListener(this))
			.setPositiveButton(R.string.account_open_account_open_online,new RegisterNoteOpenAccountListener(this))
			.setCancelable(true).setOnDismissListener(new RegisterNoteDismissListener(this));
			dialog = noteDialogBuilder.create();
			break;
		case errorDialogId:
			AlertDialogBuilder errorDialogBuilder = new AlertDialogBuilder(this);
			// Here the positive button cancels and the negative button retries.
			errorDialogBuilder.setTitle(R.string.note)
			.setMessage(errorMessage)
			.setPositiveButton(R.string.cancel,new RegisterErrorCancelListener(this))
			.setNegativeButton(R.string.telecom_retry,new RegisterErrorRetryListener(this))
			.setCancelable(true).setOnDismissListener(new RegisterErrorDismissListener(this));
			dialog = errorDialogBuilder.create();
			break;
		case backDialogId:
			AlertDialogBuilder backDialogBuilder = new AlertDialogBuilder(this);
			backDialogBuilder
			.setPositiveButton(R.string.telecom_back,new RegisterBackClickListener(this))
			.setNegativeButton(R.string.telecom_retry,new RegisterRetryDialogListener(this))
			.setCancelable(true).setOnDismissListener(new RegisterRetryDismissListener(this));
			dialog = backDialogBuilder.createButtonDialog();
			break;
		case waitingDialogId:
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
			LoadingProgressDialog progressBarDialog = new LoadingProgressDialog(this);
			View textEntryView = inflater.inflate(R.layout.dialog_waiting, null);
			progressBarDialog.addContentView(textEntryView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView tv_message = (TextView) textEntryView.findViewById(R.id.tv_message);
			tv_message.setText(getString(R.string.lotteryGet));
			progressBarDialog.setContentView(textEntryView);
			dialog = progressBarDialog;
			break;
		default:
			dialog = null;
		}
		return dialog;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The field is compared through this because the parameter of the same name shadows it.
		if(requestCode == this.requestCode && resultCode == RESULT_OK){
			finish();
		}
	}
	
}
