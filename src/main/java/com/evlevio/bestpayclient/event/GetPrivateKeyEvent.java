/*
 * Carries the result of a key request: the key string and its keyIndex, both set in the
 * constructor.
 */
package com.evlevio.bestpayclient.event;

public class GetPrivateKeyEvent extends Event {
    private String key;
    private String keyIndex;

    /**
     * The parameters come as keyIndex then key, the reverse of the field order. Since both are
     * Strings, a swapped call still compiles.
     */
    public GetPrivateKeyEvent(boolean success, String code, String errorMsg, String keyIndex, String key) {
        super(success, code, errorMsg);
        setKey(key);
        setKeyIndex(keyIndex);
    }

    public String getKey() {
        return this.key;
    }

    public String getKeyIndex() {
        return this.keyIndex;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }
}
