/*
 * First registration step: entering a phone number. The next button checks the network and the
 * number's format, posts RegisterPhoneRunnable and shows loading dialog 0. It then calls
 * AccountService.queryByTwoParams with the number stripped of spaces, leaving the reply to
 * SendRegisterSmsCallback. submitPhone stores the stripped number in AccountRegisterActivity,
 * where the security-question step reads it back through getPhoneNum. The rule row opens the
 * bundled service agreement through a sticky JumpLinkEvent.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;
import com.evlevio.bestpayclient.account.base.AccountBaseFragment;
import com.evlevio.bestpayclient.account.event.Event;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.account.util.HintUtil;
import com.evlevio.bestpayclient.account.util.NetworkUtils;
import com.evlevio.bestpayclient.account.util.SpaceUtil;
import com.evlevio.commonui.ClearEditText;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.dialog.LoadingDialog;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.model.NumberHolder;

import de.greenrobot.event.EventBus;

public class RegisterPhoneNumInputFragment extends AccountBaseFragment
		implements View.OnClickListener, View.OnFocusChangeListener {

	ClearEditText phoneEdit;

	private Button clearButton;

	private Button nextButton;

	private AccountService accountService;

	private AccountRegisterActivity registerActivity;

	private LinearLayout ruleLayout;

	private final int minLength = 3;

	private final int maxLength = 8;

	/**
	 * Title of the service agreement page.
	 */
	private String agreementName = "\u670d\u52a1\u534f\u8bae";

	public String telephone;

	final void submitPhone() {
		// Example: "130 0000 0000" is stored as "13000000000". The sticky NumberHolder posted here
		// has total 2.
		NumberHolder numberHolder = new NumberHolder();
		numberHolder.total = 2;
		EventBus.getDefault().postSticky(numberHolder);
		hideKeyboard();
		registerActivity.setPhoneNum(SpaceUtil.removeSpaces(phoneEdit
				.getText().toString()));
	}

	/**
	 * Uses phoneEdit's window token, so the view must still be attached.
	 */
	private void hideKeyboard() {
		((InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				phoneEdit.getWindowToken(), 0);
	}

	/**
	 * Accepts a formatted number of 13 characters that starts with 1 and
	 * has only digits besides spaces.
	 */
	private boolean isPhoneValid() {
		// The length check runs before substring(0, 1) and && short-circuits, so the substring
		// cannot fail. Example: "130 0000 0000" has 13 characters, leaves 11 digits and starts
		// with 1, so it passes; "13000000000" has only 11 characters and fails. Space positions
		// are not checked: any 13 characters starting with 1 whose non-space characters are all
		// digits pass.
		return phoneEdit.getText() != null
				&& phoneEdit.getText().toString().length() == 13
				&& SpaceUtil
						.removeSpaces(phoneEdit.getText().toString())
						.matches("[0-9]+")
				&& "1".equals(phoneEdit.getText().toString().substring(0, 1));
	}

	final void clearPhoneInput() {
		// The keyboard is hidden before finish, while the window token is still valid. Finishing
		// the activity leaves the whole registration flow.
		phoneEdit.getText().clear();
		hideKeyboard();
		getActivity().finish();
	}

	final void updateNextButton() {

		// Any non-empty text enables the button, even a single space or a short number. The format
		// is checked only on click.
		if (!"".equals(phoneEdit.getText().toString())) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	TextWatcher phoneWatcher = new RegisterPhoneNumTextWatcher(this);

	@Override
	protected Dialog createDialog(int id, Bundle args) {
		// Id 1 is a non-cancelable notice with a fixed message and ignores args. Id 0 is the
		// cancelable loading dialog.
		CustomDialogBuilder builder = new CustomDialogBuilder(getActivity());
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = LoadingDialog.createLoadingDialog(getActivity());
			dialog.setCancelable(true);
			break;
		case 1:				
			builder.setTitle(StringResourceIds.note)
					.setCancelable(false)
					.setMessage("\u8be5\u624b\u673a\u53f7\u5df2\u6ce8\u518c")
					.setNegativeButton("\u786e\u5b9a",
							new RegisterPhoneDialogClickListener(this));			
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
		phoneEdit = (ClearEditText) view.findViewById(AccountViewIds.account_edit);

		clearButton = (Button) view.findViewById(AccountViewIds.account_del_account_content);
		nextButton = (Button) view.findViewById(AccountViewIds.next_btn);

		ruleLayout = (LinearLayout) view.findViewById(AccountViewIds.ll_rule);
		ruleLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		phoneEdit.addTextChangedListener(phoneWatcher);

		// Focus is requested during setup so the phone field is active when the step opens.
		phoneEdit.setFocusable(true);
		phoneEdit.requestFocus();
		LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(
				AccountViewIds.account_register_top);
		TitleBarHelper.bindRewardTitleWithListener(getActivity(), linearLayout,
				"\u6ce8\u518c", new RegisterPhoneNumClickListener(this));
		HintUtil.setFormattedHint(phoneEdit, 15, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
	}

	@Override
	public void onClick(View v) {
		// Read and trimmed before the branch, so a click on the rule row reads it too.
		String phoneNumtext = phoneEdit.getText().toString().trim();
		if (v.getId() == AccountViewIds.next_btn) {
			if (!NetworkUtils.isConnected(getActivity().getApplicationContext())) {
				Toast.makeText(getActivity(), StringResourceIds.checknet,
						Toast.LENGTH_SHORT).show();
			} else {
				if (isPhoneValid()) {
					// Posted rather than run directly, so the runnable executes after onClick
					// returns, by which time the dialog is shown and the query has been sent.
					new Handler().post(new RegisterPhoneRunnable(this,
							phoneNumtext));
					showDialog(0);
					// Spaces are removed from the trimmed text before sending, and "2" is a fixed
					// second argument.
					accountService.queryByTwoParams(SpaceUtil
							.removeSpaces(phoneNumtext), "2",
							new SendRegisterSmsCallback(this));
				} else {
					Toast.makeText(getActivity(), StringResourceIds.checkphone,
							Toast.LENGTH_SHORT).show();
				}
			}
		} else if (v.getId() == AccountViewIds.ll_rule) {
			Event.JumpLinkEvent jumpLinkEvent = new Event.JumpLinkEvent();
			// The page is loaded from the app's bundled assets. The event is sticky and carries
			// the activity as its context.
			jumpLinkEvent.web_url = "file:///android_asset/BIBestpay_agreement.html";
			jumpLinkEvent.title = agreementName;
			jumpLinkEvent.context = getActivity();
			EventBus.getDefault().postSticky(jumpLinkEvent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accountService = AccountService.getInstance(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater
				.inflate(
						LayoutResourceIds.account_fragment_register_phone_num_input_layout,
						container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title bar is bound again on every resume, this time with
		// RegisterPhoneNumRetryClickListener.
		LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(
				AccountViewIds.account_register_top);
		TitleBarHelper.bindRewardTitleWithListener(getActivity(), linearLayout,
				"\u6ce8\u518c", new RegisterPhoneNumRetryClickListener(this));
		// Moves the cursor to the end of any existing text, so typing continues after it.
		if (!"".equals(phoneEdit.getText().toString())) {
			phoneEdit.setSelection(phoneEdit.getText().length());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
