package com.evlevio.bestpayclient.utils;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * 网络定位的更新请求只为刷新最近一次位置，回调中不做处理
 */
class LocationUpdateListener implements LocationListener {
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
