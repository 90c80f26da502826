/*
 * Collects the new login password during registration in an encrypting PassGuardEdit set up in
 * initView: encryption on, at most 20 characters, no long click, and a strength regex. The next
 * button checks the network first, then checkPasswordValid, then shows loading dialog 0 and calls
 * queryPayAuthState with a callback built on this fragment. postPwdCancelEvent and
 * postPwdResetEvent post sticky NumberHolder events with totals 1 and 4, and each then calls
 * pwdInput.f(). onCreate fetches AccountService and posts a load runnable to a new Handler.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;

import com.evlevio.bestpayclient.account.base.AccountBaseFragment;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.util.HintUtil;
import com.evlevio.bestpayclient.account.util.NetworkUtils;
import com.evlevio.bestpayclient.account.util.SpaceUtil;
import com.evlevio.util.TalkingDataBridge;
import com.evlevio.model.NumberHolder;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.dialog.LoadingDialog;
import com.evlevio.commonui.titlebar.TitleBarHelper;

import de.greenrobot.event.EventBus;

public class RegisterLoginPwdInputFragment extends AccountBaseFragment implements View.OnClickListener {
	PassGuardEdit pwdInput;
	Button nextButton;

	private AccountService accountService;
	String phone;
	ImageView clearPwdIcon;
	
	TextWatcher pwdTextWatcher = new RegisterLoginPwdTextWatcher(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutResourceIds.account_fragment_register_login_pwd_input_layout, container, false);
	}

	@TargetApi(11)
	@Override
	protected void initView(View rootView) {
		nextButton = (Button) rootView.findViewById(AccountViewIds.next_btn);
		clearPwdIcon = (ImageView)rootView.findViewById(AccountViewIds.iv_delete_loginpass);
		clearPwdIcon.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// The next button starts disabled when the view is bound.
		nextButton.setEnabled(false);
		//加密控件
		pwdInput = (PassGuardEdit) rootView.findViewById(AccountViewIds.account_pwd_edit);
		PassGuardEdit.setLicense("YOUR_PASSGUARD_LICENSE");
		pwdInput.setPublicKey("30818902818100bf93ed34a23e19562ddC952ed42cf83dbd8ebdaf22c55f91b67c9fe4379035c2a5e91ebd47bc4c3031d53dd61b22218b9a8ca1b3189817af50845b3988b5836728866f68da19c7aa936984b3c6162e32f261d72cf5f7d8df90e002d9302154572c5f387b05d7a204c1281327b3cbe52733ff6613a62c3b176bdadd03d6d79db30203010001");
		// 设置是否加密.
		pwdInput.setEncrypt(true);
		// 设置最大输入长度.
		pwdInput.setMaxLength(20);
		pwdInput.setButtonPress(true);
		// 设置是否支持长按.
		pwdInput.setLongClickable(false);
		//设置密码强度校验正则表达式
		pwdInput.setMatchRegex("^(?![a-zA-Z]+$)(?!\\d+$)(?![!@#$%^&*]+$)[a-zA-Z\\d!@#$%^&*]{6,20}$");
		
		pwdInput.c();
		//设置监听器.
		pwdInput.addTextChangedListener(pwdTextWatcher);
		LinearLayout top = (LinearLayout) getActivity().findViewById(AccountViewIds.account_register_top);	
		TitleBarHelper.bindRewardTitleWithListener(getActivity(), top, "注册", new RegisterLoginPwdClickListener(this));
		HintUtil.setFormattedHint(pwdInput, 15, "6-20位字母、数字或字符组合");
		setupPwdEditListeners();
		
	}

	private void setupPwdEditListeners() {
		// 设置加密控件长按监听器
		pwdInput.setOnLongClickListener(new RegisterLoginPwdLongClickListener(this));
		pwdInput.setOnClickListener(new RegisterLoginPwdActionClickListener(this));
		pwdInput.setOnFocusChangeListener(new RegisterLoginPwdFocusListener(this));
	}
	@SuppressLint("NewApi")
	public void clearClipboard()
	{
    	// Replaces the primary clip with empty plain text with an empty label, set three times in
    	// a row.
    	ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    	// 用空内容覆盖系统剪贴板
    	ClipData clip = ClipData.newPlainText("", "");
    	cm.setPrimaryClip(clip);
    	cm.setPrimaryClip(clip);
    	cm.setPrimaryClip(clip);
	}

	private boolean checkPasswordValid()
	{
		boolean result = false;
		int[] level = pwdInput.getPassLevel();
		// level[0] picks the outcome. 0 prompts for a password. 1 asks for at least two character
		// kinds. 2 and 3 also need pwdInput.d() to return true. Any other value returns false with
		// no toast.
		if (0 == level[0]) {
			Toast.makeText(getActivity(), "请设置登录密码", Toast.LENGTH_SHORT).show();
		} else if (1 == level[0]) {
			Toast.makeText(getActivity(), "登录密码需要包含字母、数字、符号中的至少两种", Toast.LENGTH_LONG).show();
		} else if (2 == level[0] || 3 == level[0]) {
			if (pwdInput.d()) {
				result = true;
			} else {
				Toast.makeText(getActivity(), "登录密码长度应6-20位，符号只支持!@#$%^&*", Toast.LENGTH_LONG).show();
			}
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if(vId == AccountViewIds.iv_delete_loginpass){
			pwdInput.f();
		}else if (vId == AccountViewIds.next_btn) {
			// The network check runs before validation, so an offline user sees only the network
			// toast and no loading dialog.
			if (!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
				Toast.makeText(getActivity(), StringResourceIds.checknet, Toast.LENGTH_SHORT).show();
				return;
			}
			if (checkPasswordValid()) {
				TalkingDataBridge.onEventWithLabel("注册", "设置登录密码");
				
				
				showDialog(0);
				// The stored phone has its spaces removed before the query; the callback receives
				// this fragment.
				accountService.queryPayAuthState(SpaceUtil.removeSpaces(phone),
				 new RegisterLoginPwdResponseCallback(this));
			} else
			{
				pwdInput.f();
			}
		}
	}


	@Override
	protected Dialog createDialog(int id, Bundle args) {
		Dialog result = null;
		CustomDialogBuilder builder = new CustomDialogBuilder(getActivity());
		switch (id) {
		case 0:
			result = LoadingDialog.createLoadingDialog(getActivity());
			result.setCancelable(true);
			break;
		// Id 1 needs args that are not null, with a "msg" entry. Its only button is the negative
		// one, labelled "确定".
		case 1:
			builder.setTitle(getString(StringResourceIds.note)).setMessage(args.getString("msg"))
					.setNegativeButton("确定", new RegisterLoginPwdDialogClickListener(this));
			pwdInput.b();
			result = builder.createDialogWithOptionalButtons();
			break;
		default:
			result = super.createDialog(id, args);
		}

		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accountService = AccountService.getInstance(getActivity());
		new Handler().post(new RegisterLoginPwdLoadRunnable(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		pwdInput.setFocusable(true);
		pwdInput.requestFocus();
		if (pwdInput.isFocused()) {
			// The system soft keyboard is forced hidden only when the password field actually took
			// focus.
			getActivity().getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			pwdInput.a();
		}

	}

	final void postPwdCancelEvent(){
		NumberHolder event = new NumberHolder();
		// Total 1 is the same sticky value that RegisterFailedFragment posts for its back and
		// retry actions.
		event.total = 1;
		EventBus.getDefault().postSticky(event);
		pwdInput.f();
	}
	
	final void postPwdResetEvent(){
		NumberHolder event = new NumberHolder();
		// Total 4 is sticky, so a subscriber that registers later still receives it.
		event.total = 4;
		EventBus.getDefault().postSticky(event);
		pwdInput.f();
	}

}
