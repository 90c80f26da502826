/*
 * Encrypts the phone-shield registration identifier with the session key and returns the
 * ciphertext, or returns null after showing a long toast when encryption throws or yields an empty
 * string.
 */
package com.renlelio.mobileshieldinterface.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 
 * 类名称：注册手机盾ID标识<br> 
 * 类描述：通过SessionKey加密手机盾注册标识<br> 
 *
 */
public class EncryptRegisteId {
	
	private static String TAG = "EncryptRegisteId";
	
	public static String registeId(Context context,String mobileNum,String sessionKey) {
		String pMobileNum = null;
		Log.v(TAG,"加密前的手机标识，mobileNum="+mobileNum);
		try {
			pMobileNum = AESCaculator.encrypt(
					sessionKey, mobileNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (pMobileNum == null || "".equals(pMobileNum)) {
			Toast.makeText(context,
					"PlugService,AES加密注册手机盾（APP）的唯一标识失败！",
					Toast.LENGTH_LONG).show();
			// Turns an empty result into null so callers check a single failure value.
			pMobileNum = null;
		}else{
			Log.v(TAG,"加密后的手机标识，pMobileNum="+pMobileNum);
		}
		return pMobileNum;
	}

}
