/*
 * Implemented by the context to handle close-text taps instead of finishing the activity.
 */
package com.evlevio.commonui.titlebar;

/**
 * 关闭点击事件回调接口
 *
 */
public interface JsCloseListener {
    abstract void onJsCloseClick();
}
