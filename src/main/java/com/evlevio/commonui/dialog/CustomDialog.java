package com.evlevio.commonui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * <p>
 * CustomDialog
 * </p>
 * 该类为系统弹框提供了统一的样式。
 */
public class CustomDialog extends Dialog {
    /**
     * <p>
     * 该构造函数创建一个新的对话框
     * </p>
     * 
     * @param context
     *            要使用的上下文
     * @param theme
     *            要通过context获取的主题资源，用于设置对话框的样式
     */
    public CustomDialog(Context context, int theme) {
        // The theme resource styles the window; the builders pass StyleResources.CommonDialog or
        // StyleResources.pwddialog.
        super(context, theme);
    }

}
