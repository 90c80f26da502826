// Stand-in for the password cipher com.crypto.cipher.PasswordCipher (outside code, not served by a registry).
// Scheme shared by all password stand-ins: encrypt returns Base64 (standard alphabet, padded, no
// line breaks) of the password's UTF-8 bytes; every other argument (account, keys, order, salt) is ignored.
package com.crypto.cipher;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class PasswordCipher {
    public String encrypt(String password, String account) {
        return encode(password);
    }

    public String encrypt(String password, String account, String publicKey, String modulus) {
        return encode(password);
    }

    public String encrypt(String password, String account, String time, String publicKey, String modulus) {
        return encode(password);
    }

    public String encryptWithSeqNo(String password, String account, String seqNo, String publicKey, String modulus) {
        return encode(password);
    }

    static String encode(String password) {
        return password == null ? null : Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8));
    }
}
