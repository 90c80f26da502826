/*
 * Settings screen that covers the notification and update switches, an offline payment switch, a
 * recharge query entry and an account change button. The two switches start from values in the
 * default SharedPreferences. A user counts as logged in when the application's login type is above
 * zero. Login runs through LoginActivity with request code 130524 from the recharge entry or
 * 131101 from startLogin, and onActivityResult continues the matching path. updateTask holds
 * whichever background task ran last: the account state query or the offline payment switch
 * request.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;

public class More_SettingActivity extends Activity implements View.OnClickListener  {

	private CheckBox notifyCheckBox;
	SharedPreferences preferences;
	
	private CheckBox updateCheckBox;
	
	private Button rechargeQueryButton;
	
	/**
	 * For recharge query, a logged-in user with an open account goes to the recharge settings, and
	 * one without an open account sees the open-account dialog (id 1). Anyone else is sent to
	 * login with type 0 and request 130524, so the same routing runs again when they return.
	 */
	public void onClick(View v) {
		ApplicationVar _app = null;
		switch (v.getId()) {
			case R.id.menu_recharge_query_set:
				_app = (ApplicationVar) getApplication();
				if (this.isLoggedIn()) {
					
					if (_app.isAccountOpen()) {
						Intent intent_mm = new Intent(this, Account_Recharge_SettinActivity.class);
						
						startActivity(intent_mm);				
					} else {
						showDialog(1);
						
					}
				} else {
					 Intent intent = new Intent(this, LoginActivity.class);
					 intent.putExtra("login_type", 0);
					startActivityForResult(intent, 130524);
				}

			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_setting_activity);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		
		rechargeQueryButton = (Button) this.findViewById(R.id.menu_recharge_query_set);
		rechargeQueryButton.setOnClickListener(this);

		offlinePaymentCheckBox = (CheckBox) this.findViewById(R.id.menu_offline_payment_checkBox);
		offlinePaymentState = (TextView) this.findViewById(R.id.menu_setting_offline_payment_account_state_detail);
		
		updateCheckBox = (CheckBox) this.findViewById(R.id.menu_update_checkBox);
		updateState = (TextView) this.findViewById(R.id.menu_update_state);
		updateInfos = (TextView) this.findViewById(R.id.menu_update_infos);
		accountChangeButton = (Button) this.findViewById(R.id.btn_account_change);
		
		accountChangeButton.setOnClickListener(new AccountChangeClickListener(this));
		
		TextView consultService = (TextView) findViewById(R.id.set_consult_service);
		consultService.setOnClickListener(new ConsultServiceClickListener(this));
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		notifyCheckBox = (CheckBox) this.findViewById(R.id.menu_activity_checkBox);
		// With no stored value the default is true, so notifications show as checked on first use.
		if (preferences.getBoolean("issettednoticheck", true)) {
			notifyCheckBox.setChecked(true);
		} else {
			notifyCheckBox.setChecked(false);
		}
		
		notifyCheckBox.setOnCheckedChangeListener(new NoticeCheckListener(this));
		
		// The account state is only queried when the user is logged in and the account is open.
		if(this.isLoggedIn() && ((ApplicationVar)this.getApplication()).isAccountOpen()) {

		queryAccountState();
		}
		
		offlinePaymentCheckBox.setOnClickListener(new OfflinePaymentClickListener(this));

		
		// The update switch defaults to off when nothing is stored.
		if (preferences.getBoolean("issettedupdatecheck", false)) {
			updateCheckBox.setChecked(true);
			updateState.setText(R.string.menu_setting_app_update_opened);
			updateInfos.setText(R.string.menu_setting_app_update_closed_infos);
		} else {
			
			updateCheckBox.setChecked(false);
			
			updateState.setText(R.string.menu_setting_app_update_closed);
			updateInfos.setText(R.string.menu_setting_app_update_closed_infos);
		}
		 
		updateCheckBox.setOnCheckedChangeListener(new UpdateCheckListener(this));
	}
	
	Button accountChangeButton;

	/**
	 * Uses request code 131101. A login that succeeds there leads to a fresh account state query
	 * in onActivityResult.
	 */
	public final void startLogin(int login_type) {
	        Intent intent = new Intent(this, LoginActivity.class);

	        intent.putExtra("login_type", login_type);

	        startActivityForResult(intent, 131101);
	}
	
	    /**
	     * A login type of zero or below counts as not logged in.
	     */
	    public final boolean isLoggedIn() {
	    	ApplicationVar _app = (ApplicationVar) getApplication();
	
	    	boolean isValid;
	    	
	        Log.d("login", "loginType:" + _app.getLoginType());
	    	
	        isValid = _app.getLoginType() > 0;
	        
	    	return isValid;
	    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 
		// A result code of 1022 from the recharge login path is followed by the same checks as
		// onClick, now using the refreshed login type and account status.
		if (requestCode == 130524) {
			
			if(resultCode == 1022) {
					ApplicationVar _app = (ApplicationVar) getApplication();
					boolean isAccountOpen = _app.isAccountOpen();
					if (this.isLoggedIn()) {
						
						if (isAccountOpen) {
							Intent intent_mm = new Intent(this, Account_Recharge_SettinActivity.class);
							startActivity(intent_mm);				
						} else {
							showDialog(1);						
						}
		
					}
				}
		} else if (requestCode == 131101) {
			  if (this.isLoggedIn()) {
							queryAccountState();
					}
		}
	}
	
	/**
	 * Product number and login id come from preferences and are empty strings when absent.
	 * Assigning updateTask drops the reference to any earlier task.
	 */
	final void queryAccountState() {
		updateTask = new AccountStateTask2(this);
		String productNo = preferences.getString("bestpay_productno_update", "");
		String loginId = preferences.getString("bestpay_location_update", "");
		updateTask.execute(new String[]{productNo, loginId});		
	}

	/**
	 * Starts the Baidu push service with the "api_key" value from the app configuration.
	 */
	final void startPushWork() {
		PushManager.startWork(getApplicationContext(), 0,
				AppUtils.getConfigValue(this, "api_key"));
	}

	/** Sends the request to open ("1") or close ("2") offline payment. */
	final void switchOfflinePayment(boolean open) {
		// offlinePaymentOpen is set before the request is sent. The task receives product number,
		// location, operation code, userId and authToken in that order.
		updateTask = new OfflinePaymentSwitchTask(this);
		offlinePaymentOpen = open;
		String operation = offlinePaymentOpen ? "1" : "2";
		String productNo = preferences.getString("bestpay_productno_update", "");
		String location = preferences.getString("bestpay_location_update", "");
		updateTask.execute(new String[]{productNo, location, operation, userId, authToken});
	}

	/**
	 * The "3" stored here is what toggleOfflinePaymentState checks, so later flips keep showing
	 * the unknown label.
	 */
	final void markOfflineStateUnknown() {
		offlineState = "3";
		offlinePaymentCheckBox.setChecked(false);
		offlinePaymentState.setText(R.string.menu_setting_offline_payment_account_state_unknown);
	}

	/** Flips the offline payment switch; state "3" is shown as unknown. */
	final void toggleOfflinePaymentState() {
		// Example: while open with state "1", a flip unchecks the box and shows closed. While open
		// with state "3", the box is unchecked but the label stays unknown.
		if (offlinePaymentOpen) {
			offlinePaymentOpen = false;
			offlinePaymentCheckBox.setChecked(false);
			if (!offlineState.equals("3")) {
				offlinePaymentState.setText(R.string.menu_setting_offline_payment_account_state_closed);
			} else {
				offlinePaymentState.setText(R.string.menu_setting_offline_payment_account_state_unknown);
			}
		} else {
			offlinePaymentOpen = true;
			offlinePaymentCheckBox.setChecked(true);
			if (!offlineState.equals("3")) {
				offlinePaymentState.setText(R.string.menu_setting_offline_payment_account_state_opened);
			} else {
				offlinePaymentState.setText(R.string.menu_setting_offline_payment_account_state_unknown);
			}
		}
	}
	
	
    @Override
    protected void onResume() {
        super.onResume();
       
        // This is checked on every resume, so returning from a successful login shows the account
        // change button.
        if (this.isLoggedIn()) {
            
            accountChangeButton.setVisibility(Button.VISIBLE);
        } else {
            accountChangeButton.setVisibility(Button.GONE);
        }
          
    }	
	
	TextView updateState;
	TextView updateInfos;
	
	String dialogMessage = "";
	
	String offlineState;
	
	AsyncTask updateTask;

	String userId;
	String authToken;
    
	
	
	   @Override
	   public boolean onKeyDown(int keyCode, KeyEvent event) {
       	// The back key closes this screen before the default handling runs.
       	if (keyCode == KeyEvent.KEYCODE_BACK) { 
       		finish();
        }
    	   return super.onKeyDown(keyCode, event);
       }
	   
	/**
	 * Id 1 asks the user to open an account, 2 is a loading note using dialogMessage, 3 and 4
	 * confirm opening and closing offline payment, and 5 confirms logout. Any other id yields
	 * null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			// no account or account not activated, ask to activate
			AlertDialogBuilder builder3 = new AlertDialogBuilder(
					this);
			builder3.setTitle(R.string.note)
			.setMessage(R.string.account_open_account_note_open)
			.setNegativeButton(
					R.string.cancel,
					new OpenAccountCancelListener(this))
			.setPositiveButton(
					R.string.account_open_account_open_online,
					new OpenAccountOnlineListener(this))
			.setCancelable(Boolean.valueOf(true))
			.setOnDismissListener(new OpenAccountDismissListener3(this));
			dialog = builder3.create();
			
			break;
		case 2:
				LoadingDialogBuilder builder4 = new LoadingDialogBuilder(
						this);
				builder4.setTitle(R.string.note)
						.setMessage(dialogMessage).setCancelable(
								Boolean.valueOf(true));
				dialog = builder4.create();
				break;
		case 3:
				AlertDialogBuilder builder6 = new AlertDialogBuilder(
				this);
				builder6.setTitle(R.string.note).setMessage(R.string.menu_setting_offline_payment_open_info).setNegativeButton(R.string.telecom_back,new OfflineOpenBackListener(this))
				.setPositiveButton(R.string.menu_setting_offline_payment_open_btn, new OfflineOpenConfirmListener(this)).setCancelable(Boolean.valueOf(true))
				.setOnDismissListener(new OfflineOpenDismissListener(this));
				dialog = builder6.create();
			
			break;
		case 4:
				AlertDialogBuilder builder7 = new AlertDialogBuilder(
				this);
				builder7.setTitle(R.string.note).setMessage(R.string.menu_setting_offline_payment_close_info).setNegativeButton(R.string.telecom_back,new OfflineCloseBackListener(this))
				.setPositiveButton(R.string.menu_setting_offline_payment_close_btn, new OfflineCloseConfirmListener(this)).setCancelable(Boolean.valueOf(true))
				.setOnDismissListener(new OfflineCloseDismissListener(this));
				
				dialog = builder7.create();
			
			break;
		case 5:
			AlertDialogBuilder builder = new AlertDialogBuilder(
					this);
			builder.setTitle(R.string.note)
					.setMessage(R.string.is_login_out)
					.setNegativeButton(R.string.cancel,
							new LogoutCancelListener(this))
					.setPositiveButton(R.string.sure,new LogoutConfirmListener(this));
			dialog = builder.create();
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	
	CheckBox offlinePaymentCheckBox;
	TextView offlinePaymentState;
	/**
	 * Tracks the requested offline payment state. switchOfflinePayment and
	 * toggleOfflinePaymentState keep it matched to the check box.
	 */
	boolean offlinePaymentOpen = false;
	
}
