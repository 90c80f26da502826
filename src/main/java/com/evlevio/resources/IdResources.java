/*
 * Holds named int constants for view, widget and option names as public static final fields, with
 * no methods. Most fields take a constant initializer, and their values are copied into reading
 * classes at compile time. The other 38, covering the title-bar, dialog and payment keypad names
 * among others, are blank finals assigned in the static block and read from this class after it
 * initializes. Nothing is computed: every value is a literal, and the only order that matters is
 * that the static block has run before those 38 fields are read.
 */
package com.evlevio.resources;

/**
 * Fields are sorted by name, but their values are not, so neighbouring names can be far apart:
 * action_bar is 2131624013 while action_bar_activity_content is 2131623937.
 */
public final class IdResources {
   public static final int action_bar = 2131624013;
   public static final int action_bar_activity_content = 2131623937;
   public static final int action_bar_container = 2131624012;
   public static final int action_bar_root = 2131624008;
   public static final int action_bar_spinner = 2131623938;
   public static final int action_bar_subtitle = 2131623995;
   public static final int action_bar_title = 2131623994;
   public static final int action_context_bar = 2131624014;
   public static final int action_menu_divider = 2131623939;
   public static final int action_menu_presenter = 2131623940;
   public static final int action_mode_bar = 2131624010;
   public static final int action_mode_bar_stub = 2131624009;
   public static final int action_mode_close_button = 2131623996;
   public static final int activity_chooser_view_content = 2131623997;
   public static final int always = 2131623977;
   public static final int beginning = 2131623974;
   public static final int bestpay_top_layout = 2131624027;
   /**
    * Blank final set in the static block. Like every field here without an initializer, it can't
    * be used as a switch case label, while constant fields such as checkbox can.
    */
   public static final int btn_titlelayout_discount_left;
   public static final int btn_titlelayout_discount_right;
   public static final int checkbox = 2131624005;
   public static final int collapseActionView = 2131623978;
   public static final int content;
   public static final int customprogress_id = 2131625041;
   public static final int decor_content_parent = 2131624011;
   public static final int default_activity_button = 2131624000;
   public static final int del_content;
   public static final int del_pwd = 2131625051;
   public static final int dialog = 2131623991;
   public static final int dialog_body;
   public static final int dialog_single_choice_img;
   public static final int dialog_single_choice_title;
   public static final int disableHome = 2131623965;
   public static final int divider_view;
   public static final int dropdown = 2131623992;
   public static final int edit_newpwd = 2131624640;
   public static final int edit_query = 2131624015;
   public static final int end = 2131623975;
   public static final int expand_activities_button = 2131623998;
   public static final int expanded_menu = 2131624004;
   public static final int home = 2131623948;
   public static final int homeAsUp = 2131623966;
   public static final int icon = 2131624002;
   public static final int ifRoom = 2131623979;
   public static final int image = 2131623999;
   public static final int img_titlelayout_back;
   public static final int img_titlelayout_logo;
   public static final int img_titlelayout_right;
   public static final int layout_input;
   public static final int layout_loading;
   public static final int lin_titlelayout_jsback;
   public static final int linear_titlelayout_servicewindow = 2131624967;
   public static final int listMode = 2131623962;
   public static final int list_item = 2131624001;
   public static final int localphone = 2131625042;
   public static final int message;
   public static final int middle = 2131623976;
   public static final int negativeButton;
   public static final int never = 2131623980;
   public static final int none = 2131623967;
   public static final int normal = 2131623963;
   public static final int pass_edit;
   public static final int payment_content_edit;
   public static final int payment_dial_num0_btn;
   public static final int payment_dial_num1_btn;
   public static final int payment_dial_num2_btn;
   public static final int payment_dial_num3_btn;
   public static final int payment_dial_num4_btn;
   public static final int payment_dial_num5_btn;
   public static final int payment_dial_num6_btn;
   public static final int payment_dial_num7_btn;
   public static final int payment_dial_num8_btn;
   public static final int payment_dial_num9_btn;
   public static final int payment_dial_num_delete_btn;
   /**
    * The only keypad field with a constant initializer; the other keypad fields are assigned in
    * the static block. A switch over keypad values could use this one as a case label, but not the
    * rest.
    */
   public static final int payment_dial_num_dot_btn = 2131625002;
   public static final int payment_dial_num_finish_btn;
   public static final int pointMessage = 2131625050;
   public static final int positiveButton;
   public static final int progress_circular = 2131623950;
   public static final int progress_horizontal = 2131623951;
   public static final int radio = 2131624007;
   public static final int reward_contact_service = 2131624882;
   public static final int reward_go_back;
   public static final int reward_share = 2131625666;
   public static final int reward_title_txt;
   public static final int rewardlayout = 2131624811;
   public static final int scrollView1 = 2131624960;
   public static final int search_badge = 2131624017;
   public static final int search_bar = 2131624016;
   public static final int search_button = 2131624018;
   public static final int search_close_btn = 2131624023;
   public static final int search_edit_frame = 2131624019;
   public static final int search_go_btn = 2131624025;
   public static final int search_mag_icon = 2131624020;
   public static final int search_plate = 2131624021;
   public static final int search_src_text = 2131624022;
   public static final int search_voice_btn = 2131624026;
   public static final int shortcut = 2131624006;
   public static final int showCustom = 2131623968;
   public static final int showHome = 2131623969;
   public static final int showTitle = 2131623970;
   public static final int split_action_bar = 2131623959;
   public static final int submit_area = 2131624024;
   public static final int tabMode = 2131623964;
   public static final int text_titlelayout_jsclose;
   public static final int text_titlelayout_right;
   public static final int text_titlelayout_title;
   public static final int title;
   public static final int tv_info;
   public static final int up = 2131623960;
   public static final int useLogo = 2131623971;
   public static final int withText = 2131623981;
   public static final int wrap_content = 2131623993;

