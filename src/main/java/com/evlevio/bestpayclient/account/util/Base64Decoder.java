package com.evlevio.bestpayclient.account.util;

/**
 * Decoding state for Base64Util.decode: decodes into output, whose first outputLength bytes are
 * the result. Whitespace and line breaks in the input are skipped; flag 8 (URL_SAFE) takes '-'
 * and '_' in place of '+' and '/'. Padding may be left out.
 */
class Base64Decoder {
    private static final int URL_SAFE = 8;

    final int flags;
    byte[] output;
    int outputLength;

    Base64Decoder(int flags, byte[] output) {
        this.flags = flags;
        this.output = output;
    }

    /**
     * Returns false when the input is not valid Base64.
     */
    boolean decode(byte[] input, int offset, int len, boolean finish) {
        StringBuilder clean = new StringBuilder(len);
        for (int i = offset; i < offset + len; i++) {
            char c = (char) (input[i] & 0xff);
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                continue;
            }
            if ((flags & URL_SAFE) != 0) {
                c = c == '-' ? '+' : c == '_' ? '/' : c;
            }
            clean.append(c);
        }
        byte[] decoded;
        try {
            decoded = java.util.Base64.getDecoder().decode(clean.toString());
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (decoded.length > output.length) {
            output = new byte[decoded.length];
        }
        System.arraycopy(decoded, 0, output, 0, decoded.length);
        outputLength = decoded.length;
        return true;
    }
}
