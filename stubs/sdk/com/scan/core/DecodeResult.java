// Stand-in for the barcode library's DecodeResult in com.scan.core (outside code, not served by a registry).
package com.scan.core;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import java.util.EnumMap;
import java.util.Map;

/** A decoded barcode, made from a ZXing result (the library this one repackages). */
public class DecodeResult {
    final Result result;

    public DecodeResult(Result result) {
        this.result = result;
    }

    public String getText() {
        return result.getText();
    }

    public byte[] getRawBytes() {
        return result.getRawBytes();
    }

    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.valueOf(result.getBarcodeFormat().name());
    }

    public ScanPoint[] getResultPoints() {
        ResultPoint[] points = result.getResultPoints();
        if (points == null) {
            return null;
        }
        ScanPoint[] out = new ScanPoint[points.length];
        for (int k = 0; k < points.length; k++) {
            out[k] = points[k] == null ? null : new ScanPoint(points[k].getX(), points[k].getY());
        }
        return out;
    }

    /** ORIENTATION, ERROR_CORRECTION_LEVEL and BYTE_SEGMENTS where ZXing gave them; null when it gave none. */
    public Map<ResultMetadataKey, Object> getResultMetadata() {
        Map<ResultMetadataType, Object> in = result.getResultMetadata();
        if (in == null) {
            return null;
        }
        Map<ResultMetadataKey, Object> out = new EnumMap<ResultMetadataKey, Object>(ResultMetadataKey.class);
        for (ResultMetadataKey key : ResultMetadataKey.values()) {
            Object value = in.get(ResultMetadataType.valueOf(key.name()));
            if (value != null) {
                out.put(key, value);
            }
        }
        return out;
    }

    @Override
    public String toString() {
        return result.getText();
    }
}
