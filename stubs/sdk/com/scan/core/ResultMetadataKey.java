// Stand-in for the barcode library's ResultMetadataKey in com.scan.core (outside code, not served by a registry).
package com.scan.core;

public enum ResultMetadataKey {
    ORIENTATION, ERROR_CORRECTION_LEVEL, BYTE_SEGMENTS
}
