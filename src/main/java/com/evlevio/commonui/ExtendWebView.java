/*
 * WebView with a thin horizontal progress bar added as a child, which ProgressChromeClient fills
 * and hides; zoom is enabled with built-in controls.
 */
package com.evlevio.commonui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.evlevio.util.DisplayUtil;
import com.evlevio.resources.DrawableResources;

public class ExtendWebView extends WebView {

	ProgressBar progressBar;

	TitleListener titleListener;

	public ExtendWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// Full width and 2 dp high, placed at the content origin.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 2.0F), 0, 0));
		Drawable bar = context.getResources().getDrawable(DrawableResources.commonui_progress_bar_states);
		progressBar.setProgressDrawable(bar);
		addView(progressBar);
		setWebChromeClient(new ProgressChromeClient(this));
		getSettings().setSupportZoom(true);
		getSettings().setBuiltInZoomControls(true);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Moving the bar to the scroll offset keeps it at the top-left of the visible area instead
		// of scrolling away with the page.
		AbsoluteLayout.LayoutParams params = (LayoutParams) progressBar.getLayoutParams();
		params.x = l;
		params.y = t;
		progressBar.setLayoutParams(params);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 * ProgressChromeClient calls this listener with each received title.
	 */
	public void setOnReceivedTitleListener(TitleListener listener) {
		this.titleListener = listener;
	}

}
