// Stand-in for the JPush SDK's TagAliasCallback (outside code, not served by a registry).
package cn.jpush.android.api;

/** The app only ever passes null here, so no callback method is needed. */
public interface TagAliasCallback {
}
