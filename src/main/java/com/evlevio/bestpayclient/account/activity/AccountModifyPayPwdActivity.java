/*
 * Screen for changing the six-digit payment password through three encrypted PassGuard inputs:
 * old, new and repeat. Confirm checks lengths and equality locally, then shows loading and starts
 * with queryUser, which asks for the pay auth state through ModifyPayPwdTokenCallback.
 * submitChangePwd receives a key index and cipher key and builds the encrypted old and new
 * passwords. It then adds a generated sequence number and sends the "changepw" request to
 * ModifyPayPwdResultCallback. userManager and accountNetwork are set in onCreate and used by every
 * request method.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.passguard.PassGuardEdit;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.AccountApiImpl;
import com.evlevio.bestpayclient.network.account.bean.request.PasswordResetWithKey;
import com.evlevio.commonui.passinput.PassGuardConfig;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.util.Toaster;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountModifyPayPwdActivity extends AccountBaseActivity implements
		View.OnClickListener {

PassGuardEdit oldPwdEdit, newPwdEdit, renewPwdEdit;
Button delOldPwdBtn,delNewPwdBtn, delRenewPwdBtn;
private Button confirmBtn;
/**
 * Overwritten by each createWatcher call, so after initLayout it refers to the repeat-password
 * watcher.
 */
private TextWatcher currentWatcher;
 
private AccountService userManager;
private AccountApiImpl accountNetwork;
 
String pwdHash;
/**
 * Request code used when the forgot-password choice screen is opened for a result.
 */
public final int requestCode = 10110;

/**
 * @return TextWatcher
 */
private TextWatcher createWatcher(View v){
	  // Picks the watcher class by the view's id. An id matching none of the three returns the
	  // previous currentWatcher, or null if none was made.
	  int id = v.getId();
      if(id == AccountViewIds.account_modifypass_pass_oldpass){
      	currentWatcher = new OldPwdWatcher(this);
      }else if(id == AccountViewIds.account_modifypass_pass_newpass){
      	currentWatcher = new NewPwdWatcher(this);
      }else if(id == AccountViewIds.account_modifypass_pass_renewpass){
      	currentWatcher = new RenewPwdWatcher(this);
      }
      return currentWatcher;
}


/**
 * 查询账户信息
 */
final void checkOldPwd(){

		// User-info query whose result goes to ModifyPayPwdRefreshCallback.
		userManager.queryUserInfo(
				new ModifyPayPwdRefreshCallback(this));
 

}

/**
 * 初始化控件
 */
@Override
protected void initLayout(){
	  String title = getResources().getString(
              StringResourceIds.m_hint_update_playpwd);
      TitleBarHelper.bindRewardTitle(this,
              (LinearLayout) findViewById(AccountViewIds.account_modifypass_topbar), title);
	// FLAG_ALT_FOCUSABLE_IM on a focusable window stops it from interacting with the system input
	// method.
	getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	oldPwdEdit = (cn.passguard.PassGuardEdit) findViewById(AccountViewIds.account_modifypass_pass_oldpass);
	newPwdEdit = (cn.passguard.PassGuardEdit) findViewById(AccountViewIds.account_modifypass_pass_newpass);
	renewPwdEdit = (cn.passguard.PassGuardEdit) findViewById(AccountViewIds.account_modifypass_pass_renewpass);
	// All three controls get the shared default setup before their watchers are attached.
	PassGuardConfig.configureDefault(oldPwdEdit);
	PassGuardConfig.configureDefault(newPwdEdit);
	PassGuardConfig.configureDefault(renewPwdEdit);
	  
	oldPwdEdit.addTextChangedListener(createWatcher(oldPwdEdit));
	newPwdEdit.addTextChangedListener(createWatcher(newPwdEdit));
	renewPwdEdit.addTextChangedListener(createWatcher(renewPwdEdit));
              
	delOldPwdBtn = (Button) findViewById(AccountViewIds.del_old_pwd_content);
    delNewPwdBtn = (Button) findViewById(AccountViewIds.del_new_pwd_content);
    delRenewPwdBtn = (Button) findViewById(AccountViewIds.del_renew_pwd_content );
    // The three clear buttons and the confirm button all route to onClick.
    delOldPwdBtn.setOnClickListener(this);
    delNewPwdBtn.setOnClickListener(this);
    delRenewPwdBtn.setOnClickListener(this);

    confirmBtn = (Button) findViewById(AccountViewIds.account_modify_pass_confirm);
    confirmBtn.setOnClickListener(this);
	
}

