// Stand-in for the Yixin SDK's API object (newer build), obfuscated as api.c_2 (outside code, not served by a registry).
package im.yixin.sdk.api;

/** The same object as c; a subclass so that h.a serves both builds. */
public class c_2 extends c {
    c_2(String appId) {
        super(appId);
    }
}
