package com.evlevio.web.js.plugin;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

/**
 * 查询用户信息的回调：成功交给onSuccess，失败交给onFailure
 */
abstract class TaskHandler extends ResultCallback<UserInfoResponse> {

	public abstract void onSuccess(Object result);

	public abstract void onFailure(Object error);

	@Override
	public void success(UserInfoResponse response) {
		onSuccess(response);
	}

	@Override
	public void failed(String code, String failMessage) {
		onFailure(code + ":" + failMessage);
	}
}
