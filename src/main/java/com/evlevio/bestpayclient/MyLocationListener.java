package com.evlevio.bestpayclient;

import com.baidu.location.BDLocationListener;

/**
 * Receives the location client's fixes for the application (registered in ApplicationVar.onCreate).
 * It declares no callback method, so the fixes go unused.
 */
public class MyLocationListener implements BDLocationListener {
	final ApplicationVar application;

	public MyLocationListener(ApplicationVar application) {
		this.application = application;
	}
}
