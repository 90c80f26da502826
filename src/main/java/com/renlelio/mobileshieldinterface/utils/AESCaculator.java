/*
 * String-level AES encryption and decryption keyed by a seed string. getRawKey turns the seed into
 * a 128-bit key through SHA1PRNG from the "Crypto" provider, and where that provider is absent,
 * cryptoSha1prngKey computes the key with a hand-written SHA-1 instead. encrypt returns hex
 * through HexByteOperator, and decrypt expects that hex form. Seeds and texts are converted with
 * the platform default charset, so both sides must share it.
 */
package com.renlelio.mobileshieldinterface.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESCaculator {

	public static String decrypt(String seed, String encrypted)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		byte[] rawKey = getRawKey(seed.getBytes());
		byte[] enc = HexByteOperator.toByte(encrypted);
		byte[] result = decrypt(rawKey, enc);
		// Decoded with the default charset, so it matches only text that encrypt encoded with the
		// same charset.
		return new String(result);
	}

	private static byte[] decrypt(byte[] raw, byte[] enc)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		// The bare "AES" transformation takes the provider's default mode and padding, so encrypt
		// and decrypt must run on providers that agree on them.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		return cipher.doFinal(enc);
	}

	public static String encrypt(String seed, String cleartext)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		byte[] rawKey = getRawKey(seed.getBytes());
		byte[] result = encrypt(rawKey, cleartext.getBytes());
		return HexByteOperator.toHex(result);
	}

	private static byte[] encrypt(byte[] raw, byte[] clear)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		return cipher.doFinal(clear);
	}

	private static byte[] getRawKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		SecureRandom sr;
		try {
			// Only a missing provider is caught; a missing algorithm propagates as
			// NoSuchAlgorithmException.
			sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		} catch (NoSuchProviderException e) {
			// 新版Android已无"Crypto"提供者：按它的SHA1PRNG算出同一密钥
			return cryptoSha1prngKey(seed);
		}
		// The seed is set before any output is drawn, so it alone fixes the generated key, and
		// equal seeds give equal keys.
		sr.setSeed(seed);
		kgen.init(128, sr);
		SecretKey skey = kgen.generateKey();
		return skey.getEncoded();
	}

	/**
	 * 旧版"Crypto"提供者的SHA1PRNG只设一次种子时给出的前16字节：种子按SHA-1分组，
	 * 末组余下字节之后（按其原有的字下标）接计数器0与结束位，长度记为种子长度加8字节。
	 */
	private static byte[] cryptoSha1prngKey(byte[] seed) {
		int[] w = new int[87]; // 0-79 分组及扩展字, 82-86 散列值
		int[] extra = new int[16]; // 余下字节多于48个时的第二组
		System.arraycopy(new int[] { 0x67452301, 0xEFCDAB89, 0x98BADCFE, 0x10325476, 0xC3D2E1F0 }, 0, w, 82, 5);
		int r = 0;
		for (byte b : seed) {
			// Bytes pack big-endian, four to a word, and a word is rebuilt from zero at each
			// multiple of 4 so values from an earlier block don't mix in; e.g. bytes 0x01 and 0x02
			// give w[0] = 0x01020000.
			w[r >> 2] = ((r & 3) == 0 ? 0 : w[r >> 2]) | (b & 0xFF) << (24 - 8 * (r & 3));
			if (++r == 64) {
				sha1Block(w);
				r = 0;
			}
		}
		// r holds the leftover byte count after whole 64-byte blocks; e.g. a 16-byte seed gives r
		// = 16 and last = 23 >> 2 = 5.
		int last = r == 0 ? 0 : (r + 7) >> 2;
		// Clears the words after the padding up to w[17], which hold message bytes or expansion
		// words from an earlier block.
		for (int i = last + 3; i < 18; i++) {
			w[i] = 0;
		}
		// The bit length counts the seed plus 8 bytes; e.g. 16 bytes give 16*8 + 64 = 192, stored
		// in w[14] = 0 and w[15] = 192.
		long bits = seed.length * 8L + 64;
		// With 48 or more leftover bytes the length goes to the second frame, extra.
		int[] lengthFrame = r < 48 ? w : extra;
		lengthFrame[14] = (int) (bits >>> 32);
		lengthFrame[15] = (int) bits;
		if ((r & 3) == 0) {
			w[last] = 0;
		}
		w[last + 1] = 0;
		w[last + 2] = 0x80000000 >>> (8 * (r & 3));
		// Saved before sha1Block, which overwrites w[16] and w[17] with expansion words.
		extra[0] = w[16];
		extra[1] = w[17];
		sha1Block(w);
		if (r > 48) {
			System.arraycopy(extra, 0, w, 0, 16);
			sha1Block(w);
		}
		// The key is the first 16 bytes of the 20-byte state, taken big-endian from w[82] to
		// w[85].
		byte[] key = new byte[16];
		for (int i = 0; i < 16; i++) {
			key[i] = (byte) (w[82 + i / 4] >>> (24 - 8 * (i % 4)));
		}
		return key;
	}

	// SHA-1的一次分组运算：w[0-15]为分组，扩展字写入w[16-79]，散列值在w[82-86]
	private static void sha1Block(int[] w) {
		int a = w[82], b = w[83], c = w[84], d = w[85], e = w[86];
		// The message schedule is built in place: from round 16 each word is the XOR of four
		// earlier words rotated left by one, so w ends up holding all 80 words.
		for (int t = 0; t < 80; t++) {
			if (t >= 16) {
				int x = w[t - 3] ^ w[t - 8] ^ w[t - 14] ^ w[t - 16];
				w[t] = x << 1 | x >>> 31;
			}
			// The four 20-round phases use the choose, parity, majority and parity functions, each
			// with its own round constant.
			int f = t < 20 ? (b & c | ~b & d) + 0x5A827999 : t < 40 ? (b ^ c ^ d) + 0x6ED9EBA1
					: t < 60 ? (b & c | b & d | c & d) + 0x8F1BBCDC : (b ^ c ^ d) + 0xCA62C1D6;
			int temp = (a << 5 | a >>> 27) + f + e + w[t];
			e = d;
			d = c;
			c = b << 30 | b >>> 2;
			b = a;
			a = temp;
		}
		// The working variables are added into the running state, so successive calls chain
		// blocks.
		w[82] += a;
		w[83] += b;
		w[84] += c;
		w[85] += d;
		w[86] += e;
	}

}
