/*
 * After a user-info request succeeds, branches on accountStatusCode: 1 opens the URL from
 * verifyManager's info, 2 commits the relation, and any other value does nothing.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;

import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class RelationNextStepCallback extends ResultCallback<UserInfoResponse> {
	final RelationAccountActivity activity;

	RelationNextStepCallback(RelationAccountActivity activity) {
		this.activity = activity;
	}

	public void onNextStepResult(UserInfoResponse userInfoResponse) {
		switch (activity.accountStatusCode) {
			case 1:
				activity.openUrl(activity.verifyManager.getInfo().getUrl());
				break;
			case 2:
				activity.commitRelation();
				break;
		}
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		// Only these two error codes lead to login; every other failure is dropped without a
		// message.
		if ("100003".equals(errorCode) || "100006".equals(errorCode)) {
			activity.gotoLogin();
		}
	}

	@Override
	public void success(UserInfoResponse response) {
		onNextStepResult((UserInfoResponse) response);
	}
}
