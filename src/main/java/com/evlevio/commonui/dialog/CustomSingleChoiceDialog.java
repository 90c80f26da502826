package com.evlevio.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

/**
 * <p>
 * CustomSingleChoiceDialog
 * </p>
 * 该类为系统弹框提供了统一的样式。
 */
public class CustomSingleChoiceDialog extends Dialog {
    /**
     * <p>
     * 该构造函数创建一个新的选择对话框
     * </p>
     * 
     * @param context
     *            要使用的上下文
     * @param theme
     *            要通过context获取的主题资源，用于设置对话框的样式
     */
    public CustomSingleChoiceDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 重写onTouchEvent 创建后,屏蔽超出dialog外部的触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false skips Dialog's default handling, so a touch outside never cancels this
        // dialog, whatever setCanceledOnTouchOutside says.
        return false;
    }
}
