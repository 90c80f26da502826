// Stand-in for the barcode library's ScanPoint in com.scan.core (outside code, not served by a registry).
package com.scan.core;

public class ScanPoint {
    final float x;
    final float y;

    public ScanPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
