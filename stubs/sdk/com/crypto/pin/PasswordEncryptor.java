// Stand-in for the PIN encryptor com.crypto.pin.PasswordEncryptor (outside code, not served by a registry).
// Scheme shared by all password stand-ins: encrypt returns Base64 (standard alphabet, padded, no
// line breaks) of the password's UTF-8 bytes; every other argument (account, keys, order, salt) is ignored.
package com.crypto.pin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class PasswordEncryptor {
    public String encrypt(String password, String account, String orderId, String modulus, String exponent) {
        return encode(password);
    }

    static String encode(String password) {
        return password == null ? null : Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8));
    }
}
