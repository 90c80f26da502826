/*
 * Base64 alphabet and padding character that Base64OutputStream indexes when encoding.
 */
package com.renlelio.mobileshieldinterface.securityBase64;

class Shared {

	static String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	static char pad = '=';
	
}
