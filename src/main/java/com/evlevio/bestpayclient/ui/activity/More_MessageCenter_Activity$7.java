package com.evlevio.bestpayclient.ui.activity;

class More_MessageCenter_Activity$7 implements Runnable {
	More_MessageCenter_Activity$7(final More_MessageCenter_Activity activity) {
		this.messageCenter = activity;
	}

	@Override
	public void run() {
		try {
			// Sends load-more (what 1) after a one-second pause, blocking whatever thread runs
			// this.
			Thread.sleep(1000);
			this.messageCenter.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	final More_MessageCenter_Activity messageCenter;
}
