// Stand-in for the Yixin SDK's YXWebPageMessageData (outside code, not served by a registry).
package im.yixin.sdk.api;

public class YXWebPageMessageData {
    public String webPageUrl;
}
