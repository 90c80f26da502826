package com.evlevio.resources;

import com.evlevio.bestpayclient.R;

/**
 * Drawable ids used by the common UI, taken from the application's R.
 */
public final class DrawableResources {
   public static final int auth_bg = R.drawable.auth_bg;
   public static final int commonui_progress_bar_states = R.drawable.commonui_progress_bar_states;
   public static final int del_btn = R.drawable.del_btn;
   public static final int dialog_single_choice_no = R.drawable.dialog_single_choice_no;
   public static final int dialog_single_choice_yes = R.drawable.dialog_single_choice_yes;
   public static final int openaccount_divider_hasfocus = R.drawable.openaccount_divider_hasfocus;
   public static final int openaccount_divider_nomal = R.drawable.openaccount_divider_nomal;
}
