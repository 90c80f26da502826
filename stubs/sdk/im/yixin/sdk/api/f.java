// Stand-in for the Yixin SDK's send-message request, obfuscated as api.f (outside code, not served by a registry).
package im.yixin.sdk.api;

/** a = transaction (from a_2), b = message, c = scene: 0 friend, 1 circle. */
public class f extends a_2 {
    public YXMessage b;
    public int c;
}
