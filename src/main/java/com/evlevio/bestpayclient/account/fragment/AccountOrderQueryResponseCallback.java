/*
 * Reacts to a user-info request for the order screen. Success ignores the returned data and starts
 * the order query at the fragment's pageOffset. Failure hides the loading indicator.
 */
package com.evlevio.bestpayclient.account.fragment;

import com.evlevio.bestpayclient.account.activity.AccountOrderQueryActivity;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class AccountOrderQueryResponseCallback extends ResultCallback<UserInfoResponse> {
	
	final AccountOrderQueryFragment fragment;
	
	AccountOrderQueryResponseCallback(AccountOrderQueryFragment fragment) {
		this.fragment = fragment;
	}

	public void handleOrderQuery(UserInfoResponse data) {
		fragment.showDefaultLoading();
		fragment.queryOrders(fragment.pageOffset);
		
	}

	@Override
	public void failed(String errorCode,String errorMsg) {
		
		fragment.hideLoading();
		
		// Only these two codes redirect to login, and the redirect casts the host to
		// AccountOrderQueryActivity, so it needs that host.
		if("100006".equals(errorCode) || "100003".equals(errorCode)){
			((AccountOrderQueryActivity)fragment.getActivity()).gotoLogin();
		}
	}

	@Override
	public void success(UserInfoResponse resultData) {
		handleOrderQuery(resultData);
	}
}
