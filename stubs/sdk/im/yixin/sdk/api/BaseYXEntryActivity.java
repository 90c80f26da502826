// Stand-in for the Yixin SDK's BaseYXEntryActivity (outside code, not served by a registry).
package im.yixin.sdk.api;

import android.app.Activity;

/**
 * The app's entry activity supplies its API object (a()) and handles requests and responses.
 * No Yixin app sends intents here, so nothing is handed to the handlers.
 */
public abstract class BaseYXEntryActivity extends Activity {
    protected abstract c a();

    public abstract void a(a_2 request);

    public abstract void a(b response);
}
