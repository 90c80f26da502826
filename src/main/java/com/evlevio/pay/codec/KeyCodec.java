package com.evlevio.pay.codec;

/**
 * 密钥串（BASE64）转为密钥字节
 */
public class KeyCodec {

	public byte[] toBytes(String key) {
		return Base64Decoder.decodeString(key);
	}
}
