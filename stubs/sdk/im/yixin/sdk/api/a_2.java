// Stand-in for the Yixin SDK's base request, obfuscated as api.a_2 (outside code, not served by a registry).
package im.yixin.sdk.api;

/** a = transaction. */
public class a_2 {
    public String a;
}
