/*
 * Implemented by the context to handle title taps instead of finishing the activity.
 */
package com.evlevio.commonui.titlebar;

/**
 * 头部标题文本的点击回调
 *
 */
public interface TitleTextListener {
    abstract void onTitleClick();
}
