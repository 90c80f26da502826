/*
 * Holds named int constants for text entries as public static final fields, with no methods or
 * state. Only the two commonui dialog button names are blank finals set in the static block. Every
 * other field is a compile-time constant copied into the classes that read it.
 */
package com.evlevio.resources;

public final class StringResources {
   /**
    * The first fifteen abc_ entries run one apart, from 2131165184 through 2131165198.
    * abc_toolbar_collapse_description then jumps to 2131165205, so the block isn't contiguous.
    */
   public static final int abc_action_bar_home_description = 2131165184;
   public static final int abc_action_bar_home_description_format = 2131165185;
   public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
   public static final int abc_action_bar_up_description = 2131165187;
   public static final int abc_action_menu_overflow_description = 2131165188;
   public static final int abc_action_mode_done = 2131165189;
   public static final int abc_activity_chooser_view_see_all = 2131165190;
   public static final int abc_activitychooserview_choose_application = 2131165191;
   public static final int abc_searchview_description_clear = 2131165192;
   public static final int abc_searchview_description_query = 2131165193;
   public static final int abc_searchview_description_search = 2131165194;
   public static final int abc_searchview_description_submit = 2131165195;
   public static final int abc_searchview_description_voice = 2131165196;
   public static final int abc_shareactionprovider_share_with = 2131165197;
   public static final int abc_shareactionprovider_share_with_application = 2131165198;
   public static final int abc_toolbar_collapse_description = 2131165205;
   public static final int account_login_sure = 2131165261;
   public static final int account_register_sure = 2131165351;
   public static final int action_settings = 2131165369;
   public static final int app_name = 2131165406;
   /**
    * Blank final, assigned along with commonui_dialog_btn_ok in the static block. The two take
    * 2131165514 and 2131165515, directly before commonui_dialog_title at 2131165516, which has an
    * initializer.
    */
   public static final int commonui_dialog_btn_cancel;
   public static final int commonui_dialog_btn_ok;
   /**
    * Shares its name with a ColorResources field but holds a different value (2131165516 versus
    * 2131558460), so the class name decides which one is meant.
    */
   public static final int commonui_dialog_title = 2131165516;
   public static final int discount_title_tab_left = 2131165602;
   public static final int discount_title_tab_right = 2131165603;
   public static final int gesturepwd_loginpwd = 2131165713;
   public static final int hello_world = 2131165744;
   public static final int login_exception_dialog_content = 2131165832;
   public static final int login_exception_dialog_title = 2131165833;
   public static final int login_forget_pwd_btn_text = 2131165836;
   public static final int login_no = 2131165839;
   public static final int login_onlySMS_alert = 2131165840;
   public static final int login_pwd_btn_text = 2131165842;
   public static final int login_sms_btn_text = 2131165843;
   public static final int login_tooSimple_alert = 2131165847;
   public static final int m_hint_confirm = 2131165865;
   public static final int m_hint_loginpwd_error = 2131165869;
   public static final int menu_close_btn = 2131165909;
   public static final int network_error_net_error = 2131165991;
   public static final int network_error_no_net = 2131165992;
   public static final int note = 2131166019;
   public static final int register_next_step = 2131166237;
   public static final int shoudong = 2131166302;
   public static final int shoudong_waiting = 2131166303;
   public static final int sms = 2131166309;
   public static final int telecom_back = 2131166347;

   static {
      // Runs once on class initialization, for example the first time either button field is read.
      // Reading a constant field such as app_name doesn't trigger it.
      commonui_dialog_btn_cancel = 2131165514;
      commonui_dialog_btn_ok = 2131165515;
   }
}
