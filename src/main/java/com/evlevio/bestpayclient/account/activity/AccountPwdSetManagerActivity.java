/*
 * Hosts the password and security settings: gesture lock on, off and change, the login and pay
 * password screens, security questions and a ukey plugin login. Each onResume registers the
 * broadcast receiver and rebuilds the PatternStore for the account's bank code, which also sets
 * phone and the gesture button states; onDestroy unregisters the receiver. Clicks route through
 * onClick to child activities or to dialog 3, whose mode is kept in the static gestureMode. The
 * ukey path logs in directly when the ukey app is installed, installs a downloaded apk from
 * external storage when its package matches, and otherwise opens a download screen whose RESULT_OK
 * retries the install. Server replies come back through handleSecurityAnswer and
 * handleUkeyResponse.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renlelio.mobileshieldinterface.plugin.PlugService;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.bank.BankCardInfo;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.account.view.PasswordDialogBuilder;
import com.evlevio.bestpayclient.network.account.AccountApiImpl;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityAnswerResponse;
import com.evlevio.bestpayclient.network.account.bean.request.LocationRequest;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.passinput.PatternStore;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.util.DeviceInfo;

import java.io.File;

public class AccountPwdSetManagerActivity extends AccountBaseActivity implements View.OnClickListener {
    
    /**
     * Static, so the value is shared by all instances; onClick sets it to 1, 2 or 3 just before
     * dialog 3 is shown.
     */
    static int gestureMode = 0;
    
    private AccountApiImpl accountApi;
    private AccountService accountService;
    Button modifyGestureButton;
    private Button modifyLoginPwdButton;
    Button gestureOnButton;
    Button gestureOffButton;
    private Button forgetPswButton;
    private Button modifyForgetPswButton;
    private Button protectionQuestionButton;
    private String phone;
    /**
     * Holds the latest server error text. Dialog 10000 reads it, so it must be set before that
     * dialog is shown.
     */
    private String errorMessage = "";
    
    /**
     * Rebuilt on every onResume for the current phone value.
     */
    PatternStore patternStore;
 
    public final int pwdSetRequestCode = 1021;
    private final int closeCode = 1;
    private final int resultGestureCode = 10;
    private final int gestureDialogId = 3;
    private final String loginSuccessAction = "ACTION_LOGIN_SUCCESS";
    private final String closeDialogAction = "ACTION_CLOSE_DIALOG";
    private final int modeGestureOn = 1;
    private final int modeGestureOff = 2;
    /**
     * Request code for the forget-pay-password choice screen; a result equal to closeCode finishes
     * this screen.
     */
    public final int requestCode = 10110;
    /**
     * Request code for the ukey download screen; RESULT_OK leads to installUkeyFromFile.
     */
    private final int ukeyRequestCode = 1011;
    
    Handler handler = new PwdSetManagerHandler(this);
    
    /**
     * questionNo counts as set only if it is non-null, non-blank and not the literal text "null".
     * In that case the security screen gets it with isSet "reset"; otherwise isSet is "set".
     * "010040" starts a user-info query, and other codes show dialog 10000 with the server
     * message. Any exception is caught and printed.
     */
    void handleSecurityAnswer(SecurityAnswerResponse response) {
        try {
            String questionNo = response.getSecurityAnswerNo();
            String errorCode = response.getErrorCode();
            if ("000000".equals(errorCode)) {
            	hideLoading();
            	Intent intent = new Intent();
				if (null != questionNo
						&& !"".equals(questionNo.trim())
						&& !"null".equals(questionNo.trim())) {
					intent.putExtra("questionNo", questionNo);
					intent.putExtra("isSet", "reset");
				} else {
					intent.putExtra("isSet", "set");
				}
				intent.setClass(this, AccountSecurityActivity.class);
				startActivity(intent);
            } else if("010040".equals(errorCode)) {
				queryUserInfo();
			} else {
                errorMessage = response.getErrorMessage();
                showDialog(10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * "000000" opens the ukey plugin, "010040" re-queries user info with a check callback, and any
     * other code opens UkeyActivity.
     */
    void handleUkeyResponse(BaseResponse response) {
    	String errorCode = response.getErrorCode();
    	if("000000".equals(errorCode)) {
    		openUKey();
    	} else if("010040".equals(errorCode)) {
			AccountService accService = AccountService.getInstance(this);
			accService.queryUserInfo(new PwdSetManagerCheckCallback(this));
		} else {
    		Intent intent = new Intent(this, UkeyActivity.class);
    		startActivity(intent);
    	}
    }
    
    /**
     * Clears the saved pattern and resets its flags: display on, and first-set, on/off, four-state
     * and setup-success off.
     */
    void resetPatternStore(PatternStore patternStore) {
    	patternStore.clearSavedPattern();
        patternStore.setFirstSet(this, false);
        patternStore.setDisplay(this, true);
        patternStore.setOnAndOff(this, false);
        patternStore.setFourState(this, false);
        patternStore.setSetupSuccess(this, false);
    }
    
    // 检查是ukey应用
  	private boolean isUkeyApk(String saveFilePath) {
  		// Reads the archive's package info. A missing or unparsable file gives null and so false;
  		// only the expected ukey package name gives true.
  		boolean  bool=false;
  		PackageManager pm = getPackageManager(); 
  		PackageInfo info = pm.getPackageArchiveInfo(saveFilePath,PackageManager.GET_ACTIVITIES); 
  		if (info != null) { 
  			String packageName = info.applicationInfo.packageName;
  			if(packageName != null && "com.renlelio.ukey".equals(packageName))
  				bool = true;
  		}
  		return bool;
  	}
    
    /**
     * Sets phone from the account's bank code and builds a new PatternStore for it. When the
     * gesture flag is on, the on button shows and the modify button is black and clickable. When
     * it is off, the off button shows and the modify button is grey with its listener removed, so
     * taps on it do nothing.
     */
    private void refreshPatternState() {
        BankCardInfo account = accountService.getAccountInfo();
        phone = account.getBankCode();
        patternStore = new PatternStore(this, phone );
        if(patternStore.isOnAndOff(this)) {
        	gestureOffButton.setVisibility(View.GONE);
        	gestureOnButton.setVisibility(View.VISIBLE);
        	modifyGestureButton.setTextColor(Color.BLACK);
        	modifyGestureButton.setOnClickListener(this);
        }else {
        	gestureOffButton.setVisibility(View.VISIBLE);
        	gestureOnButton.setVisibility(View.GONE);
        	modifyGestureButton.setTextColor(getResources().getColor(ColorResourceIds.color_gray));
        	modifyGestureButton.setOnClickListener(null);
        }
        modifyLoginPwdButton.setVisibility(View.VISIBLE);
        modifyLoginPwdButton.setOnClickListener(this);
    }
    
    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(loginSuccessAction);
        filter.addAction(closeDialogAction);
        registerReceiver(loginReceiver, filter);
    }

    private void unregisterLoginReceiver() {
        if(null != loginReceiver)
        unregisterReceiver(loginReceiver);
    }
    
    private BroadcastReceiver loginReceiver = new PwdSetManagerLoginReceiver(this);
    
    /**
     * Needs phone, which refreshPatternState sets in onResume. Sends the token, the phone as
     * product number and the security code as location.
     */
    final void queryUserSecurityAnswer() {
    	LocationRequest request = new LocationRequest(this, "getUserSecrurityAnwser", "",
                accountService.getToken());
        request.setProductNo(phone);
        request.setLocation(accountService.getSecurityCode());
        accountApi.send(request, new PwdSetManagerQueryCallback(this));
    }
    
    private void queryUserInfo() {
	    accountService.queryUserInfo(new PwdSetManagerStatusCallback(this));
    }
    
    /**
     * Shows loading before logging in with the stored user data; the update callback receives the
     * result.
     */
    final void openUkeyLogin() {
		showDefaultLoading();
    	AccountService accountService = AccountService.getInstance(this);
    	accountService.loginByUserData(new PwdSetManagerUpdateCallback(this));
    }
    
    /**
     * Reached when the download screen returns RESULT_OK. Unlike checkUkeyAndProceed, a file that
     * is not the ukey package is deleted and a long toast asks for a new download, instead of
     * reopening the download screen.
     */
    private void installUkeyFromFile() {
    	final String saveFilePath = Environment.getExternalStorageDirectory().getPath() + "/bestpay/bestpay_ukey.apk";
    	//判断ukey应用是否安装
    	if(DeviceInfo.isPackageInstalled("com.renlelio.ukey", this)) {
    		openUkeyLogin();
    		return;
    	}
    	
    	if(isUkeyApk(saveFilePath)) {
    		installUkeyApk();
    	} else {
    		File f = new File(saveFilePath);  
    		if(f.exists())
    			f.delete();
    		Toast.makeText(this, "文件损坏，请重新下载", Toast.LENGTH_LONG).show();
    	}
    }
    
    /**
     * Passes phone as the user id, empty user type, bank and shortcut ids, and fixed values for
     * the other arguments; the open callback receives this activity.
     */
    private void openUKey() {
    	final String userId = phone;
    	final String userType = "";
    	final String bankNo = "";
    	final String shortcutId = "";
    	final String corpNo = "100003";
    	final String language = "http://203.0.113.10:8087/";
    	final String versionNo = "1.0";
    	
    		PlugService.OpenUKey(versionNo, this,
    				userId, userType, bankNo, shortcutId, corpNo, language, new PwdSetManagerOpenCallback(this));
    	
    }
    
    /**
     * Checks in order: an installed app first, then a valid apk at the fixed external path, then
     * the download screen started with ukeyRequestCode.
     */
    private void checkUkeyAndProceed() {
    	if(DeviceInfo.isPackageInstalled("com.renlelio.ukey", this)) {
    		openUkeyLogin();
    		return;
    	}
    	final String saveFilePath = Environment.getExternalStorageDirectory().getPath() + "/bestpay/bestpay_ukey.apk";
    	//判断项目中是否有ukey
    	if(isUkeyApk(saveFilePath)) {
    		installUkeyApk();
    	} else {//没有则打开下载页面
    		Intent intent = new Intent(this,UKeyDownloadActivity.class);
		    startActivityForResult(intent, ukeyRequestCode);
    	}
    }
    
    /**
     * An ACTION_VIEW intent with the apk MIME type hands the file to the system installer. The
     * same intent is first set as this activity's RESULT_OK result.
     */
    private void installUkeyApk() {
    	String saveFilePath = Environment.getExternalStorageDirectory()+ "/bestpay/bestpay_ukey.apk";
    	Intent intent = new Intent(Intent.ACTION_VIEW);     
        intent.setDataAndType(Uri.fromFile(new File(saveFilePath)), "application/vnd.android.package-archive");  
        // 设置响应码为：成功的
        AccountPwdSetManagerActivity.this.setResult(RESULT_OK,intent);
        startActivity(intent);
	}
    
    @Override
    protected void initLayout() {
        // Both services are obtained here, so initLayout must run before onResume or any click
        // uses them.
        accountService = AccountService.getInstance( this );
        accountApi = AccountApiImpl.getInstance(this);
        String title = getResources().getString(StringResourceIds.account_password_manager);
        TitleBarHelper.bindRewardTitle(this, (LinearLayout)findViewById( AccountViewIds.bestpay_top_layout), title);
        gestureOnButton = (Button)findViewById(AccountViewIds.account_gesture_on);
        gestureOffButton = (Button)findViewById(AccountViewIds.account_gesture_off);
        // This button gets its listener later in refreshPatternState, depending on the gesture
        // flag.
        modifyGestureButton = (Button)findViewById(AccountViewIds.account_modify_gesture_pwd);

        modifyLoginPwdButton = (Button)findViewById(AccountViewIds.account_modify_login_pwd);
        modifyForgetPswButton = (Button)findViewById(AccountViewIds.account_modify_forgetPsw);
        forgetPswButton = (Button)findViewById(AccountViewIds.forgetPsw);
        ((Button)findViewById(AccountViewIds.ukey_btn)).setOnClickListener(this);
        forgetPswButton.setOnClickListener(this);
        modifyForgetPswButton.setOnClickListener(this);
        protectionQuestionButton = (Button)findViewById(AccountViewIds.password_Protection_Question_btn);
        protectionQuestionButton.setOnClickListener(this);
        gestureOffButton.setOnClickListener(this);
        gestureOnButton.setOnClickListener(this);
        modifyLoginPwdButton.setOnClickListener(this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results by request code: 10110 with closeCode finishes, 1 with result 10 turns gestures
        // on, 2 (login password change) with RESULT_OK finishes, and the download code with
        // RESULT_OK tries the install.
        if(requestCode == this.requestCode) {
            if(resultCode == closeCode) {
                AccountPwdSetManagerActivity.this.finish();
            }
        } else if(requestCode == 1) {
            if(resultCode == 10) {
            	gestureOnButton.setVisibility(View.VISIBLE);
            	gestureOffButton.setVisibility(View.GONE);
            	modifyGestureButton.setTextColor(Color.BLACK);
            	modifyGestureButton.setOnClickListener(this);
            	// Uses the store built by an earlier onResume and saves the flag, so the next
            	// refreshPatternState keeps the on state.
            	patternStore.setOnAndOff(this, true);
            	
            }
        } else if(2 == requestCode) {
        	if(RESULT_OK == resultCode) {
        		AccountPwdSetManagerActivity.this.finish();
        	}
        } else if(ukeyRequestCode == requestCode) {
        	if(RESULT_OK == resultCode) {
        		installUkeyFromFile();
        	}
        }
    }
    
    @Override
    public void onClick( View v ) {
        // Each id is tested by its own if rather than else-if, so every matching branch runs, and
        // all branches share this one intent.
        int id = v.getId();
        Intent intent = new Intent();
        if(AccountViewIds.account_gesture_on == id) {
            // The three gesture actions differ only in gestureMode (1 on, 2 off, 3 modify), and
            // all open dialog 3.
            gestureMode = modeGestureOn;
                showDialog(gestureDialogId);
        }
        if(AccountViewIds.account_gesture_off == id) { 
            gestureMode = modeGestureOff;
                showDialog(gestureDialogId);
        }
        if(AccountViewIds.account_modify_gesture_pwd == id) {
            gestureMode = 3;
                showDialog(gestureDialogId);
        }
        if(AccountViewIds.account_modify_login_pwd == id) {
          
            intent.setClass(this, AccountModifyLoginPwdActivity.class);
            startActivityForResult(intent, 2);
        }
        if(AccountViewIds.account_modify_forgetPsw == id) {
           
            intent.setClass(this, AccountModifyPayPwdActivity.class);
            startActivity(intent);
        }
        if(AccountViewIds.forgetPsw == id) {//修改支付密码
        	BankCardInfo info = accountService.getAccountInfo();
		    // The choice screen opens only when account info is present; its result returns under
		    // requestCode.
		    if(info != null){
		    	intent.setClass(this, AccountForgetPayPwdChoiceActivity.class);
		    	startActivityForResult(intent, requestCode);
		      }
        }
        if(AccountViewIds.password_Protection_Question_btn == id) {
        	// Loading is shown here, and handleSecurityAnswer hides it on success.
        	showDefaultLoading();
        	queryUserSecurityAnswer();
        }
		if(AccountViewIds.reward_go_back == id) {
		    AccountPwdSetManagerActivity.this.finish();
		}
		if(AccountViewIds.ukey_btn == id){
			checkUkeyAndProceed();
		}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.account_activity_pwd_setmanager);
        initLayout();
    }

    @Override
    protected Dialog onCreateDialog( int id ) {

        Dialog dialog = null;

        // gestureDialogId works as a case label because it is a final field with a constant
        // initializer. Dialog 3 is built for the current phone, 10000 is a note dialog showing
        // errorMessage with an OK button handled by a dismiss listener, and other ids go to the
        // base class.
        switch (id) {
            case gestureDialogId:
                PasswordDialogBuilder passwordDialogBuilder = new PasswordDialogBuilder(this);
                passwordDialogBuilder.setPhone( phone );
                dialog = passwordDialogBuilder.buildDialog();
                
                break;
            case 10000: 
            	CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder( this );
            	customDialogBuilder.setTitle( getString(StringResourceIds.note)).setMessage( errorMessage )
                .setPositiveButton(getString(StringResourceIds.commonui_dialog_btn_ok), new PwdSetManagerDismissListener(this)).createSingleButtonDialog();
            	dialog = customDialogBuilder.createDialogWithOptionalButtons();
            	break;
            default:
                dialog = super.onCreateDialog( id );
                break;
        }

        return dialog;
    }

    @Override
    protected void onDestroy() {
    	// The receiver was registered in onResume and is unregistered before the base teardown.
    	unregisterLoginReceiver();
    	super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        // Registers the receiver and refreshes the gesture state on every resume, so the buttons
        // reflect changes made in child screens.
        registerLoginReceiver();
        refreshPatternState();
        super.onResume();
    }
}
