// Stand-in for the barcode library's BarcodeFormat in com.scan.core (outside code, not served by a registry).
package com.scan.core;

/** The formats in ZXing's order, so that ordinal 11 (which the app checks) is QR_CODE. */
public enum BarcodeFormat {
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, MAXICODE, PDF_417,
    QR_CODE, RSS_14, RSS_EXPANDED, UPC_A, UPC_E, UPC_EAN_EXTENSION
}
