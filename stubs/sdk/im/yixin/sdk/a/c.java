// Stand-in for the Yixin SDK class obfuscated as sdk.a.c, called once as a share screen starts (outside code, not served by a registry).
package im.yixin.sdk.a;

public class c {
    public static void a() {
    }
}
