// Stand-in for the Baidu location SDK's LocationClient (outside code, not served by a registry).
package com.baidu.location;

import android.content.Context;

/** Holds its option and listener; it never produces a fix, so the listener is never called. */
public class LocationClient {
    BDLocationListener listener;
    LocationClientOption option;
    boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener locationListener) {
        listener = locationListener;
    }

    public void setLocOption(LocationClientOption locOption) {
        option = locOption;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
