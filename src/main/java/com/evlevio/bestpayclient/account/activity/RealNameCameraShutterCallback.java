/*
 * Shutter callback for the custom camera screen whose onShutter does nothing when the picture is
 * captured.
 */
package com.evlevio.bestpayclient.account.activity;

import android.hardware.Camera;

class RealNameCameraShutterCallback implements Camera.ShutterCallback {
    final RealNameCustomCameraActivity activity;

    RealNameCameraShutterCallback(RealNameCustomCameraActivity host) {
        activity = host;
    }

    public void onShutter() {
    }
}
