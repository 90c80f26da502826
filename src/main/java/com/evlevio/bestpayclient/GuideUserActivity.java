/*
 * Shows a one-page user guide in a ViewPager, and leaves it for MainActivity either through the
 * page's guide button (through GuideButtonListener) or the back key. openMainActivity starts
 * MainActivity with ISFROM set to true and then finishes this screen.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evlevio.bestpayclient.util.GuideFinishListener;
import com.evlevio.bestpayclient.view.ViewPagerAdapter;

import java.util.ArrayList;

public class GuideUserActivity extends Activity implements GuideFinishListener {
    private Button guideButton;
    /**
     * Holds the inflated pages in the order the adapter shows them. Only one page is added here.
     */
    ArrayList pageViews;
    private ViewPager pager;
    float touchStartX;
    /**
     * Starts at 1. This file does not change it.
     */
    int currentPage = 1;

    @Override // com.evlevio.bestpayclient.util.GuideFinishListener
    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("ISFROM", true);
        startActivity(intent);
        finish();
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        setContentView(R.layout.circle_layout);
        this.pageViews = new ArrayList();
        // Inflated with no parent, because the ViewPager adapter attaches the page itself.
        View inflate = layoutInflater.inflate(R.layout.item03, (ViewGroup) null);
        this.guideButton = (Button) inflate.findViewById(R.id.guide_btn);
        this.guideButton.setOnClickListener(new GuideButtonListener(this));
        this.pageViews.add(inflate);
        this.pager = (ViewPager) findViewById(R.id.viewflow);
        this.pager.setAdapter(new ViewPagerAdapter(this.pageViews));
        this.pager.setOnPageChangeListener(new GuidePageChangeListener(this));
        this.pager.setOnTouchListener(new GuideTouchListener(this));
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK. The event is still passed on to the superclass afterwards.
        if (i == 4) {
            openMainActivity();
        }
        return super.onKeyDown(i, keyEvent);
    }
}
