// Stand-in for the PassGuard SDK's PassGuardEdit password field (outside code, not served by a registry).
package cn.passguard;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * A plain EditText: the typed text stays in the field, no secure keyboard is shown.
 * Encryption scheme shared by all password stand-ins: Base64 (standard alphabet, padded, no line
 * breaks) of the password's UTF-8 bytes; keys, licences and public keys are ignored.
 * getOutput0/1/2 give that encoding of the text (1 is the encrypted password the app sends;
 * 2 is compared between two fields; 0 is tested for emptiness), getOutput3 the text's length.
 */
public class PassGuardEdit extends EditText {
    static String license;
    String cipherKey;
    String publicKey;
    String matchRegex;
    boolean encrypt;
    boolean buttonPress;
    boolean watchOutside;
    boolean option;
    boolean keyboardShowing;

    public PassGuardEdit(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public static void setLicense(String value) {
        license = value;
    }

    public void setCipherKey(String key) {
        cipherKey = key;
    }

    public void setPublicKey(String key) {
        publicKey = key;
    }

    public void setEncrypt(boolean on) {
        encrypt = on;
    }

    public void setButtonPress(boolean on) {
        buttonPress = on;
    }

    public void setWatchOutside(boolean on) {
        watchOutside = on;
    }

    public void setMaxLength(int length) {
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
    }

    public void setMatchRegex(String regex) {
        matchRegex = regex;
    }

    public void setShowPassword(boolean show) {
        setInputType(InputType.TYPE_CLASS_TEXT
                | (show ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
    }

    String text() {
        return getText() == null ? "" : getText().toString();
    }

    String encoded() {
        return Base64.getEncoder().encodeToString(text().getBytes(StandardCharsets.UTF_8));
    }

    public String getOutput0() {
        return encoded();
    }

    public String getOutput1() {
        return encoded();
    }

    public String getOutput2() {
        return encoded();
    }

    public int getOutput3() {
        return text().length();
    }

    /** [0] = how many of the kinds letter, digit and other character the text holds (0 to 3). */
    public int[] getPassLevel() {
        String s = text();
        int kinds = (s.matches(".*[A-Za-z].*") ? 1 : 0) + (s.matches(".*\\d.*") ? 1 : 0)
                + (s.matches(".*[^A-Za-z\\d].*") ? 1 : 0);
        return new int[] {kinds};
    }

    /** No keyboard of its own is drawn, so it takes no height. */
    public int getKeyboardHeight() {
        return 0;
    }

    /** A boolean option set before the keyboard is prepared. */
    public void a(boolean on) {
        option = on;
    }

    /** Prepares the keyboard. */
    public void c() {
    }

    /** Shows the keyboard. */
    public void a() {
        keyboardShowing = true;
    }

    /** Hides the keyboard. */
    public void b() {
        keyboardShowing = false;
    }

    /** Whether the keyboard is showing. */
    public boolean e() {
        return keyboardShowing;
    }

    /** Clears the text. */
    public void f() {
        setText("");
    }

    /** Whether the text matches the regex given to setMatchRegex (true when none or an empty one was given). */
    public boolean d() {
        return matchRegex == null || matchRegex.isEmpty() || text().matches(matchRegex);
    }

    /** A click on the field: shows the keyboard. */
    public void handleClick() {
        a();
    }
}
