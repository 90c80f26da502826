/*
 * Configures title bars for a screen by choosing click behaviour from the interfaces the context
 * implements. Each setup method fetches views from a TitleBar and installs a callback listener
 * when the context implements the matching interface, otherwise one that finishes the activity. It
 * then makes those views visible. The bindReward methods work on a plain LinearLayout instead,
 * looking up the title and back views by id. Because the finishing listeners cast the context to
 * Activity, the context must be an Activity whenever a fallback can fire.
 */
package com.evlevio.commonui.titlebar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.resources.IdResources;

/**
 * 标题栏辅助类
 *
 */
public class TitleBarHelper {
    /**
     * 初始化标题头
     *
     * @param context        上下文
     * @param rewardTitleLin 标题栏视图
     * @param rewardTitle    栏目标题
     */
    public static void bindRewardTitle(Context context, LinearLayout rewardTitleLin,
                                       String rewardTitle) {
        // The given layout must contain both ids, since the views found here are used directly
        // below.
        TextView txtTitle = (TextView) rewardTitleLin.findViewById(IdResources.reward_title_txt);
        ImageView imgGoback = (ImageView) rewardTitleLin.findViewById(IdResources.reward_go_back);

        // A null or empty title keeps whatever text the layout already has.
        if (rewardTitle != null && !"".equals(rewardTitle)) {
            txtTitle.setText(rewardTitle);
        }
        // Title text and back icon both hide the keyboard and finish the activity, through two
        // listener classes with identical bodies.
        txtTitle.setOnClickListener(new CloseKeyboardFinishListener(context));
        imgGoback.setOnClickListener(new KeyboardHideFinishListener(context));
    }

    /**
     * 绑定标题头
     *
     * @param context          上下文
     * @param rewardTitleLin   关联视图
     * @param rewardTitle      标题文本
     * @param goBackListerner1 标题文本和返回按钮的点击事件
     */
    public static void bindRewardTitleWithListener(Context context,
                                                   LinearLayout rewardTitleLin,
                                                   String rewardTitle,
                                                   View.OnClickListener goBackListerner1) {
        TextView txtTitle = (TextView) rewardTitleLin
                .findViewById(IdResources.reward_title_txt);
        ImageView imgGoback = (ImageView) rewardTitleLin
                .findViewById(IdResources.reward_go_back);
        if (rewardTitle != null && !"".equals(rewardTitle)) {
            txtTitle.setText(rewardTitle);
        }
        // One listener serves both views, so the caller can tell them apart only by the View
        // argument.
        txtTitle.setOnClickListener(goBackListerner1);
        imgGoback.setOnClickListener(goBackListerner1);
    }

    /**
     * 默认的标题栏
     *
     * @param context     上下文
     * @param titlelayout 标题栏视图
     * @param imgRight    右侧图标资源,为0时不设置
     */
    public static void setupDefaultTitleBar(Context context,
                                            TitleBar titlelayout, int imgRight) {
        TextView titleTxt = titlelayout.getTextTitlelayoutTitle();
        ImageView rightImg = titlelayout.getImgTitlelayoutRight();
        LinearLayout goBackLin = titlelayout.getLinTitlelayoutJsback();
        TextView closeText = titlelayout.getTextTitlelayoutJsclose();

        // Each of the close, back and right views chooses its handler from the interfaces the
        // context implements. A context implementing none finishes on close or back taps and gets
        // no handler on the right icon.
        if (context instanceof JsCloseListener) {
            closeText
                    .setOnClickListener(new JsCloseCallbackListener(context));
        } else {
            closeText.setOnClickListener(new JsCloseFinishClickListener(context));
        }

        if (context instanceof OnJsBackClickListener) {
            goBackLin.setOnClickListener(new JsBackCallbackListener(context));
        } else {
            goBackLin.setOnClickListener(new JsBackFinishClickListener(context));
        }

        if (context instanceof RightImageListener) {
            rightImg.setOnClickListener(new RightImageClickListener(context));
        }

        // All four views turn visible even without a right-icon resource.
        titleTxt.setVisibility(View.VISIBLE);
        rightImg.setVisibility(View.VISIBLE);
        goBackLin.setVisibility(View.VISIBLE);
        closeText.setVisibility(View.VISIBLE);
        // Zero means no resource, so the icon keeps its layout drawable. Example: passing 0 shows
        // the right image unchanged, while a real drawable id replaces it.
        if (imgRight != 0) {
            rightImg.setImageResource(imgRight);
        }
    }

    /**
     * 带返回动作的标题栏
     *
     * @param context     上下文
     * @param titlelayout 标题栏视图
     * @param imgRight    右侧图标资源,为0时不设置
     * @param title       标题文本
     */
    public static void setupTitleWithBack(Context context,
                                          TitleBar titlelayout,
                                          int imgRight,
                                          String title) {
        ImageView backImg = titlelayout.getImgTitlelayoutBack();
        TextView titleTxt = titlelayout.getTextTitlelayoutTitle();
        ImageView rightImg = titlelayout.getImgTitlelayoutRight();

        if (context instanceof BackClickListener) {
            backImg.setOnClickListener(new BackActionListener(context));
        } else {
            backImg.setOnClickListener(new BackFinishClickListener(context));
        }

        // A title tap finishes the activity unless the context implements TitleTextListener.
        if (context instanceof TitleTextListener) {
            titleTxt.setOnClickListener(new TitleTextCallbackListener(context));
        } else {
            titleTxt.setOnClickListener(new TitleFinishClickListener(context));
        }

        if (context instanceof RightImageListener) {
            rightImg.setOnClickListener(new RightImageCallbackListener(context));
        }
        // setText runs unconditionally, so a null title clears the text.
        titleTxt.setText(title);
        backImg.setVisibility(View.VISIBLE);
        titleTxt.setVisibility(View.VISIBLE);
        rightImg.setVisibility(View.VISIBLE);
        if (imgRight != 0) {
            rightImg.setImageResource(imgRight);
        }
    }

    /**
     * Shows only the back icon and the title. If the context, bar or title is null, it does
     * nothing at all and no view changes visibility.
     */
    public static void setupBackTitle(Context context, TitleBar titleBar, String title) {
        if (titleBar != null && context != null && title != null) {
            ImageView backImg = titleBar.getImgTitlelayoutBack();
            TextView titleTxt = titleBar.getTextTitlelayoutTitle();
            // A BackClickListener context receives back taps; otherwise the back icon finishes the
            // activity.
            if (context instanceof BackClickListener) {
                backImg.setOnClickListener(new BackCallbackListener(context));
            } else {
                backImg.setOnClickListener(new BackTitleFinishClickListener(context));
            }
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
            backImg.setVisibility(View.VISIBLE);
        }
    }


}
