// Stand-in for the password encryptor com.crypto.util.PasswordEncryptor (outside code, not served by a registry).
// The app only constructs it and sends the password unchanged; the scheme shared by the other
// password stand-ins (Base64 of the UTF-8 password) is not used here.
package com.crypto.util;

public class PasswordEncryptor {
}
