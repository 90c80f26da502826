/*
 * Provides a loading dialog whose text view is hidden when the text is empty and shown otherwise.
 * It can be built two ways. The Context constructor inflates its own layout. createLoadingDialog
 * uses the themed constructor and then wires in the text view itself. Both routes set the instance
 * textView and also the static messageView, which therefore points at the view of the most
 * recently built dialog. setLoadingText and setProgress toggle visibility through showText,
 * whereas setMessage changes only the text.
 */
package com.evlevio.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.evlevio.resources.IdResources;
import com.evlevio.resources.LayoutResources;
import com.evlevio.resources.StyleResources;

/**
 * 系统使用的加载弹框，在大部分涉及更新数据的地方，为了提高用户体验，都应该有一个加载对话框。 业务使用时应该统一使用。
 * 
 */
public class LoadingDialog extends Dialog {

    // 需要设置的消息TextView
    public static TextView messageView;

    /**
     * 
     * 该构造函数创建一个新的加载弹框
     * 
     * @param context
     *            要使用的上下文
     * @param theme
     *            要通过context获取的主题资源，用于设置对话框的样式
     */
    public LoadingDialog(Context context, int theme) {
        // This constructor alone inflates nothing, so textView stays null and setMessage does
        // nothing until a view is attached.
        super(context, theme);
    }

    // 本实例自己的消息TextView
    private TextView textView;

    /**
     * 
     * 该构造函数创建一个使用默认样式和加载布局的加载弹框，消息由setLoadingText/setProgress设置
     * 
     * @param context
     *            要使用的上下文
     */
    public LoadingDialog(Context context) {
        // The themed constructor leaves textView null until the next lines set it.
        this(context, StyleResources.CommonDialog);
        View view = LayoutInflater.from(context).inflate(LayoutResources.commonui_dialog_loading, null);
        textView = (TextView) view.findViewById(IdResources.content);
        messageView = textView;
        // Starting with empty text hides the message view until setLoadingText or setProgress
        // supplies text.
        showText("");
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    /**
     * 设置加载提示文字；为空时隐藏文字
     */
    public void setLoadingText(String text) {
        showText(text);
    }

    /**
     * 设置进度文字（如"正在下载...50%"）；为空时隐藏文字
     */
    public void setProgress(String progress) {
        showText(progress);
    }

    /**
     * Example: showText("") sets GONE and an empty text; showText("50%") sets VISIBLE. With no
     * view attached, the call falls back to setMessage, which then does nothing.
     */
    private void showText(String text) {
        if (textView == null) {
            setMessage(text);
            return;
        }
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    /**
     * 
     * 该方法创建一个新的加载弹框
     * 
     * @param context
     *            要使用的上下文,不需要设置Dialog显示的Message
     */
    public static LoadingDialog createLoadingDialog(Context context) {
        return createLoadingDialog(context, "");
    }

    /**
     * 
     * 该方法创建一个新的加载弹框
     * 
     * @param context
     *            要使用的上下文
     * @param message
     *            Dialog显示的消息
     */
    public static LoadingDialog createLoadingDialog(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context, StyleResources.CommonDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutResources.commonui_dialog_loading, null);
        // messageView is static and each call replaces it; setMessage uses this dialog's own view.
        messageView = (TextView) view.findViewById(IdResources.content);
        // Pointing the instance field at this view makes later setLoadingText and setMessage calls
        // update this dialog, whatever messageView refers to later.
        dialog.textView = messageView;
        // This matches showText's rule: an empty or null message hides the view.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }
        messageView.setText(message);
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 
     * 为LoadingDialog 设置相应的Message
     * 
     * @param message
     *            要设置的Message
     */
    public void setMessage(String message) {
        // This is null only before this dialog's layout has been inflated.
        if (textView != null) {
            textView.setText(message);
        }
    }
}
