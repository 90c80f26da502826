/*
 * Builds the password verification dialog and drives the two-step check behind it. buildDialog
 * stores the account session, network client and views in the dialog's static fields, sets up the
 * secure password field, and wires the delete, focus and next listeners. Next calls
 * fetchPublicKey, whose PublicKeyCallback calls verifyPassword, which sends the verify request and
 * lets LoginCallback handle the result. The context comes from the constructor, and setPhone must
 * be called before buildDialog for the phone label to show a number.
 */
package com.evlevio.bestpayclient.account.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.DrawableRes;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.StyleResourceIds;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.AccountApiImpl;
import com.evlevio.bestpayclient.network.account.bean.request.LoginPasswordVerify;

public class PasswordDialogBuilder {
	private String phone;
	private int type = 1;
	private CustomOtherNetworkDialog dialog;
	
	public PasswordDialogBuilder(Context context){
		// Kept in a static field shared with the dialog and every callback, so creating another
		// builder replaces the context for all of them.
		CustomOtherNetworkDialog.context = context;
	}

	public CustomOtherNetworkDialog buildDialog(){
		// fetchPublicKey and verifyPassword read these two fields, so buildDialog has to run
		// before either of them.
		CustomOtherNetworkDialog.accountSession = AccountService.getInstance(CustomOtherNetworkDialog.context);
		CustomOtherNetworkDialog.networkClient = AccountApiImpl.getInstance(CustomOtherNetworkDialog.context);
	    // 获取LayoutInflater实例
	    LayoutInflater inflater = (LayoutInflater) CustomOtherNetworkDialog.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    this.dialog = new CustomOtherNetworkDialog(CustomOtherNetworkDialog.context, StyleResourceIds.Dialog);
	    // 从布局创建视图并加入对话框
	    View layout = inflater.inflate(LayoutResourceIds.dialogothernetworkl, null);
	    dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setCanceledOnTouchOutside(false);

	    TextView local = (TextView)layout.findViewById(AccountViewIds.localphone);
	    // Shows the value given to setPhone; without that call the label is set to null and shows
	    // nothing.
	    local.setText(phone);
	    CustomOtherNetworkDialog.progressBar = (ProgressBar) layout.findViewById(AccountViewIds.customprogress_id);
	    CustomOtherNetworkDialog.progressBar.setAnimation(null);
	    CustomOtherNetworkDialog.progressBar.setVisibility(View.GONE);
	    CustomOtherNetworkDialog.messageView = (TextView)layout.findViewById(AccountViewIds.pointMessage);
	    
	    CustomOtherNetworkDialog.passwordEdit = (PassGuardEdit) layout.findViewById(AccountViewIds.edit_newpwd);
	    CustomOtherNetworkDialog.passwordEdit.setMaxLength(20);//设置密码输入框最大长度
		CustomOtherNetworkDialog.passwordEdit.setCipherKey("YOUR_CIPHER_KEY");//设置传给服务器端的aes秘钥
		CustomOtherNetworkDialog.passwordEdit.setPublicKey("30818902818100wf77fp93i37v36654qhI945qr69df00fht5kkkry02i99e16h16x2kv9645404n0l2h10wlo66ot1r5540u57ud38e01029p3a0ed6t9549309pg12772w7622v1087806897e01xb60j7ef847827f4z3852g50n826g80sp0l8x1ah81s005e4170862341o9x770p98a4a799q4934850b9mzy46001dt9809h12q1i440dbafl18i9h00mz28068151120");//设置publickey
		// Accepts 6 to 20 characters drawn from letters, digits and !@#$%^&*, but rejects input
		// made only of letters, only of digits or only of those symbols. For example, abc123
		// passes and abcdef fails.
		CustomOtherNetworkDialog.passwordEdit.setMatchRegex("^(?![a-zA-Z]+$)(?!\\d+$)(?![!@#$%^&*]+$)[a-zA-Z\\d!@#$%^&*]{6,20}$");
		//设置是否监听键盘以外的触摸事件
		CustomOtherNetworkDialog.passwordEdit.setWatchOutside(true);
		//设置是否加密传输
		CustomOtherNetworkDialog.passwordEdit.setEncrypt(true);
		//设置数字键盘弹出后，点击返回键是否弹出字母键盘
		CustomOtherNetworkDialog.passwordEdit.setButtonPress(true);
		//打开动态键盘
		CustomOtherNetworkDialog.passwordEdit.c();
		Button mcloseNUm = (Button) layout.findViewById(AccountViewIds.del_pwd);
		mcloseNUm.setOnClickListener(new DeleteClickListener(this));
		CustomOtherNetworkDialog.passwordEdit.addTextChangedListener(new DeleteButtonTextWatcher(this,mcloseNUm));
		CustomOtherNetworkDialog.passwordEdit.setOnFocusChangeListener(new DividerFocusListener(this, layout));
        
		Button nextButton = (Button)layout.findViewById(AccountViewIds.positiveButton);
		nextButton.setText(StringResourceIds.m_hint_confirm);
		nextButton.setTextColor(CustomOtherNetworkDialog.context.getResources().getColor(ColorResourceIds.activecolor));
		nextButton.setBackgroundResource(DrawableRes.auth_bg);
		nextButton.setOnClickListener(new NextClickListener(this));
		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * Returns this so the call can be chained before buildDialog.
	 */
	public PasswordDialogBuilder setPhone(String phone){
		this.phone = phone;
		return this;
	}

	/**
	 * 获取公钥，表示需要对密码加密
	 */
	public void fetchPublicKey(){
		/**
		 * 第一步：获取公钥
		 */
		CustomOtherNetworkDialog.progressBar.setVisibility(View.VISIBLE);
		// Shows the progress bar, then sends the query with the account's product number.
		// PublicKeyCallback either moves on to verifyPassword or hides the bar on failure.
		CustomOtherNetworkDialog.accountSession.queryPayAuthState(CustomOtherNetworkDialog.accountSession.getAccountInfo().getProductNo(), new PublicKeyCallback(this));
	}

	/**
	 * The password argument is what PublicKeyCallback builds from the query result and the field's
	 * output. The request also carries the session token, product number and kid, and
	 * LoginCallback handles the reply.
	 */
	public void verifyPassword(String password){
		/**
		 * 验证登录密码
		  */
		LoginPasswordVerify verifyRequest = new LoginPasswordVerify(CustomOtherNetworkDialog.context, "verify.pw", "", CustomOtherNetworkDialog.accountSession.getToken());
		verifyRequest.setProductNo(CustomOtherNetworkDialog.accountSession.getAccountInfo().getProductNo());//校验时传手机号码
		verifyRequest.setKid(CustomOtherNetworkDialog.accountSession.getAccountInfo().getKid());//校验密码时传kid
		verifyRequest.setLoginPassword(password);
		CustomOtherNetworkDialog.networkClient.send(verifyRequest, new LoginCallback(this));
	}

}
