/*
 * TabHost that slides the old and new tab views on a tab change and counts tabs itself as they are
 * added. Animation stays off until enableAnimation or setOpenAnimation(true) turns it on.
 */
package com.evlevio.bestpayclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

import com.evlevio.bestpayclient.R;

public class AnimationTabHost extends TabHost {

  /**
   * Incremented on each addTab call; setCurrentTab uses it to spot jumps between the last and
   * first tab.
   */
  private int tabCount;
  private Animation slideLeftIn;
  private Animation slideLeftOut;
  private Animation slideRightIn;
  private Animation slideRightOut;
  private boolean animating;

  public AnimationTabHost(Context context, AttributeSet attrs) {
    super(context, attrs);
    slideLeftIn = AnimationUtils.loadAnimation(context, R.anim.slide_left_in);
    slideLeftOut = AnimationUtils.loadAnimation(context, R.anim.slide_left_out);
    slideRightIn = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
    slideRightOut = AnimationUtils.loadAnimation(context, R.anim.slide_right_out);
    animating = false;
  }

  /**
   * 打开动画
   */
  public final void enableAnimation() {
    animating = true;
  }

  /**
   * 打开或关闭动画
   */
  public final void setOpenAnimation(boolean open) {
    animating = open;
  }

  @Override
  public void addTab(TabSpec tabSpec) {
    tabCount++;
    super.addTab(tabSpec);
  }

  /**
   * 获得窗口个数
   */
  public final int getTabCount() {
    return tabCount;
  }

  @Override
  public void setCurrentTab(int index) {
    //动画控制
    int oldTabIndex = getCurrentTab();
    // The out-animation goes on the old tab's view before the switch; after super.setCurrentTab,
    // getCurrentView returns the new view, which gets the matching in-animation. With four tabs,
    // 3→0 slides left, 0→3 slides right, 1→2 slides left and 2→1 slides right. With two tabs the
    // wrap checks come first, so 1→0 slides left and 0→1 slides right. An unchanged index starts
    // no animation.
    if (getCurrentView() != null && animating) {
      if (oldTabIndex == tabCount - 1 && index == 0) {
        getCurrentView().startAnimation(slideLeftOut);
      } else if (oldTabIndex == 0 && index == tabCount - 1) {
        getCurrentView().startAnimation(slideRightOut);
      } else if (index > oldTabIndex) {
        getCurrentView().startAnimation(slideLeftOut);
      } else if (index < oldTabIndex) {
        getCurrentView().startAnimation(slideRightOut);
      }
    }

    super.setCurrentTab(index);

    if (animating) {
      if (oldTabIndex == tabCount - 1 && index == 0) {
        getCurrentView().startAnimation(slideLeftIn);
      } else if (oldTabIndex == 0 && index == tabCount - 1) {
        getCurrentView().startAnimation(slideRightIn);
      } else if (index > oldTabIndex) {
        getCurrentView().startAnimation(slideLeftIn);
      } else if (index < oldTabIndex) {
        getCurrentView().startAnimation(slideRightIn);
      }
    }
  }
}
