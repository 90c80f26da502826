// Stand-in for the Yixin SDK's YXMessage (outside code, not served by a registry).
package im.yixin.sdk.api;

/** messageData holds a YXTextMessageData, YXImageMessageData or YXWebPageMessageData. */
public class YXMessage {
    public Object messageData;
    public String title;
    public String description;
    public byte[] thumbData;

    public YXMessage() {
    }

    public YXMessage(Object messageData) {
        this.messageData = messageData;
    }
}
