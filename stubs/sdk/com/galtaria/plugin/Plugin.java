// Stand-in for the gateway payment plugin's com.galtaria.plugin.Plugin (outside code, not served by a registry).
package com.galtaria.plugin;

import android.content.Context;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/** The real plugin is a separate payment app; this records each payment request handed to it. */
public class Plugin {
    /** Parameters of every pay call, oldest first. */
    public static final List<Hashtable<String, String>> SENT = new ArrayList<Hashtable<String, String>>();

    public static void pay(Context context, Hashtable<String, String> params) {
        SENT.add(new Hashtable<String, String>(params));
    }
}
