// Stand-in for the password encryptor com.security.crypto.PasswordEncryptor (outside code, not served by a registry).
// The app only constructs it and sends the password unchanged; the scheme shared by the other
// password stand-ins (Base64 of the UTF-8 password) is not used here.
package com.security.crypto;

public class PasswordEncryptor {
}
