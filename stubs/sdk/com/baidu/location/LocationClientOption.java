// Stand-in for the Baidu location SDK's LocationClientOption (outside code, not served by a registry).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode mode;
    int scanSpan;

    public void setLocationMode(LocationMode locationMode) {
        mode = locationMode;
    }

    public void setScanSpan(int millis) {
        scanSpan = millis;
    }
}
