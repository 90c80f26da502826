/*
 * Implemented by the context to handle back-area taps instead of finishing the activity.
 */
package com.evlevio.commonui.titlebar;

/**
 * 点击返回区域的回调
 *
 */
public interface OnJsBackClickListener {
    abstract void onJSBackCurrentPageClick();
}
