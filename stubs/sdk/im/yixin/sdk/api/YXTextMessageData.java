// Stand-in for the Yixin SDK's YXTextMessageData (outside code, not served by a registry).
package im.yixin.sdk.api;

public class YXTextMessageData {
    public String text;
}
