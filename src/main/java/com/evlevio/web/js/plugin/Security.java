/*
 * Exposes three text transforms to JavaScript: DES encryption and decryption under the fixed key
 * RAW_KEY_DATA, and salted password encryption through the imported PasswordEncryptor. The encrypt
 * action returns cipher bytes as lowercase hex and the decrypt action expects that same hex, so
 * byte2HexStr and hexStr2Byte are the two halves of one round trip. Failures are caught per action
 * and returned as error results.
 */
package com.evlevio.web.js.plugin;

import com.pinkey.crypto.PasswordEncryptor;
import com.evlevio.web.js.plugin.annotation.JSAction;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONObject;

public class Security extends Plugin {

    /**
     * DES 原始密钥数据（占位值，8 字节）
     */
    static final byte[] RAW_KEY_DATA = {1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * Each byte is masked to 0..255 and written as exactly two lowercase hex digits, so {0x0A,
     * (byte)0xFF} becomes "0aff" and the output is twice the input length.
     */
    public static String byte2HexStr(byte[] b) {
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < b.length; n++) {
            String stmp = Integer.toHexString(b[n] & 0xff);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return sb.toString().trim();
    }

    /**
     * Reverses encrypt: builds a DES key from the first 8 bytes of r (fewer throw
     * InvalidKeyException), decrypts source and decodes the plaintext as UTF-8.
     */
    public static String decrypt(byte[] r, byte[] source)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        SecureRandom sr = new SecureRandom(); // 定义了强随机函数生成类，用来生成安全的随机数
        DESKeySpec dks = new DESKeySpec(r);// 将原始的Key data转换为DESKeySpec对象

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES"); // 生成加密Key的工厂对象，使用DES方法
        SecretKey key = keyFactory.generateSecret(dks);

        // The bare name "DES" leaves mode and padding to the provider's defaults; encrypt uses the
        // same name, so both sides agree.
        Cipher cipher = Cipher.getInstance("DES"); // 使用该算法生成密码对象
        cipher.init(Cipher.DECRYPT_MODE, key, sr); // 初始化密码对象，指定Key，解密模式
        byte data[] = cipher.doFinal(source); // 通过解密模式解密数据

        return new String(data, "utf-8");
    }

    /**
     * Encodes source with the platform default charset before encrypting and returns raw cipher
     * bytes, which the encrypt action turns into hex.
     */
    public static byte[] encrypt(byte[] r, String source)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        SecureRandom sr = new SecureRandom(); // 定义了强随机函数生成类，用来生成安全的随机数
        DESKeySpec dks = new DESKeySpec(r);// 将原始的Key data转换为DESKeySpec对象

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES"); // 生成加密Key的工厂对象，使用DES方法
        SecretKey key = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("DES"); // 使用该算法生成密码对象
        cipher.init(Cipher.ENCRYPT_MODE, key, sr);
        return cipher.doFinal(source.getBytes());
    }

    public static byte[] hexStr2Byte(String source) {
        byte[] bytes;
        // An odd-length string cannot form whole pairs, so it yields an empty array instead of an
        // exception, and the decrypt action hands that empty input to the cipher.
        if (source.length() % 2 != 0) {
            bytes = new byte[0];
            return bytes;
        }
        char[] chr = source.toCharArray();
        bytes = new byte[chr.length / 2];
        for (int n = 0; n < chr.length; n = n + 2) {
            String hexPair = "" + chr[n] + chr[n + 1];
            // Each pair is parsed in base 16, so "ff" gives 255 and is stored as byte -1; a
            // non-hex character throws NumberFormatException.
            int value = Integer.parseInt(hexPair, 16);
            bytes[n / 2] = (byte) value;
        }
        return bytes;
    }

    @JSAction("decrypt")
    public PluginResult decrypt(JSONObject args) {
        PluginResult result;
        try {
            byte[] decryptedData = hexStr2Byte(args.getString("encryptedData"));
            String decrypedString = decrypt(RAW_KEY_DATA, decryptedData);
            result = new PluginResult(decrypedString);
        } catch (Exception e1) {
            e1.printStackTrace();
            result = PluginResult.newErrorPluginResult(e1.getMessage());
        }

        return result;

    }

    @JSAction("encrypt")
    public PluginResult encrypt(JSONObject args) {
        PluginResult result;
        try {
            String source = args.getString("source");
            String encryptedString = byte2HexStr(encrypt(RAW_KEY_DATA, source));
            result = new PluginResult(encryptedString);
        } catch (Exception e1) {
            e1.printStackTrace();
            result = PluginResult.newErrorPluginResult(e1);
        }

        return result;
    }

    @JSAction("pinkeyEncrypt")
    public PluginResult pinkeyEncrypt(JSONObject args) {
        PluginResult result;
        try {
            String source = args.getString("source");
            String salt = args.getString("salt");
            PasswordEncryptor encryptor = new PasswordEncryptor();
            // Both "source" and "salt" are required, and the encryptor's output is returned
            // unchanged.
            String encryptedString = encryptor.encrypt(source, salt);
            result = new PluginResult(encryptedString);
        } catch (Exception e1) {
            e1.printStackTrace();
            result = PluginResult.newErrorPluginResult(e1);
        }

        return result;
    }
}
