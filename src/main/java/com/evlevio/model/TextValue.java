package com.evlevio.model;

/**
 * Event carrying one string, such as the tag of the home page to switch to.
 */
public class TextValue {

    private final String value;

    public TextValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
