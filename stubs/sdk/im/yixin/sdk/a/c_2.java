// Stand-in for the Yixin SDK class obfuscated as sdk.a.c_2, called once with a flag as a share screen starts (outside code, not served by a registry).
package im.yixin.sdk.a;

public class c_2 {
    static boolean flag;

    public static void a(boolean on) {
        flag = on;
    }
}
