/*
 * Holds public static final int ids for named colors, which other code reads as plain field
 * accesses. Most fields get their value from an inline initializer, which makes them constant
 * variables that javac copies into each caller at compile time. Fifteen are blank finals filled in
 * by the static block at class initialization, so callers read them at run time and the first such
 * read runs that block. Every value shares the 0x7f0d prefix, and no two fields share a value.
 */
package com.evlevio.bestpayclient.account;

/**
 * Final and without a declared constructor; it has no instance state, so all of its members are
 * static.
 */
public final class ColorResourceIds {
    /**
     * This field and eight more abc_ fields, down to abc_secondary_text_material_light, hold
     * 0x7f0d0094 to 0x7f0d009c, the highest values in the class, so the declarations here follow
     * name order rather than value order.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d0094;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0d0095;
    /**
     * 0x7f0d0000 is the lowest value in the class; the search_url_text_normal, _pressed and
     * _selected fields take the next three, 0x7f0d0001 to 0x7f0d0003.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0d0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0d0096;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0d0097;
    public static final int abc_primary_text_material_dark = 0x7f0d0098;
    public static final int abc_primary_text_material_light = 0x7f0d0099;
    public static final int abc_search_url_text = 0x7f0d009a;
    public static final int abc_search_url_text_normal = 0x7f0d0001;
    public static final int abc_search_url_text_pressed = 0x7f0d0002;
    public static final int abc_search_url_text_selected = 0x7f0d0003;
    public static final int abc_secondary_text_material_dark = 0x7f0d009b;
    public static final int abc_secondary_text_material_light = 0x7f0d009c;
    public static final int accent_material_dark = 0x7f0d0004;
    public static final int accent_material_light = 0x7f0d0005;
    /**
     * Blank final: it is declared without a value and assigned exactly once in the static block.
     * The compiler rejects the class if that assignment is missing or repeated, so moving a field
     * between the two styles means editing both places.
     */
    public static final int activecolor;
    /**
     * Values jump from 0x7f0d0006 (activecolor) to 0x7f0d000b, so the numbers are not contiguous
     * and the next free value cannot be worked out from a count of fields.
     */
    public static final int background_floating_material_dark = 0x7f0d000b;
    public static final int background_floating_material_light = 0x7f0d000c;
    public static final int background_material_dark = 0x7f0d000d;
    public static final int background_material_light = 0x7f0d000e;
    public static final int bg_common_color = 0x7f0d0014;
    public static final int bg_gray = 0x7f0d0015;
    /**
     * black and blackText are blank finals whose values, 0x7f0d0016 and 0x7f0d0017, fall between
     * bg_gray at 0x7f0d0015 and the bright_foreground group at 0x7f0d0019, so value order still
     * follows name order in this stretch.
     */
    public static final int black;
    public static final int blackText;
    public static final int bright_foreground_disabled_material_dark = 0x7f0d0019;
    public static final int bright_foreground_disabled_material_light = 0x7f0d001a;
    public static final int bright_foreground_inverse_material_dark = 0x7f0d001b;
    public static final int bright_foreground_inverse_material_light = 0x7f0d001c;
    public static final int bright_foreground_material_dark = 0x7f0d001d;
    public static final int bright_foreground_material_light = 0x7f0d001e;
    public static final int btn_shadow;
    public static final int button_material_dark = 0x7f0d0021;
    public static final int button_material_light = 0x7f0d0022;
    /**
     * A constant variable like this one can appear in a switch case label or an annotation value;
     * the blank finals such as color_gray below cannot, since they are not constant expressions.
     */
    public static final int chengse = 0x7f0d0023;
    public static final int color_deep_gray = 0x7f0d0025;
    public static final int color_gray;
    public static final int color_green;
    public static final int color_light_gray2;
    public static final int color_light_gray3 = 0x7f0d002c;
    public static final int color_line;
    public static final int color_lineblue;
    public static final int color_orange;
    public static final int color_real_current_red = 0x7f0d0035;
    public static final int color_subtitle;
    public static final int commonui_bg_color = 0x7f0d0039;
    public static final int commonui_dialog_button_cancel = 0x7f0d003a;
    public static final int commonui_dialog_button_ok = 0x7f0d003b;
    public static final int commonui_dialog_title = 0x7f0d003c;
    public static final int current_status = 0x7f0d003d;
    public static final int dark_orange = 0x7f0d003f;
    public static final int dim_foreground_disabled_material_dark = 0x7f0d0042;
    public static final int dim_foreground_disabled_material_light = 0x7f0d0043;
    public static final int dim_foreground_material_dark = 0x7f0d0044;
    public static final int dim_foreground_material_light = 0x7f0d0045;
    public static final int gray;
    public static final int gray_text = 0x7f0d004d;
    public static final int handpay_red = 0x7f0d0051;
    public static final int highlighted_text_material_dark = 0x7f0d0053;
    public static final int highlighted_text_material_light = 0x7f0d0054;
    public static final int hint_foreground_material_dark = 0x7f0d0055;
    public static final int hint_foreground_material_light = 0x7f0d0056;
    public static final int light_red = 0x7f0d0059;
    public static final int link_text_material_dark = 0x7f0d005a;
    public static final int link_text_material_light = 0x7f0d005b;
    public static final int liteblue = 0x7f0d005c;
    public static final int material_blue_grey_800 = 0x7f0d005e;
    public static final int material_blue_grey_900 = 0x7f0d005f;
    public static final int material_blue_grey_950 = 0x7f0d0060;
    public static final int material_deep_teal_200 = 0x7f0d0061;
    public static final int material_deep_teal_500 = 0x7f0d0062;
    public static final int orange;
    public static final int orange_disable = 0x7f0d006b;
    public static final int orange_pressed = 0x7f0d006c;
    public static final int primary_dark_material_dark = 0x7f0d0073;
    public static final int primary_dark_material_light = 0x7f0d0074;
    public static final int primary_material_dark = 0x7f0d0075;
    public static final int primary_material_light = 0x7f0d0076;
    public static final int primary_text_default_material_dark = 0x7f0d0077;
    public static final int primary_text_default_material_light = 0x7f0d0078;
    public static final int primary_text_disabled_material_dark = 0x7f0d0079;
    public static final int primary_text_disabled_material_light = 0x7f0d007a;
    public static final int red;
    public static final int ripple_material_dark = 0x7f0d007f;
    public static final int ripple_material_light = 0x7f0d0080;
    public static final int secondary_text_default_material_dark = 0x7f0d0081;
    public static final int secondary_text_default_material_light = 0x7f0d0082;
    public static final int secondary_text_disabled_material_dark = 0x7f0d0083;
    public static final int secondary_text_disabled_material_light = 0x7f0d0084;
    public static final int switch_thumb_normal_material_dark = 0x7f0d0086;
    public static final int switch_thumb_normal_material_light = 0x7f0d0087;
    /**
     * white takes 0x7f0d0093, just below the 0x7f0d0094 to 0x7f0d009c run held by the abc_ fields
     * at the top.
     */
    public static final int white;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // There is one assignment per blank final, in declaration order. Each value slots into a
        // gap between the inline constants; for example, black = 0x7f0d0016 sits between bg_gray
        // at 0x7f0d0015 and bright_foreground_disabled_material_dark at 0x7f0d0019.
        activecolor = 0x7f0d0006;
        black = 0x7f0d0016;
        blackText = 0x7f0d0017;
        btn_shadow = 0x7f0d001f;
        color_gray = 0x7f0d0028;
        color_green = 0x7f0d0029;
        color_light_gray2 = 0x7f0d002b;
        color_line = 0x7f0d002e;
        color_lineblue = 0x7f0d002f;
        color_orange = 0x7f0d0032;
        color_subtitle = 0x7f0d0036;
        // A changed value in this block reaches callers without recompiling them, unlike the
        // inline constants above, whose old values stay copied into callers that are already
        // compiled.
        gray = 0x7f0d004a;
        orange = 0x7f0d0069;
        red = 0x7f0d007b;
        white = 0x7f0d0093;
    }
}
