/*
 * Holds a flat table of public static final int constants, one per colour-style name, with no
 * methods or shared state beyond the values themselves. Most fields get their value from a
 * constant initializer, so javac copies the number into any class that reads them. The four fields
 * set in the static block are not compile-time constants, so they are read from this class at run
 * time instead. The only ordering rule is that class initialization must finish before those four
 * fields hold their values.
 */
package com.evlevio.resources;

/**
 * Final, so it can't be subclassed. Fields are sorted by name, not by number: for example,
 * abc_input_method_navigation_guard (2131558400) sits between two fields in the 21315585xx range.
 */
public final class ColorResources {
   /**
    * Dark and light variants of one name often sit one apart, as with 2131558548 here and
    * 2131558549 below. Code should still look each one up by name rather than add or subtract 1.
    */
   public static final int abc_background_cache_hint_selector_material_dark = 2131558548;
   public static final int abc_background_cache_hint_selector_material_light = 2131558549;
   public static final int abc_input_method_navigation_guard = 2131558400;
   public static final int abc_primary_text_disable_only_material_dark = 2131558550;
   public static final int abc_primary_text_disable_only_material_light = 2131558551;
   public static final int abc_primary_text_material_dark = 2131558552;
   public static final int abc_primary_text_material_light = 2131558553;
   public static final int abc_search_url_text = 2131558554;
   public static final int abc_search_url_text_normal = 2131558401;
   public static final int abc_search_url_text_pressed = 2131558402;
   public static final int abc_search_url_text_selected = 2131558403;
   public static final int abc_secondary_text_material_dark = 2131558555;
   public static final int abc_secondary_text_material_light = 2131558556;
   public static final int accent_material_dark = 2131558404;
   public static final int accent_material_light = 2131558405;
   public static final int activecolor = 2131558406;
   public static final int background_floating_material_dark = 2131558411;
   public static final int background_floating_material_light = 2131558412;
   public static final int background_material_dark = 2131558413;
   public static final int background_material_light = 2131558414;
   public static final int bg_common_color = 2131558420;
   public static final int bg_gray = 2131558421;
   /**
    * Declared without an initializer, so Java requires the static block to assign it exactly once;
    * removing that assignment or adding a second one is a compile error. Because its value isn't
    * compiled into readers, black can't serve as a switch case label, while blackText just below
    * can.
    */
   public static final int black;
   public static final int blackText = 2131558423;
   public static final int bright_foreground_disabled_material_dark = 2131558425;
   public static final int bright_foreground_disabled_material_light = 2131558426;
   public static final int bright_foreground_inverse_material_dark = 2131558427;
   public static final int bright_foreground_inverse_material_light = 2131558428;
   public static final int bright_foreground_material_dark = 2131558429;
   public static final int bright_foreground_material_light = 2131558430;
   public static final int btn_shadow = 2131558431;
   public static final int button_material_dark = 2131558433;
   public static final int button_material_light = 2131558434;
   public static final int chengse = 2131558435;
   public static final int color_deep_gray = 2131558437;
   public static final int color_gray = 2131558440;
   public static final int color_green = 2131558441;
   public static final int color_light_gray2 = 2131558443;
   public static final int color_light_gray3 = 2131558444;
   public static final int color_line = 2131558446;
   public static final int color_lineblue = 2131558447;
   /**
    * Blank final like black; its value comes from the static block, as do the values of light_red
    * and orange.
    */
   public static final int color_orange;
   public static final int color_real_current_red = 2131558453;
   public static final int color_subtitle = 2131558454;
   public static final int commonui_bg_color = 2131558457;
   public static final int commonui_dialog_button_cancel = 2131558458;
   public static final int commonui_dialog_button_ok = 2131558459;
   public static final int commonui_dialog_title = 2131558460;
   public static final int current_status = 2131558461;
   public static final int dark_orange = 2131558463;
   public static final int dim_foreground_disabled_material_dark = 2131558466;
   public static final int dim_foreground_disabled_material_light = 2131558467;
   public static final int dim_foreground_material_dark = 2131558468;
   public static final int dim_foreground_material_light = 2131558469;
   public static final int gray = 2131558474;
   public static final int gray_text = 2131558477;
   public static final int handpay_red = 2131558481;
   public static final int highlighted_text_material_dark = 2131558483;
   public static final int highlighted_text_material_light = 2131558484;
   public static final int hint_foreground_material_dark = 2131558485;
   public static final int hint_foreground_material_light = 2131558486;
   public static final int light_red;
   public static final int link_text_material_dark = 2131558490;
   public static final int link_text_material_light = 2131558491;
   public static final int liteblue = 2131558492;
   public static final int material_blue_grey_800 = 2131558494;
   public static final int material_blue_grey_900 = 2131558495;
   public static final int material_blue_grey_950 = 2131558496;
   public static final int material_deep_teal_200 = 2131558497;
   public static final int material_deep_teal_500 = 2131558498;
   public static final int orange;
   public static final int orange_disable = 2131558507;
   public static final int orange_pressed = 2131558508;
   public static final int primary_dark_material_dark = 2131558515;
   public static final int primary_dark_material_light = 2131558516;
   public static final int primary_material_dark = 2131558517;
   public static final int primary_material_light = 2131558518;
   public static final int primary_text_default_material_dark = 2131558519;
   public static final int primary_text_default_material_light = 2131558520;
   public static final int primary_text_disabled_material_dark = 2131558521;
   public static final int primary_text_disabled_material_light = 2131558522;
   public static final int red = 2131558523;
   public static final int ripple_material_dark = 2131558527;
   public static final int ripple_material_light = 2131558528;
   public static final int secondary_text_default_material_dark = 2131558529;
   public static final int secondary_text_default_material_light = 2131558530;
   public static final int secondary_text_disabled_material_dark = 2131558531;
   public static final int secondary_text_disabled_material_light = 2131558532;
   public static final int switch_thumb_normal_material_dark = 2131558534;
   public static final int switch_thumb_normal_material_light = 2131558535;
   public static final int white = 2131558547;

   static {
      // Runs once when the class is first initialized. Reading black, color_orange, light_red or
      // orange from another class triggers that initialization. Reading a constant field such as
      // white doesn't, because its value is already compiled into the reader.
      black = 2131558422;
      color_orange = 2131558450;
      light_red = 2131558489;
      orange = 2131558505;
   }
}
