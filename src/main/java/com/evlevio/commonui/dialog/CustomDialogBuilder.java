/*
 * Collects title, message, button texts, listeners and cancel flags through chained setters, then
 * builds a CustomDialog from them in one of three button layouts: a single OK button, OK plus
 * cancel with default labels and handlers, or buttons shown only when given text. A fourth path
 * builds a password dialog around PassInputDialog. Texts and flags are copied into the views when
 * a create method runs. The forwarding click handlers instead read positiveListener and
 * negativeListener from this builder at click time, so a setter called after creation still
 * changes what a click does. Forwarding handlers never dismiss the dialog themselves.
 */
package com.evlevio.commonui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import com.evlevio.commonui.passinput.PassInputCallback;
import com.evlevio.commonui.passinput.PassInputDialog;
import com.evlevio.resources.IdResources;
import com.evlevio.resources.LayoutResources;
import com.evlevio.resources.StringResources;
import com.evlevio.resources.StyleResources;

/**
 * 封装各种样式的Dialog. 例如：<br>
 * 1、单个确认按钮的弹框<br>
 * 2、确认、取消两个按钮的弹框 <br>
 * 3、密码输入弹框
 * 
 */
public class CustomDialogBuilder {
    /**
     * 必须传入context 因为在弹框里一般会用到弹框界面的组件
     */
    private Context context;

    // 弹框的标题、内容信息
    private String title;
    /**
     * The create methods check title and message with TextUtils.isEmpty, so null or empty leaves
     * the layout's own text in place; only createPasswordDialog writes the title unconditionally.
     */
    private String message;

    // 按钮的文字
    private String positiveText;
    /**
     * A null or empty text falls back to a default string resource in createSingleButtonDialog and
     * createDialog, but hides that button in createDialogWithOptionalButtons.
     */
    private String negativeText;
    // 用来控制相应按钮的监听事件
    DialogInterface.OnClickListener positiveListener;
    /**
     * These are package-private so the listener classes in this package can read them on click.
     * Null selects a dismiss-only handler, or no handler at all in the optional-button layout.
     */
    DialogInterface.OnClickListener negativeListener;

    // 是否可取消，默认不可取消
    private boolean cancelOnTouchOutside;
    /**
     * cancelable is set to false in the constructor, and cancelOnTouchOutside starts false as an
     * unset field, so neither back nor an outside touch closes the dialog until enabled.
     */
    private boolean cancelable;
    /**
     * This is passed to the dialog even when null, which leaves the dialog with no cancel
     * listener.
     */
    private DialogInterface.OnCancelListener cancelListener;

    /**
     * 
     * 该方法是Dialog的构造函数，创建一个新的对话框 该对话框的样式为commonui_dialog_custom.xml，若该文件发生变更 这需要修改该文件中对应的View
     * 
     * @param context
     *            要使用的上下文 必须使用context,因为弹框里面需要得到系统的组件
     */
    public CustomDialogBuilder(Context context) {
        this.context = context;
        cancelable = false;
    }

    /**
     * 链式调用设置显示提示信息
     * 
     * @param message
     *            提示信息的字符串资源ID
     */
    public CustomDialogBuilder setMessage(int message) {
        // The resource is resolved immediately through the builder's context, not at create time.
        this.message = (String) context.getText(message);
        return this;
    }

