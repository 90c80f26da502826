/*
 * Declares an empty final class with no fields or methods.
 */
package com.evlevio.bestpayclient;

public final class Placeholder {

}
