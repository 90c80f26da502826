/*
 * Starts location updates for BufferActivity, using the location client held by ApplicationVar.
 */
package com.evlevio.bestpayclient.ui.activity;

import com.baidu.location.LocationClientOption;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.util.L;

class LocationRunnable implements Runnable {
    final BufferActivity activity;

    LocationRunnable(BufferActivity bufferActivity) {
        this.activity = bufferActivity;
    }

    @Override
    public void run() {
        try {
            // Stored on the activity so onStop can stop it; the options use the activity's
            // tempMode and a 1000 ms scan span.
            this.activity.mLocationClient = ((ApplicationVar) this.activity.getApplication()).mLocationClient;
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(this.activity.tempMode);
            option.setScanSpan(1000);
            this.activity.mLocationClient.setLocOption(option);
            this.activity.mLocationClient.start();
        } catch (Exception e) {
            L.e(e.getMessage() + "\n" + e.getCause());
        }
    }
}
