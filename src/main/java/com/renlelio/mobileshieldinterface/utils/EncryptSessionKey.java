/*
 * Encrypts the session key's bytes, taken in the platform default charset, with the RSA public key
 * from Constants and returns the ciphertext, or returns null after a long toast if the call throws
 * or returns null.
 */
package com.renlelio.mobileshieldinterface.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 
 * 类名称：SessionKey加密<br>
 * 类描述：加密SessionKey<br> 
 *
 */
public class EncryptSessionKey {
	
	private static String TAG = "GenerateSessionKey";
		
	public static byte[] sessionKey(Context context,String sessionKey){
		
		byte[] sessionKeyData = null;
		// 加密SessionKey
		try {
			byte[] sessionKeyByte = sessionKey.getBytes();
			sessionKeyData = RSAUtils.encryptByPublicKey(
					sessionKeyByte, Constants.PUBLICKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (sessionKeyData == null) {
			Toast.makeText(context,
					"PlugService,加密会话密钥失败！",
					Toast.LENGTH_LONG).show();
		}
		return sessionKeyData;
	}

}
