/*
 * Autofocus callback that calls configureCamera once focusing ends, whether or not focus
 * succeeded.
 */
package com.evlevio.bestpayclient.account.activity;

import android.hardware.Camera;

class RealNameCameraAutoFocusCallback implements Camera.AutoFocusCallback {
    final RealNameCustomCameraActivity activity;

    RealNameCameraAutoFocusCallback(RealNameCustomCameraActivity host) {
        activity = host;
    }

    public void onAutoFocus(boolean success, Camera camera) {
        activity.configureCamera();
    }
}
