// Stand-in for the PIN encryptor com.cipher.pin.PinEncryptor (outside code, not served by a registry).
// Scheme shared by all password stand-ins: encrypt returns Base64 (standard alphabet, padded, no
// line breaks) of the password's UTF-8 bytes; every other argument (account, keys, order, salt) is ignored.
package com.cipher.pin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class PinEncryptor {
    public String encrypt(String password, String account) {
        return encode(password);
    }

    public String encrypt(String password, String account, String orderId, String publicKey, String modulus) {
        return encode(password);
    }

    static String encode(String password) {
        return password == null ? null : Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8));
    }
}
