// Stand-in for the TalkingData SDK's TCAgent (outside code, not served by a registry).
package com.tendcloud.tenddata;

import android.app.Activity;

/** Page-visit reporting; nothing is reported anywhere. */
public class TCAgent {
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
