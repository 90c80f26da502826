/*
 * Lists the user's bank cards during password recovery. onCreate takes the parcelable list stored
 * under "SOURCEDATA" in the intent extras, keeps an empty list when it is absent, and hands it to
 * FindPwBankListAdapter. It moves focus from the outer layout to the list and makes the row
 * selector transparent. After the base handling, onLoginCancelled shows a toast with the
 * login_sucess string.
 */
package com.evlevio.bestpayclient;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 忘记密码获取卡列表
 */
public class FindPwMyBankActivity extends BaseActivity{
	private LinearLayout layout = null;
	private ListView listView = null;
	private ArrayList items = new ArrayList();
	private FindPwBankListAdapter bankListAddpter;
	@Override
	final  void onLoginCancelled() {
		super.onLoginCancelled();
	 	new com.evlevio.bestpayclient.view.MessageToast(FindPwMyBankActivity.this,getResources().getString(R.string.login_sucess)).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findpw_mybank_activity);
		layout =(LinearLayout)this.findViewById(R.id.findmybank_layout);
		listView =(ListView)this.findViewById(R.id.lv_findpw_mybank_list);
		layout.clearFocus();
		listView.requestFocus();
		// Without a "SOURCEDATA" extra, items stays the empty list created with the field, so the
		// adapter gets no rows.
		if(getIntent().getExtras()!=null && getIntent().getExtras().get("SOURCEDATA")!=null)
			items = getIntent().getExtras().getParcelableArrayList("SOURCEDATA");
		listView.setSelector(android.R.color.transparent);
		bankListAddpter = new FindPwBankListAdapter(this, FindPwMyBankActivity.this, items);
		listView.setAdapter(bankListAddpter);
	}
	
}
