/*
 * Registration step for a six-digit payment password typed into a PassGuardEdit. initView
 * configures the widget with a license, a public key, encryption and a six-character cap, then
 * binds its click, long-click and focus listeners. The next button checks the entered length and
 * the network before showing loading dialog 0. It then calls AccountService.queryPayAuthState with
 * payPassword stripped of spaces. onResume focuses the widget and sets the window's soft input
 * mode to always hidden.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.annotation.SuppressLint;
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

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;
import com.evlevio.bestpayclient.account.base.AccountBaseFragment;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.account.util.HintUtil;
import com.evlevio.bestpayclient.account.util.NetworkUtils;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.dialog.LoadingDialog;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.model.NumberHolder;
import com.evlevio.util.TalkingDataBridge;

import de.greenrobot.event.EventBus;

/**
 * Registration step for entering the payment password.
 */
public class RegisterPayPwdInputFragment extends AccountBaseFragment implements
		View.OnClickListener {

	PassGuardEdit passwordEdit;

	/**
	 * payPassword must be non-null by the time the next button passes both checks, since onClick
	 * calls replaceAll on it.
	 */
	String payPassword;
	String channelId;
	String userToken;

	/**
	 * Tapping it runs passwordEdit.f(), the same call made after a wrong-length entry.
	 */
	ImageView deleteImage;

	private AccountService accountService;

	Button nextButton;

	TextWatcher passwordWatcher = new RegisterPayPwdTextWatcher(this);

	private AccountRegisterActivity registerActivity;

	final void postPasswordStep() {
		// Posts a sticky NumberHolder with total 1 and then calls passwordEdit.f(). Needs initView
		// to have bound passwordEdit.
		NumberHolder numberHolder = new NumberHolder();
		numberHolder.total = 1;
		EventBus.getDefault().postSticky(numberHolder);
		passwordEdit.f();
	}

	final void postSuccessEvent() {
		// Same steps as postPasswordStep, but with total 7.
		NumberHolder numberHolder = new NumberHolder();
		numberHolder.total = 7;
		EventBus.getDefault().postSticky(numberHolder);
		passwordEdit.f();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accountService = AccountService.getInstance(getActivity());

		// The runnable is posted to the looper of the calling thread. It therefore runs after
		// onCreate and the current message finish, not inline.
		new Handler().post(new RegisterPayPwdLoadRunnable(this));
	}

	/**
	 * Called at the end of initView, after passwordEdit is found and configured. Each listener
	 * gets this fragment.
	 */
	private void bindPasswordListeners() {
		passwordEdit.setOnLongClickListener(new RegisterPayPwdLongClickListener(this));
		
		passwordEdit.setOnClickListener(new RegisterPayPwdActionClickListener(this));

		passwordEdit.setOnFocusChangeListener(new RegisterPayPwdFocusListener(this));
	}

	@Override
	protected Dialog createDialog(int id, Bundle args) {
		// Id 1 calls passwordEdit.b() before the note dialog is built, and reads the message from
		// args under "msg". Id 0 is the cancelable loading dialog.
		CustomDialogBuilder builder = new CustomDialogBuilder(getActivity());
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = LoadingDialog.createLoadingDialog(getActivity());
			dialog.setCancelable(true);
			break;
		case 1:
			builder.setTitle(getString(StringResourceIds.note))
			.setMessage(args.getString("msg"))
			.setNegativeButton("\u786e\u5b9a", new RegisterPayPwdDialogClickListener(this));
			passwordEdit.b();
			dialog = builder.createDialogWithOptionalButtons();
			break;
		default:
			dialog = super.createDialog(id, args);
		}
		return dialog;
	}

	@Override
	protected void initView(View view) {
		registerActivity = (AccountRegisterActivity) getActivity();
		nextButton = (Button) view.findViewById(AccountViewIds.next_btn);
		deleteImage = (ImageView) view
				.findViewById(AccountViewIds.iv_delete_paypass);
		deleteImage.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		passwordEdit = (PassGuardEdit) view
				.findViewById(AccountViewIds.account_pay_edit);
		/** Secure keyboard setup */

		PassGuardEdit.setLicense("Ykg0aVI0VnUweHVaFQM2QaV6QyiypzHAgbP2zO9jEWPukFG4RdLXF0A6QMpDkzzoIip2f7C5l9T2RCebJJHhWm2mGbFseUJlZ4TIDzAzLTvsG2WIEGj0IjraDktHExMLF15ie2l0LtsjLTeIA5p3dshZHDaNWh43nTRjhrGzAiLRI5m8HI0zWDNlCTAqQ4oSbTBLdQzRwWsBE9hQL3USVSH5dtwoMk6TJVZDDNhbtUNwFdAbMwB1pYUnDoO4IDV8CqkdpBdmoZQxfy9iLgMoOr1caFTyAu8xSCN1FcSgYTHnQXTxBehcjg70TGS6HEQoBzMjEEE1DPFhKfM4");
		passwordEdit.setPublicKey("30818902818100wf77fp93i37v36654qhI945qr69df00fht5kkkry02i99e16h16x2kv9645404n0l2h10wlo66ot1r5540u57ud38e01029p3a0ed6t9549309pg12772w7622v1087806897e01xb60j7ef847827f4z3852g50n826g80sp0l8x1ah81s005e4170862341o9x770p98a4a799q4934850b9mzy46001dt9809h12q1i440dbafl18i9h00mz28068151120");
		passwordEdit.setEncrypt(true);
		passwordEdit.setButtonPress(true);
		passwordEdit.setLongClickable(false);
		passwordEdit.a(true);
		// The cap of 6 matches the length that onClick requires, so the widget never holds more
		// than the next button accepts.
		passwordEdit.setMaxLength(6);
		passwordEdit.c();

		passwordEdit.addTextChangedListener(passwordWatcher);
		LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(
				AccountViewIds.account_register_top);
		TitleBarHelper.bindRewardTitleWithListener(getActivity(), linearLayout,
				"\u6ce8\u518c", new RegisterPayPwdClickListener(this));

		// The 15 and the hint text are handed to HintUtil unchanged, the same call pattern the
		// other registration steps use.
		HintUtil.setFormattedHint(passwordEdit, 15, "6\u4f4d\u6570\u5b57\u5bc6\u7801");
		bindPasswordListeners();
	}

	/**
	 * Overwrites the clipboard with empty text.
	 */
	@SuppressLint("NewApi")
	public void clearClipboard() {
		// Needs an attached activity for the system service. The same plain-text clip, with an
		// empty label and empty text, is set as the primary clip three times in a row.
		ClipboardManager clipboardManager = (ClipboardManager) getActivity()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("", "");
		clipboardManager.setPrimaryClip(clip);
		clipboardManager.setPrimaryClip(clip);
		clipboardManager.setPrimaryClip(clip);
	}

	@Override
	public void onClick(View v) {
		// The checks run in order: length first, then network. A wrong-length entry therefore gets
		// only the length toast, even when offline; for example, five digits give the toast and
		// passwordEdit.f().
		getArguments();
		if (v.getId() == AccountViewIds.next_btn) {
			// The payment password must have exactly six digits
			if (passwordEdit.getOutput3() != 6) {
				Toast.makeText(getActivity(),
						StringResourceIds.checkpaypass_number, Toast.LENGTH_SHORT).show();
				passwordEdit.f();
			} else if (!NetworkUtils.isConnected(getActivity().getApplicationContext())) {
				Toast.makeText(getActivity(), StringResourceIds.checknet,
						Toast.LENGTH_SHORT).show();
			} else {
				AccountRegisterActivity accountRegisterActivity = (AccountRegisterActivity) getActivity();
				
				// The analytics event is logged only after both checks pass, just before the
				// loading dialog and the query.
				TalkingDataBridge.onEventWithLabel("\u6ce8\u518c",
						"\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801");
				
				showDialog(0);
				// The callback receives both this fragment and the host activity.
				accountService.queryPayAuthState(
						payPassword.replaceAll(" ", ""),
						new RegisterPayPwdResponseCallback(this, accountRegisterActivity));
			}

		} else if (v.getId() == AccountViewIds.iv_delete_paypass) {
			passwordEdit.f();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater
				.inflate(
						LayoutResourceIds.account_fragment_register_pay_pwd_input_layout,
						container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Focus is requested first. Only if the widget actually takes focus does the soft input
		// mode switch to ALWAYS_HIDDEN and passwordEdit.a() run.
		passwordEdit.setFocusable(true);
		passwordEdit.requestFocus();
		if (passwordEdit.isFocused()) {
			getActivity().getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			passwordEdit.a();
		}
	}
}
