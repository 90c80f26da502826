// Stand-in for the Baidu Frontia SDK's FrontiaApplication (outside code, not served by a registry).
package com.baidu.frontia;

import android.app.Application;

/** A plain Application base class. */
public class FrontiaApplication extends Application {
}
