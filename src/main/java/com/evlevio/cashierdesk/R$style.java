package com.evlevio.cashierdesk;

/**
 * Holds the integer resource ID of every style resource, one constant per style. Most fields are
 * compile-time constants, so the compiler copies their values into each class that reads them.
 * Editing a value here does not change callers that were compiled earlier. The values must match
 * the compiled resource table, or a lookup with the stale ID resolves to the wrong style or fails.
 */
public final class R$style {
    /**
     * Each name is the style name with dots written as underscores, so AppTheme is looked up in
     * resources as AppTheme, and Base_TextAppearance_AppCompat as Base.TextAppearance.AppCompat.
     * Renaming a field without renaming the style breaks that link.
     */
    public static final int AppTheme = 2131427430;
    /**
     * Fields are sorted by name, not by value. For example, Base_TextAppearance_AppCompat_Inverse
     * (2131427330) sits among values near 2131427370. Code must not assume neighbouring names have
     * neighbouring or increasing IDs.
     */
    public static final int Base_TextAppearance_AppCompat = 2131427367;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131427368;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131427369;
    public static final int Base_TextAppearance_AppCompat_Button = 2131427370;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131427371;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131427372;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131427373;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131427374;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131427375;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131427376;
    /**
     * A lower value among higher neighbours is expected here. Each ID only has to be distinct, not
     * ordered.
     */
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131427330;
    public static final int Base_TextAppearance_AppCompat_Large = 2131427377;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131427331;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427378;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427379;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131427380;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131427332;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131427381;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131427431;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131427382;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131427383;
    public static final int Base_TextAppearance_AppCompat_Small = 2131427384;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131427333;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131427385;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131427334;
    public static final int Base_TextAppearance_AppCompat_Title = 2131427386;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131427335;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427387;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427388;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427389;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427390;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427391;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427392;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427393;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131427432;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427394;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427395;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131427396;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427433;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427397;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427398;
    public static final int Base_ThemeOverlay_AppCompat = 2131427399;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131427400;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131427401;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131427402;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131427403;
    public static final int Base_Theme_AppCompat = 2131427336;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131427434;
    public static final int Base_Theme_AppCompat_Dialog = 2131427337;
    /**
     * Base_Theme_AppCompat_DialogWhenLarge holds 2131427328, the smallest value in this class. No
     * ID is derived from another by adding an offset, so new entries cannot be computed from this
     * one.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131427328;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131427435;
    public static final int Base_Theme_AppCompat_Light = 2131427338;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131427436;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131427339;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131427329;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131427437;
    public static final int Base_V11_Theme_AppCompat = 2131427340;
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131427341;
    public static final int Base_V11_Theme_AppCompat_Light = 2131427342;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131427343;
    public static final int Base_V14_Theme_AppCompat = 2131427351;
    public static final int Base_V14_Theme_AppCompat_Dialog = 2131427352;
    public static final int Base_V14_Theme_AppCompat_Light = 2131427353;
    public static final int Base_V14_Theme_AppCompat_Light_Dialog = 2131427354;
    public static final int Base_V21_Theme_AppCompat = 2131427404;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131427405;
    public static final int Base_V21_Theme_AppCompat_Light = 2131427406;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131427407;
    public static final int Base_V7_Theme_AppCompat = 2131427438;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131427439;
    public static final int Base_V7_Theme_AppCompat_Light = 2131427440;
    public static final int Base_Widget_AppCompat_ActionBar = 2131427441;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131427442;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131427443;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131427408;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131427409;
    public static final int Base_Widget_AppCompat_ActionButton = 2131427410;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131427411;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131427412;
    public static final int Base_Widget_AppCompat_ActionMode = 2131427444;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131427413;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131427414;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131427445;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131427446;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131427415;
    public static final int Base_Widget_AppCompat_EditText = 2131427447;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131427448;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131427449;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131427450;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131427416;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427417;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131427418;
    public static final int Base_Widget_AppCompat_Light_ActivityChooserView = 2131427451;
    public static final int Base_Widget_AppCompat_Light_AutoCompleteTextView = 2131427419;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131427420;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131427421;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131427422;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131427423;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131427424;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131427425;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131427426;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131427452;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131427344;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131427345;
    public static final int Base_Widget_AppCompat_SearchView = 2131427453;
    public static final int Base_Widget_AppCompat_Spinner = 2131427346;
    public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427427;
    public static final int Base_Widget_AppCompat_Toolbar = 2131427454;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131427428;
    /**
     * CommonDialog and its two text styles are declared as ordinary constants. Dialog and MyDialog
     * below are not, so the two groups behave differently at compile time even though both are
     * dialog styles.
     */
    public static final int CommonDialog = 2131427455;
    public static final int CommonDialogText = 2131427456;
    public static final int CommonDialogText_Title = 2131427457;
    public static final int DialogText = 2131427463;
    public static final int DialogText_Title = 2131427464;
    public static final int Platform_AppCompat = 2131427347;
    public static final int Platform_AppCompat_Dialog = 2131427348;
    public static final int Platform_AppCompat_Light = 2131427349;
    public static final int Platform_AppCompat_Light_Dialog = 2131427350;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131427355;
    public static final int RtlOverlay_Widget_AppCompat_ActionButton_CloseMode = 2131427356;
    public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow = 2131427357;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131427358;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131427359;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131427360;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131427366;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131427361;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131427362;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131427363;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131427364;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131427365;
    /**
     * The TextAppearance_AppCompat entries sit in a separate value range from their Base_
     * counterparts. For example, TextAppearance_AppCompat_Body1 is 2131427469 while
     * Base_TextAppearance_AppCompat_Body1 is 2131427368. A style and its Base_ form are two
     * distinct resources, and their IDs cannot be swapped.
     */
    public static final int TextAppearance_AppCompat = 2131427468;
    public static final int TextAppearance_AppCompat_Body1 = 2131427469;
    public static final int TextAppearance_AppCompat_Body2 = 2131427470;
    public static final int TextAppearance_AppCompat_Button = 2131427471;
    public static final int TextAppearance_AppCompat_Caption = 2131427472;
    public static final int TextAppearance_AppCompat_Display1 = 2131427473;
    public static final int TextAppearance_AppCompat_Display2 = 2131427474;
    public static final int TextAppearance_AppCompat_Display3 = 2131427475;
    public static final int TextAppearance_AppCompat_Display4 = 2131427476;
    public static final int TextAppearance_AppCompat_Headline = 2131427477;
    public static final int TextAppearance_AppCompat_Inverse = 2131427478;
    public static final int TextAppearance_AppCompat_Large = 2131427479;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131427480;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131427481;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131427482;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427483;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427484;
    public static final int TextAppearance_AppCompat_Medium = 2131427485;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131427486;
    public static final int TextAppearance_AppCompat_Menu = 2131427487;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131427488;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131427489;
    public static final int TextAppearance_AppCompat_Small = 2131427490;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131427491;
    public static final int TextAppearance_AppCompat_Subhead = 2131427492;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131427493;
    public static final int TextAppearance_AppCompat_Title = 2131427494;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131427495;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427496;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427497;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427498;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427499;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427500;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427501;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131427502;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427503;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131427504;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131427505;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427506;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427507;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131427508;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427509;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427510;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427511;
    /**
     * TextView here names a style resource, not the android.widget.TextView class. The same holds
     * for Theme below.
     */
    public static final int TextView = 2131427512;
    public static final int TextViewShadow = 2131427519;
    public static final int Theme = 2131427521;
    public static final int ThemeOverlay_AppCompat = 2131427534;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131427535;
    public static final int ThemeOverlay_AppCompat_Dark = 2131427536;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131427537;
    public static final int ThemeOverlay_AppCompat_Light = 2131427538;
    public static final int Theme_AppCompat = 2131427522;
    public static final int Theme_AppCompat_CompactMenu = 2131427523;
    public static final int Theme_AppCompat_Dialog = 2131427524;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131427525;
    public static final int Theme_AppCompat_Light = 2131427526;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131427527;
    public static final int Theme_AppCompat_Light_Dialog = 2131427528;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131427529;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131427530;
    public static final int Theme_AppCompat_NoActionBar = 2131427531;
    public static final int Theme_Translucent = 2131427532;
    public static final int Theme_Transparent = 2131427533;
    public static final int Widget_AppCompat_ActionBar = 2131427540;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131427541;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131427542;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131427543;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131427544;
    public static final int Widget_AppCompat_ActionButton = 2131427545;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131427546;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131427547;
    public static final int Widget_AppCompat_ActionMode = 2131427548;
    public static final int Widget_AppCompat_ActivityChooserView = 2131427549;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131427550;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131427551;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131427552;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131427553;
    public static final int Widget_AppCompat_EditText = 2131427554;
    public static final int Widget_AppCompat_Light_ActionBar = 2131427555;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131427556;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131427557;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131427558;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131427559;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131427560;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427561;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131427562;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131427563;
    public static final int Widget_AppCompat_Light_ActionButton = 2131427564;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131427565;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131427566;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131427567;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131427568;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131427569;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131427570;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131427571;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131427572;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131427573;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131427574;
    public static final int Widget_AppCompat_Light_SearchView = 2131427575;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131427576;
    public static final int Widget_AppCompat_ListPopupWindow = 2131427577;
    public static final int Widget_AppCompat_ListView_DropDown = 2131427578;
    public static final int Widget_AppCompat_ListView_Menu = 2131427579;
    public static final int Widget_AppCompat_PopupMenu = 2131427580;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131427581;
    public static final int Widget_AppCompat_PopupWindow = 2131427582;
    public static final int Widget_AppCompat_ProgressBar = 2131427583;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131427584;
    public static final int Widget_AppCompat_SearchView = 2131427585;
    public static final int Widget_AppCompat_Spinner = 2131427586;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131427587;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427588;
    public static final int Widget_AppCompat_Toolbar = 2131427589;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131427590;
    /**
     * These application-level style names follow the same name-to-ID rule as the library ones.
     * Their values come after every Widget_AppCompat entry, but nothing here relies on that
     * placement.
     */
    public static final int bestpay_activity_theme = 2131427599;
    public static final int bestpay_theme = 2131427601;
    public static final int bestpay_theme_paypsw = 2131427602;
    public static final int btn_myaccount = 2131427603;
    public static final int button_large_round = 2131427606;
    public static final int card_verify_clear_ice = 2131427607;
    public static final int card_verify_editText = 2131427608;
    public static final int chongzhi_TextView1 = 2131427611;
    public static final int chongzhi_TextView2 = 2131427612;
    public static final int chongzhi_TextView3 = 2131427613;
    public static final int chongzhi_TextView4 = 2131427614;
    public static final int chongzhi_left_choose = 2131427618;
    public static final int chongzhi_mid_choose = 2131427619;
    public static final int chongzhi_right_choose = 2131427620;
    public static final int input_normal_verify = 2131427628;
    public static final int input_reset_pass = 2131427629;
    public static final int personal_info = 2131427636;
    public static final int pwddialog = 2131427637;
    public static final int settingTextView = 2131427638;
    public static final int style_title_font = 2131427641;
    public static final int text_style = 2131427642;
    public static final int tips_style = 2131427643;
    /**
     * Dialog and MyDialog are blank finals. Java requires each to be assigned exactly once, in the
     * static initializer below, before the class finishes initializing. Because they are not
     * constant expressions, they cannot be used as switch case labels or annotation values, unlike
     * the other fields. Each read goes through this class at run time instead of being copied into
     * the caller.
     */
    public static final int Dialog;
    public static final int MyDialog;

    static {
        // Assigning here, rather than in the declaration, is what keeps these two values out of
        // callers' compiled code. Moving the values into the declarations would turn them into
        // inlined constants like the rest. A later change to either ID would then need every
        // caller recompiled to take effect.
        Dialog = 2131427461;
        // MyDialog must receive its value in this same static block. Removing this assignment
        // leaves a blank final unassigned, which the compiler rejects.
        MyDialog = 2131427467;
    }
}
