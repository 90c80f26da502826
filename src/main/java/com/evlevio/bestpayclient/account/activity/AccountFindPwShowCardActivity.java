/*
 * Shows the user's bound bank cards in a list. onCreate lays out the screen, takes the card list
 * from the intent extra when it is present, and hands it to a FindPwShowCardAdapter; without the
 * extra the list stays empty.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.base.AccountBaseActivity;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import com.evlevio.commonui.titlebar.TitleBarHelper;

import java.util.ArrayList;

/**
 * 钱包――支付密码管理――找回支付密码――绑定银行卡列表 Activity
 * 
 * 
 */
public class AccountFindPwShowCardActivity extends AccountBaseActivity
{
	// 绑定银行卡列表
	private ArrayList<CardBean> cardList = new ArrayList<CardBean>();
	// 当前Activity布局
	private LinearLayout cardLayout;
	// 银行列表
	private ListView cardListView;
	// 适配器
	private FindPwShowCardAdapter cardAdapter;

	/**
	 * 添加银行卡列表
	 */
	private void bindCardList()
	{
		// With a transparent selector, tapped rows show no highlight.
		cardListView.setSelector(android.R.color.transparent);
		cardAdapter = new FindPwShowCardAdapter(this, this, cardList);
		cardListView.setAdapter(cardAdapter);
	}

	/**
	 * 布局初始化
	 */
	@Override
	protected void initLayout()
	{
		// 当前Activity布局
		cardLayout = (LinearLayout) findViewById(AccountViewIds.findmybank_layout);
		// 银行列表
		cardListView = (ListView) findViewById(AccountViewIds.lv_findpw_mybank_list);
		// 设置标题
		TitleBarHelper
				.bindRewardTitle(
						this,
						(LinearLayout) findViewById(AccountViewIds.menu_setting_layout_bar),
						getString(StringResourceIds.account_findpw_mycard_title));

		// Moves focus from the outer layout to the list.
		cardLayout.clearFocus();
		cardListView.requestFocus();
	}

	/**
	 * 活动初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutResourceIds.account_findpw_card_activity);

		initLayout();
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().get("extra_card_list") != null)
		{
			cardList = getIntent().getExtras().getParcelableArrayList(
					"extra_card_list");
		}

		// Runs after the extra is read, so the adapter gets the passed list rather than the empty
		// default.
		bindCardList();
	}

}
