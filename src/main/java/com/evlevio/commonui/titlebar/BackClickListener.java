/*
 * Implemented by an activity context to take over back-icon taps instead of finishing.
 */
package com.evlevio.commonui.titlebar;

/**
 * 标题栏后退事件回调接口
 *
 */
public interface BackClickListener {
    abstract void onBackClick();
}
