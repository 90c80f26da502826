package com.selbebex.barcode;

/**
 * What to do with a decoded result: return it to the calling app (NATIVE_APP_INTENT) or handle it here.
 */
enum ResultAction {
	NONE, NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK
}