/**
* 修改支付密码接口
*/
public void submitChangePwd(String pubKeyIndex, String cipherKey) {
	// Both controls must get the key passed in before getOutput1() is read. pubKeyIndex is then put in
	// front of each output.
	oldPwdEdit.setCipherKey(cipherKey); // 设置密钥
	newPwdEdit.setCipherKey(cipherKey);
	// 组合生成密码串
	String oldpass = pubKeyIndex + oldPwdEdit.getOutput1();
	// getOutput1() is read only after setCipherKey above. Both results start with pubKeyIndex.
	String newpass = pubKeyIndex + newPwdEdit.getOutput1();

	// 获取流水号
	Date date = new Date();
	// "S" is unpadded milliseconds, so the timestamp is 13 to 15 characters long.
	SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmssS");
	String timestamp = sdf.format(date);
	// The product number must have at least 5 characters. The sequence number is those 5
	// characters plus the timestamp, 18 to 20 characters in all.
	String productPrefix = userManager
			.getAccountInfo().getProductNo().substring(0, 5);
	String seqNo = productPrefix + timestamp;

	// The location field carries userManager's security code, and kid comes from the account info.
	PasswordResetWithKey request = new PasswordResetWithKey(this,
			"changepw", "", userManager
					.getToken());
	request.setProductNo(userManager
			.getAccountInfo().getProductNo());	
	request.setOldPasswd(oldpass);
	request.setNewPasswd(newpass);
	request.setLocation(userManager
			.getSecurityCode());
	request.setSeqNo(seqNo);
	request.setKid(userManager
			.getAccountInfo().getKid());
	accountNetwork.send(request,
			new ModifyPayPwdResultCallback(this));
}


/**
 * 查询支付认证状态（第一步）
 */
public void queryUser() {
	// First step of the change: pay auth state for the account's product number.
	userManager.queryPayAuthState(
			userManager.getAccountInfo().getProductNo(),
			new ModifyPayPwdTokenCallback(this));
}

/**
 * 页面响应控制
 * @see android.view.View.OnClickListener#onClick(android.view.View)
 */
@Override
public void onClick(View v) {
	int id = v.getId();
	// An Intent is built on every click but used only for the forgot-password branch.
	Intent intent = new Intent();

        if (id == AccountViewIds.forgetPsw) {
            intent.setClass(AccountModifyPayPwdActivity.this,
                    AccountForgetPayPwdChoiceActivity.class);
            startActivityForResult(intent, requestCode);

        } else if (id == AccountViewIds.account_modify_pass_confirm) {
            // Checks in order: the old password must be entered and be 6 long, then the new one.
            // The new one must differ from the old, compared with getOutput2(), and match the
            // repeat. The repeat's length is not checked by itself; a mismatch catches it.
            if (oldPwdEdit.getOutput3() == 0) {
                Toaster.showShort(AccountModifyPayPwdActivity.this,
                        getResources().getString(StringResourceIds.account_modifypass_error_note1));
            } else if (oldPwdEdit.getOutput3() != 6) {
                Toaster.showShort(AccountModifyPayPwdActivity.this,
                        getResources().getString(StringResourceIds.account_modifypass_error_sixlength));
            } else if (newPwdEdit.getOutput3() == 0) {
                Toaster.showShort(AccountModifyPayPwdActivity.this,
                        getResources().getString(StringResourceIds.account_modifypass_error_note2));
            } else if (newPwdEdit.getOutput3() != 6) {
                Toaster.showShort(AccountModifyPayPwdActivity.this,
                        getResources().getString(StringResourceIds.account_modifypass_error_sixlength));
            } else if (newPwdEdit.getOutput2().equals(oldPwdEdit.getOutput2())) {
                Toaster.showShort(AccountModifyPayPwdActivity.this,
                        getResources().getString(StringResourceIds.account_modifypass_old_new_error_equal));
            } else if (!newPwdEdit.getOutput2().equals(renewPwdEdit.getOutput2())) {
                Toaster.showShort(AccountModifyPayPwdActivity.this,
                        getResources().getString(StringResourceIds.account_modifypass_error_equal));
            } else {
                showDefaultLoading();
                queryUser();
            }
        } else if (id == AccountViewIds.del_old_pwd_content) {
            oldPwdEdit.f(); // 删除全部
        } else if (id == AccountViewIds.del_new_pwd_content) {
            newPwdEdit.f(); // 删除全部
        } else if (id == AccountViewIds.del_renew_pwd_content) {
            renewPwdEdit.f();// 删除全部
        }

}

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutResourceIds.activity_account_modify_pay_pwd);
 
	// Both services are fetched before initLayout, so the request methods triggered from the
	// screen can use them.
	userManager = AccountService.getInstance(this);
	accountNetwork = AccountApiImpl.getInstance(this);
	initLayout();// 初始化控件
}


}
