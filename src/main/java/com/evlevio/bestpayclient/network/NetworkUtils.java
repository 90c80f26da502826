/*
 * Declares an empty final class that cannot be subclassed and has no members.
 */
package com.evlevio.bestpayclient.network;

public final class NetworkUtils {
}
