/*
 * Inflates the shared title-bar layout into this LinearLayout, keeps references to its nine child
 * views and starts with all of them hidden. Callers, chiefly TitleBarHelper, fetch views through
 * the getters, attach click listeners and make only the wanted ones visible. The setters only
 * replace a stored reference and add nothing to, or remove nothing from, the layout. Later getter
 * calls and hideAllViews therefore act on the replacement, while the inflated view stays where it
 * was.
 */
package com.evlevio.commonui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.resources.IdResources;
import com.evlevio.resources.LayoutResources;

/**
 * 标题栏
 *
 */
public class TitleBar extends LinearLayout {
    /**
     * Title text, which every TitleBarHelper setup method makes visible.
     */
    private TextView titleText;
    private ImageView rightImg;
    private ImageView backImg;
    /**
     * TitleBarHelper never touches either discount button, so a caller must show them through the
     * getters.
     */
    private Button leftDiscountBtn;
    private Button rightDiscountBtn;
    private ImageView logoImg;
    private TextView jsCloseText;
    /**
     * Back area used by setupDefaultTitleBar; the whole layout takes the click rather than a
     * single icon.
     */
    private LinearLayout jsBackLayout;
    private TextView rightText;

    /**
     * Used when the bar is declared in XML; both constructors run the same setup.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TitleBar(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's views as children, so the findViewById
        // calls below search this bar.
        inflater.inflate(LayoutResources.commonui_top_layout, this);
        //返回按钮
        backImg = (ImageView) findViewById(IdResources.img_titlelayout_back);
        rightImg = (ImageView) findViewById(IdResources.img_titlelayout_right);
        titleText = (TextView) findViewById(IdResources.text_titlelayout_title);
        rightText = (TextView) findViewById(IdResources.text_titlelayout_right);
        leftDiscountBtn = (Button) findViewById(IdResources.btn_titlelayout_discount_left);
        rightDiscountBtn = (Button) findViewById(IdResources.btn_titlelayout_discount_right);
        logoImg = (ImageView) findViewById(IdResources.img_titlelayout_logo);
        jsCloseText = (TextView) findViewById(IdResources.text_titlelayout_jsclose);
        //返回整体区
        jsBackLayout = (LinearLayout) findViewById(IdResources.lin_titlelayout_jsback);
        // Every child starts hidden, so a screen shows only what a helper method turns visible.
        hideAllViews();
    }

    /**
     * Sets each of the nine cached views to GONE, so they take no space; a caller can reset the
     * bar this way before applying a different setup.
     */
    public void hideAllViews() {
        backImg.setVisibility(GONE);
        rightImg.setVisibility(GONE);
        titleText.setVisibility(GONE);
        rightText.setVisibility(GONE);
        leftDiscountBtn.setVisibility(GONE);
        rightDiscountBtn.setVisibility(GONE);
        logoImg.setVisibility(GONE);
        jsCloseText.setVisibility(GONE);
        jsBackLayout.setVisibility(GONE);
    }

    /**
     * Getters return the cached child views, or whatever a setter last stored.
     */
    public Button getBtnTitlelayoutDiscountLeft() {
        return leftDiscountBtn;
    }

    public Button getBtnTitlelayoutDiscountRight() {
        return rightDiscountBtn;
    }

    public ImageView getImgTitlelayoutBack() {
        return backImg;
    }

    public ImageView getImgTitlelayoutLogo() {
        return logoImg;
    }

    public ImageView getImgTitlelayoutRight() {
        return rightImg;
    }

    public LinearLayout getLinTitlelayoutJsback() {
        return jsBackLayout;
    }

    public TextView getTextTitlelayoutJsclose() {
        return jsCloseText;
    }

    public TextView getTextTitlelayoutRight() {
        return rightText;
    }

    public TextView getTextTitlelayoutTitle() {
        return titleText;
    }

    /**
     * Setters swap only the stored reference; the view inflated in the layout stays in place and
     * keeps its state.
     */
    public void setBtnTitlelayoutDiscountLeft(Button leftDiscountBtn) {
        this.leftDiscountBtn = leftDiscountBtn;
    }

    public void setBtnTitlelayoutDiscountRight(Button rightDiscountBtn) {
        this.rightDiscountBtn = rightDiscountBtn;
    }

    public void setImgTitlelayoutBack(ImageView backImg) {
        this.backImg = backImg;
    }

    public void setImgTitlelayoutLogo(ImageView logoImg) {
        this.logoImg = logoImg;
    }

    public void setImgTitlelayoutRight(ImageView rightImg) {
        this.rightImg = rightImg;
    }

    public void setLinTitlelayoutJsback(LinearLayout jsBackLayout) {
        this.jsBackLayout = jsBackLayout;
    }

    public void setTextTitlelayoutJsclose(TextView jsCloseText) {
        this.jsCloseText = jsCloseText;
    }

    public void setTextTitlelayoutRight(TextView rightText) {
        this.rightText = rightText;
    }

    public void setTextTitlelayoutTitle(TextView titleText) {
        this.titleText = titleText;
    }


}
