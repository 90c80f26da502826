/*
 * Encrypts four partner fields (provider id, business id, business name and description) with the
 * same session key through AESCaculator and collects them in a map under fixed keys. Each field is
 * attempted only after the previous one produced a non-empty result, so the steps run strictly in
 * that order. The caller gets either a map holding all four entries or null, and when it is null a
 * long toast has already named the first field that failed.
 */
package com.renlelio.mobileshieldinterface.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

public class EncryptOtherParams {

	private static final String TAG = "EncryptOtherParams";

	/**
	 * 
	 * 描述:
	 *      加密第三方合作方参数<br>
	 * @param context    上下文   
	 * @param sessionKey SessionKey
	 *                   
	 */
	public static HashMap<String, String> encryptOtherParams(Context context,
			String sessionKey,String plugProviderId,String plugBusinessId,String plugBusinessName,String plugBusinessDesc) {
		// Filled step by step and reset to null on the first failure, so partial results never
		// reach the caller.
		HashMap<String, String> map = new HashMap<String, String>();

		// 加密插件提供方id
		String pBusiprovideCode = null;
		// A thrown exception leaves the value null, so it falls into the same failure branch as an
		// empty result.
		try {
			pBusiprovideCode = AESCaculator.encrypt(sessionKey, plugProviderId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (pBusiprovideCode != null && !"".equals(pBusiprovideCode)) {
			Log.v(TAG, "pBusiprovideCode="+pBusiprovideCode);
			// 加密后key:pBusiprovideCode，Value:pBusiprovideCode
			map.put("pBusiprovideCode",pBusiprovideCode);
			
			// 加密业务id
			String pBusinessCode = null;
			try {
				pBusinessCode = AESCaculator.encrypt(sessionKey, plugBusinessId);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (pBusinessCode != null && !"".equals(pBusinessCode)) {
				Log.v(TAG, "pBusinessCode="+pBusinessCode);
				// 加密后key:pBusinessCode，Value:pBusinessCode
				map.put("pBusinessCode",pBusinessCode);

				// 加密业务名称
				String pOriginalInfo = null;
				try {
					pOriginalInfo = AESCaculator
							.encrypt(sessionKey, plugBusinessName);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (pOriginalInfo != null && !"".equals(pOriginalInfo)) {
					Log.v(TAG, "pOriginalInfo="+pOriginalInfo);
					// 加密后key:pOriginalInfo，Value:pOriginalInfo
					map.put("pOriginalInfo",pOriginalInfo);

					// 加密业务描述
					String pShowInfo = null;
					try {
						pShowInfo = AESCaculator.encrypt(sessionKey,
								plugBusinessDesc);
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (pShowInfo != null && !"".equals(pShowInfo)) {
						Log.v(TAG, "pShowInfo="+pShowInfo);
						// 加密后key:pShowInfo，Value:pShowInfo
						map.put("pShowInfo", pShowInfo);
					} else {

						// Replacing the map discards the three entries already added.
						map = null;
						Toast.makeText(context,
								"加密业务描述失败！",
								Toast.LENGTH_LONG).show();
					}

				}

				else {

					map = null;
					Toast.makeText(context,
							"加密业务名称失败！",
							Toast.LENGTH_LONG).show();
				}

			}

			else {

				map = null;
				Toast.makeText(context,
						"加密业务ID失败！",
						Toast.LENGTH_LONG).show();
			}

		} else {

			map = null;
			Toast.makeText(context,
					"加密业务提供方ID失败！",
					Toast.LENGTH_LONG).show();
		}
		return map;
	}
}
