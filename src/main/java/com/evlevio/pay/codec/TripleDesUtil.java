package com.evlevio.pay.codec;

import java.io.UnsupportedEncodingException;

public class TripleDesUtil {

	private static byte[] iv = { (byte) 50, (byte) 51, (byte) 52, (byte) 53, (byte) 54, (byte) 55, (byte) 56, (byte) 57 };
	private static Base64Encoder encoder = new Base64Encoder();

	/**
	 * 填充字符串为8的倍数
	 */
	public static String padUtf8(String src) {
		String result = null;
		try {
			byte[] temp = src.getBytes("UTF8");
			byte[] bDes = new byte[temp.length + 8 - temp.length % 8];

			System.arraycopy(temp, 0, bDes, 0, temp.length);
			for (int i = temp.length; i < bDes.length; i++) {
				bDes[i] = 0;
			}
			result = new String(bDes, "UTF8");

		} catch (UnsupportedEncodingException ex) {

		}

		return result;
	}

	/**
	 * 加密过程
	 * 
	 * @param message
	 *            String 要加密的明文
	 * @param secretKey
	 *            String 密钥
	 * @return String 返回密文串
	 * @throws Exception
	 *             异常
	 */
	public static String encrypt(String message, String secretKey) throws java.io.IOException,
			java.security.InvalidAlgorithmParameterException, java.security.InvalidKeyException,
			java.security.NoSuchAlgorithmException, java.security.spec.InvalidKeySpecException,
			javax.crypto.BadPaddingException, javax.crypto.IllegalBlockSizeException,
			javax.crypto.NoSuchPaddingException {

		secretKey = fixKeyLength(secretKey);

		KeyCodec keyCodec = new KeyCodec();

		// Decode the key string into Triple DES key bytes
		javax.crypto.spec.DESedeKeySpec decodedKey = new javax.crypto.spec.DESedeKeySpec(keyCodec.toBytes(secretKey));

		// get the key back
		javax.crypto.SecretKeyFactory keyFactory = javax.crypto.SecretKeyFactory.getInstance("DESede");
		java.security.Key key = keyFactory.generateSecret(decodedKey);

		/* 填充字符串为8的倍数 */
		message = padUtf8(message);

		/* 要加密的明文 */
		byte[] clearText = message.getBytes("UTF8");
		/** 定义 加密算法,可用 DES,DESede,Blowfish */
		javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DESede/CBC/NoPadding");

		cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key.getEncoded(),
				"DESede"), new javax.crypto.spec.IvParameterSpec(iv));

		// encode the clear text
		byte bs[] = cipher.doFinal(clearText);

		// Now BASE64 encode the cipher text
		String cipherText = encoder.encodeBytes(bs);
		cipherText = stripLineBreaks(cipherText);

		return HexEncoder.encodeBytes(cipherText.getBytes());
	}

	/**
	 * 去掉密文（解密之后） 多余 0 去掉
	 * 
	 * @param decrypted
	 *            解密之后的密文
	 * @return 去掉0 之后的字节数据
	 */
	public static byte[] trimTrailingZeros(byte[] decrypted) {
		// This is necessary because the decrypted string is null padded
		int i = decrypted.length;
		int pos = decrypted.length;
		for (i = decrypted.length; i > 0; i--) {
			if (decrypted[i - 1] != 0) {
				pos = decrypted.length - i;
				break;
			}
		}
		byte[] org = new byte[decrypted.length - pos];
		System.arraycopy(decrypted, 0, org, 0, org.length);

		return org;
	}

	/**
	 * 该方法进行解密
	 * 
	 * @param cipherText
	 *            密文(hexToBytes)
	 * @param secretKey
	 *            密钥
	 * @return 解密之后的明文
	 */
	public static String decrypt(String cipherText, String secretKey) throws java.io.IOException,
			java.security.InvalidAlgorithmParameterException, java.security.InvalidKeyException,
			java.security.NoSuchAlgorithmException, java.security.spec.InvalidKeySpecException,
			javax.crypto.BadPaddingException, javax.crypto.IllegalBlockSizeException,
			javax.crypto.NoSuchPaddingException {

		cipherText = new String(hexToBytes(cipherText));

		secretKey = fixKeyLength(secretKey);

		// Decode with base 64 and get 24 byte encoded Triple DES key
		javax.crypto.spec.DESedeKeySpec decodedKey = new javax.crypto.spec.DESedeKeySpec(Base64Decoder
				.decodeString(secretKey));

		// get the key back
		javax.crypto.SecretKeyFactory keyFactory = javax.crypto.SecretKeyFactory.getInstance("DESede");
		java.security.Key key = keyFactory.generateSecret(decodedKey);

		// Decode the cipher text from BASE 64 into a string of bytes
		byte clearText[] = Base64Decoder.decodeString(cipherText);

		// Decrypt the cipher text
		javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DESede/CBC/NoPadding");

		cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key.getEncoded(),
				"DESede"), new javax.crypto.spec.IvParameterSpec(iv));

		byte[] decrypted = cipher.doFinal(clearText);

		decrypted = trimTrailingZeros(decrypted);

		return new String(decrypted, "UTF8");

	}

	/**
	 * 密文，表示成 十六进制的数字形式 转换成 字节数据
	 * 
	 * @param hexString
	 *            密文
	 * @return 返回 字节数据
	 */
	public static byte[] hexToBytes(String hexString) {
		byte[] hexBytes = hexString.getBytes();
		byte intArray[] = new byte[hexBytes.length / 2];
		String tmp;
		for (int i = 0; i < hexBytes.length; i = i + 2) {
			tmp = new String(hexBytes, i, 2);
			intArray[i / 2] = (byte) Integer.parseInt(tmp, 16);
		}
		return intArray;
	}

	private static String stripLineBreaks(String value) {

		StringBuffer sb = new StringBuffer(value);

		for (int i = 0; i < sb.length(); i++) {
			char c = sb.charAt(i);
			if (c == '\n') {
				sb = sb.deleteCharAt(i);
			}
		}

		for (int i = 0; i < sb.length(); i++) {
			char c = sb.charAt(i);
			if (c == '\r') {
				sb = sb.deleteCharAt(i);
			}
		}

		return sb.toString();
	}

	/**
	 * 长度为32位
	 * 
	 * @param secretKey
	 *            密钥
	 * @return 密钥
	 */
	private static String fixKeyLength(String secretKey) {

		if (secretKey.length() < 32) {

			for (int i = secretKey.length(); i < 32; i++) {

				secretKey = secretKey + "0";
			}

		} else if (secretKey.length() > 32) {

			secretKey = secretKey.substring(0, 32);
		}
		return secretKey;
	}
	
}
