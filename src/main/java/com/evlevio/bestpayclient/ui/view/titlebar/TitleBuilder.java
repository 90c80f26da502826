/*
 * Applies a TitleArgBean to title bar views found by id, either in an activity's decor view or
 * inside a given view. Each getInstance call creates a new builder, which looks up the five views
 * once in its constructor. build then sets visibility, content and listeners for each view. A view
 * is shown only when its value is present: back flag true, icon resource non-zero, or text
 * non-empty. Otherwise it is set to GONE, so calling build again with another bean resets
 * visibility for all five views.
 */
package com.evlevio.bestpayclient.ui.view.titlebar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;

public class TitleBuilder {

    private ImageView leftIV;
    private ImageView middleIV;
    private TextView middleTV;
    private TextView rightTV;
    private ImageView rightIV;


    private TitleBuilder(Activity activity) {
        // Searching the decor view finds the title views anywhere in the window, so the activity's
        // layout must already be set; if an id is absent, findViewById returns null and build
        // fails on that view.
        View titleView = activity.getWindow().getDecorView();
        initTitleView(titleView);
    }

    private TitleBuilder(View titleView) {
        initTitleView(titleView);
    }

    public static TitleBuilder getInstance(Activity activity) {
        return new TitleBuilder(activity);
    }

    public static TitleBuilder getInstance(View titleView) {
        return new TitleBuilder(titleView);
    }


    private void initTitleView(View titleView) {
        leftIV = (ImageView) titleView.findViewById(R.id.title_left_iv);
        middleTV = (TextView) titleView.findViewById(R.id.title_middle_tv);
        middleIV = (ImageView) titleView.findViewById(R.id.title_middle_iv);
        rightTV = (TextView) titleView.findViewById(R.id.title_right_tv);
        rightIV = (ImageView) titleView.findViewById(R.id.title_right_iv);
    }

    public void build(TitleArgBean arg) {
        // A listener is attached only when the view is shown; hiding a view leaves any earlier
        // listener in place.
        if (arg.isShowBackIcon()) {
            leftIV.setVisibility(View.VISIBLE);
            leftIV.setOnClickListener(arg.getBackClick());
        } else {
            leftIV.setVisibility(View.GONE);
        }

        // Middle icon and middle text are checked separately, so a bean with both set shows both.
        if (arg.getMiddleIconRes() != 0) {
            middleIV.setVisibility(View.VISIBLE);
            middleIV.setImageResource(arg.getMiddleIconRes());
        } else {
            middleIV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(arg.getMiddleText())) {
            middleTV.setVisibility(View.VISIBLE);
            middleTV.setText(arg.getMiddleText());
        } else {
            middleTV.setVisibility(View.GONE);
        }

        // Right icon and right text both get rightClick. For example, getMiddleTextRightTextTitle
        // leaves rightIconRes at 0, so the icon is hidden and only the text shows with the
        // listener.
        if (arg.getRightIconRes() != 0) {
            rightIV.setVisibility(View.VISIBLE);
            rightIV.setImageResource(arg.getRightIconRes());
            rightIV.setOnClickListener(arg.getRightClick());
        } else {
            rightIV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(arg.getRightText())) {
            rightTV.setVisibility(View.VISIBLE);
            rightTV.setText(arg.getRightText());
            rightTV.setOnClickListener(arg.getRightClick());
        } else {
            rightTV.setVisibility(View.GONE);
        }
    }


}
