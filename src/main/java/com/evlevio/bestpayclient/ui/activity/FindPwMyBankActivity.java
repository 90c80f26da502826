/*
 * Shows the bank cards handed over in the launching intent's "SOURCEDATA" extra as a list, as the
 * card choice page for password recovery. onCreate binds the views first, then swaps the empty
 * default list for the extra when present, then builds the adapter over that list. setData must
 * run after setView because it uses the list view that setView looks up.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.CardDataBean;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 
 * ClassName: FindPwMyBankActivity <br/>
 * Function: 找回密码时的用户银行卡选择页 <br/>
 * 
 */
public class FindPwMyBankActivity extends BaseActivity {

	private ListView cardlist;
	private LinearLayout findmybank_layout;
	List<NameValuePair> getmsgParmas;
	/**
	 * Starts empty so the adapter still gets a non-null list when no extra is given.
	 */
	private ArrayList<CardDataBean> sourceData = new ArrayList<CardDataBean>();
	private FindPwMyBankAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findpw_mybank_activity);
		setView();
		if (this.getIntent().getExtras() != null) {
			if (this.getIntent().getExtras().get("SOURCEDATA") != null) {
				sourceData = this.getIntent().getExtras().getParcelableArrayList("SOURCEDATA");
			}
		}
		setData();
	}
	
	@Override
	protected void loginSucessSession() {
		super.loginSucessSession();
		// Runs the base handling first, then shows a login-success toast.
		new CustomToast(this,getResources().getString(R.string.login_sucess)).show();
	}

	private void setData() {

		// A transparent selector hides the pressed highlight on rows.
		cardlist.setSelector(android.R.color.transparent);
		adapter = new FindPwMyBankAdapter(this, FindPwMyBankActivity.this, sourceData);
        cardlist.setAdapter(adapter);
	}

	private void setView() {
		findmybank_layout = (LinearLayout) findViewById(R.id.findmybank_layout);
		cardlist = (ListView) findViewById(R.id.lv_findpw_mybank_list);
		Util.setTopBg(this,(LinearLayout) findViewById(R.id.menu_setting_layout_bar),getString(R.string.findpw_mycard_title));
		// Focus moves from the outer layout to the card list.
		findmybank_layout.clearFocus();
		cardlist.requestFocus();

	}

}
