/*
 * Collects an optional identity number and an optional security-question answer, then submits the
 * whole registration. onCreate copies the registration values from the hosting
 * AccountRegisterActivity and starts a Volley GET for the security questions behind loading dialog
 * 0. initView binds the views, text watchers, title bar and JPush. Both the ignore view and the
 * next button call submitRegister, which hands everything to AccountService.register along with a
 * callback holding this fragment. The helper listeners and callbacks all receive this fragment, so
 * they can reach its package-private fields and methods such as updateNextButtonState and
 * resetInputs.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;
import com.evlevio.bestpayclient.account.base.AccountBaseFragment;
import com.evlevio.bestpayclient.account.event.Event;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.account.util.HintUtil;
import com.evlevio.bestpayclient.account.util.SpaceUtil;
import com.evlevio.bestpayclient.network.BaseApi;
import com.evlevio.bestpayclient.network.BestPayApi;
import com.evlevio.bestpayclient.util.ServerUrl;
import com.evlevio.commonui.ClearEditText;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.dialog.LoadingDialog;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.log.Logger;
import com.evlevio.model.NumberHolder;

import de.greenrobot.event.EventBus;

public class RegisterPassGuardFragment extends AccountBaseFragment implements View.OnClickListener {
	
	Spinner questionSpinner;
	
	ClearEditText identityEdit;
	
	private ClearEditText answerEdit;
	
	/**
	 * Package-private; submitRegister sends its value as the selected question whenever the
	 * trimmed answer is non-empty.
	 */
	String telephoneNumber;
	
	private final static String url = "https://mapi.wallet.example/account/api/account/V1/querySecurityQuestions";

	AccountService accountService;
	
	private BaseApi networkClient;
	
	/**
	 * Null until loadSecurityQuestions runs, which is why onDestroy checks it before stopping.
	 */
	private RequestQueue requestQueue;
	
	private Button nextButton;
	
	/**
	 * Filled in onCreate from the activity getters called there (for example, userName comes from
	 * getLoginPwd). They are passed to register as they are, except phoneNum, whose spaces are
	 * removed first.
	 */
	private String phoneNum;
	private String userName;
	private String channelCode;
	private String extraInfo;
	private String channel;
	
	/**
	 * Set in initView, not in onCreate, which only uses a local variable of the same name.
	 * postRegisterToMainEvent therefore needs initView to have run, or the event carries null.
	 */
	AccountRegisterActivity registerActivity;
	
	private TextView ignoreView;
	
	private void loadSecurityQuestions() {
		// Shows loading dialog 0 and then queues the request. Each call builds a fresh
		// RequestQueue over a HurlStack from ServerUrl, and Volley.newRequestQueue starts it at
		// once. The queue is kept so onDestroy can stop it.
		showDialog(0);
		RegisterPassGuardRequest request = new RegisterPassGuardRequest(this, Method.GET, url,
				new RegisterPassGuardQueryCallback(this),
				new RegisterPassGuardErrorListener(this));
		requestQueue = Volley.newRequestQueue(getActivity(), new HurlStack(new ServerUrl(getActivity())));
		requestQueue.add(request);
	}
	
	private void initJPush() {
		// Init runs on every call. The alias is the activity's phone number, so the host must be
		// an AccountRegisterActivity or the cast fails.
		JPushInterface.init(getActivity());
		// Only resume and bind the alias when push was stopped
		if (JPushInterface.isPushStopped(getActivity())) {
			JPushInterface.resumePush(getActivity());
			Logger.verbose(
					"RegisterSuccessFragment",
					"Show the telephone number for jpush: "
							+ ((AccountRegisterActivity) getActivity())
									.getPhoneNum());

			JPushInterface.setAlias(getActivity(), ((AccountRegisterActivity) getActivity())
							.getPhoneNum(), null);
		}
	}

	final void postStepEvent() {
		// The event is posted sticky, so EventBus keeps this NumberHolder (total 1) as the latest
		// of its type and also delivers it to subscribers that register later.
		NumberHolder numberHolder = new NumberHolder();
		numberHolder.total = 1;
		EventBus.getDefault().postSticky(numberHolder);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The cast needs an AccountRegisterActivity host. The question request starts here, before
		// the view exists.
		super.onCreate(savedInstanceState);
		networkClient = BestPayApi.getInstance(getActivity());
		accountService = AccountService.getInstance(getActivity());
		AccountRegisterActivity registerActivity = (AccountRegisterActivity) getActivity();
		phoneNum = registerActivity.getPhoneNum();
		userName = registerActivity.getLoginPwd();
		channelCode = registerActivity.getSessionKey();
		extraInfo = registerActivity.getPayPwd();
		channel = registerActivity.getSmsCode();
		loadSecurityQuestions();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater
				.inflate(
						LayoutResourceIds.account_fragment_register_passguard_layout,
						container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	
	/**
	 * Enables the next button once either input has content.
	 */
	final void updateNextButtonState() {
		// The identity text is checked untrimmed while the answer is trimmed. An identity of "  "
		// enables the button, but an answer of "  " on its own does not.
		if (!TextUtils.isEmpty(identityEdit.getText())
				|| !TextUtils.isEmpty(answerEdit.getText().toString().trim())) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}
	
	final void postRegisterToMainEvent() {
		// Needs registerActivity from initView; the event is posted sticky.
		Event.RegisterToMainEvent event = new Event.RegisterToMainEvent();
		event.context = registerActivity;
		EventBus.getDefault().postSticky(event);
	}

	/**
	 * Posts the step event and clears both inputs.
	 */
	final void resetInputs() {
		// Posts total 6, against total 1 in postStepEvent. Both inputs must already be bound by
		// initView.
		NumberHolder numberHolder = new NumberHolder();
		numberHolder.total = 6;
		EventBus.getDefault().postSticky(numberHolder);
		identityEdit.getText().clear();
		answerEdit.getText().clear();
	}

	/**
	 * Built at field initialization with this fragment, and attached to the inputs in initView.
	 */
	TextWatcher answerWatcher = new RegisterPassGuardAnswerWatcher(this);
	
	TextWatcher identityWatcher = new RegisterPassGuardCardTextWatcher(this);

	@Override
	protected Dialog createDialog(int id, Bundle args) {
		// Id 0 gives a cancelable loading dialog. Id 1 gives a note dialog whose message is read
		// from args under "msg", so args must be non-null for it. Any other id falls through to
		// the base class.
		CustomDialogBuilder builder = new CustomDialogBuilder(getActivity());
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = LoadingDialog.createLoadingDialog(getActivity());
			dialog.setCancelable(true);
			break;
		case 1:
			builder.setTitle(getString(StringResourceIds.note)).setMessage(args.getString("msg"))
			.setNegativeButton("\u786e\u5b9a", new RegisterPassGuardDialogClickListener(this));
			dialog =builder.createDialogWithOptionalButtons();
			break;
		default:
			dialog = super.createDialog(id, args);
		}
		return dialog;
	}

	@Override
	protected void initView(View view) {
		registerActivity = (AccountRegisterActivity) getActivity();
		questionSpinner = (Spinner) view
				.findViewById(AccountViewIds.spinner_passguard_question);
		nextButton = (Button) view.findViewById(AccountViewIds.next_btn);
		identityEdit = (ClearEditText) view.findViewById(AccountViewIds.identity);
		answerEdit = (ClearEditText) view
				.findViewById(AccountViewIds.passguard_answer);
		ignoreView = (TextView)view.findViewById(AccountViewIds.ignore);
		ignoreView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		identityEdit.setOnClickListener(this);
		// The title bar lives in the activity layout, so it is looked up through getActivity
		// rather than through the fragment view.
		LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(
				AccountViewIds.account_register_top);
		TitleBarHelper.bindRewardTitleWithListener(getActivity(), linearLayout, "\u6ce8\u518c", new RegisterPassGuardClickListener(this));
		// The watchers are attached only after every view is found, so their callbacks can touch
		// nextButton and both inputs.
		answerEdit.addTextChangedListener(answerWatcher);
		identityEdit.addTextChangedListener(identityWatcher);
		HintUtil.setFormattedHint(identityEdit, 15, "\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7\u7801");
		HintUtil.setFormattedHint(answerEdit, 15, "\u8bf7\u8f93\u5165\u5bc6\u4fdd\u7b54\u6848");
		// JPush setup runs last, after the views are wired.
		initJPush();
	}

	@Override
	public void onClick(View view) {
		// The ignore view and the next button take the same path, so whatever has been typed is
		// still sent when the user skips.
		int id = view.getId();
		if (id == AccountViewIds.ignore) {
			submitRegister();
		} else if (id == AccountViewIds.next_btn) {
			submitRegister();			
		} else if (id == AccountViewIds.identity) {
			showKeyboard();
		}
	}
	
	private void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
        // Requested with SHOW_FORCED, so the keyboard is asked to open whenever the identity field
        // is tapped.
        imm.showSoftInput(identityEdit,InputMethodManager.SHOW_FORCED);
	}
	
	
	
	private void submitRegister() {
		// Loading dialog 0 is shown before the inputs are read, and this method does not dismiss
		// it.
		showDialog(0);
		String answerContent = answerEdit.getText().toString().trim();
		if (answerContent.length() == 0) {
			answerContent = "";
		} else {
			answerContent = answerEdit.getText().toString().trim();
		}
		// Without an answer the question is sent empty as well
		String selectedQuestion = telephoneNumber;
		// Example: an answer of "  " trims to empty, so both the answer and the question go out as
		// "". An answer of "abc" sends "abc" with telephoneNumber as the question.
		if (TextUtils.isEmpty(answerEdit.getText().toString().trim())) {
			selectedQuestion = "";
		}
		
		// The identity number is only sent when it has 18 characters
		String identity = "";
		// Example: 18 characters plus two spaces, ending in x, become 18 characters ending in X
		// and are sent. Seventeen characters left after removing spaces send "".
		String idNum = identityEdit.getText().toString();
		if (SpaceUtil.removeSpaces(idNum).length() == 18) {
			idNum = idNum.toUpperCase();
			identity = SpaceUtil.removeSpaces(idNum);
		}
		// The "1" is a fixed argument. RegisterPassGuardRegisterCallback gets this fragment so it
		// can handle the reply.
		accountService.register(SpaceUtil.removeSpaces(phoneNum), channelCode, userName, channel, extraInfo, "1", identity, selectedQuestion, answerContent, new RegisterPassGuardRegisterCallback(this));
	}
	

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onStop() {
		super.onStop();
		// Calls cancelCreateCustomerInfo on every stop, including when the fragment merely goes to
		// the background.
		networkClient.cancelCreateCustomerInfo();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the queue built by loadSecurityQuestions, if one was built.
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}
}
