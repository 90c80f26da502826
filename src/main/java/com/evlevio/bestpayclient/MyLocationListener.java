package com.evlevio.bestpayclient;

import com.baidu.location.BDLocationListener;

/**
 * Receives the location client's fixes for the application (registered in ApplicationVar.onCreate).
 * The location SDK stand-in produces no fix, so no callback method is declared here.
 */
public class MyLocationListener implements BDLocationListener {
	final ApplicationVar application;

	public MyLocationListener(ApplicationVar application) {
		this.application = application;
	}
}
