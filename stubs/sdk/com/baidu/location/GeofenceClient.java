// Stand-in for the Baidu location SDK's GeofenceClient (outside code, not served by a registry).
package com.baidu.location;

import android.content.Context;

public class GeofenceClient {
    public GeofenceClient(Context context) {
    }
}
