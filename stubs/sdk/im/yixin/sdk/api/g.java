// Stand-in for the Yixin SDK's send-message response, obfuscated as api.g (outside code, not served by a registry).
package im.yixin.sdk.api;

/** The error code is a, from b. */
public class g extends b {
}
