/*
 * Shows the registration-failed screen with a reason line and a back button. A click on any view
 * that uses this fragment as its listener, and so the back button, posts a sticky NumberHolder
 * with total 1, the same event postRetryEvent posts. onCreate fetches AccountService and posts a
 * runnable to a new Handler.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.base.AccountBaseFragment;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.model.NumberHolder;

import de.greenrobot.event.EventBus;

public class RegisterFailedFragment extends AccountBaseFragment implements View.OnClickListener {
	private AccountService accountService;
	private Button backButton;
	TextView reasonText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutResourceIds.account_fragment_register_failed_layout, container, false);
	}

	private void postBackEvent() {
		NumberHolder event = new NumberHolder();
		event.total = 1;
		EventBus.getDefault().postSticky(event);
	}
	
	final void postRetryEvent(){
		NumberHolder event = new NumberHolder();
		event.total = 1;
		EventBus.getDefault().postSticky(event);
	}

	@Override
	protected void initView(View rootView) {
		reasonText = (TextView) rootView.findViewById(AccountViewIds.account_register_failed_reason);
		backButton = (Button)rootView.findViewById(AccountViewIds.account_failed_back);
		backButton.setOnClickListener(this);
		// The title bar belongs to the activity's layout, so it is looked up through getActivity,
		// not rootView.
		LinearLayout top = (LinearLayout) getActivity().findViewById(AccountViewIds.account_register_top);	
		TitleBarHelper.bindRewardTitleWithListener(getActivity(), top, "注册", new RegisterFailedRetryClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// The click goes straight to postBackEvent without checking which view was clicked.
		postBackEvent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accountService = AccountService.getInstance(getActivity());
		// The runnable is posted rather than run directly, so it executes after onCreate has
		// returned.
		new Handler().post(new RegisterFailedSetTextRunnable(this));
	}

}
