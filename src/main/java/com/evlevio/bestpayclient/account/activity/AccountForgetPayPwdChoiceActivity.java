/*
 * Lets the user choose how to recover a forgotten payment password: by ID, by security question or
 * by a bound card. On creation it reads the cached account info and treats auth level "4" as
 * real-name verified. It then shows loading dialog 0 and sends a security-answer request whose
 * reply goes to a CheckPassGuardQuestionCallback holding this activity. The flags isRealName,
 * hasSecurityQuestion and hasCard decide which options updateViewVisibility shows. Each option
 * starts its screen for a result, and a RESULT_OK or 1001 result closes this screen with the same
 * code.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.account.util.NetworkUtils;
import com.evlevio.bestpayclient.network.account.AccountApiImpl;
import com.evlevio.bestpayclient.network.account.bean.request.LocationRequest;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.dialog.LoadingDialog;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.util.Toaster;

import java.util.ArrayList;

public class AccountForgetPayPwdChoiceActivity extends AccountBaseActivity implements View.OnClickListener {

	private View dividerFirst;
	private View dividerId;
	private TextView textNotHasId;
	private View dividerMibao;
	private LinearLayout noItemLayout;
	private View dividerCard;
	private LinearLayout idLayout;
	private LinearLayout mibaoLayout;
	private LinearLayout cardLayout;

	AccountService accountManager;
	/**
	 * Read by updateViewVisibility and onClick. Only isRealName is assigned in this class, in
	 * loadUserInfo. The fields are package-private, so the callbacks built with this activity can
	 * reach them; until set, the other two stay false.
	 */
	boolean isRealName, hasSecurityQuestion, hasCard;
	/**
	 * Only used when dialog 1 is first built. Android's managed dialogs reuse a built dialog on
	 * later showDialog(1) calls.
	 */
	String dialogMessage;
	private AccountApiImpl networkManager;
	String mobileNo;
	/**
	 * Starts empty rather than null, so the card screen always gets a list extra, even one with no
	 * cards.
	 */
	ArrayList<CardBean> cardList = new ArrayList<CardBean>();

	/**
	 * Asks for every card bound to mobileNo, using the current token and fixed argument strings.
	 * The reply is handled by CheckBindCardCallback.
	 */
	final void submitVerification() {
		accountManager.queryAllBindingCards(this, mobileNo, accountManager.getToken(), "04", "", "00", "true",
				new CheckBindCardCallback(this));
	}

	/**
	 * The pattern value is passed into the callback so the user-info reply can be matched to the
	 * step that asked for it.
	 */
	void queryByType(int pattern) {
		accountManager.queryUserInfo(new ChoiceStepCallback(this, pattern));
	}

	/**
	 * The managers are fetched first and the views bound next, because loadUserInfo calls
	 * updateViewVisibility, which touches those views.
	 */
	private void initData() {
		accountManager = AccountService.getInstance(this);
		networkManager = AccountApiImpl.getInstance(this);
		initLayout();
		loadUserInfo();
	}

	private void loadUserInfo() {
		// With no cached account info nothing is requested and the views keep their layout
		// defaults.
		if (accountManager.getAccountInfo() != null) {
			mobileNo = accountManager.getAccountInfo().getMobileNo();
			String code = accountManager.getSecurityCode();
			// The constant is compared against the value, so a null auth level simply counts as
			// not real-name.
			boolean isNormalUser = "4".equals(accountManager.getAccountInfo().getAuthLevel());
			isRealName = isNormalUser;
			updateViewVisibility();
			showDialog(0);
			requestSecurityAnswer(mobileNo, code);
		}
	}

	@Override
	protected void initLayout() {
		TitleBarHelper.bindRewardTitleWithListener(this,
				(LinearLayout) findViewById(AccountViewIds.bestpay_top_layout), "忘记支付密码",
				new FinishClickListener(this));
		dividerFirst = findViewById(AccountViewIds.divider_first);
		dividerId = findViewById(AccountViewIds.divider_id);
		textNotHasId = (TextView) findViewById(AccountViewIds.text_not_has_id);
		dividerMibao = findViewById(AccountViewIds.divider_mibao);
		noItemLayout = (LinearLayout) findViewById(AccountViewIds.layout_no_item);
		dividerCard = findViewById(AccountViewIds.divider_card);
		idLayout = (LinearLayout) findViewById(AccountViewIds.layout_id);
		mibaoLayout = (LinearLayout) findViewById(AccountViewIds.layout_mibao);
		cardLayout = (LinearLayout) findViewById(AccountViewIds.layout_card);
		idLayout.setOnClickListener(this);
		mibaoLayout.setOnClickListener(this);
		cardLayout.setOnClickListener(this);
	}

	/**
	 * Only ever makes views visible or gone as listed; nothing is reset first. For a user who is
	 * not real-name, the ID option always appears. The no-ID hint shows for flag "X" in any case,
	 * but is hidden again when a security question exists: flag "x" with hasSecurityQuestion true
	 * leaves the hint GONE. The card option appears only for real-name users. When such a user has
	 * neither a question nor a card, the no-item layout shows instead.
	 */
	final void updateViewVisibility() {
		if (!isRealName) {// 未实名
			dividerFirst.setVisibility(View.VISIBLE);
			idLayout.setVisibility(View.VISIBLE);
			dividerId.setVisibility(View.VISIBLE);
			// Safe to read here only because loadUserInfo checked that getAccountInfo is non-null
			// before calling this method.
			if ("X".equalsIgnoreCase(AccountService.getInstance(this).getAccountInfo().getIdCardFlag())) {
				textNotHasId.setVisibility(View.VISIBLE);
			}
			if (hasSecurityQuestion) {
				mibaoLayout.setVisibility(View.VISIBLE);
				dividerMibao.setVisibility(View.VISIBLE);
				textNotHasId.setVisibility(View.GONE);
			}
		} else {// 实名
			dividerId.setVisibility(View.VISIBLE);
			textNotHasId.setVisibility(View.GONE);
			if (!hasSecurityQuestion && !hasCard) {
				noItemLayout.setVisibility(View.VISIBLE);
			} else {
				noItemLayout.setVisibility(View.GONE);
				dividerFirst.setVisibility(View.VISIBLE);
				if (hasSecurityQuestion) {
					mibaoLayout.setVisibility(View.VISIBLE);
					dividerMibao.setVisibility(View.VISIBLE);
				}
				if (hasCard) {
					cardLayout.setVisibility(View.VISIBLE);
					dividerCard.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * The phone number goes into the product number and the security code into the location field
	 * of the request.
	 */
	void requestSecurityAnswer(String phone, String code) {
		LocationRequest request = new LocationRequest(this, "getUserSecrurityAnwser", "",
				accountManager.getToken());
		request.setProductNo(phone);
		request.setLocation(code);
		networkManager.send(request, new CheckPassGuardQuestionCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode) {
			setResult(RESULT_OK);
			finish();
		} else if (1001 == resultCode) {
			setResult(1001);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Checked on every click, so no recovery screen opens while offline.
		boolean checkAvailable = NetworkUtils.isNetworkAvailable(this.getApplicationContext());
		if (!checkAvailable) {
			Toaster.showShort(this, "网络异常，请重试");
		} else {
			int id = v.getId();
			if (id == AccountViewIds.layout_id) {
				Intent intentToId = new Intent(this, AccountForgetPayPwdByIdActivity.class);
				startActivityForResult(intentToId, 100);
			} else if (id == AccountViewIds.layout_mibao) {
				// Real-name users get a different question screen from users who are not
				// real-name.
				if (isRealName) {
					Intent itMibao = new Intent(this, AccountForgetPayPwdByQueRealNameActivity.class);
					startActivityForResult(itMibao, 100);
				} else {
					Intent itMibao = new Intent(this, AccountForgetPayPwdByQueActivity.class);
					startActivityForResult(itMibao, 100);
				}
			} else if (id == AccountViewIds.layout_card) {
				Intent intentToCard = new Intent(this, AccountFindPayPwdVerifySmsActivity.class);
				// The card screen receives the current cardList and uses request code 1201.
				intentToCard.putParcelableArrayListExtra("extra_card_list", cardList);
				startActivityForResult(intentToCard, 1201);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResourceIds.activity_account_forget_pay_pwd_choice);
		initData();
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(this);
		Dialog dialog;
		switch (id) {
		case 0:
			dialog = LoadingDialog.createLoadingDialog(this);
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dismissDialog(0);
				}
			});
			break;
		case 1:
			customDialogBuilder.setTitle(getString(StringResourceIds.note)).setMessage(dialogMessage)
					.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dismissDialog(1);
						}
					});
			dialog = customDialogBuilder.createDialogWithOptionalButtons();
			break;
		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
