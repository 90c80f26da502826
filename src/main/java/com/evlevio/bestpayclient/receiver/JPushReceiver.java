package com.evlevio.bestpayclient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.bll.mananger.JPushInfoManager;

import cn.jpush.android.api.JPushInterface;

/**
 * 接收JPush推送: a message is kept for the push-message list (with its extras, which the list reads
 * and acts on); an opened notification's extras go to JPushInfoManager, which opens what they
 * name (a transaction the server pushed opens its details).
 */
public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			return;
		}
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		JPushInfoManager manager = JPushInfoManager.getInstance();
		manager.setContext(context.getApplicationContext());
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			// The list is kept per account: with nobody logged in there is none to add to.
			if (AccountService.getInstance(context).getAccountInfo() != null) {
				manager.savePushMsg(bundle.getString(JPushInterface.EXTRA_MESSAGE), extras);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			if (manager.isFromServer(extras)) {
				manager.goToTransDetailsActivity(extras);
			} else {
				manager.setParams(extras);
				manager.takeAction(true);
			}
		}
	}
}