   static {
      // Assigns each of the 38 blank finals exactly once when the class initializes. Java rejects
      // the class if any of them is left unassigned or assigned twice, so adding or removing a
      // blank final above means editing this block too.
      btn_titlelayout_discount_left = 2131624968;
      btn_titlelayout_discount_right = 2131624969;
      content = 2131624955;
      del_content = 2131624949;
      dialog_body = 2131624954;
      dialog_single_choice_img = 2131625038;
      dialog_single_choice_title = 2131625037;
      divider_view = 2131624950;
      img_titlelayout_back = 2131624962;
      img_titlelayout_logo = 2131624966;
      img_titlelayout_right = 2131624971;
      layout_input = 2131624959;
      layout_loading = 2131624958;
      lin_titlelayout_jsback = 2131624963;
      message = 2131624956;
      negativeButton = 2131624957;
      pass_edit = 2131624961;
      payment_content_edit = 2131624948;
      // Keypad values don't follow digit order: num1 to num5 run from 2131624997 to 2131625001,
      // then dot, delete and num6 to num9 fill 2131625002 to 2131625007. After them come num0 at
      // 2131625008 and finish at 2131625009. So a digit can't be derived by subtracting num0's
      // value; map each field to its digit explicitly.
      payment_dial_num0_btn = 2131625008;
      payment_dial_num1_btn = 2131624997;
      payment_dial_num2_btn = 2131624998;
      payment_dial_num3_btn = 2131624999;
      payment_dial_num4_btn = 2131625000;
      payment_dial_num5_btn = 2131625001;
      payment_dial_num6_btn = 2131625004;
      payment_dial_num7_btn = 2131625005;
      payment_dial_num8_btn = 2131625006;
      payment_dial_num9_btn = 2131625007;
      payment_dial_num_delete_btn = 2131625003;
      payment_dial_num_finish_btn = 2131625009;
      // The two dialog buttons aren't adjacent: positiveButton is 2131624604 while negativeButton
      // is 2131624957, so neither can be found from the other by an offset.
      positiveButton = 2131624604;
      reward_go_back = 2131624812;
      reward_title_txt = 2131624813;
      text_titlelayout_jsclose = 2131624964;
      text_titlelayout_right = 2131624970;
      text_titlelayout_title = 2131624965;
      // Lands among constant-initialized values such as icon (2131624002) and checkbox
      // (2131624005), even though it is assigned here rather than by an initializer.
      title = 2131624003;
      tv_info = 2131624947;
   }
}
