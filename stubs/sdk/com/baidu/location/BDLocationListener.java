// Stand-in for the Baidu location SDK's listener type (outside code, not served by a registry).
package com.baidu.location;

/** The type LocationClient.registerLocationListener takes; the stand-in never calls it back. */
public interface BDLocationListener {
}
