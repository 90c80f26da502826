// Stand-in for the JPush SDK's JPushInterface (outside code, not served by a registry).
package cn.jpush.android.api;

import android.content.Context;
import java.util.Set;

/**
 * Keeps the push switch, alias and tags in memory; nothing is sent anywhere. The broadcast actions
 * and extras are the SDK's names for what it hands the app's receiver.
 */
public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    static boolean stopped;
    static String alias;
    static Set<String> tags;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
    }

    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        tags = newTags;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
