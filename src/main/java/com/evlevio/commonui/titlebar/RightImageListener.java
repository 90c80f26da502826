/*
 * Implemented by the context to receive taps on the title bar's right icon.
 */
package com.evlevio.commonui.titlebar;

/**
 * 点击右侧图标的回调接口
 *
 */
public interface RightImageListener {
    abstract void onTitleRightImgonClick();
}
