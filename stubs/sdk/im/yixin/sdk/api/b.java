// Stand-in for the Yixin SDK's base response, obfuscated as api.b (outside code, not served by a registry).
package im.yixin.sdk.api;

/** a = error code, b = error text, c = transaction. */
public class b {
    public int a;
    public String b;
    public String c;
}