    /**
     * 创建单个按钮的弹框
     */
    public CustomDialog createSingleButtonDialog() {
        // 获取系统调用弹框的service系统服务
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 实例化CustomDialog对象
        final CustomDialog dialog = new CustomDialog(context, StyleResources.CommonDialog);
        // 获取弹框的具体View界面
        View layout = inflater.inflate(LayoutResources.commonui_dialog_custom, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(title)) {
            ((TextView) layout.findViewById(IdResources.title)).setText(title);
        }
        // 设置dialog的属性
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // 设置单个按钮的属性
        Button discardButton = (Button) layout
                .findViewById(IdResources.positiveButton);
        // Example: with no setPositiveButton call, positiveText is null and the button shows
        // commonui_dialog_btn_ok.
        if (!TextUtils.isEmpty(this.positiveText)) {
            discardButton.setText(this.positiveText);
        }else{
            discardButton.setText(StringResources.commonui_dialog_btn_ok);
        }
        // With a listener, a click only forwards BUTTON_POSITIVE and the dialog stays open unless
        // that listener dismisses it. Without one, a click just dismisses the dialog.
        if (this.positiveListener != null) {
            discardButton.setOnClickListener(new SingleButtonOkListener(this,dialog));
        } else {
            discardButton.setOnClickListener(new SingleButtonDismissListener(this,dialog));
        }

        Button negativeButton = (Button) layout.findViewById(IdResources.negativeButton);
        // The shared layout holds both buttons, so this form hides the negative one with GONE,
        // which also removes the space it took.
        negativeButton.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(this.message)) {
            ((TextView) layout.findViewById(IdResources.message)).setText(this.message);
        }
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * 用指定的View和主题创建弹框
     * 
     * @param view
     *            弹框的内容View
     * @param theme
     *            弹框的主题资源
     */
    public CustomDialog createDialog(View view, int theme) {
        // None of the builder's title, message, button or cancel settings are applied; the view
        // and theme are used exactly as passed.
        CustomDialog dialog = new CustomDialog(context, theme);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 创建输入密码的弹框
     * 
     * @param productNo
     *            产品号
     * @param sessionKey
     *            会话密钥
     * @param callback
     *            输入密码后的处理
     */
    public CustomDialog createPasswordDialog(String productNo, String sessionKey, PassInputCallback callback) {
        // 获取具体的弹框界面
        View layout = LayoutInflater.from(context).inflate(LayoutResources.commonui_dialog_pwd, null);
        // 获取弹框的标题、输入提示文字、输入密码的相关信息
        TextView titleView = (TextView) layout.findViewById(IdResources.title);
        // Unlike the other create methods, the title is written without an emptiness check.
        titleView.setText(this.title);
        TextView contentView = (TextView) layout.findViewById(IdResources.content);
        // An empty message hides the content view entirely rather than keeping the layout's text.
        if (!TextUtils.isEmpty(this.message)) {
            contentView.setText(this.message);
        } else {
            contentView.setVisibility(View.GONE);
        }

        Button discardButton = (Button) layout.findViewById(IdResources.positiveButton);
        // Password entry goes through PassInputDialog and the callback, so the layout's positive
        // button is hidden.
        discardButton.setVisibility(View.GONE);

        // A fresh builder is used, so this builder's cancelable, cancel listener and touch-outside
        // settings never reach the password dialog. Cancelability is set explicitly below instead.
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(context);
        // 实例化对应的键盘输入事件
        PassInputDialog passwordInput = new PassInputDialog(
                context, productNo, sessionKey, callback, layout);
        // PassInputDialog already received this same layout instance, which the dialog now shows.
        final CustomDialog dialog = dialogBuilder.createDialog(layout, StyleResources.pwddialog);
        dialog.setCancelable(true);

        // 根据密码键盘调整dialog显示位置
        Window window = dialog.getWindow();
        // wl.y moves the window vertically from its gravity position. It is changed and written
        // back only when PassInputDialog reports an overlap with its keyboard, using the offset
        // that PassInputDialog computes.
        WindowManager.LayoutParams wl = window.getAttributes();
        // 当键盘重叠时按照指定方式偏移
        if (passwordInput.isKeyboardOverlapping()) {
            wl.y = passwordInput.computeOffset();
            window.setAttributes(wl);
        }
        return dialog;
    }

    /**
     * 链式调用设置ok按钮的文字和点击事件
     * 
     * @param stringId
     * @param listener
     */
    public CustomDialogBuilder setPositiveButton(int stringId, DialogInterface.OnClickListener listener) {
        // This replaces both the text and the listener. A null listener here reverts clicks to
        // dismiss-only, or to no handler in the optional layout.
        this.positiveText = (String) context.getText(stringId);
        positiveListener = listener;
        return this;
    }
    
    /**
     * Only the three layout-based create methods apply this listener; createPasswordDialog does
     * not.
     */
    public CustomDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
    	cancelListener = listener;
        return this;
    }    

