/*
 * Static factories that each return a new TitleArgBean for one common title layout. The layouts
 * combine an optional back icon, a middle text or icon, and an optional right text or icon with
 * its click listener. Fields a factory does not set stay at their defaults, so TitleBuilder.build
 * hides those elements.
 */
package com.evlevio.bestpayclient.ui.view.titlebar;

import android.view.View;

public class TitleArgBuilder {


    /**
     * Shows the back icon with a centred text; right side stays empty because rightText is null
     * and rightIconRes is 0.
     */
    public static TitleArgBean getBackMiddleTextTitle(String text, View.OnClickListener
            backClickListener) {
        TitleArgBean bean = new TitleArgBean();
        bean.setShowBackIcon(true);
        bean.setBackClick(backClickListener);
        bean.setMiddleText(text);
        return bean;
    }

    /**
     * Same as the text variant, but the middle shows an image resource instead of text.
     */
    public static TitleArgBean getBackMiddleIconTitle(int iconRes, View.OnClickListener
            backClickListener) {
        TitleArgBean bean = new TitleArgBean();
        bean.setShowBackIcon(true);
        bean.setBackClick(backClickListener);
        bean.setMiddleIconRes(iconRes);
        return bean;
    }

    /**
     * No back icon and no right element; only the middle text is shown.
     */
    public static TitleArgBean getMiddleTextTitle(String text) {
        TitleArgBean bean = new TitleArgBean();
        bean.setMiddleText(text);
        return bean;
    }

    public static TitleArgBean getMiddleIconTitle(int iconRes) {
        TitleArgBean bean = new TitleArgBean();
        bean.setMiddleIconRes(iconRes);
        return bean;
    }

    /**
     * The right side is text; rightIconRes stays 0, so build hides the right icon and attaches the
     * listener only to the text.
     */
    public static TitleArgBean getMiddleTextRightTextTitle(String text, String rightText, View
            .OnClickListener rightClickListener) {
        TitleArgBean bean = new TitleArgBean();
        bean.setRightText(rightText);
        bean.setRightClick(rightClickListener);
        bean.setMiddleText(text);
        return bean;
    }

    public static TitleArgBean getMiddleIconRightTextTitle(int iconRes, String rightText, View
            .OnClickListener rightClickListener) {
        TitleArgBean bean = new TitleArgBean();
        bean.setRightText(rightText);
        bean.setRightClick(rightClickListener);
        bean.setMiddleIconRes(iconRes);
        return bean;
    }

    /**
     * The right side is an icon; rightText stays null, so build hides the right text view.
     */
    public static TitleArgBean getMiddleTextRightIconTitle(String text, int rightIconRes, View
            .OnClickListener rightClickListener) {
        TitleArgBean bean = new TitleArgBean();
        bean.setRightIconRes(rightIconRes);
        bean.setRightClick(rightClickListener);
        bean.setMiddleText(text);
        return bean;
    }

    public static TitleArgBean getMiddleIconRightIconTitle(int iconRes, int rightIconRes, View
            .OnClickListener rightClickListener) {
        TitleArgBean bean = new TitleArgBean();
        bean.setRightIconRes(rightIconRes);
        bean.setRightClick(rightClickListener);
        bean.setMiddleIconRes(iconRes);
        return bean;
    }

}
