package com.evlevio.bestpayclient.util;

import android.os.Handler;
import android.os.Message;

import com.evlevio.bestpayclient.dal.thread.DeleteMessageThread;

/**
 * Receives the result of each delete request of DeleteMessageService; a failed request sends the
 * pending deletions again, up to three times in all.
 */
class DeleteHandler extends Handler {

	static final int MAX_RETRY = 3;

	private final DeleteMessageService service;

	DeleteHandler(DeleteMessageService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == DeleteMessageThread.DELETE_MSG_OK) {
			Log.i("life", "删除消息成功");
		} else if (service.retryCount < MAX_RETRY && service.deleteGroups != null) {
			service.retryCount++;
			service.deleteMessages(service, service.deleteGroups);
		}
	}
}