    /**
     * 链式调用设置ok按钮的点击事件
     * 
     * @param listener
     */
    public CustomDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
        // Any earlier text is kept. With no text set, the default OK label is used, but
        // createDialogWithOptionalButtons hides the button despite the listener.
        positiveListener = listener;
        return this;
    }

    /**
     * 链式调用设置弹框是否可取消
     * 
     * @param cancelable
     */
    public CustomDialogBuilder setCancelable(Boolean cancelable) {
        // Must not be null: the value is unboxed into the primitive field here.
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 链式调用设置显示提示信息
     * 
     * @param message
     */
    public CustomDialogBuilder setMessage(String message) {
        // An empty string counts as unset, so the layout keeps its own message text.
        this.message = message;
        return this;
    }

    /**
     * 链式调用设置ok按钮的文字和点击事件
     * 
     * @param butnText
     * @param listener
     */
    public CustomDialogBuilder setPositiveButton(String butnText, DialogInterface.OnClickListener listener) {
        this.positiveText = butnText;
        positiveListener = listener;
        return this;
    }

    /**
     * 链式调用设置点击外部是否取消弹框
     * 
     * @param flag
     */
    public CustomDialogBuilder setCanceledOnTouchOutside(boolean flag) {
        // This is stored only and takes effect in the next create call.
        this.cancelOnTouchOutside = flag;
        return this;
    }

    /**
     * 创建带两个按钮的弹框
     */
    public CustomDialog createDialog() {
        // 获取系统的Service服务
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 实例化CustomDialog
        final CustomDialog dialog = new CustomDialog(context, StyleResources.CommonDialog);
        // 获取具体的View
        View layout = inflater.inflate(LayoutResources.commonui_dialog_custom, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 设置标题信息
        if(!TextUtils.isEmpty(title)){
            ((TextView) layout.findViewById(IdResources.title)).setText(title);
        }
        // 设置弹框的属性
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // 创建ok按钮
        Button discardButton = (Button) layout.findViewById(IdResources.positiveButton);

        // The same fallback applies as in the single-button form: empty or null text gives
        // commonui_dialog_btn_ok.
        if (!TextUtils.isEmpty(this.positiveText)) {
            discardButton.setText(this.positiveText);
        }else{
            discardButton.setText(StringResources.commonui_dialog_btn_ok);
        }

        // This makes the same choice as createSingleButtonDialog, but uses the two-button handler
        // classes.
        if (this.positiveListener != null) {
            discardButton.setOnClickListener(new PositiveButtonListener(this,dialog));
        } else {
            discardButton.setOnClickListener(new PositiveDismissListener(this,dialog));
        }
        // 创建取消按钮
        Button saveButton = (Button) layout.findViewById(IdResources.negativeButton);

        // Example: setNegativeButton(listener) alone gives the default cancel label with that
        // listener; setting nothing gives the default label and a dismiss-only handler.
        if (!TextUtils.isEmpty(this.negativeText)) {
            saveButton.setText(this.negativeText);
        }else{
            saveButton.setText(StringResources.commonui_dialog_btn_cancel);
        }
        if (this.negativeListener != null) {
            saveButton.setOnClickListener(new NegativeButtonListener(this,dialog));
        } else {
            saveButton.setOnClickListener(new NegativeDismissListener(this,dialog));
        }
        if(!TextUtils.isEmpty(this.message)){
            ((TextView) layout.findViewById(IdResources.message)).setText(this.message);
        }
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * 链式调用设置标题
     * 
     * @param title
     *            标题的字符串资源ID
     */
    public CustomDialogBuilder setTitle(int title) {
        // As with setMessage(int), the string is resolved now through the context.
        this.title = (String) context.getText(title);
        return this;
    }

    /**
     * 链式调用设置取消按钮的文字和监听事件
     * 
     * @param stringId
     * @param listener
     */
    public CustomDialogBuilder setNegativeButton(int stringId, DialogInterface.OnClickListener listener) {
        // The resource is resolved now; both the text and the listener are replaced.
        this.negativeText = (String) context.getText(stringId);
        this.negativeListener = listener;
        return this;
    }

    /**
     * 链式调用设置取消按钮的监听事件
     * 
     * @param listener
     */
    public CustomDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
        // Any earlier negative text is kept; createDialogWithOptionalButtons still hides the
        // button when no text was set.
        this.negativeListener = listener;
        return this;
    }

    /**
     * 链式调用设置Dialog的title信息
     * 
     * @param title
     */
    public CustomDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 链式调用设置Dialog取消按钮的文字和监听事件
     * 
     * @param btnText
     * @param listener
     */
    public CustomDialogBuilder setNegativeButton(String btnText, DialogInterface.OnClickListener listener) {
        // Passing a null listener here reverts the negative button to dismiss-only in
        // createDialog.
        this.negativeText = btnText;
        this.negativeListener = listener;
        return this;
    }

    /**
     * 该方法与上面的createDialog基本类似，主要是实现了弹框的按钮可以根据具体的设置显示的(与系统的相似)
     */
    public CustomDialog createDialogWithOptionalButtons() {
        // Unlike createDialog, a button appears only when its text is non-empty, and no default
        // labels or dismiss handlers are supplied.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final CustomDialog dialog = new CustomDialog(context, StyleResources.CommonDialog);
        View layout = inflater.inflate(LayoutResources.commonui_dialog_custom, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 设置标题信息
        if(!TextUtils.isEmpty(title)){
            ((TextView) layout.findViewById(IdResources.title)).setText(title);            
        }
        // 设置Dialog的相关属性
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // 创建Ok按钮
        if (!TextUtils.isEmpty(this.positiveText)) {
            Button discardButton = (Button) layout.findViewById(IdResources.positiveButton);
            discardButton.setText(this.positiveText);
            // Text without a listener leaves the button visible, but this code attaches no click
            // handler to it.
            if (this.positiveListener != null) {
                discardButton.setOnClickListener(new OptionalPositiveListener(this,dialog));
            }
        } else {
            Button discardButton = (Button) layout.findViewById(IdResources.positiveButton);
            // Example: if only setPositiveButton("OK", l) was called, the dialog has one button
            // and the negative button is GONE.
            discardButton.setVisibility(View.GONE);
        }
        // 创建取消按钮
        if (!TextUtils.isEmpty(this.negativeText)) {
            Button saveButton = (Button) layout.findViewById(IdResources.negativeButton);
            saveButton.setText(this.negativeText);
            if (this.negativeListener != null) {
                saveButton.setOnClickListener(new OptionalNegativeListener(this,dialog));
            }
        } else {
            Button saveButton = (Button) layout.findViewById(IdResources.negativeButton);
            // If both texts are empty, both buttons are GONE and the dialog can close only through
            // cancel, when that is enabled.
            saveButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.message)) {
            ((TextView) layout.findViewById(IdResources.message)).setText(this.message);
        }

        dialog.setContentView(layout);
        return dialog;
    }
}
