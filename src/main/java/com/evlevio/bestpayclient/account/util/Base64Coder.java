/*
 * Base for Base64 coders: a result buffer plus the count of bytes that hold data.
 */
package com.evlevio.bestpayclient.account.util;

/**
 * Base64 abstract class.
 */
abstract class Base64Coder {

    public byte[] output;
    public int outputLength;

}
