/*
 * Lists the banks that support the chosen card type, with two tabs: normal cards and credit cards.
 * initData reads the IS_FINANCING flag first, and queryBankList uses it, so the two must run in
 * that order. Each request uses the product number and session key from AccountPrefs and hands the
 * reply to SupportBankListCallback. When IS_FINANCING is set, the merchant list with type "08"
 * replaces the normal list. The credit tab then sends no request and shows a not-supported message
 * instead. Every tab switch clears bankList and refreshes the adapter before the new query, so
 * entries from the previous tab never stay on screen.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.DrawableRes;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.bank.SupportBank;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.commonui.titlebar.TitleBarHelper;

import java.util.ArrayList;

public class AccountSupportBankActivity extends AccountBaseActivity implements
		View.OnClickListener {

	/**
	 * Card type codes sent as the cardType argument of queryBankList.
	 */
	private final String normalCardType = "01"; // 普通卡
	private final String creditCardType = "02"; // 信用卡
	private final String merchantCardType = "08"; // 理财卡
	private LinearLayout titleLayout, cardTypeLayout;
	private TextView normalCardText, creditCardText;
	ListView bankListView;
	private TextView notSupportCreditText;
	/**
	 * Cleared on every tab switch before a new query is sent.
	 */
	ArrayList<SupportBank> bankList = new ArrayList<SupportBank>();
	private AccountPrefs appConfig;
	private AccountService accountManager;
	/**
	 * Stays false when the extra is missing, which selects the normal bank lists.
	 */
	boolean isFinancing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResourceIds.account_activity_support_bank);

		// initData must run first because the query below needs appConfig, accountManager and
		// isFinancing.
		initData();
		initLayout();
		if (!isFinancing) {
			bankListView.setVisibility(View.VISIBLE);
			notSupportCreditText.setVisibility(View.GONE);
			queryBankList("queryBankList", normalCardType);
		} else {
			bankListView.setVisibility(View.VISIBLE);
			notSupportCreditText.setVisibility(View.GONE);
			queryBankList("queryMerchantBankList", merchantCardType);
		}
	}

	/**
	 * Built when the activity is constructed, so it already exists when initLayout passes it to
	 * the title bar.
	 */
	View.OnClickListener backClickListener = new SupportBankBackClickListener(this);

	@Override
	protected void initLayout() {
		// 标题栏及事件设置
		titleLayout = (LinearLayout) findViewById(AccountViewIds.suppor_bank_title);
		TitleBarHelper.bindRewardTitleWithListener(this, titleLayout,
				getResources()
						.getString(StringResourceIds.account_support_bank),
				backClickListener);
		cardTypeLayout = (LinearLayout) findViewById(AccountViewIds.layout_card_type);
		normalCardText = (TextView) findViewById(AccountViewIds.card_normal_tv);
		creditCardText = (TextView) findViewById(AccountViewIds.card_credit_tv);
		bankListView = (ListView) findViewById(AccountViewIds.suppor_bank_lv);
		notSupportCreditText = (TextView) findViewById(AccountViewIds.not_support_credit);

		normalCardText.setOnClickListener(this);
		creditCardText.setOnClickListener(this);

	}

	final void loadBankList() {
		// Queries user info; the result goes to SupportBankQueryCallback.
		accountManager.queryUserInfo(new SupportBankQueryCallback(this));
	}

	/**
	 * 为了获取支持的银行列表信息
	 * 
	 * @param serviceType
	 *            请求的接口的名称
	 * @param cardType
	 *            01普通银行卡
	 */
	public void queryBankList(String serviceType, String cardType) {
		showDefaultLoading();
		// The session key is sent as the login id, next to the stored product number.
		String productNo = appConfig.getProductNo();
		String loginId = appConfig.getSessionKey();
		accountManager.queryLoginInfo(this, serviceType,
				loginId, productNo, cardType, new SupportBankListCallback(this));
	}

	public void initData() {
		appConfig = AccountPrefs.getInstance(this);
		accountManager = AccountService.getInstance(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("IS_FINANCING")) {
			isFinancing = bundle.getBoolean("IS_FINANCING");
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == AccountViewIds.card_normal_tv) {
			// The list is cleared and the adapter told only when it is a BaseAdapter, so a missing
			// adapter is skipped.
			bankList.clear();
			if (bankListView.getAdapter() instanceof BaseAdapter) {
				((BaseAdapter) bankListView.getAdapter()).notifyDataSetChanged();
			}
			cardTypeLayout
					.setBackgroundResource(DrawableRes.checkbox_selected_03);
			normalCardText.setTextColor(getResources().getColor(
					ColorResourceIds.orange));
			creditCardText.setTextColor(getResources().getColor(
					ColorResourceIds.color_subtitle));
			// The normal tab sends the same request as onCreate.
			if (!isFinancing) {
				bankListView.setVisibility(View.VISIBLE);
				notSupportCreditText.setVisibility(View.GONE);
				queryBankList("queryBankList", normalCardType);
			} else {
				bankListView.setVisibility(View.VISIBLE);
				notSupportCreditText.setVisibility(View.GONE);
				queryBankList("queryMerchantBankList", merchantCardType);
			}
		} else if (id == AccountViewIds.card_credit_tv) {
			bankList.clear();
			if (bankListView.getAdapter() instanceof BaseAdapter) {
				((BaseAdapter) bankListView.getAdapter()).notifyDataSetChanged();
			}
			cardTypeLayout
					.setBackgroundResource(DrawableRes.checkbox_selected_04);
			normalCardText.setTextColor(getResources().getColor(
					ColorResourceIds.color_subtitle));
			creditCardText.setTextColor(getResources().getColor(
					ColorResourceIds.orange));
			if (!isFinancing) {
				bankListView.setVisibility(View.VISIBLE);
				notSupportCreditText.setVisibility(View.GONE);
				queryBankList("queryBankList", creditCardType);
			} else {
				// The credit tab in financing mode hides the list, shows the not-supported text
				// and sends no request.
				bankListView.setVisibility(View.GONE);
				notSupportCreditText.setVisibility(View.VISIBLE);
			}
		}
	}

}
