/*
 * A mutable holder for one title bar layout, filled by TitleArgBuilder's factories or by its
 * setters and read by TitleBuilder.build. Unset fields keep their Java defaults of false, null and
 * 0, which build treats as "hide this element".
 */
package com.evlevio.bestpayclient.ui.view.titlebar;

import android.view.View;

public class TitleArgBean {

    /**
     * When false, TitleBuilder hides the back icon and does not attach backClick.
     */
    private boolean showBackIcon;
    private String rightText;
    /**
     * 0 means no right icon, and the right ImageView is hidden.
     */
    private int rightIconRes;
    private String middleText;
    /**
     * 0 means no middle icon; middle text and icon are independent and can both be shown.
     */
    private int middleIconRes;

    private View.OnClickListener backClick;
    /**
     * The same listener is attached to the right icon and to the right text, whichever is shown.
     */
    private View.OnClickListener rightClick;



    public TitleArgBean(){}

    public boolean isShowBackIcon() {
        return showBackIcon;
    }

    public String getRightText() {
        return rightText;
    }

    public int getRightIconRes() {
        return rightIconRes;
    }

    public String getMiddleText() {
        return middleText;
    }

    public int getMiddleIconRes() {
        return middleIconRes;
    }

    public View.OnClickListener getBackClick() {
        return backClick;
    }

    public View.OnClickListener getRightClick() {
        return rightClick;
    }

    public void setShowBackIcon(boolean showBackIcon) {
        this.showBackIcon = showBackIcon;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setRightIconRes(int rightIconRes) {
        this.rightIconRes = rightIconRes;
    }

    public void setMiddleText(String middleText) {
        this.middleText = middleText;
    }

    public void setMiddleIconRes(int middleIconRes) {
        this.middleIconRes = middleIconRes;
    }

    public void setBackClick(View.OnClickListener backClick) {
        this.backClick = backClick;
    }

    public void setRightClick(View.OnClickListener rightClick) {
        this.rightClick = rightClick;
    }
}
