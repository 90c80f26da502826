package com.evlevio.cashierdesk;

public final class R {
    public static final class layout {
        public static final int abc_action_bar_title_item=0x7f030000;
        public static final int abc_action_bar_up_container=0x7f030001;
        public static final int abc_action_bar_view_list_nav_layout=0x7f030002;
        public static final int abc_action_menu_item_layout=0x7f030003;
        public static final int abc_action_menu_layout=0x7f030004;
        public static final int abc_action_mode_bar=0x7f030005;
        public static final int abc_action_mode_close_item_material=0x7f030006;
        public static final int abc_activity_chooser_view=0x7f030007;
        public static final int abc_activity_chooser_view_include=0x7f030008;
        public static final int abc_activity_chooser_view_list_item=0x7f030009;
        public static final int abc_expanded_menu_layout=0x7f03000a;
        public static final int abc_list_menu_item_checkbox=0x7f03000b;
        public static final int abc_list_menu_item_icon=0x7f03000c;
        public static final int abc_list_menu_item_layout=0x7f03000d;
        public static final int abc_list_menu_item_radio=0x7f03000e;
        public static final int abc_popup_menu_item_layout=0x7f03000f;
        public static final int abc_screen_content_include=0x7f030010;
        public static final int abc_screen_simple=0x7f030011;
        public static final int abc_screen_simple_overlay_action_mode=0x7f030012;
        public static final int abc_screen_toolbar=0x7f030013;
        public static final int abc_search_dropdown_item_icons_2line=0x7f030014;
        public static final int abc_search_view=0x7f030015;
        public static final int abc_simple_dropdown_hint=0x7f030016;
        public static final int account_activity_add_bind_card=0x7f030017;
        public static final int account_activity_advanced_real_name=0x7f030018;
        public static final int account_activity_auth_way=0x7f030019;
        public static final int account_activity_bind_card_and_verify_success=0x7f03001a;
        public static final int account_activity_bind_card_details=0x7f03001b;
        public static final int account_activity_bind_card_list=0x7f03001c;
        public static final int account_activity_bind_card_next=0x7f03001d;
        public static final int account_activity_bind_card_second_step=0x7f03001e;
        public static final int account_activity_find_login_pwd_by_question=0x7f03001f;
        public static final int account_activity_find_login_pwd_by_sms=0x7f030020;
        public static final int account_activity_find_paypwd_banksms=0x7f030021;
        public static final int account_activity_find_paypwd_card=0x7f030022;
        public static final int account_activity_find_paypwd_sms=0x7f030023;
        public static final int account_activity_forget_pwd=0x7f030024;
        public static final int account_activity_forget_pwd_choose=0x7f030025;
        public static final int account_activity_login=0x7f030026;
        public static final int account_activity_login_verifycode=0x7f030027;
        public static final int account_activity_order_query=0x7f030028;
        public static final int account_activity_pay_limitation_detail=0x7f030029;
        public static final int account_activity_pay_limitation_set=0x7f03002a;
        public static final int account_activity_pay_set=0x7f03002b;
        public static final int account_activity_personal_info=0x7f03002c;
        public static final int account_activity_pwd_setmanager=0x7f03002d;
        public static final int account_activity_support_bank=0x7f03002e;
        public static final int account_activity_upload_id_card=0x7f03002f;
        public static final int account_activity_upload_id_card_camera=0x7f030030;
        public static final int account_cards_manage_item=0x7f030036;
        public static final int account_extract_cash_activity=0x7f030038;
        public static final int account_findpw_card_activity=0x7f030039;
        public static final int account_findpw_mybank_item=0x7f03003a;
        public static final int account_fragment_login_by_pwd=0x7f03003c;
        public static final int account_fragment_login_by_sms=0x7f03003d;
        public static final int account_fragment_login_pwd_verifysms=0x7f03003e;
        public static final int account_fragment_order_query=0x7f03003f;
        public static final int account_fragment_register_failed_layout=0x7f030040;
        public static final int account_fragment_register_login_pwd_input_layout=0x7f030041;
        public static final int account_fragment_register_passguard_layout=0x7f030042;
        public static final int account_fragment_register_pay_pwd_input_layout=0x7f030043;
        public static final int account_fragment_register_phone_num_input_layout=0x7f030044;
        public static final int account_fragment_register_success_layout=0x7f030045;
        public static final int account_fragment_register_verification_code_input_layout=0x7f030046;
        public static final int account_item_bank_card_list=0x7f030048;
        public static final int account_load_more_footer=0x7f030049;
        public static final int account_main_1=0x7f03004c;
        public static final int account_order_details=0x7f03004d;
        public static final int account_queryorder_listitem=0x7f030052;
        public static final int account_register_main=0x7f030053;
        public static final int account_support_bank=0x7f030055;
        public static final int account_withdraw_cash_activity=0x7f03005d;
        public static final int account_withdraw_cash_record_activity=0x7f03005e;
        public static final int account_withdraw_cash_success=0x7f03005f;
        public static final int account_withdraw_record_info=0x7f030060;
        public static final int activity_account_confirm_phone=0x7f030062;
        public static final int activity_account_forget_pay_pwd_by_id=0x7f030063;
        public static final int activity_account_forget_pay_pwd_by_que=0x7f030064;
        public static final int activity_account_forget_pay_pwd_by_que_real_name=0x7f030065;
        public static final int activity_account_forget_pay_pwd_choice=0x7f030066;
        public static final int activity_account_forget_pay_reset_pass=0x7f030067;
        public static final int activity_account_modify_login_pwd=0x7f030068;
        public static final int activity_account_modify_pay_pwd=0x7f030069;
        public static final int activity_account_reset_pass=0x7f03006b;
        public static final int activity_account_security=0x7f03006c;
        public static final int activity_financing_card_info=0x7f030072;
        public static final int activity_find_login_pwd_by_id=0x7f030073;
        public static final int activity_main=0x7f030081;
        public static final int activity_modify_pay_pwd=0x7f030082;
        public static final int activity_ukey=0x7f030085;
        public static final int activity_ukey_download=0x7f030086;
        public static final int activity_withhold_main=0x7f030088;
        public static final int bind_financing_card=0x7f0300a2;
        public static final int cash_limit_edit_text=0x7f0300a9;
        public static final int commonui_dialog_custom=0x7f0300ac;
        public static final int commonui_dialog_loading=0x7f0300ad;
        public static final int commonui_dialog_pwd=0x7f0300ae;
        public static final int commonui_top_layout=0x7f0300af;
        public static final int custemdialg_share_to_open_platform=0x7f0300b3;
        public static final int custemdialog=0x7f0300b4;
        public static final int custemdialog_open=0x7f0300b7;
        public static final int custemdialog_password=0x7f0300b8;
        public static final int custemdialog_update=0x7f0300bb;
        public static final int custemdialog_without_frame=0x7f0300bc;
        public static final int custom_dialog_view_two=0x7f0300be;
        public static final int customdialog_net_error=0x7f0300bf;
        public static final int customdialog_pwd=0x7f0300c0;
        public static final int dialog_account_advanced_real_name_submit=0x7f0300c7;
        public static final int dialog_realname_upload_id_card=0x7f0300cd;
        public static final int dialog_single_choice_item=0x7f0300ce;
        public static final int dialogothernetworkl=0x7f0300d1;
        public static final int favorable_activity_list_item=0x7f0300e0;
        public static final int fragment_main=0x7f0300ea;
        public static final int item_withhold_add=0x7f030100;
        public static final int item_withhold_bank_card_info=0x7f030101;
        public static final int item_withhold_orderinfo=0x7f030102;
        public static final int layout_titlebar_cancel=0x7f030107;
        public static final int layout_titlebar_cancelnoline=0x7f030108;
        public static final int loading_process_dialog=0x7f03010a;
        public static final int payment_result_layout=0x7f030131;
        public static final int paymentactivity_new=0x7f030132;
        public static final int progresslayout=0x7f030138;
        public static final int pull_to_refresh_header_horizontal=0x7f03013a;
        public static final int pull_to_refresh_header_vertical=0x7f03013b;
        public static final int random_keyboard=0x7f030142;
        public static final int realname_verify_activity=0x7f030149;
        public static final int relation_account=0x7f03014d;
        public static final int support_bank_item=0x7f030157;
        public static final int support_simple_spinner_dropdown_item=0x7f030159;
        public static final int top_layout=0x7f03015f;
        public static final int ukey_download_dialog=0x7f030166;
        public static final int withdraw_cash_bank_activity=0x7f03016f;
        public static final int withdraw_cash_record_item=0x7f030170;
    }
    public static final class menu {
        public static final int menu_account_confirm_phone=0x7f0f0000;
        public static final int menu_account_forget_pay_pwd=0x7f0f0001;
        public static final int menu_account_forget_pay_pwd_by_id=0x7f0f0002;
        public static final int menu_account_forget_pay_pwd_by_que=0x7f0f0003;
        public static final int menu_account_forget_pay_pwd_by_que_real_name=0x7f0f0004;
        public static final int menu_account_forget_pay_reset_pass=0x7f0f0005;
        public static final int menu_account_modify_login_pwd=0x7f0f0006;
        public static final int menu_account_modify_pay_pwd=0x7f0f0007;
        public static final int menu_account_pay_login_pwd=0x7f0f0008;
        public static final int menu_account_reset_pass=0x7f0f0009;
        public static final int menu_account_security=0x7f0f000a;
        public static final int menu_find_login_pwd_by_id=0x7f0f000b;
        public static final int menu_main=0x7f0f000c;
        public static final int menu_main_activity2=0x7f0f000d;
    }

    /**
     * View ids for this package, one static int per name, used by lookups such as findViewById. Each
     * value follows the packed Android resource id layout 0xPPTTEEEE: a package byte, a type byte,
     * then a 16-bit entry index. Every value here shares package 0x7f and type 0x0e. For example,
     * 0x7f0e013d is package 0x7f, type 0x0e, entry 0x013d = 317. Lookups compare these ints exactly,
     * so a value that no longer matches the resource table finds a different view or none. The class
     * holds only static members.
     */
    public static final class id
    {

        /**
         * Fields declared with a literal are compile-time constants, so javac copies the number into
         * every class that uses them. If a value here changes, classes compiled against the old value
         * keep using it until they are recompiled.
         */
        public static final int ImageView01 = 0x7f0e013d;
        /**
         * Declarations are sorted by name in ASCII order, not by value. Names starting with a capital
         * letter come first, and "accountName" sorts before "account_..." because 'N' sorts before
         * '_'. Never derive one id from the line above or below it.
         */
        public static final int TextView01 = 0x7f0e0097;
        public static final int TextView02 = 0x7f0e0095;
        public static final int View02 = 0x7f0e007e;
        /**
         * accountName (0x7f0e0298) and account_name (0x7f0e0066) are separate ids with different
         * values. Using one in place of the other finds a different view.
         */
        public static final int accountName = 0x7f0e0298;
        public static final int account_activity_login_sms_layout = 0x7f0e00df;
        public static final int account_activity_login_verifycode_tel_text = 0x7f0e00de;
        public static final int account_activity_login_verifycode_top = 0x7f0e00dc;
        public static final int account_balance_iv = 0x7f0e0144;
        /**
         * account_button1..account_button5 are consecutive entries 0x020c..0x0210, followed by
         * account_button_login (0x0211) and then button6 (0x0212). The sixth button in that run has no
         * "account_" prefix, so a name built as "account_button" + 6 does not exist.
         */
        public static final int account_button1 = 0x7f0e020c;
        public static final int account_button2 = 0x7f0e020d;
        public static final int account_button3 = 0x7f0e020e;
        public static final int account_button4 = 0x7f0e020f;
        public static final int account_button5 = 0x7f0e0210;
        public static final int account_button_login = 0x7f0e0211;
        public static final int account_code = 0x7f0e01c5;
        public static final int account_del_account_content = 0x7f0e01be;
        public static final int account_edit = 0x7f0e01bd;
        public static final int account_enter_main = 0x7f0e01c3;
        public static final int account_enter_realname_auth = 0x7f0e01c2;
        public static final int account_failed_back = 0x7f0e01af;
        public static final int account_gesture_off = 0x7f0e0126;
        public static final int account_gesture_on = 0x7f0e0125;
        public static final int account_getsms = 0x7f0e01c6;
        public static final int account_id_no = 0x7f0e0067;
        public static final int account_information_show = 0x7f0e0064;
        public static final int account_layout = 0x7f0e0199;
        public static final int account_list_empty = 0x7f0e01ac;
        public static final int account_modify_forgetPsw = 0x7f0e012a;
        public static final int account_modify_gesture_pwd = 0x7f0e0127;
        public static final int account_modify_login_pwd = 0x7f0e0128;
        public static final int account_modify_login_top_gtitlebar = 0x7f0e02bb;
        public static final int account_modify_pass_confirm = 0x7f0e02d3;
        public static final int account_modify_pass_layout = 0x7f0e00b4;
        public static final int account_modifypass_pass_firstpass = 0x7f0e0242;
        /**
         * A _hasfocus id is not always its field's id + 1. firstpass_hasfocus (0x0243) directly
         * follows firstpass (0x0242), but newpass_hasfocus (0x02cf) is two past newpass (0x02cd)
         * because del_new_pwd_content takes 0x02ce.
         */
        public static final int account_modifypass_pass_firstpass_hasfocus = 0x7f0e0243;
        public static final int account_modifypass_pass_newpass = 0x7f0e02cd;
        public static final int account_modifypass_pass_newpass_hasfocus = 0x7f0e02cf;
        public static final int account_modifypass_pass_oldpass = 0x7f0e02ca;
        public static final int account_modifypass_pass_oldpass_hasfocus = 0x7f0e02cc;
        public static final int account_modifypass_pass_renewpass = 0x7f0e02d0;
        public static final int account_modifypass_pass_renewpass_hasfocus = 0x7f0e02d2;
        public static final int account_modifypass_pass_secondpass = 0x7f0e0244;
        public static final int account_modifypass_pass_secondpass_hasfocus = 0x7f0e0245;
        public static final int account_modifypass_topbar = 0x7f0e02c9;
        public static final int account_name = 0x7f0e0066;
        public static final int account_pay_amount_layout = 0x7f0e04f1;
        public static final int account_pay_edit = 0x7f0e01bb;
        public static final int account_phone = 0x7f0e01c4;
        public static final int account_pwd_edit = 0x7f0e01b1;
        public static final int account_register_content = 0x7f0e0240;
        public static final int account_register_failed_reason = 0x7f0e01ae;
        public static final int account_register_top = 0x7f0e00d8;
        public static final int account_rersonal_info_layout = 0x7f0e0114;
        public static final int account_reset_pass_confirm = 0x7f0e0247;
        public static final int account_sms_edit_sms = 0x7f0e00e0;
        public static final int account_tv = 0x7f0e00a3;
        public static final int action_bar = 0x7f0e004d;
        /**
         * The lowest entries here start at 0x0001 (this name), and the action bar and search names
         * fill the range up to about 0x005a. These ids share the same type byte as the rest, so they
         * can collide only if a value is changed by hand.
         */
        public static final int action_bar_activity_content = 0x7f0e0001;
        public static final int action_bar_container = 0x7f0e004c;
        public static final int action_bar_root = 0x7f0e0048;
        public static final int action_bar_spinner = 0x7f0e0002;
        public static final int action_bar_subtitle = 0x7f0e003b;
        public static final int action_bar_title = 0x7f0e003a;
        public static final int action_context_bar = 0x7f0e004e;
        public static final int action_menu_divider = 0x7f0e0003;
        public static final int action_menu_presenter = 0x7f0e0004;
        public static final int action_mode_bar = 0x7f0e004a;
        public static final int action_mode_bar_stub = 0x7f0e0049;
        public static final int action_mode_close_button = 0x7f0e003c;
        public static final int action_settings = 0x7f0e070f;
        /**
         * Declared without a value because it is assigned in the static initializer below. Treat it as
         * a runtime value, not a constant.
         */
        public static final int activityContent;
        public static final int activity_chooser_view_content = 0x7f0e003d;
        public static final int activity_find_login_pwd_by_question_set_top = 0x7f0e009a;
        public static final int activity_find_login_pwd_by_sms_set_top = 0x7f0e00a2;
        public static final int activity_forget_pwd_choose_set_top = 0x7f0e00d0;
        public static final int activity_forget_pwd_set_top = 0x7f0e00c6;
        public static final int activity_pay_limitation_set_top = 0x7f0e00f4;
        public static final int activity_pay_set_top = 0x7f0e00fe;
        public static final int activitylistview;
        public static final int add_financing_card = 0x7f0e031a;
        public static final int add_withhold_card_ll_layout;
        public static final int alert_alert = 0x7f0e01c1;
        /**
         * Names such as always, never, ifRoom, withText and collapseActionView sit in the same id
         * table as the view ids. Nothing in this class gives them any other meaning, so they are plain
         * int ids here.
         */
        public static final int always = 0x7f0e0029;
        public static final int auth_count = 0x7f0e006d;
        public static final int auth_divider_holder = 0x7f0e005f;
        public static final int auth_name = 0x7f0e007b;
        public static final int auth_person_id = 0x7f0e007d;
        public static final int auth_status = 0x7f0e0065;
        public static final int auth_tips = 0x7f0e0062;
        public static final int bank = 0x7f0e0296;
        public static final int bank_card_no = 0x7f0e0079;
        public static final int bank_logo = 0x7f0e06aa;
        public static final int bank_logo_iv;
        public static final int bank_num = 0x7f0e015e;
        public static final int bank_tv = 0x7f0e0078;
        public static final int bay_window_cancel = 0x7f0e010a;
        public static final int bay_window_cancel_container = 0x7f0e0109;
        public static final int bay_window_container = 0x7f0e0107;
        public static final int bay_window_message = 0x7f0e0108;
        public static final int beginning = 0x7f0e0026;
        public static final int belong_to_bank = 0x7f0e0163;
        /**
         * bestpay_top_layout and bestpaywebview differ by an underscore and a suffix, and they hold
         * unrelated values (0x005b and 0x00f3).
         */
        public static final int bestpay_top_layout = 0x7f0e005b;
        public static final int bestpaywebview = 0x7f0e00f3;
        public static final int bind_financing_btn = 0x7f0e03e2;
        public static final int bind_financing_title = 0x7f0e03dc;
        public static final int bind_telepone_number = 0x7f0e0096;
        public static final int body_title = 0x7f0e0412;
        public static final int both = 0x7f0e002e;
        public static final int bt_confirm = 0x7f0e02c8;
        public static final int bt_load_more = 0x7f0e01d3;
        public static final int btn_back_success = 0x7f0e0070;
        public static final int btn_bank_cardlist = 0x7f0e0213;
        public static final int btn_del_id = 0x7f0e02d8;
        public static final int btn_del_id_no = 0x7f0e031c;
        public static final int btn_del_pwd = 0x7f0e02dc;
        public static final int btn_del_pwd_confirm = 0x7f0e02e0;
        public static final int btn_del_sms = 0x7f0e031b;
        public static final int btn_foget_login_pwd = 0x7f0e019f;
        public static final int btn_from_album = 0x7f0e044c;
        public static final int btn_login_pwd = 0x7f0e01a9;
        public static final int btn_login_sms = 0x7f0e01a4;
        public static final int btn_need_Approve = 0x7f0e0120;
        public static final int btn_ok = 0x7f0e00e2;
        public static final int btn_payplatform_sure;
        public static final int btn_realname_submit = 0x7f0e0094;
        public static final int btn_refresh = 0x7f0e028f;
        public static final int btn_register = 0x7f0e01a3;
        public static final int btn_send_account_pay_sms = 0x7f0e00b1;
        public static final int btn_send_account_sms = 0x7f0e00c5;
        public static final int btn_send_sms = 0x7f0e00e1;
        public static final int btn_take_photo = 0x7f0e044b;
        public static final int btn_titlelayout_discount_left = 0x7f0e0408;
        public static final int btn_titlelayout_discount_right = 0x7f0e0409;
        public static final int button6 = 0x7f0e0212;
        public static final int buttonLayout = 0x7f0e0417;
        public static final int can_support_bank = 0x7f0e0164;
        /**
         * cardNo (0x0297) and card_* names such as card_icon (0x0072) follow the same case and
         * underscore rule as accountName. They are separate ids.
         */
        public static final int cardNo = 0x7f0e0297;
        public static final int card_credit_tv = 0x7f0e0130;
        public static final int card_icon = 0x7f0e0072;
        public static final int card_list = 0x7f0e00b6;
        public static final int card_list_layout = 0x7f0e0285;
        public static final int card_name_detail = 0x7f0e06ab;
        public static final int card_normal_tv = 0x7f0e012f;
        public static final int card_owner_name = 0x7f0e0167;
        public static final int cards_lv = 0x7f0e0077;
        public static final int cash_amount = 0x7f0e0169;
        public static final int check_box_financial = 0x7f0e03e0;
        public static final int check_box_realname = 0x7f0e0092;
        /**
         * checkbox (0x0045) and the check_box_* names (0x03e0, 0x0092) are different ids. The
         * underscore is part of the name.
         */
        public static final int checkbox = 0x7f0e0045;
        public static final int clear_btn;
        public static final int collapseActionView = 0x7f0e002a;
        /**
         * confirm is a runtime-assigned field, while confirm_btn and the other confirm-like names are
         * constants. Only confirm_btn can be used as a switch case label.
         */
        public static final int confirm;
        public static final int confirm_btn = 0x7f0e00cf;
        public static final int confirm_payment;
        public static final int contact_service = 0x7f0e0123;
        public static final int contact_service1 = 0x7f0e02f1;
        public static final int container = 0x7f0e0357;
        /**
         * content is assigned at runtime (0x7f0e03fb), while fragment_content, layout_content and
         * similar names are constants with their own values.
         */
        public static final int content;
        public static final int count_down_secs_tv = 0x7f0e0448;
        public static final int customprogress_id;
        public static final int date = 0x7f0e0299;
        public static final int day_consumption_limitation_et = 0x7f0e00f9;
        public static final int day_max_consumption_limitation_tv = 0x7f0e00f8;
        public static final int decor_content_parent = 0x7f0e004b;
        public static final int default_activity_button = 0x7f0e0040;
        public static final int del_account_btn = 0x7f0e00c8;
        public static final int del_account_content = 0x7f0e01b3;
        public static final int del_answer_btn = 0x7f0e009e;
        public static final int del_content = 0x7f0e03f5;
        public static final int del_new_pwd_content = 0x7f0e02ce;
        public static final int del_newpwd = 0x7f0e02c1;
        public static final int del_old_pwd_content = 0x7f0e02cb;
        public static final int del_oldpwd = 0x7f0e02bd;
        public static final int del_own_pwd_content = 0x7f0e0661;
        public static final int del_pwd = 0x7f0e045b;
        public static final int del_relation_pwd_content = 0x7f0e065e;
        public static final int del_renew_pwd_content = 0x7f0e02d1;
        public static final int del_sendnewpwd = 0x7f0e02c5;
        public static final int del_sms_content = 0x7f0e02a0;
        public static final int del_sms_verify_code_btn = 0x7f0e00a5;
        public static final int del_verify_code_btn = 0x7f0e00cc;
        public static final int delete_btn = 0x7f0e0076;
        public static final int dialog = 0x7f0e0037;
        public static final int dialog_body = 0x7f0e03fa;
        public static final int dialog_single_choice_img = 0x7f0e044e;
        public static final int dialog_single_choice_title = 0x7f0e044d;
        public static final int dialog_title = 0x7f0e0410;
        public static final int disableHome = 0x7f0e001d;
        public static final int disabled = 0x7f0e002f;
        public static final int divider_account = 0x7f0e02a6;
        public static final int divider_answer = 0x7f0e02aa;
        public static final int divider_answer_v = 0x7f0e009f;
        public static final int divider_bank = 0x7f0e0161;
        public static final int divider_card = 0x7f0e02b8;
        public static final int divider_card_no = 0x7f0e00b7;
        public static final int divider_first = 0x7f0e02b2;
        public static final int divider_first_v = 0x7f0e00d1;
        public static final int divider_id = 0x7f0e02b4;
        public static final int divider_id_no = 0x7f0e00bd;
        public static final int divider_id_v = 0x7f0e00d7;
        public static final int divider_img = 0x7f0e02b0;
        public static final int divider_img_code = 0x7f0e00b2;
        public static final int divider_iv = 0x7f0e015c;
        public static final int divider_line_v = 0x7f0e00c9;
        public static final int divider_mibao = 0x7f0e02b6;
        public static final int divider_name = 0x7f0e00ba;
        public static final int divider_open_bank = 0x7f0e0166;
        public static final int divider_phone = 0x7f0e00c0;
        public static final int divider_question_v = 0x7f0e00d5;
        public static final int divider_security_question_v = 0x7f0e009c;
        public static final int divider_sms = 0x7f0e02a7;
        public static final int divider_sms_cardphone = 0x7f0e00ac;
        public static final int divider_sms_v = 0x7f0e00d3;
        public static final int divider_sms_verify_code_v = 0x7f0e00a7;
        public static final int divider_view = 0x7f0e03f6;
        public static final int dividerline = 0x7f0e03d2;
        public static final int download_cancel = 0x7f0e036a;
        public static final int download_pro;
        public static final int download_udun = 0x7f0e0369;
        public static final int dropdown = 0x7f0e0038;
        public static final int edit_account = 0x7f0e00a9;
        public static final int edit_balance = 0x7f0e0289;
        public static final int edit_card_no = 0x7f0e00b5;
        public static final int edit_id_no = 0x7f0e00bc;
        public static final int edit_idno = 0x7f0e02d7;
        public static final int edit_img_verify = 0x7f0e02ae;
        public static final int edit_img_verify_code = 0x7f0e01a1;
        public static final int edit_login_pwd = 0x7f0e019c;
        public static final int edit_mibao_answer = 0x7f0e02a9;
        public static final int edit_name = 0x7f0e00b9;
        public static final int edit_newpwd = 0x7f0e02c0;
        public static final int edit_oldpwd = 0x7f0e02bc;
        public static final int edit_pay_sms_my = 0x7f0e00b0;
        public static final int edit_phone = 0x7f0e00bf;
        public static final int edit_pwd = 0x7f0e02db;
        public static final int edit_pwd_confirm = 0x7f0e02df;
        public static final int edit_query = 0x7f0e004f;
        public static final int edit_sendnewpwd = 0x7f0e02c4;
        public static final int edit_sms = 0x7f0e01aa;
        public static final int edit_sms_my = 0x7f0e00c4;
        public static final int end = 0x7f0e0027;
        public static final int endline = 0x7f0e028c;
        public static final int error_account_tv = 0x7f0e00ca;
        public static final int error_answer_tv = 0x7f0e00a0;
        public static final int error_img_code_tv = 0x7f0e00ce;
        public static final int error_sms_tv = 0x7f0e00a8;
        public static final int et_card_num = 0x7f0e0060;
        public static final int et_realname_cvv2 = 0x7f0e0088;
        public static final int et_realname_holder = 0x7f0e0080;
        public static final int et_realname_id_card = 0x7f0e0084;
        public static final int et_realname_tele_phone = 0x7f0e008f;
        public static final int et_realname_validity = 0x7f0e008c;
        public static final int et_realname_verify_no = 0x7f0e0098;
        public static final int etit_account1 = 0x7f0e00ab;
        public static final int expand_activities_button = 0x7f0e003e;
        public static final int expanded_menu = 0x7f0e0044;
        public static final int extract_bank_card = 0x7f0e01d1;
        public static final int extract_bank_card_logo = 0x7f0e01cf;
        public static final int extract_bank_name = 0x7f0e01d0;
        public static final int extract_cash_record = 0x7f0e016d;
        public static final int extract_cash_sure = 0x7f0e016c;
        public static final int extract_find_card_list = 0x7f0e0160;
        public static final int extract_listView = 0x7f0e047b;
        public static final int extract_no_card = 0x7f0e047c;
        public static final int extranse_date = 0x7f0e03d0;
        public static final int extranse_state = 0x7f0e03d1;
        public static final int f_card_icon = 0x7f0e0314;
        public static final int favorableactivity_battlefor;
        public static final int favorableactivity_exptime;
        public static final int favorableactivity_hasobtained;
        public static final int favorableactivity_hasobtained_img;
        public static final int favorableactivity_name;
        public static final int financing_bank_name = 0x7f0e0315;
        public static final int financing_bank_no = 0x7f0e0316;
        public static final int financing_bank_type = 0x7f0e0317;
        public static final int financing_info_ll = 0x7f0e0311;
        public static final int financing_phone = 0x7f0e03dd;
        public static final int financing_record = 0x7f0e0313;
        public static final int find_pwd_by_id_ll = 0x7f0e00d6;
        public static final int find_pwd_by_question_ll = 0x7f0e00d4;
        public static final int find_pwd_by_sms_ll = 0x7f0e00d2;
        public static final int findmybank_layout = 0x7f0e016e;
        public static final int fl_inner = 0x7f0e05ee;
        public static final int flip = 0x7f0e0035;
        public static final int forgetPsw = 0x7f0e0129;
        public static final int fragment_content = 0x7f0e00db;
        public static final int get_sms = 0x7f0e03df;
        public static final int get_sms_verify_code_btn = 0x7f0e00a6;
        public static final int gridview = 0x7f0e000b;
        public static final int head_line = 0x7f0e047a;
        public static final int height_approve_tv = 0x7f0e00fd;
        public static final int home = 0x7f0e000c;
        public static final int homeAsUp = 0x7f0e001e;
        /**
         * The numeric suffixes do not follow value order. ibtn1 is 0x05b4, ibtn6 is 0x05b5, ibtn2 is
         * 0x05b6, and there is no ibtn5. Adding 1 to ibtn1 gives ibtn6, not ibtn2.
         */
        public static final int ibtn1 = 0x7f0e05b4;
        public static final int ibtn2 = 0x7f0e05b6;
        public static final int ibtn3 = 0x7f0e05b7;
        public static final int ibtn4 = 0x7f0e05b8;
        public static final int ibtn6 = 0x7f0e05b5;
        public static final int icon = 0x7f0e0042;
        public static final int id_card_negative = 0x7f0e044a;
        public static final int id_card_positive = 0x7f0e0449;
        public static final int id_layout = 0x7f0e010e;
        public static final int id_limit_date = 0x7f0e0640;
        public static final int identity = 0x7f0e01b6;
        public static final int ifRoom = 0x7f0e002b;
        public static final int ignore = 0x7f0e01ba;
        public static final int image = 0x7f0e003f;
        public static final int imageView1 = 0x7f0e0138;
        public static final int image_select = 0x7f0e047f;
        public static final int image_user = 0x7f0e01b0;
        public static final int image_verify_code_iv = 0x7f0e00cd;
        public static final int imagecode_layout = 0x7f0e01a0;
        public static final int img_checked = 0x7f0e01d2;
        public static final int img_firstApprove = 0x7f0e011a;
        public static final int img_heightApprove = 0x7f0e011d;
        public static final int img_titlelayout_back = 0x7f0e0402;
        public static final int img_titlelayout_logo = 0x7f0e0406;
        public static final int img_titlelayout_right = 0x7f0e040b;
        public static final int img_unApprove = 0x7f0e0117;
        public static final int img_verify_code = 0x7f0e01a2;
        public static final int imv_realname_clear_cvv2 = 0x7f0e0089;
        public static final int imv_realname_clear_holder = 0x7f0e0081;
        public static final int imv_realname_clear_id_card = 0x7f0e0085;
        public static final int imv_realname_clear_tele_phone = 0x7f0e0090;
        public static final int imv_realname_clear_validity = 0x7f0e008d;
        public static final int input_account_et = 0x7f0e00c7;
        public static final int input_image_verify_code_et = 0x7f0e00cb;
        public static final int input_payment_password_pge = 0x7f0e00fa;
        public static final int iv_default = 0x7f0e005e;
        public static final int iv_delete_logincode = 0x7f0e01a7;
        public static final int iv_delete_loginpass = 0x7f0e01b2;
        public static final int iv_delete_loginpass_pwd = 0x7f0e019d;
        public static final int iv_delete_paypass = 0x7f0e01bc;
        public static final int iv_result;
        public static final int iv_support_bank = 0x7f0e0061;
        public static final int iv_tyb_banner = 0x7f0e0071;
        public static final int l = 0x7f0e0377;
        public static final int layout_card = 0x7f0e02b7;
        public static final int layout_card_type = 0x7f0e012e;
        public static final int layout_content = 0x7f0e0286;
        public static final int layout_find_item = 0x7f0e02b1;
        public static final int layout_firstapprove = 0x7f0e0119;
        public static final int layout_heightapprove = 0x7f0e011c;
        public static final int layout_id = 0x7f0e02b3;
        public static final int layout_input = 0x7f0e03ff;
        public static final int layout_last_card = 0x7f0e0287;
        public static final int layout_loading = 0x7f0e03fe;
        public static final int layout_login = 0x7f0e0124;
        public static final int layout_mibao = 0x7f0e02b5;
        public static final int layout_need = 0x7f0e011f;
        public static final int layout_no_item = 0x7f0e02ba;
        public static final int layout_notice = 0x7f0e0241;
        public static final int layout_unApprove = 0x7f0e0116;
        public static final int lin_titlelayout_jsback = 0x7f0e0403;
        public static final int line = 0x7f0e01c7;
        public static final int linear_titlelayout_servicewindow = 0x7f0e0407;
        public static final int linearlayout = 0x7f0e015d;
        public static final int listMode = 0x7f0e001a;
        public static final int list_item = 0x7f0e0041;
        public static final int ll_activity_layout = 0x7f0e0290;
        public static final int ll_com = 0x7f0e02a3;
        public static final int ll_fail;
        public static final int ll_id = 0x7f0e00ae;
        public static final int ll_img_verify = 0x7f0e02ad;
        public static final int ll_loadDataError = 0x7f0e028e;
        public static final int ll_message = 0x7f0e0411;
        public static final int ll_realname_cvv2 = 0x7f0e0087;
        public static final int ll_realname_personal_id = 0x7f0e0083;
        public static final int ll_realname_support_bank_null = 0x7f0e0172;
        public static final int ll_realname_validity = 0x7f0e008b;
        public static final int ll_relation_layout = 0x7f0e065a;
        public static final int ll_rule = 0x7f0e01bf;
        public static final int ll_success;
        public static final int localphone = 0x7f0e0452;
        public static final int login_img_verify_btn = 0x7f0e02af;
        public static final int logo_layout = 0x7f0e00d9;
        public static final int lv_findpw_mybank_list = 0x7f0e0171;
        public static final int lv_query_order_details = 0x7f0e01ad;
        public static final int lyt_findpw_mybank_list = 0x7f0e0170;
        public static final int manualOnly = 0x7f0e0030;
        public static final int menu_setting_layout_bar = 0x7f0e016f;
        public static final int menu_toper = 0x7f0e00f1;
        /**
         * message is assigned at runtime. progress_message is also assigned at runtime, but ll_message
         * and pointMessage are constants, and all four hold different values.
         */
        public static final int message;
        public static final int middle = 0x7f0e0028;
        /**
         * momney and money are two distinct ids (entries 0x05b1 and 0x0295). Keep both names as they
         * are, because each resolves to its own view.
         */
        public static final int momney = 0x7f0e05b1;
        public static final int money = 0x7f0e0295;
        public static final int myFinancingCard = 0x7f0e0215;
        public static final int my_bank_card_number = 0x7f0e015f;
        public static final int my_withhold_card_ll_layout;
        public static final int name_layout = 0x7f0e010c;
        public static final int name_ll = 0x7f0e007f;
        /**
         * negativeButton (0x03fd) and positiveButton (0x029c) are assigned at runtime and are not
         * adjacent. Do not compute one dialog button id from the other.
         */
        public static final int negativeButton;
        public static final int never = 0x7f0e002c;
        public static final int next_btn = 0x7f0e0063;
        public static final int no_vouchers_tv = 0x7f0e00e9;
        public static final int none = 0x7f0e001f;
        public static final int normal = 0x7f0e001b;
        public static final int normal_auth = 0x7f0e006b;
        public static final int normal_tv = 0x7f0e006c;
        public static final int not_support_credit = 0x7f0e0132;
        public static final int not_sure_regist_btn = 0x7f0e0421;
        public static final int notice = 0x7f0e01b5;
        public static final int offline_payment_cb = 0x7f0e0105;
        public static final int offline_payment_rl = 0x7f0e0104;
        public static final int ok_button = 0x7f0e00b3;
        public static final int order_content = 0x7f0e00e8;
        public static final int order_details_back_btn = 0x7f0e022d;
        public static final int order_details_date = 0x7f0e022b;
        public static final int order_details_divier = 0x7f0e021a;
        /**
         * By value, each order_details_info row is a block of three in the order _ll, _tips, _tv, and
         * rows one..five start at 0x021c, 0x021f, 0x0222, 0x0225, 0x0228. For example, row five's _ll
         * is 0x021c + 3*4 = 0x0228. The declarations here are in name order (five, four, one, three,
         * two), so the source order does not match the numeric order.
         */
        public static final int order_details_info_five_ll = 0x7f0e0228;
        public static final int order_details_info_five_tips = 0x7f0e0229;
        public static final int order_details_info_five_tv = 0x7f0e022a;
        public static final int order_details_info_four_ll = 0x7f0e0225;
        public static final int order_details_info_four_tips = 0x7f0e0226;
        public static final int order_details_info_four_tv = 0x7f0e0227;
        public static final int order_details_info_one_ll = 0x7f0e021c;
        public static final int order_details_info_one_tips = 0x7f0e021d;
        public static final int order_details_info_one_tv = 0x7f0e021e;
        public static final int order_details_info_three_ll = 0x7f0e0222;
        public static final int order_details_info_three_tips = 0x7f0e0223;
        public static final int order_details_info_three_tv = 0x7f0e0224;
        public static final int order_details_info_two_ll = 0x7f0e021f;
        public static final int order_details_info_two_tips = 0x7f0e0220;
        public static final int order_details_info_two_tv = 0x7f0e0221;
        public static final int order_details_ll = 0x7f0e021b;
        public static final int order_details_seq = 0x7f0e022c;
        public static final int order_details_top = 0x7f0e0216;
        public static final int order_query = 0x7f0e0214;
        public static final int order_status_iv = 0x7f0e0217;
        public static final int order_status_tv = 0x7f0e0218;
        public static final int order_sum_tv = 0x7f0e0219;
        public static final int own_cards_tips = 0x7f0e0312;
        public static final int own_pwd_et = 0x7f0e0660;
        public static final int pass_check = 0x7f0e0246;
        public static final int pass_edit = 0x7f0e0401;
        public static final int passguard_answer = 0x7f0e01b9;
        public static final int password_Protection_Question_btn = 0x7f0e012c;
        public static final int password_protection_answer = 0x7f0e02ec;
        public static final int password_protection_answer_new = 0x7f0e02ea;
        public static final int password_protection_answer_set = 0x7f0e02e9;
        public static final int password_protection_answer_sms_line = 0x7f0e02e6;
        public static final int password_protection_answer_under_line = 0x7f0e02ed;
        public static final int password_protection_pay = 0x7f0e02f0;
        public static final int password_protection_pay_password = 0x7f0e02ef;
        public static final int password_protection_question_reset = 0x7f0e02e5;
        public static final int password_protection_question_set = 0x7f0e02e4;
        public static final int password_protection_question_view = 0x7f0e02e2;
        public static final int password_protection_set_view = 0x7f0e02e3;
        public static final int payContent = 0x7f0e05b9;
        public static final int pay_input_pwd_ll;
        public static final int pay_pwd_prompt;
        public static final int pay_sms_verify = 0x7f0e00af;
        public static final int paycontent_top_title;
        public static final int payment_content_edit = 0x7f0e03f4;
        public static final int payment_default_ways_rl = 0x7f0e00ff;
        /**
         * The keypad digits are not laid out as base plus digit. num1..num5 are entries
         * 0x0425..0x0429, then dot (0x042a) and delete (0x042b) come in between, then num6..num9 are
         * 0x042c..0x042f and num0 is 0x0430. So num1 + 5 gives 0x042a, the dot button, not num6. Map
         * each digit to its id by name.
         */
        public static final int payment_dial_num0_btn = 0x7f0e0430;
        public static final int payment_dial_num1_btn = 0x7f0e0425;
        public static final int payment_dial_num2_btn = 0x7f0e0426;
        public static final int payment_dial_num3_btn = 0x7f0e0427;
        public static final int payment_dial_num4_btn = 0x7f0e0428;
        public static final int payment_dial_num5_btn = 0x7f0e0429;
        public static final int payment_dial_num6_btn = 0x7f0e042c;
        public static final int payment_dial_num7_btn = 0x7f0e042d;
        public static final int payment_dial_num8_btn = 0x7f0e042e;
        public static final int payment_dial_num9_btn = 0x7f0e042f;
        public static final int payment_dial_num_delete_btn = 0x7f0e042b;
        public static final int payment_dial_num_dot_btn = 0x7f0e042a;
        public static final int payment_dial_num_finish_btn = 0x7f0e0431;
        public static final int payment_is_need_psw_cb = 0x7f0e0101;
        public static final int payment_is_need_psw_rl = 0x7f0e0100;
        public static final int payment_layout = 0x7f0e05ae;
        public static final int payment_limitation_rl = 0x7f0e0103;
        public static final int per_accountname = 0x7f0e010b;
        public static final int per_approve_state_pmt = 0x7f0e0113;
        public static final int per_idnumber = 0x7f0e0110;
        public static final int per_idtype = 0x7f0e010f;
        public static final int per_username = 0x7f0e010d;
        public static final int person_realname_state_tv = 0x7f0e00f5;
        public static final int personal_top_bar = 0x7f0e0106;
        public static final int phone_num = 0x7f0e005d;
        public static final int pic_login = 0x7f0e00da;
        public static final int pointMessage = 0x7f0e045a;
        public static final int positiveButton;
        public static final int probar_udun = 0x7f0e06f7;
        public static final int productInfo = 0x7f0e05b0;
        public static final int progress_circular = 0x7f0e000e;
        public static final int progress_horizontal = 0x7f0e000f;
        public static final int progress_message;
        public static final int progress_title;
        public static final int protectin_answer_liner_layout = 0x7f0e02eb;
        public static final int protection_pay_password_linear_layout = 0x7f0e02ee;
        public static final int protection_select_question = 0x7f0e02e7;
        public static final int protection_select_question_text_under_line = 0x7f0e02e8;
        public static final int psd_consult_service = 0x7f0e0198;
        public static final int pullDownFromTop = 0x7f0e0031;
        public static final int pullFromEnd = 0x7f0e0032;
        public static final int pullFromStart = 0x7f0e0033;
        public static final int pullUpFromBottom = 0x7f0e0034;
        public static final int pull_to_refresh_image = 0x7f0e0599;
        public static final int pull_to_refresh_progress = 0x7f0e059a;
        public static final int pull_to_refresh_sub_text = 0x7f0e05ef;
        public static final int pull_to_refresh_text = 0x7f0e059b;
        public static final int push_down = 0x7f0e0165;
        public static final int push_down_btn = 0x7f0e01b8;
        public static final int pwd_layout = 0x7f0e019b;
        public static final int query_order_day = 0x7f0e00e4;
        public static final int query_order_fragment = 0x7f0e00e7;
        public static final int query_order_history = 0x7f0e00e6;
        public static final int query_order_month = 0x7f0e00e5;
        public static final int query_orderstate = 0x7f0e023b;
        public static final int query_payment_limitation_details_btn = 0x7f0e00fb;
        public static final int query_recharge = 0x7f0e0121;
        public static final int query_trans_linearlayout_setdate = 0x7f0e00ea;
        public static final int query_trans_list_Date = 0x7f0e023e;
        public static final int query_trans_list_merchantname = 0x7f0e023d;
        public static final int query_trans_list_time = 0x7f0e023f;
        public static final int query_trans_list_txnamount = 0x7f0e023c;
        public static final int query_trans_yipay_end_date = 0x7f0e00ee;
        public static final int query_trans_yipay_end_date_ll = 0x7f0e00ed;
        public static final int query_trans_yipay_linearlayout_details = 0x7f0e01ab;
        public static final int query_trans_yipay_select_date_query = 0x7f0e00f0;
        public static final int query_trans_yipay_start_date = 0x7f0e00ec;
        public static final int query_trans_yipay_start_date_ll = 0x7f0e00eb;
        public static final int radio = 0x7f0e0047;
        public static final int read_agreement = 0x7f0e0366;
        public static final int read_chk = 0x7f0e0365;
        public static final int real_auth_ll = 0x7f0e005c;
        public static final int real_current_command = 0x7f0e063a;
        public static final int real_current_command_layout = 0x7f0e0639;
        public static final int real_current_commit = 0x7f0e0641;
        public static final int real_current_description = 0x7f0e0636;
        public static final int real_current_item_layout = 0x7f0e0644;
        public static final int real_current_pai_negative_img = 0x7f0e013b;
        public static final int real_current_pai_negative_layout = 0x7f0e013a;
        public static final int real_current_pai_negative_tv_layout = 0x7f0e013c;
        public static final int real_current_pai_positive_img = 0x7f0e0136;
        public static final int real_current_pai_positive_layout = 0x7f0e0135;
        public static final int real_current_pai_positive_tv_layout = 0x7f0e0137;
        public static final int real_current_prompt_help = 0x7f0e0637;
        public static final int real_current_status = 0x7f0e0635;
        public static final int real_current_submit = 0x7f0e013f;
        public static final int real_current_success = 0x7f0e0643;
        public static final int real_current_success_layout = 0x7f0e0642;
        public static final int real_desc = 0x7f0e0638;
        public static final int recordList = 0x7f0e028b;
        public static final int record_failure = 0x7f0e028d;
        public static final int relate_img_verify_et = 0x7f0e0663;
        public static final int relate_img_verify_iv = 0x7f0e0664;
        public static final int relation_btn = 0x7f0e0666;
        public static final int relation_pwd_et = 0x7f0e065d;
        public static final int relation_top = 0x7f0e065b;
        public static final int relation_tv_one = 0x7f0e065c;
        public static final int relation_tv_two = 0x7f0e0667;
        public static final int reselect_choose_real_mode = 0x7f0e0112;
        public static final int result_btn;
        public static final int result_order_id_text;
        public static final int result_product_price_text;
        public static final int reward_contact_service = 0x7f0e03b2;
        public static final int reward_go_back;
        public static final int reward_share = 0x7f0e06c2;
        public static final int reward_title_txt;
        public static final int rewardlayout = 0x7f0e036b;
        public static final int rl_record = 0x7f0e03ce;
        public static final int rotate = 0x7f0e0036;
        public static final int scrollView1 = 0x7f0e0400;
        /**
         * scrollview differs from scrollView1 by letter case and a digit. Java names are
         * case-sensitive, so these are separate fields with values 0x0013 and 0x0400.
         */
        public static final int scrollview;
        public static final int search_badge = 0x7f0e0051;
        public static final int search_bar = 0x7f0e0050;
        public static final int search_button = 0x7f0e0052;
        public static final int search_close_btn = 0x7f0e0057;
        public static final int search_edit_frame = 0x7f0e0053;
        public static final int search_go_btn = 0x7f0e0059;
        public static final int search_mag_icon = 0x7f0e0054;
        public static final int search_plate = 0x7f0e0055;
        public static final int search_src_text = 0x7f0e0056;
        public static final int search_voice_btn = 0x7f0e005a;
        public static final int security_question_answer_et = 0x7f0e009d;
        public static final int security_question_tv = 0x7f0e009b;
        public static final int select_ll = 0x7f0e00ef;
        public static final int sequeNo = 0x7f0e029b;
        /**
         * set_consult_service is assigned at runtime (0x00f2), while psd_consult_service (0x0198) is a
         * constant.
         */
        public static final int set_consult_service;
        public static final int sex_push_down_btn = 0x7f0e063d;
        public static final int shortcut = 0x7f0e0046;
        public static final int shortcut_auth = 0x7f0e006e;
        public static final int shortcut_list = 0x7f0e0319;
        public static final int shortcut_record_ll = 0x7f0e0318;
        public static final int showCustom = 0x7f0e0020;
        public static final int showHome = 0x7f0e0021;
        public static final int showTitle = 0x7f0e0022;
        public static final int single_consumption_limitation_et = 0x7f0e00f7;
        public static final int single_max_consumption_limitation_tv = 0x7f0e00f6;
        public static final int sms_code = 0x7f0e01a8;
        public static final int sms_layout = 0x7f0e01a6;
        public static final int sms_phone = 0x7f0e01a5;
        public static final int sms_send_btn = 0x7f0e02a1;
        public static final int sms_verify = 0x7f0e00c3;
        public static final int sms_verify_code_et = 0x7f0e00a4;
        public static final int sms_verify_edit = 0x7f0e029f;
        public static final int sms_verify_et = 0x7f0e03de;
        public static final int spinner_passguard_question = 0x7f0e01b7;
        public static final int split_action_bar = 0x7f0e0017;
        public static final int status = 0x7f0e029a;
        public static final int submit_area = 0x7f0e0058;
        public static final int submit_btn = 0x7f0e00a1;
        public static final int suppor_bank_lv = 0x7f0e0131;
        public static final int suppor_bank_title = 0x7f0e012d;
        public static final int sure_regist_btn = 0x7f0e0422;
        public static final int sure_submit = 0x7f0e0068;
        public static final int tabMode = 0x7f0e001c;
        /**
         * tabbtn1 (0x05b3) sits directly before ibtn1 (0x05b4) by value but far from it by name.
         * Sorting by name hides which ids are numerically close.
         */
        public static final int tabbtn1 = 0x7f0e05b3;
        public static final int take_picture = 0x7f0e0143;
        public static final int take_picture_back = 0x7f0e0140;
        public static final int take_picture_flash = 0x7f0e0141;
        public static final int take_picture_surfaceview = 0x7f0e0142;
        public static final int tele_lyt = 0x7f0e02a4;
        public static final int textView1 = 0x7f0e0134;
        public static final int textViewTip = 0x7f0e0364;
        public static final int text_account = 0x7f0e00aa;
        public static final int text_account_notice = 0x7f0e029e;
        public static final int text_alert = 0x7f0e00dd;
        public static final int text_approve_hint = 0x7f0e0115;
        public static final int text_error_answer = 0x7f0e02ab;
        public static final int text_error_card_no = 0x7f0e00b8;
        public static final int text_error_first = 0x7f0e02de;
        public static final int text_error_id = 0x7f0e00be;
        public static final int text_error_idno = 0x7f0e02da;
        public static final int text_error_img_code = 0x7f0e00c2;
        public static final int text_error_name = 0x7f0e00bb;
        public static final int text_error_newpwd = 0x7f0e02c3;
        public static final int text_error_oldpwd = 0x7f0e02bf;
        public static final int text_error_phone = 0x7f0e00c1;
        public static final int text_error_second = 0x7f0e02e1;
        public static final int text_error_sencondpwd = 0x7f0e02c7;
        public static final int text_error_sms = 0x7f0e02a2;
        public static final int text_error_sms_cardphone = 0x7f0e00ad;
        public static final int text_firstApprove = 0x7f0e011b;
        public static final int text_heighApprove = 0x7f0e011e;
        public static final int text_mibao_question = 0x7f0e02ac;
        public static final int text_mibao_question1 = 0x7f0e02a8;
        public static final int text_name = 0x7f0e0288;
        public static final int text_not_has_id = 0x7f0e02b9;
        public static final int text_notice_tv = 0x7f0e0102;
        public static final int text_progress = 0x7f0e06f6;
        public static final int text_tip = 0x7f0e028a;
        public static final int text_titlelayout_jsclose = 0x7f0e0404;
        public static final int text_titlelayout_right = 0x7f0e040a;
        public static final int text_titlelayout_title = 0x7f0e0405;
        public static final int text_unApprove = 0x7f0e0118;
        public static final int texterror1 = 0x7f0e017e;
        public static final int texterror2 = 0x7f0e0182;
        public static final int timeGroup = 0x7f0e05b2;
        /**
         * title is assigned at runtime (0x0043), and every prefixed title name (dialog_title,
         * body_title, title_tv and others) has its own value.
         */
        public static final int title;
        public static final int title_bar_verify_way = 0x7f0e006a;
        public static final int title_tv = 0x7f0e0447;
        public static final int titlebar = 0x7f0e0501;
        public static final int top_bar_cancel = 0x7f0e0502;
        public static final int top_bar_cancel_iv;
        public static final int top_bar_cancle_iv_tv = 0x7f0e0504;
        public static final int top_bar_tv = 0x7f0e0505;
        public static final int top_title_financing = 0x7f0e0310;
        public static final int tv_amount = 0x7f0e03cf;
        public static final int tv_balance_count = 0x7f0e016b;
        public static final int tv_balance_limit = 0x7f0e0168;
        public static final int tv_bankName = 0x7f0e047d;
        public static final int tv_bankcard_prompt = 0x7f0e0162;
        public static final int tv_cardNumber = 0x7f0e047e;
        public static final int tv_card_business = 0x7f0e0293;
        public static final int tv_card_name = 0x7f0e0073;
        public static final int tv_card_num = 0x7f0e0074;
        public static final int tv_card_number = 0x7f0e0292;
        public static final int tv_card_owner_name = 0x7f0e0291;
        public static final int tv_card_tips = 0x7f0e015b;
        public static final int tv_card_type = 0x7f0e0075;
        public static final int tv_cash_amount = 0x7f0e0294;
        public static final int tv_cash_prompt = 0x7f0e016a;
        public static final int tv_fail;
        public static final int tv_fail_rs;
        public static final int tv_financial_read_agreement = 0x7f0e03e1;
        public static final int tv_findpw_mybank_cardno = 0x7f0e0174;
        public static final int tv_findpw_mybank_name = 0x7f0e0173;
        public static final int tv_info = 0x7f0e03f3;
        public static final int tv_name_ll = 0x7f0e007a;
        public static final int tv_personalID_ll = 0x7f0e007c;
        public static final int tv_real_current_pai_negative_tv = 0x7f0e013e;
        public static final int tv_real_current_pai_positive_tv = 0x7f0e0139;
        public static final int tv_realname_read_agreement = 0x7f0e0093;
        public static final int tv_realname_verify_no_get = 0x7f0e0099;
        public static final int tv_result;
        public static final int tv_rule = 0x7f0e01c0;
        public static final int tv_status = 0x7f0e0111;
        public static final int tv_success_msg = 0x7f0e006f;
        public static final int type_ll = 0x7f0e00e3;
        public static final int ukey_btn = 0x7f0e012b;
        public static final int ukey_cancel_btn = 0x7f0e0368;
        public static final int ukey_open_btn = 0x7f0e0367;
        public static final int ukey_protect_ll = 0x7f0e0122;
        public static final int up = 0x7f0e0018;
        public static final int upload_pic_top = 0x7f0e0133;
        public static final int useLogo = 0x7f0e0023;
        public static final int v_divider_cvv2 = 0x7f0e008a;
        public static final int v_divider_holder = 0x7f0e0082;
        public static final int v_divider_holder_one = 0x7f0e065f;
        public static final int v_divider_holder_tow = 0x7f0e0662;
        public static final int v_divider_id_card = 0x7f0e0086;
        public static final int v_divider_phone = 0x7f0e0091;
        public static final int v_divider_validity = 0x7f0e008e;
        public static final int verify_id_et = 0x7f0e063f;
        public static final int verify_id_tv = 0x7f0e063e;
        public static final int verify_name_et = 0x7f0e063b;
        public static final int verify_realname_status_to_improve_limitation_ll = 0x7f0e00fc;
        public static final int verify_sex_tv = 0x7f0e063c;
        public static final int view_divider_account = 0x7f0e01b4;
        public static final int view_divider_idno = 0x7f0e02d9;
        public static final int view_divider_newpwd = 0x7f0e02c2;
        public static final int view_divider_oldpwd = 0x7f0e02be;
        public static final int view_divider_pwd = 0x7f0e02dd;
        public static final int view_divider_sms = 0x7f0e02a5;
        public static final int view_divider_snednewpwd = 0x7f0e02c6;
        public static final int view_pass = 0x7f0e019e;
        public static final int view_phone = 0x7f0e019a;
        public static final int wap_ok_btn = 0x7f0e0506;
        public static final int webview = 0x7f0e0019;
        public static final int withText = 0x7f0e002d;
        /**
         * The withhold_* names from here down are assigned at runtime. Any code that needs them as
         * switch labels must compare them with if/else instead.
         */
        public static final int withhold_bank_card_info;
        public static final int withhold_bank_name;
        public static final int withhold_goods_amount;
        public static final int withhold_goods_info_merchant_name;
        public static final int withhold_goods_name_info;
        public static final int withhold_goods_order_info;
        public static final int withhold_input_pwd_info_et;
        public static final int withhold_input_pwd_info_ll;
        public static final int wrap_content = 0x7f0e0039;
        public static final int wrong_information = 0x7f0e0069;
        public static final int your_id_card_no = 0x7f0e0420;
        public static final int your_name = 0x7f0e041f;

        /**
         * Fields assigned in this block are blank finals, not compile-time constants. Other classes
         * read them when the code runs instead of copying the number in, and they cannot be used as
         * case labels in a switch statement. Code that branches on one of these ids has to compare
         * with if/else. Each blank final must be assigned exactly once here, or the class does not
         * compile.
         */
        static
        {
            // activityContent and activitylistview take adjacent entries 0x05ba and 0x05bb. That
            // adjacency comes from the current values, not from any rule this class enforces.
            activityContent = 0x7f0e05ba;
            activitylistview = 0x7f0e05bb;
            add_withhold_card_ll_layout = 0x7f0e04ea;
            bank_logo_iv = 0x7f0e04ec;
            btn_payplatform_sure = 0x7f0e05bc;
            clear_btn = 0x7f0e0375;
            confirm = 0x7f0e0418;
            confirm_payment = 0x7f0e0376;
            // content, message and negativeButton take entries 0x03fb, 0x03fc and 0x03fd, directly
            // before layout_loading at 0x03fe. Changing one of these values can make it equal a
            // neighbouring constant.
            content = 0x7f0e03fb;
            customprogress_id = 0x7f0e0451;
            download_pro = 0x7f0e05eb;
            favorableactivity_battlefor = 0x7f0e0482;
            favorableactivity_exptime = 0x7f0e0481;
            favorableactivity_hasobtained = 0x7f0e0483;
            favorableactivity_hasobtained_img = 0x7f0e0484;
            favorableactivity_name = 0x7f0e0480;
            iv_result = 0x7f0e05a6;
            ll_fail = 0x7f0e05a7;
            ll_success = 0x7f0e05aa;
            // message must stay distinct from progress_message (0x05ec). The two are assigned
            // separately in this block.
            message = 0x7f0e03fc;
            my_withhold_card_ll_layout = 0x7f0e04eb;
            negativeButton = 0x7f0e03fd;
            pay_input_pwd_ll = 0x7f0e0371;
            pay_pwd_prompt = 0x7f0e0372;
            paycontent_top_title = 0x7f0e05af;
            // positiveButton uses entry 0x029c, which lies among the constants near sequeNo (0x029b),
            // not next to negativeButton.
            positiveButton = 0x7f0e029c;
            progress_message = 0x7f0e05ec;
            progress_title = 0x7f0e044f;
            result_btn = 0x7f0e05ad;
            result_order_id_text = 0x7f0e05ac;
            result_product_price_text = 0x7f0e05ab;
            reward_go_back = 0x7f0e036c;
            reward_title_txt = 0x7f0e036d;
            // scrollview is one of the few runtime-assigned ids with a low entry (0x0013), below most
            // of the constants above.
            scrollview = 0x7f0e0013;
            set_consult_service = 0x7f0e00f2;
            title = 0x7f0e0043;
            // top_bar_cancel_iv (0x0503) is assigned at runtime, while its neighbours top_bar_cancel
            // (0x0502) and top_bar_cancle_iv_tv (0x0504) are constants. The three names must stay
            // exactly as spelled, because each maps to its own value.
            top_bar_cancel_iv = 0x7f0e0503;
            tv_fail = 0x7f0e05a8;
            tv_fail_rs = 0x7f0e05a9;
            // tv_result (0x03b8) and iv_result (0x05a6) are unrelated values despite the similar
            // names.
            tv_result = 0x7f0e03b8;
            // withhold_bank_name (0x04ed) has a lower value than withhold_bank_card_info (0x04ee),
            // even though it is assigned after it here. The order of assignment in this block is
            // alphabetical and has no link to the values.
            withhold_bank_card_info = 0x7f0e04ee;
            withhold_bank_name = 0x7f0e04ed;
            withhold_goods_amount = 0x7f0e04f3;
            withhold_goods_info_merchant_name = 0x7f0e04ef;
            withhold_goods_name_info = 0x7f0e04f0;
            withhold_goods_order_info = 0x7f0e04f2;
            withhold_input_pwd_info_et = 0x7f0e0374;
            withhold_input_pwd_info_ll = 0x7f0e0373;
        }
    }

    /**
     * Maps string resource names to the int IDs that Android resource lookups such as
     * Context.getString(int) take. A field holds a resource key, not the text itself. Fields are
     * listed by name, not by value, so reading down the file does not give ascending IDs.
     */
    public static final class string {
        /**
         * Each value follows the platform's 0xPPTTEEEE ID layout: the top byte is the package, the
         * next byte the resource type, and the low 16 bits the entry index. This value, 2131165184, is
         * 0x7F070000, which is entry 0. Every other field here shares the 0x7F07 prefix, so entries
         * can be compared by subtracting 2131165184.
         */
        public static final int abc_action_bar_home_description = 2131165184;
        /**
         * Every field is a static final int set from a literal, so Java inlines the number into any
         * class that reads it. Changing a value here has no effect on classes compiled before the
         * change; they keep the old number until rebuilt.
         */
        public static final int abc_action_bar_home_description_format = 2131165185;
        /**
         * As compile-time constants, these fields are legal as switch case labels. Any such switch
         * breaks as soon as a field stops being a constant initialised from a literal.
         */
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
        /**
         * This value and the one below are consecutive by entry index, but the next name in the file
         * does not continue the run.
         */
        public static final int abc_shareactionprovider_share_with = 2131165197;
        public static final int abc_shareactionprovider_share_with_application = 2131165198;
        /**
         * The value jumps from 2131165198 on the previous line to 2131165205 here. The six IDs in
         * between belong to the pull_to_refresh_* fields listed much further down. Alphabetical
         * neighbours are therefore not ID neighbours, and no code may find a string by adding an
         * offset to another field.
         */
        public static final int abc_toolbar_collapse_description = 2131165205;
        /**
         * From here the values mostly climb by one per line, but the run is broken in several places.
         * Name order never guarantees value order.
         */
        public static final int about_this = 2131165206;
        public static final int account = 2131165207;
        public static final int accountConflictTips = 2131165208;
        public static final int accountName = 2131165209;
        public static final int account_activate_delay = 2131165210;
        public static final int account_activate_waiting = 2131165211;
        public static final int account_add_bank_card = 2131165212;
        public static final int account_advise_note1 = 2131165213;
        public static final int account_advise_note2 = 2131165214;
        public static final int account_advise_note3 = 2131165215;
        public static final int account_advise_note4 = 2131165216;
        public static final int account_advise_send_hint = 2131165217;
        public static final int account_advise_submit = 2131165218;
        public static final int account_auth_name = 2131165219;
        public static final int account_auth_person_id = 2131165220;
        public static final int account_available_balance = 2131165221;
        public static final int account_back_info = 2131165222;
        public static final int account_balance = 2131165223;
        public static final int account_balance_frozen = 2131165224;
        public static final int account_balance_frozen_amount = 2131165225;
        public static final int account_balance_frozen_date_end = 2131165226;
        public static final int account_balance_frozen_date_start = 2131165227;
        public static final int account_balance_frozen_dialog_amount = 2131165228;
        public static final int account_balance_frozen_dialog_comment = 2131165229;
        public static final int account_balance_frozen_dialog_date_end = 2131165230;
        public static final int account_balance_frozen_dialog_date_start = 2131165231;
        public static final int account_balance_frozen_dialog_null = 2131165232;
        public static final int account_balance_frozen_dialog_title = 2131165233;
        public static final int account_balance_frozen_dialog_valide = 2131165234;
        public static final int account_balance_frozen_search = 2131165235;
        public static final int account_balance_text = 2131165236;
        public static final int account_bank_card_isbind = 2131165237;
        public static final int account_bank_card_manage = 2131165238;
        public static final int account_bank_no = 2131165239;
        public static final int account_bind_financial = 2131165240;
        public static final int account_can_carry_balance = 2131165241;
        public static final int account_can_carry_banalance_dec = 2131165242;
        public static final int account_can_carry_banalance_dec2 = 2131165243;
        public static final int account_cards_type_cred = 2131165244;
        public static final int account_cards_type_normal = 2131165245;
        public static final int account_customererviceCenter = 2131165246;
        public static final int account_detail_query = 2131165247;
        public static final int account_err_card_no = 2131165248;
        public static final int account_exist = 2131165249;
        public static final int account_extract_hint_availablecash = 2131165250;
        public static final int account_extract_hint_limit_availablecash = 2131165251;
        public static final int account_findpw_mycard_title = 2131165252;
        public static final int account_forget_pay = 2131165253;
        public static final int account_forget_paypwd = 2131165254;
        public static final int account_forgetpass_confirm = 2131165255;
        public static final int account_frozen_balance = 2131165256;
        public static final int account_get_checkcode = 2131165257;
        public static final int account_get_data = 2131165258;
        public static final int account_identity_card = 2131165259;
        public static final int account_login = 2131165260;
        public static final int account_login_sure = 2131165261;
        public static final int account_loginpwd_back = 2131165262;
        public static final int account_manage_bankcard_title = 2131165263;
        public static final int account_modify_pay = 2131165264;
        public static final int account_modifypass_confirm = 2131165265;
        public static final int account_modifypass_error_equal = 2131165266;
        public static final int account_modifypass_error_net = 2131165267;
        public static final int account_modifypass_error_note1 = 2131165268;
        public static final int account_modifypass_error_note2 = 2131165269;
        public static final int account_modifypass_error_sixlength = 2131165270;
        public static final int account_modifypass_forgetpass = 2131165271;
        public static final int account_modifypass_newpass = 2131165272;
        public static final int account_modifypass_old_new_error_equal = 2131165273;
        public static final int account_modifypass_oldpass = 2131165274;
        public static final int account_modifypass_renewpass = 2131165275;
        public static final int account_modifypass_success = 2131165276;
        public static final int account_modifypass_viewpass = 2131165277;
        public static final int account_modifypass_waiting = 2131165278;
        public static final int account_my_bankname = 2131165279;
        public static final int account_my_financial = 2131165280;
        public static final int account_name2 = 2131165281;
        public static final int account_net_bank_dialog_note = 2131165282;
        public static final int account_net_bank_dialog_note3 = 2131165283;
        public static final int account_net_bank_dialog_note5 = 2131165284;
        public static final int account_net_bank_dialog_note6 = 2131165285;
        public static final int account_net_bank_dialog_note7 = 2131165286;
        public static final int account_net_bank_dialog_note8 = 2131165287;
        public static final int account_net_bank_recharge_resut_success = 2131165288;
        public static final int account_net_bank_recharge_waiting_wap = 2131165289;
        public static final int account_netbank_inquery_failed = 2131165290;
        public static final int account_new_uers_title = 2131165291;
        public static final int account_next_bind = 2131165292;
        public static final int account_not_support_bank = 2131165293;
        public static final int account_not_support_credit_tips = 2131165294;
        public static final int account_notice_board_text = 2131165295;
        public static final int account_offline_payment = 2131165296;
        public static final int account_offline_payment_introduction = 2131165297;
        public static final int account_open_account = 2131165298;
        public static final int account_open_account_id_type = 2131165299;
        public static final int account_open_account_notcrm_note6 = 2131165300;
        public static final int account_open_account_note_open = 2131165301;
        public static final int account_open_account_open_msg_waiting = 2131165302;
        public static final int account_open_account_open_online = 2131165303;
        public static final int account_open_account_open_waiting = 2131165304;
        public static final int account_open_account_res_succ = 2131165305;
        public static final int account_open_account_waiting = 2131165306;
        public static final int account_open_yes = 2131165307;
        public static final int account_order_day = 2131165308;
        public static final int account_order_end_date = 2131165309;
        public static final int account_order_history = 2131165310;
        public static final int account_order_month = 2131165311;
        public static final int account_order_no_tips = 2131165312;
        public static final int account_order_query = 2131165313;
        public static final int account_order_start_date = 2131165314;
        public static final int account_order_title = 2131165315;
        public static final int account_password_hint1 = 2131165316;
        public static final int account_password_hint2 = 2131165317;
        public static final int account_password_manager = 2131165318;
        public static final int account_password_protection_reset = 2131165319;
        public static final int account_password_protection_set = 2131165320;
        public static final int account_payment_default_ways = 2131165321;
        public static final int account_payment_is_need_psw = 2131165322;
        public static final int account_payment_is_need_psw_desc = 2131165323;
        public static final int account_payment_limitation_setting = 2131165324;
        public static final int account_payment_setting = 2131165325;
        public static final int account_person_name2 = 2131165326;
        public static final int account_phone_no = 2131165327;
        public static final int account_pwd_hint = 2131165328;
        public static final int account_query_balance = 2131165329;
        public static final int account_query_date_format = 2131165330;
        public static final int account_query_money = 2131165331;
        public static final int account_query_note1 = 2131165332;
        public static final int account_query_note2 = 2131165333;
        public static final int account_query_note3 = 2131165334;
        public static final int account_query_note_empty_fee = 2131165335;
        public static final int account_query_note_empty_int = 2131165336;
        public static final int account_query_note_no_more_fee = 2131165337;
        public static final int account_query_note_no_more_int = 2131165338;
        public static final int account_query_time_format = 2131165339;
        public static final int account_query_trasaction_end_date = 2131165340;
        public static final int account_query_trasaction_query = 2131165341;
        public static final int account_query_trasaction_start_date = 2131165342;
        /**
         * account_query_type1 to account_query_type5 happen to be consecutive, 2131165343 to
         * 2131165347. Indexing from type1 by offset only works while that stays true; an explicit
         * array of the five fields keeps working if it doesn't.
         */
        public static final int account_query_type1 = 2131165343;
        public static final int account_query_type2 = 2131165344;
        public static final int account_query_type3 = 2131165345;
        public static final int account_query_type4 = 2131165346;
        public static final int account_query_type5 = 2131165347;
        public static final int account_recharge1 = 2131165348;
        public static final int account_refresh_again = 2131165349;
        public static final int account_refresh_page = 2131165350;
        public static final int account_register_sure = 2131165351;
        public static final int account_reset_pass_error1 = 2131165352;
        public static final int account_reset_pass_error2 = 2131165353;
        public static final int account_resetpass_error1 = 2131165354;
        public static final int account_resetpass_error2 = 2131165355;
        public static final int account_resetpass_viewpass = 2131165356;
        public static final int account_support_bank = 2131165357;
        public static final int account_tofriend_note3 = 2131165358;
        public static final int account_tofriend_note4 = 2131165359;
        public static final int account_trade_agreement = 2131165360;
        public static final int account_transfer = 2131165361;
        public static final int account_true_name = 2131165362;
        public static final int account_true_name_approve = 2131165363;
        public static final int account_true_name_open = 2131165364;
        public static final int account_units_dollar = 2131165365;
        public static final int account_user_number = 2131165366;
        public static final int account_withdraw_balance = 2131165367;
        public static final int account_withdraw_cash = 2131165368;
        public static final int action_settings = 2131165369;
        public static final int activity = 2131165370;
        public static final int add_financing_card = 2131165371;
        /**
         * agreement_content_0 and agreement_content_01 are two separate fields with different values,
         * 2131165372 and 2131165373. The suffixes are not a number sequence to iterate over.
         */
        public static final int agreement_content_0 = 2131165372;
        public static final int agreement_content_01 = 2131165373;
        public static final int alipay = 2131165374;
        public static final int alipay_note = 2131165375;
        public static final int alipay_note1 = 2131165376;
        public static final int anhui = 2131165377;
        public static final int aomen = 2131165378;
        public static final int app_detail_detal_info = 2131165379;
        public static final int app_detail_down_count = 2131165380;
        public static final int app_detail_size = 2131165381;
        public static final int app_detail_time_date_format = 2131165382;
        public static final int app_detail_time_out = 2131165383;
        public static final int app_detail_type = 2131165384;
        public static final int app_detail_upload_time = 2131165385;
        public static final int app_detail_verson = 2131165386;
        public static final int app_download_fail = 2131165387;
        public static final int app_download_fail_text = 2131165388;
        public static final int app_download_install_text = 2131165389;
        public static final int app_download_open = 2131165390;
        public static final int app_download_pause = 2131165391;
        public static final int app_download_title = 2131165392;
        public static final int app_download_waiting = 2131165393;
        public static final int app_downloading_text = 2131165394;
        public static final int app_exception = 2131165395;
        public static final int app_file_deleted_tips = 2131165396;
        public static final int app_has_update = 2131165397;
        public static final int app_html_unzip_btn = 2131165398;
        public static final int app_index_key_error = 2131165399;
        public static final int app_index_state_pause = 2131165400;
        public static final int app_install_data_damage_tips = 2131165401;
        public static final int app_install_text = 2131165402;
        public static final int app_installed_detail_waiting = 2131165403;
        public static final int app_installed_title = 2131165404;
        public static final int app_installed_uninstall = 2131165405;
        public static final int app_name = 2131165406;
        public static final int app_notice_pause_back = 2131165407;
        public static final int app_notice_pause_disc1 = 2131165408;
        public static final int app_notice_pause_disc2 = 2131165409;
        public static final int app_notice_pause_waitting = 2131165410;
        public static final int app_option_update = 2131165411;
        public static final int app_pause = 2131165412;
        public static final int app_pause_prompt = 2131165413;
        public static final int app_pause_text = 2131165414;
        public static final int app_reminder_getting = 2131165415;
        public static final int app_restart = 2131165416;
        public static final int app_uninstall = 2131165417;
        public static final int app_uninstall_downloading = 2131165418;
        public static final int app_uninstall_install_note = 2131165419;
        public static final int app_uninstall_tips = 2131165420;
        public static final int app_update_new_version = 2131165421;
        public static final int app_update_new_version_option = 2131165422;
        public static final int app_update_text = 2131165423;
        public static final int approve_first_hint = 2131165424;
        public static final int approve_height_hint = 2131165425;
        public static final int approve_no_hint = 2131165426;
        public static final int approve_verify_fail = 2131165427;
        public static final int approve_verify_need_shutcut = 2131165428;
        public static final int authAndGet = 2131165429;
        public static final int authTips = 2131165430;
        public static final int auth_tip = 2131165431;
        public static final int authcode_null = 2131165432;
        public static final int balance = 2131165433;
        public static final int bank = 2131165434;
        public static final int bank_card_manage = 2131165435;
        public static final int bank_card_title = 2131165436;
        public static final int bank_info = 2131165437;
        public static final int bank_link_text = 2131165438;
        public static final int bank_name = 2131165439;
        public static final int bank_no = 2131165440;
        public static final int bank_person_id = 2131165441;
        public static final int bank_tips_text = 2131165442;
        public static final int barcodePay = 2131165443;
        public static final int barcodeProduceFail = 2131165444;
        public static final int barcode_account_balance = 2131165445;
        public static final int barcode_payment_default_ways = 2131165446;
        public static final int barcode_payment_default_ways_waitting_msg = 2131165447;
        public static final int barcode_payment_is_need_psw = 2131165448;
        public static final int barcode_payment_is_need_psw_desc = 2131165449;
        public static final int barcode_payment_setting_title = 2131165450;
        public static final int beijing = 2131165451;
        public static final int bestpay_card_format_str = 2131165452;
        public static final int bestpay_pay_card_num = 2131165453;
        public static final int bestpay_recharge_account = 2131165454;
        public static final int bestpay_recharge_count = 2131165455;
        public static final int bind_card_success_msg = 2131165456;
        public static final int bind_card_success_title = 2131165457;
        public static final int bind_card_title = 2131165458;
        public static final int bind_financing_card_success = 2131165459;
        public static final int bind_input_telephone_number = 2131165460;
        public static final int bind_input_verify_code = 2131165461;
        public static final int binding_info = 2131165462;
        public static final int binding_info_query = 2131165463;
        public static final int binding_success = 2131165464;
        public static final int bingding_refresh_page = 2131165465;
        public static final int bingdinginfo_fail = 2131165466;
        public static final int btn_login_sure = 2131165467;
        public static final int buffer_exit_two = 2131165468;
        public static final int buffer_loading_bottom_version_infos = 2131165469;
        public static final int businessAddress = 2131165470;
        public static final int businessCode = 2131165471;
        public static final int businessName = 2131165472;
        public static final int can_not_unbind_financial = 2131165473;
        public static final int cancel = 2131165474;
        public static final int cancel_order_ing = 2131165475;
        public static final int cardNo = 2131165476;
        public static final int cards_info = 2131165477;
        public static final int cards_info_query = 2131165478;
        public static final int cards_type_cred = 2131165479;
        public static final int cards_type_normal = 2131165480;
        public static final int cash = 2131165481;
        public static final int cash_amount_ectract = 2131165482;
        public static final int ccb_text = 2131165483;
        public static final int change_to_financial = 2131165484;
        /**
         * The digits inside this name are part of the identifier and have no link to the field's
         * value, 2131165485.
         */
        public static final int check_118888_result_failed = 2131165485;
        public static final int check_account_failed = 2131165486;
        public static final int check_account_failed1 = 2131165487;
        public static final int check_account_failed2 = 2131165488;
        public static final int check_agree_failed = 2131165489;
        public static final int check_bestpay_package = 2131165490;
        public static final int check_idnum_failed = 2131165491;
        public static final int check_password_failed = 2131165492;
        public static final int check_password_failed2 = 2131165493;
        public static final int check_phone_failed = 2131165494;
        public static final int check_result1 = 2131165495;
        public static final int check_sms_failed = 2131165496;
        public static final int check_username_failed = 2131165497;
        public static final int checkcode = 2131165498;
        public static final int checkidentity = 2131165499;
        public static final int checkloginpass = 2131165500;
        public static final int checknet = 2131165501;
        public static final int checkpaypass = 2131165502;
        public static final int checkpaypass_number = 2131165503;
        public static final int checkphone = 2131165504;
        public static final int checkphoneno = 2131165505;
        public static final int choice_card_financing = 2131165506;
        public static final int choice_title_id_type = 2131165507;
        public static final int choice_title_profession = 2131165508;
        public static final int choice_title_sex = 2131165509;
        public static final int chongqing = 2131165510;
        public static final int closeFreePwdSet = 2131165511;
        public static final int cmb_text = 2131165512;
        public static final int commit = 2131165513;
        public static final int commonui_dialog_btn_cancel = 2131165514;
        public static final int commonui_dialog_btn_ok = 2131165515;
        public static final int commonui_dialog_title = 2131165516;
        public static final int confirm_bind = 2131165517;
        public static final int confirm_unbind = 2131165518;
        public static final int congratulations = 2131165519;
        public static final int connect_four_point = 2131165520;
        public static final int conntect_time_out = 2131165521;
        public static final int consult_service = 2131165522;
        public static final int contactTel = 2131165523;
        public static final int contact_customer = 2131165524;
        public static final int contact_customer_mail_tv = 2131165525;
        public static final int contact_customer_online = 2131165526;
        public static final int contact_customer_online_click_tips = 2131165527;
        public static final int contact_customer_online_time_tips = 2131165528;
        public static final int contact_customer_phone_tv = 2131165529;
        public static final int contact_customer_prompt = 2131165530;
        public static final int contact_customer_service = 2131165531;
        public static final int contact_customer_service_mail = 2131165532;
        public static final int contact_customer_service_online = 2131165533;
        public static final int contact_customer_service_phone = 2131165534;
        public static final int contact_customer_service_toast2weixin = 2131165535;
        public static final int contact_customer_service_toast2yixin = 2131165536;
        public static final int contact_customer_service_weixin = 2131165537;
        public static final int contact_customer_service_weixin_title = 2131165538;
        public static final int contact_customer_service_yixin = 2131165539;
        public static final int contact_customer_service_yixin_title = 2131165540;
        public static final int contact_phone_btn = 2131165541;
        public static final int contact_phone_message = 2131165542;
        public static final int contact_phone_title = 2131165543;
        public static final int contact_we = 2131165544;
        public static final int counselor = 2131165545;
        public static final int counselor_binding = 2131165546;
        public static final int counselor_prompts_binding = 2131165547;
        public static final int counselor_prompts_notLogin = 2131165548;
        public static final int creditCard = 2131165549;
        public static final int crmregmsg = 2131165550;
        public static final int current_account_num = 2131165551;
        public static final int current_day = 2131165552;
        public static final int current_month = 2131165553;
        public static final int customer_idno = 2131165554;
        /**
         * This value is 2131165556, while customer_idno on the line above is 2131165554. No field in
         * this class holds 2131165555, so a count of fields differs from the span of values.
         */
        public static final int cvv2_et_hint = 2131165556;
        public static final int cvv2_tv = 2131165557;
        public static final int data_already_downloaded = 2131165558;
        public static final int date2 = 2131165559;
        public static final int day_consumption_limitation = 2131165560;
        public static final int debitCard = 2131165561;
        public static final int default_product_price = 2131165562;
        public static final int defaultstr = 2131165563;
        public static final int delete = 2131165564;
        public static final int detial_bill = 2131165565;
        public static final int detial_tianyicard = 2131165566;
        public static final int detial_yizhifu = 2131165567;
        public static final int dialog_btn_close = 2131165568;
        public static final int dialog_btn_open = 2131165569;
        public static final int dialog_btn_return = 2131165570;
        public static final int dialog_share = 2131165571;
        public static final int discount_check_order = 2131165572;
        public static final int discount_check_order_failed = 2131165573;
        public static final int discount_check_order_suc = 2131165574;
        public static final int discount_detail_appjrkf = 2131165575;
        public static final int discount_detail_azyy = 2131165576;
        public static final int discount_detail_bdkfdhmes = 2131165577;
        public static final int discount_detail_bxj = 2131165578;
        public static final int discount_detail_cxdd = 2131165579;
        public static final int discount_detail_djjryy = 2131165580;
        public static final int discount_detail_djsjs = 2131165581;
        public static final int discount_detail_dxydcg = 2131165582;
        public static final int discount_detail_fqz = 2131165583;
        public static final int discount_detail_hddjs = 2131165584;
        public static final int discount_detail_hdkssj = 2131165585;
        public static final int discount_detail_hdzt = 2131165586;
        public static final int discount_detail_jxzf = 2131165587;
        public static final int discount_detail_jxzfmessage = 2131165588;
        public static final int discount_detail_qhdzg = 2131165589;
        public static final int discount_detail_wfjjyy = 2131165590;
        public static final int discount_detail_xchdsj = 2131165591;
        public static final int discount_detail_ydz = 2131165592;
        public static final int discount_detail_zjcy = 2131165593;
        public static final int discount_detial_next_time_start = 2131165594;
        public static final int discount_exp_time = 2131165595;
        public static final int discount_get_opp_failed = 2131165596;
        public static final int discount_get_opp_new = 2131165597;
        public static final int discount_get_opp_ok = 2131165598;
        public static final int discount_get_opportunity = 2131165599;
        public static final int discount_opp_sure = 2131165600;
        public static final int discount_province_get_info = 2131165601;
        public static final int discount_title_tab_left = 2131165602;
        public static final int discount_title_tab_right = 2131165603;
        public static final int displayPass = 2131165604;
        public static final int dowload_failed = 2131165605;
        public static final int downing = 2131165606;
        public static final int downloading = 2131165607;
        public static final int draw_for_safe = 2131165608;
        public static final int error_network_return = 2131165609;
        public static final int error_personal_id_code = 2131165610;
        public static final int error_phone_security_code = 2131165611;
        public static final int error_security_code = 2131165612;
        public static final int exchangeFailTips = 2131165613;
        public static final int exchangeNote = 2131165614;
        public static final int exchangeSuccess = 2131165615;
        public static final int exchangeSuccessTips = 2131165616;
        public static final int exchangeToyizhifu = 2131165617;
        public static final int exchangeToyizhifu2 = 2131165618;
        public static final int exit_pay = 2131165619;
        public static final int expectTime = 2131165620;
        public static final int expenseAmount = 2131165621;
        public static final int expenseMoney = 2131165622;
        public static final int expenseRecord = 2131165623;
        public static final int expenseTime = 2131165624;
        public static final int extract_balance = 2131165625;
        public static final int extract_bank_card_list_title = 2131165626;
        public static final int extract_bank_card_num = 2131165627;
        public static final int extract_cash = 2131165628;
        public static final int extract_cash_sure = 2131165629;
        public static final int extract_confirm = 2131165630;
        public static final int extract_name = 2131165631;
        public static final int extract_no_card = 2131165632;
        public static final int extract_record = 2131165633;
        public static final int fen = 2131165634;
        public static final int file_delete_app_note = 2131165635;
        public static final int filecancel_app_note = 2131165636;
        public static final int financial_state_getting = 2131165637;
        public static final int financing_agreement = 2131165638;
        public static final int financing_agreement_1 = 2131165639;
        public static final int financing_agreement_title = 2131165640;
        public static final int financing_card_tips_one = 2131165641;
        public static final int financing_card_tips_three = 2131165642;
        public static final int financing_card_tips_title = 2131165643;
        public static final int financing_card_tips_two = 2131165644;
        public static final int find_login_pwd_by_question_layout_security_question = 2131165645;
        public static final int find_login_pwd_by_question_layout_security_question_answer = 2131165646;
        public static final int find_login_pwd_by_security_question = 2131165647;
        public static final int find_login_pwd_by_sms_verify_code = 2131165648;
        public static final int findby_kuaijie = 2131165649;
        public static final int findby_mibao = 2131165650;
        public static final int findpw_card_id = 2131165651;
        public static final int findpw_card_no = 2131165652;
        public static final int findpw_confirm = 2131165653;
        public static final int findpw_mibao_answer_hint = 2131165654;
        public static final int findpw_mibao_fail = 2131165655;
        public static final int findpw_mibao_fivetimes_info = 2131165656;
        public static final int findpw_mibao_info = 2131165657;
        public static final int findpw_mibao_question = 2131165658;
        public static final int findpw_modifypw_success = 2131165659;
        public static final int findpw_mycard_title = 2131165660;
        public static final int findpw_newpw = 2131165661;
        public static final int findpw_newpw_not_enough = 2131165662;
        public static final int findpw_newpw_null = 2131165663;
        public static final int findpw_nonsupport_card_prompt = 2131165664;
        public static final int findpw_note1_info = 2131165665;
        public static final int findpw_realname = 2131165666;
        public static final int findpw_realname_null = 2131165667;
        public static final int findpw_renew_pw_error = 2131165668;
        public static final int findpw_renew_pw_null = 2131165669;
        public static final int findpw_renewpw = 2131165670;
        public static final int findpw_tele_phone = 2131165671;
        public static final int findpw_tele_phone_not_enough = 2131165672;
        public static final int findpw_tele_phone_null = 2131165673;
        public static final int findpw_verify_code = 2131165674;
        public static final int finish = 2131165675;
        public static final int finnancail_title = 2131165676;
        public static final int forget_login_pass_reset_success_notice = 2131165677;
        public static final int forget_login_password = 2131165678;
        public static final int forget_login_password_choose = 2131165679;
        public static final int forget_login_password_hint_input_image_verify_code = 2131165680;
        public static final int forget_login_password_hint_input_phone_number = 2131165681;
        public static final int forget_login_password_layout_account = 2131165682;
        public static final int forget_login_password_layout_next_step = 2131165683;
        public static final int forget_login_password_layout_verify_code = 2131165684;
        public static final int forget_logo_pw = 2131165685;
        public static final int forget_pass_ByID = 2131165686;
        public static final int forget_pass_erroeAnswer = 2131165687;
        public static final int forget_pass_erroeID = 2131165688;
        public static final int forget_pass_erroeImg = 2131165689;
        public static final int forget_pass_erroeSms = 2131165690;
        public static final int forget_pass_noSame = 2131165691;
        public static final int forget_pass_payPass = 2131165692;
        public static final int forget_pass_reset_error_answer = 2131165693;
        public static final int forget_pass_reset_failed = 2131165694;
        public static final int forget_pass_reset_success = 2131165695;
        public static final int forget_pass_reset_success_notice = 2131165696;
        public static final int forget_pass_seePass = 2131165697;
        public static final int forget_payPass = 2131165698;
        public static final int forgetpass_register_text = 2131165699;
        public static final int forgetpw_newpw_error = 2131165700;
        public static final int forgetpw_newpw_hint = 2131165701;
        public static final int forgetpw_phonecode_error = 2131165702;
        public static final int forgetpw_phonecode_hint = 2131165703;
        public static final int forgetpw_renewpw_error = 2131165704;
        public static final int forgetpw_renewpw_hint = 2131165705;
        public static final int forgetpw_reset_ioerror = 2131165706;
        public static final int forgetpw_resetok = 2131165707;
        public static final int forgetpw_result3 = 2131165708;
        public static final int forgetpw_showpw_note = 2131165709;
        public static final int freshSuccess = 2131165710;
        public static final int fujian = 2131165711;
        public static final int gansu = 2131165712;
        public static final int gesturepwd_loginpwd = 2131165713;
        public static final int gesturesetpwd_dialog_forgetpwd_content = 2131165714;
        public static final int gesturesetpwd_notice_change_account = 2131165715;
        public static final int gesturesetpwd_notice_forgetpwd = 2131165716;
        public static final int gesturesetpwd_notice_jump = 2131165717;
        public static final int gesturesetpwd_notice_login_fail = 2131165718;
        public static final int gesturesetpwd_notice_notshow = 2131165719;
        public static final int gesturesetpwd_notice_please_input = 2131165720;
        public static final int gesturesetpwd_notice_remain_times = 2131165721;
        public static final int gesturesetpwd_notice_toast_drawn_again = 2131165722;
        public static final int gesturesetpwd_notice_toast_open = 2131165723;
        public static final int getLotteryAgain = 2131165724;
        public static final int getLotteryFail = 2131165725;
        public static final int getRightNow = 2131165726;
        public static final int get_order_credit = 2131165727;
        public static final int get_order_credit_fail = 2131165728;
        public static final int get_sms_msg = 2131165729;
        public static final int get_sms_msg_failed = 2131165730;
        public static final int get_sms_msg_succes = 2131165731;
        public static final int get_sms_verify_code = 2131165732;
        public static final int get_sms_verify_code_ing = 2131165733;
        public static final int goods = 2131165734;
        public static final int guangdong = 2131165735;
        public static final int guangxi = 2131165736;
        public static final int guizhou = 2131165737;
        public static final int hainan = 2131165738;
        public static final int has_pay = 2131165739;
        public static final int has_remember = 2131165740;
        public static final int has_set_production = 2131165741;
        public static final int hebei = 2131165742;
        public static final int heilongjiang = 2131165743;
        public static final int hello_world = 2131165744;
        public static final int help_center = 2131165745;
        public static final int henan = 2131165746;
        public static final int hight_realname_authentication = 2131165747;
        public static final int hint_answer_no_null = 2131165748;
        public static final int hint_check_ldentity_success = 2131165749;
        public static final int hint_connection_timeout_answer = 2131165750;
        public static final int hint_input_correct_security = 2131165751;
        /**
         * hint_input_new_password and hint_input_new_password_two are distinct keys, 2131165752 and
         * 2131165753. Passing one where the other is meant returns a different string, not an error.
         */
        public static final int hint_input_new_password = 2131165752;
        public static final int hint_input_new_password_two = 2131165753;
        public static final int hint_input_old_password = 2131165754;
        public static final int hint_new_and_old_password_nosame = 2131165755;
        public static final int hint_new_and_old_password_same = 2131165756;
        public static final int hint_no_lessthan_six = 2131165757;
        public static final int hint_not_hava_security_question = 2131165758;
        public static final int hint_password_hax_six_number = 2131165759;
        public static final int hint_password_not_null = 2131165760;
        public static final int hint_security_setting_succeed = 2131165761;
        public static final int hint_set_limitation_no_big_than_max = 2131165762;
        public static final int hint_set_limitation_no_less_than_fen = 2131165763;
        public static final int hint_set_limitation_not_null = 2131165764;
        public static final int hint_set_limitation_wrong = 2131165765;
        public static final int hint_set_payment_limitation_success = 2131165766;
        public static final int hint_single_set_no_big_than_day = 2131165767;
        public static final int history = 2131165768;
        public static final int huateng_error = 2131165769;
        public static final int hubei = 2131165770;
        public static final int hunan = 2131165771;
        public static final int i_know = 2131165772;
        public static final int icbc_text = 2131165773;
        public static final int id_card_expire = 2131165774;
        public static final int id_card_expire_date = 2131165775;
        public static final int id_hint = 2131165776;
        public static final int id_name_hit = 2131165777;
        public static final int id_pic_negative = 2131165778;
        public static final int id_pic_positive = 2131165779;
        public static final int id_uplaod_tips = 2131165780;
        public static final int id_uplaod_tips2 = 2131165781;
        public static final int idcard_notification_negative = 2131165782;
        public static final int idcard_notification_positive = 2131165783;
        public static final int important_notice = 2131165784;
        public static final int improve_payment_limitation_need_verify = 2131165785;
        public static final int infoDetail = 2131165786;
        public static final int information_make_sure_tips = 2131165787;
        public static final int init_dialog_note = 2131165788;
        public static final int inputCorrectName = 2131165789;
        public static final int inputCorrectNumber = 2131165790;
        public static final int inputYourName = 2131165791;
        public static final int inputYourNo = 2131165792;
        public static final int input_id_card = 2131165793;
        public static final int input_legal_phonenum = 2131165794;
        public static final int input_phone = 2131165795;
        public static final int input_pwd = 2131165796;
        public static final int input_real_name = 2131165797;
        public static final int input_register_id = 2131165798;
        public static final int input_register_name = 2131165799;
        public static final int input_register_pay_pwd = 2131165800;
        public static final int input_register_question = 2131165801;
        public static final int input_right_login_pwd = 2131165802;
        public static final int input_sex_default = 2131165803;
        public static final int input_zhifu_password = 2131165804;
        public static final int install = 2131165805;
        public static final int is_getting_smscode = 2131165806;
        public static final int is_login_out = 2131165807;
        public static final int is_right_mobile_phone = 2131165808;
        public static final int jiangsu = 2131165809;
        public static final int jiangxi = 2131165810;
        public static final int jilin = 2131165811;
        public static final int jixu_pay = 2131165812;
        public static final int jsonDataError = 2131165813;
        public static final int kinderly_reminder = 2131165814;
        public static final int last_page = 2131165815;
        public static final int layout_find_pwd_by_id = 2131165816;
        public static final int layout_find_pwd_by_question = 2131165817;
        public static final int layout_find_pwd_by_sms = 2131165818;
        public static final int liaoning = 2131165819;
        public static final int limitation_advise_not_set_low = 2131165820;
        public static final int limitation_set_zero_means_set_max = 2131165821;
        public static final int list_footer_textview_str = 2131165822;
        public static final int lite_pay_checkupdate_sderror = 2131165823;
        public static final int loadMoreData = 2131165824;
        public static final int loading = 2131165825;
        public static final int loadingData = 2131165826;
        public static final int lock_sucess = 2131165827;
        public static final int loginPasswordModifySuccess = 2131165828;
        public static final int login_check_message = 2131165829;
        public static final int login_check_password = 2131165830;
        public static final int login_check_text_g = 2131165831;
        public static final int login_exception_dialog_content = 2131165832;
        public static final int login_exception_dialog_title = 2131165833;
        public static final int login_failed = 2131165834;
        public static final int login_failed2 = 2131165835;
        public static final int login_forget_pwd_btn_text = 2131165836;
        public static final int login_logout = 2131165837;
        public static final int login_next = 2131165838;
        public static final int login_no = 2131165839;
        public static final int login_onlySMS_alert = 2131165840;
        public static final int login_out_suc = 2131165841;
        public static final int login_pwd_btn_text = 2131165842;
        public static final int login_sms_btn_text = 2131165843;
        public static final int login_sucess = 2131165844;
        public static final int login_toModify_pwd = 2131165845;
        public static final int login_toSet_pwd = 2131165846;
        public static final int login_tooSimple_alert = 2131165847;
        public static final int lotteryAgreement = 2131165848;
        public static final int lotteryDetailInfo = 2131165849;
        public static final int lotteryExchangeTips = 2131165850;
        public static final int lotteryGet = 2131165851;
        /**
         * lotteryType1 to lotteryType7 run consecutively from 2131165852 to 2131165858. Offsetting
         * from lotteryType1 depends on that run staying unbroken; the named fields do not.
         */
        public static final int lotteryType1 = 2131165852;
        public static final int lotteryType2 = 2131165853;
        public static final int lotteryType3 = 2131165854;
        public static final int lotteryType4 = 2131165855;
        public static final int lotteryType5 = 2131165856;
        public static final int lotteryType6 = 2131165857;
        public static final int lotteryType7 = 2131165858;
        public static final int lottery_box = 2131165859;
        public static final int low_battery = 2131165860;
        public static final int m_account_net_bank_dialog_note3 = 2131165861;
        public static final int m_account_net_bank_dialog_note5 = 2131165862;
        public static final int m_account_net_bank_dialog_note6 = 2131165863;
        public static final int m_hint_authcode_error = 2131165864;
        public static final int m_hint_confirm = 2131165865;
        public static final int m_hint_forget_playpwd = 2131165866;
        public static final int m_hint_forgetgesture = 2131165867;
        public static final int m_hint_gesturepwd = 2131165868;
        public static final int m_hint_loginpwd_error = 2131165869;
        public static final int m_hint_notdispay = 2131165870;
        public static final int m_hint_obtain = 2131165871;
        public static final int m_hint_password_protection_question = 2131165872;
        public static final int m_hint_reset_gesturepwd = 2131165873;
        public static final int m_hint_reset_pwd = 2131165874;
        public static final int m_hint_resetdraw = 2131165875;
        public static final int m_hint_rest = 2131165876;
        public static final int m_hint_securitycheck = 2131165877;
        public static final int m_hint_set_password_protection_answer_for_question_text = 2131165878;
        public static final int m_hint_set_password_protection_pay_password = 2131165879;
        public static final int m_hint_setgesture = 2131165880;
        public static final int m_hint_skip = 2131165881;
        public static final int m_hint_switchlogin = 2131165882;
        public static final int m_hint_throw_by_id = 2131165883;
        public static final int m_hint_update_loginpwd = 2131165884;
        public static final int m_hint_update_playpwd = 2131165885;
        public static final int m_note = 2131165886;
        public static final int m_password_protection_rest_tip_text = 2131165887;
        public static final int m_password_protection_tip_text = 2131165888;
        public static final int m_payfaild = 2131165889;
        public static final int m_payment_cancel_dialog_msg = 2131165890;
        public static final int m_scan_custominfo = 2131165891;
        public static final int m_scan_hint = 2131165892;
        public static final int m_scan_paysuccess = 2131165893;
        public static final int m_scan_productinfo = 2131165894;
        public static final int m_send_message = 2131165895;
        public static final int m_set_password_protection_answer_new_text = 2131165896;
        public static final int m_set_password_protection_answer_text = 2131165897;
        public static final int m_set_password_protection_pay_pasword_text = 2131165898;
        public static final int m_set_password_protection_question_text = 2131165899;
        public static final int m_set_password_protection_sure_btn = 2131165900;
        /**
         * m_start_with_zero, 2131165901, and start_with_zero, 2131166314, are different keys despite
         * the shared stem. Swapping one for the other compiles and returns the other string.
         */
        public static final int m_start_with_zero = 2131165901;
        public static final int m_sure = 2131165902;
        public static final int main_account_tab_title = 2131165903;
        public static final int main_discount_tab_title = 2131165904;
        public static final int main_exit_app = 2131165905;
        public static final int main_index_tab_title = 2131165906;
        /**
         * The value steps from 2131165906 to 2131165908 here; 2131165907 has no field in this class. A
         * loop stepping through values one by one would hit an ID with no name here.
         */
        public static final int max_consumption_limitation_yuan = 2131165908;
        public static final int menu_close_btn = 2131165909;
        public static final int menu_notice_list_empty = 2131165910;
        public static final int menu_notice_login = 2131165911;
        public static final int menu_notice_waittext = 2131165912;
        public static final int menu_setting_activity_alert = 2131165913;
        public static final int menu_setting_activity_note = 2131165914;
        public static final int menu_setting_app_update_closed = 2131165915;
        public static final int menu_setting_app_update_closed_infos = 2131165916;
        public static final int menu_setting_app_update_opened = 2131165917;
        public static final int menu_setting_app_update_promt = 2131165918;
        public static final int menu_setting_offline_payment_account_state_closed = 2131165919;
        public static final int menu_setting_offline_payment_account_state_opened = 2131165920;
        public static final int menu_setting_offline_payment_account_state_unknown = 2131165921;
        public static final int menu_setting_offline_payment_close_btn = 2131165922;
        public static final int menu_setting_offline_payment_close_info = 2131165923;
        public static final int menu_setting_offline_payment_introduction1 = 2131165924;
        public static final int menu_setting_offline_payment_introduction2 = 2131165925;
        public static final int menu_setting_offline_payment_open_btn = 2131165926;
        public static final int menu_setting_offline_payment_open_info = 2131165927;
        public static final int menu_setting_offline_payment_title = 2131165928;
        public static final int menu_setting_recharge_chuji = 2131165929;
        public static final int menu_setting_recharge_gaoji = 2131165930;
        public static final int menu_setting_recharge_kindly_reminder = 2131165931;
        public static final int menu_setting_recharge_nin = 2131165932;
        public static final int menu_setting_recharge_no = 2131165933;
        public static final int menu_setting_recharge_query_fail1 = 2131165934;
        public static final int menu_setting_recharge_query_fail2 = 2131165935;
        public static final int menu_setting_recharge_query_wait = 2131165936;
        public static final int menu_setting_recharge_set_detail = 2131165937;
        public static final int menu_setting_recharge_set_fail1 = 2131165938;
        public static final int menu_setting_recharge_set_fail2 = 2131165939;
        public static final int menu_setting_recharge_set_gaoji = 2131165940;
        public static final int menu_setting_recharge_set_low = 2131165941;
        public static final int menu_setting_recharge_set_success = 2131165942;
        public static final int menu_setting_recharge_set_wait = 2131165943;
        /**
         * menu_setting_recharge_set_zero and the other menu_setting_recharge_* fields are independent
         * keys. Their alphabetical order says nothing about any order used on screen.
         */
        public static final int menu_setting_recharge_set_zero = 2131165944;
        public static final int menu_update_checking = 2131165945;
        public static final int menu_update_newest = 2131165946;
        public static final int mibao_consult_service_info = 2131165947;
        public static final int modifyPasswordModifySuccess = 2131165948;
        public static final int money = 2131165949;
        public static final int more = 2131165950;
        public static final int more_app_manager = 2131165951;
        public static final int more_check = 2131165952;
        public static final int more_key_hint = 2131165953;
        public static final int more_loac = 2131165954;
        public static final int more_note_detail = 2131165955;
        public static final int more_notice = 2131165956;
        public static final int more_parters = 2131165957;
        public static final int more_parters_address = 2131165958;
        public static final int more_parters_more = 2131165959;
        public static final int more_parters_note1 = 2131165960;
        public static final int more_parters_note2 = 2131165961;
        public static final int more_parters_tel = 2131165962;
        public static final int more_title = 2131165963;
        public static final int more_title_about = 2131165964;
        public static final int more_title_contactus = 2131165965;
        public static final int more_title_contactus_fb = 2131165966;
        public static final int more_title_guide = 2131165967;
        public static final int more_title_guide_function = 2131165968;
        public static final int more_title_myadvise = 2131165969;
        public static final int more_title_notice = 2131165970;
        public static final int more_title_set = 2131165971;
        public static final int more_title_tofriend = 2131165972;
        public static final int msg_amount_over_limit = 2131165973;
        public static final int msg_amount_under_one_yuan = 2131165974;
        public static final int msg_card_number_length = 2131165975;
        /**
         * The value steps from 2131165975 to 2131165977; 2131165976 has no field in this class.
         */
        public static final int msg_update_error = 2131165977;
        public static final int my_bank_card = 2131165978;
        public static final int my_bankname = 2131165979;
        public static final int my_financial = 2131165980;
        public static final int my_vouchers = 2131165981;
        public static final int need_approve = 2131165982;
        public static final int need_update_version = 2131165983;
        public static final int neimenggu = 2131165984;
        public static final int netError = 2131165985;
        public static final int net_error_notice = 2131165986;
        public static final int net_type_note_msg = 2131165987;
        public static final int network_error = 2131165988;
        /**
         * The digits in this name are part of the identifier, not related to the ID 2131165989.
         */
        public static final int network_error_999999_message = 2131165989;
        public static final int network_error_message = 2131165990;
        public static final int network_error_net_error = 2131165991;
        public static final int network_error_no_net = 2131165992;
        public static final int network_error_pay = 2131165993;
        public static final int new_version = 2131165994;
        public static final int new_version_con = 2131165995;
        public static final int next_bind = 2131165996;
        public static final int next_page = 2131165997;
        public static final int ningxia = 2131165998;
        public static final int noActivity = 2131165999;
        public static final int noExenseRecord = 2131166000;
        public static final int noMoney = 2131166001;
        public static final int noMoreData = 2131166002;
        public static final int noRecord = 2131166003;
        public static final int no_card_financing = 2131166004;
        public static final int no_overdue_vouchers_tips = 2131166005;
        public static final int no_photo_tips = 2131166006;
        public static final int no_vouchers_tips = 2131166007;
        public static final int nonsupport_creditcard = 2131166008;
        public static final int normal_verify_content_des_one = 2131166009;
        public static final int normal_verify_content_des_two = 2131166010;
        public static final int normal_verify_title = 2131166011;
        public static final int normal_verify_way_tips = 2131166012;
        public static final int not_have_query_result = 2131166013;
        public static final int not_login_msg = 2131166014;
        public static final int not_same_draw_again = 2131166015;
        public static final int not_support_bank = 2131166016;
        public static final int not_support_credit_tips = 2131166017;
        public static final int not_time = 2131166018;
        public static final int note = 2131166019;
        public static final int note_1 = 2131166020;
        public static final int note_gespw_verify = 2131166021;
        public static final int note_prompt_user = 2131166022;
        public static final int notice_close_free_password_success = 2131166023;
        public static final int notice_is_close_offline_payment = 2131166024;
        public static final int notice_is_open_offline_payment = 2131166025;
        public static final int notice_json_parse_error = 2131166026;
        public static final int notice_net_error = 2131166027;
        public static final int notice_open_free_password_success = 2131166028;
        public static final int obtion_security_code = 2131166029;
        public static final int openFreePwdSet = 2131166030;
        public static final int open_bank = 2131166031;
        public static final int open_tyb_agreement = 2131166032;
        public static final int open_tyb_financial_plan = 2131166033;
        public static final int open_tyb_getting = 2131166034;
        public static final int open_tyb_help_content = 2131166035;
        public static final int open_tyb_state_go = 2131166036;
        public static final int open_tyb_state_prompt01 = 2131166037;
        public static final int open_tyb_state_prompt02 = 2131166038;
        public static final int open_tyb_state_prompt04 = 2131166039;
        public static final int open_tyb_state_prompt05 = 2131166040;
        public static final int open_tyb_state_prompt06 = 2131166041;
        public static final int open_tyb_state_prompt07 = 2131166042;
        public static final int open_tyb_state_prompt08 = 2131166043;
        public static final int open_tyb_state_success = 2131166044;
        public static final int open_tyb_tv_referrer = 2131166045;
        public static final int openaccoutmsg = 2131166046;
        public static final int order = 2131166047;
        public static final int order_bestpay_account = 2131166048;
        public static final int order_cancel_fail = 2131166049;
        public static final int order_card_account = 2131166050;
        public static final int order_jifen_account = 2131166051;
        public static final int order_null = 2131166052;
        public static final int order_refund_title = 2131166053;
        public static final int order_shortcut_account = 2131166054;
        public static final int order_unionpay_account = 2131166055;
        public static final int order_wap_blank_account = 2131166056;
        public static final int other = 2131166057;
        public static final int other_pay = 2131166058;
        public static final int overdue_vouchers = 2131166059;
        public static final int overdue_vouchers_tips = 2131166060;
        public static final int own_pay_pwd = 2131166061;
        public static final int params_null = 2131166062;
        public static final int partnerid_null = 2131166063;
        public static final int passwordTips = 2131166064;
        public static final int password_format_error = 2131166065;
        public static final int payFail = 2131166066;
        public static final int payInstruction = 2131166067;
        public static final int paySetting = 2131166068;
        public static final int paySuccess = 2131166069;
        public static final int payUn = 2131166070;
        public static final int pay_ok = 2131166071;
        public static final int pay_password = 2131166072;
        public static final int pay_psw_need_modify_msg = 2131166073;
        public static final int pay_psw_need_modify_skip = 2131166074;
        public static final int pay_pwd_et_tips = 2131166075;
        public static final int pay_query_result = 2131166076;
        public static final int pay_query_result_msg = 2131166077;
        public static final int pay_share = 2131166078;
        public static final int pay_sms_authcode_fail_str = 2131166079;
        public static final int pay_trasing_msg = 2131166080;
        public static final int pay_trasing_title = 2131166081;
        public static final int paylimit_hint_first_approve = 2131166082;
        public static final int paylimit_hint_height_approve = 2131166083;
        public static final int paylimit_hint_no_approve = 2131166084;
        public static final int paymentCode = 2131166085;
        public static final int paymentFail = 2131166086;
        public static final int paymentResult = 2131166087;
        public static final int paymentSuccess = 2131166088;
        public static final int payment_balance_get_failed_text = 2131166089;
        public static final int payment_cancel_dialog_msg = 2131166090;
        public static final int payment_limitation_details = 2131166091;
        public static final int payment_limitation_setting = 2131166092;
        public static final int payment_pay_credit_list_prompt = 2131166093;
        public static final int payment_pay_credit_prompt = 2131166094;
        public static final int payment_pay_creditordebit_list_prompt = 2131166095;
        public static final int payment_pay_creditordebit_prompt = 2131166096;
        public static final int payment_pay_debit_list_prompt = 2131166097;
        public static final int payment_pay_debit_prompt = 2131166098;
        public static final int payment_psw_error_txt = 2131166099;
        public static final int payment_psw_error_ultralimit_txt = 2131166100;
        public static final int payment_recharge_prompt = 2131166101;
        public static final int payment_succeed = 2131166102;
        public static final int payment_withhold_state = 2131166103;
        public static final int payment_withhold_state_one = 2131166104;
        public static final int payment_withhold_state_two = 2131166105;
        public static final int paymentmethodint = 2131166106;
        public static final int paymentmethodzhifubao = 2131166107;
        public static final int per_info = 2131166108;
        public static final int per_info_query = 2131166109;
        public static final int per_query_state = 2131166110;
        public static final int person_realname_state = 2131166111;
        public static final int personal_account = 2131166112;
        public static final int personal_id_code = 2131166113;
        public static final int personal_name = 2131166114;
        public static final int personal_security = 2131166115;
        public static final int personal_title = 2131166116;
        public static final int phoneRecharge = 2131166117;
        public static final int phone_no = 2131166118;
        public static final int phone_num_hint = 2131166119;
        public static final int phone_security = 2131166120;
        public static final int pleaseWait = 2131166121;
        public static final int please_input_image_verify_code = 2131166122;
        public static final int please_input_payment_password = 2131166123;
        public static final int please_input_question_answer = 2131166124;
        public static final int please_input_right_sms_verify_code = 2131166125;
        public static final int please_input_right_yizhifu_account = 2131166126;
        public static final int please_input_security_question_answer = 2131166127;
        public static final int please_input_verify_code = 2131166128;
        public static final int prizeInformation = 2131166129;
        public static final int prizeTips = 2131166130;
        public static final int productno_not_same = 2131166131;
        public static final int prompt = 2131166132;
        public static final int prompt_nonsupport_card = 2131166133;
        public static final int psd_hint_content1 = 2131166134;
        public static final int public_tips = 2131166135;
        public static final int pull_loading = 2131166136;
        /**
         * pull_to_load is 2131166136 and the field after the pull_to_refresh_* block is 2131166138.
         * The block itself holds much lower values taken from the gap near the top of the file.
         */
        public static final int pull_to_load = 2131166137;
        /**
         * The three from_bottom fields come first by name but hold 2131165202 to 2131165204, higher
         * than the three plain pull_to_refresh_* fields below them. Within this block, value order is
         * the reverse of the listing order by group.
         */
        public static final int pull_to_refresh_from_bottom_pull_label = 2131165202;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131165203;
        public static final int pull_to_refresh_from_bottom_release_label = 2131165204;
        /**
         * pull_to_refresh_pull_label, refreshing_label and release_label hold 2131165199, 2131165200
         * and 2131165201. These are the lowest values in this block, despite being listed after the
         * from_bottom group.
         */
        public static final int pull_to_refresh_pull_label = 2131165199;
        public static final int pull_to_refresh_refreshing_label = 2131165200;
        public static final int pull_to_refresh_release_label = 2131165201;
        public static final int pwd = 2131166138;
        public static final int pwd_protection_answer = 2131166139;
        public static final int pwd_protection_answer_hint = 2131166140;
        public static final int pwd_protection_question = 2131166141;
        public static final int pwd_protection_tips = 2131166142;
        public static final int pwd_wrong = 2131166143;
        public static final int qinghai = 2131166144;
        public static final int query_extract_record = 2131166145;
        public static final int query_order_query = 2131166146;
        public static final int query_payment_limitation_details = 2131166147;
        public static final int query_recharge = 2131166148;
        public static final int query_trans = 2131166149;
        public static final int query_trans_details = 2131166150;
        public static final int query_trans_query = 2131166151;
        public static final int query_two_dimension_order_query = 2131166152;
        public static final int quickpay_eprompt_txt = 2131166153;
        public static final int re_pay = 2131166154;
        public static final int real_content_description0 = 2131166155;
        public static final int real_content_description1 = 2131166156;
        public static final int real_content_description2 = 2131166157;
        public static final int real_content_description_auto = 2131166158;
        public static final int real_doublt = 2131166159;
        public static final int real_load_client_center = 2131166160;
        public static final int real_load_client_new_center = 2131166161;
        public static final int real_name = 2131166162;
        public static final int real_success_desc = 2131166163;
        public static final int realname_2_id_card = 2131166164;
        public static final int realname_2_quick_certification = 2131166165;
        public static final int realname_belong_to_bank = 2131166166;
        public static final int realname_belong_to_bank_hint = 2131166167;
        public static final int realname_card_no = 2131166168;
        public static final int realname_card_no_hint = 2131166169;
        public static final int realname_card_no_input_null = 2131166170;
        public static final int realname_card_no_prompt2 = 2131166171;
        public static final int realname_card_no_prompt3 = 2131166172;
        public static final int realname_cvv2 = 2131166173;
        public static final int realname_cvv2_hint = 2131166174;
        public static final int realname_cvv2_prompt1 = 2131166175;
        public static final int realname_cvv2_prompt2 = 2131166176;
        public static final int realname_dlg_getting_support_list = 2131166177;
        public static final int realname_dlg_prompt = 2131166178;
        public static final int realname_entrance_prompt7 = 2131166179;
        public static final int realname_fial_over_count = 2131166180;
        public static final int realname_get_support_error = 2131166181;
        public static final int realname_holder = 2131166182;
        public static final int realname_holder_hint = 2131166183;
        public static final int realname_holder_prompt = 2131166184;
        public static final int realname_id_card = 2131166185;
        public static final int realname_id_card_hint = 2131166186;
        public static final int realname_id_card_null = 2131166187;
        public static final int realname_id_card_prompt1 = 2131166188;
        public static final int realname_phoen_prompt = 2131166189;
        public static final int realname_phone_hint = 2131166190;
        public static final int realname_quickpay_agreement_title = 2131166191;
        public static final int realname_read_agreement = 2131166192;
        public static final int realname_read_agreement2 = 2131166193;
        public static final int realname_result_2_id_card = 2131166194;
        public static final int realname_result_return = 2131166195;
        public static final int realname_set_validity_title = 2131166196;
        public static final int realname_submit = 2131166197;
        public static final int realname_support_bank = 2131166198;
        public static final int realname_tele_phone = 2131166199;
        public static final int realname_tele_phone_prompt = 2131166200;
        public static final int realname_validity = 2131166201;
        public static final int realname_validity_hint = 2131166202;
        public static final int realname_validity_prompt = 2131166203;
        public static final int realname_verify_audit_ing = 2131166204;
        public static final int realname_verify_auditing = 2131166205;
        public static final int realname_verify_no = 2131166206;
        public static final int realname_verify_no_get = 2131166207;
        public static final int realname_verify_no_get_fail = 2131166208;
        public static final int realname_verify_no_get_toast1 = 2131166209;
        public static final int realname_verify_no_geting = 2131166210;
        public static final int realname_verify_no_prompt = 2131166211;
        public static final int realname_verify_no_prompt2 = 2131166212;
        public static final int realname_verify_no_prompt3 = 2131166213;
        public static final int realname_verify_ok = 2131166214;
        public static final int realname_zhongxin_agreement_title = 2131166215;
        public static final int realname_zhongxin_bank = 2131166216;
        public static final int recevice_fail = 2131166217;
        public static final int recharge = 2131166218;
        public static final int recharge_118888 = 2131166219;
        public static final int recharge_fail = 2131166220;
        public static final int recharge_ok = 2131166221;
        public static final int recharge_sucess = 2131166222;
        public static final int recordFail = 2131166223;
        public static final int redown = 2131166224;
        public static final int referee = 2131166225;
        public static final int referee_hint = 2131166226;
        public static final int register = 2131166227;
        public static final int register_agreement = 2131166228;
        public static final int register_agreement_title = 2131166229;
        public static final int register_id = 2131166230;
        public static final int register_id_hint = 2131166231;
        public static final int register_login_pwd = 2131166232;
        public static final int register_login_pwd_hint = 2131166233;
        public static final int register_msg = 2131166234;
        public static final int register_name = 2131166235;
        public static final int register_name_hint = 2131166236;
        public static final int register_next_step = 2131166237;
        public static final int register_others_name = 2131166238;
        public static final int register_pay_pwd = 2131166239;
        public static final int register_pay_pwd_hint = 2131166240;
        public static final int register_phone = 2131166241;
        public static final int register_success = 2131166242;
        public static final int register_tips = 2131166243;
        public static final int register_title = 2131166244;
        public static final int register_week_pwd = 2131166245;
        public static final int relate_img_verify_tips = 2131166246;
        public static final int relation_account_tips_1 = 2131166247;
        public static final int relation_account_tips_2 = 2131166248;
        public static final int relation_pay_pwd = 2131166249;
        public static final int relation_top_bar = 2131166250;
        public static final int relation_verify = 2131166251;
        public static final int release_to_load = 2131166252;
        public static final int relogin = 2131166253;
        public static final int reset = 2131166254;
        public static final int response_null = 2131166255;
        public static final int retart_app = 2131166256;
        public static final int right_picture_content_input = 2131166257;
        public static final int scan_offline = 2131166258;
        public static final int scan_title_text = 2131166259;
        public static final int sd_size_error = 2131166260;
        public static final int sdcard_message = 2131166261;
        public static final int sdcard_note = 2131166262;
        public static final int security_code_input = 2131166263;
        public static final int select_location = 2131166264;
        public static final int sequeNo = 2131166265;
        public static final int server_time = 2131166266;
        public static final int session_invalidation = 2131166267;
        public static final int sessionkey_fail_prompt = 2131166268;
        public static final int set_no_prodction = 2131166269;
        public static final int setpaymentmethod = 2131166270;
        public static final int setting = 2131166271;
        public static final int setting_consumption_limitation = 2131166272;
        public static final int setting_current_limitation = 2131166273;
        public static final int shandong = 2131166274;
        public static final int shanghai = 2131166275;
        /**
         * shanxi06 and shanxi27 are separate keys, 2131166276 and 2131166277. The numeric suffixes are
         * part of the names and carry no value of their own.
         */
        public static final int shanxi06 = 2131166276;
        public static final int shanxi27 = 2131166277;
        public static final int share = 2131166278;
        public static final int share2QQ_friend = 2131166279;
        public static final int share2Qzone = 2131166280;
        public static final int share2other = 2131166281;
        public static final int share2sina_of_microblog = 2131166282;
        public static final int share2weixin_of_circle = 2131166283;
        public static final int share2weixin_of_friend = 2131166284;
        public static final int share2yixin_of_circle = 2131166285;
        public static final int share2yixin_of_friend = 2131166286;
        public static final int share_content_def = 2131166287;
        public static final int share_errcode_auth = 2131166288;
        public static final int share_errcode_cancel = 2131166289;
        public static final int share_errcode_deny = 2131166290;
        public static final int share_errcode_option_fail = 2131166291;
        public static final int share_errcode_option_success = 2131166292;
        public static final int share_errcode_success = 2131166293;
        public static final int share_errcode_unknown = 2131166294;
        public static final int share_title = 2131166295;
        public static final int share_uninstalled_app = 2131166296;
        public static final int share_uninstalled_qq_app = 2131166297;
        public static final int share_uninstalled_qq_zone = 2131166298;
        public static final int share_weibo_not_support_api = 2131166299;
        public static final int shortcut_verify_title = 2131166300;
        public static final int shortcut_verify_way_tips = 2131166301;
        public static final int shoudong = 2131166302;
        public static final int shoudong_waiting = 2131166303;
        public static final int sichuan = 2131166304;
        public static final int sign_error = 2131166305;
        public static final int single_consumption_limitation = 2131166306;
        public static final int skip_text = 2131166307;
        public static final int small_no_password_payment = 2131166308;
        public static final int sms = 2131166309;
        public static final int sms_verify_text = 2131166310;
        public static final int start = 2131166311;
        public static final int startPrizeNumber = 2131166312;
        public static final int start_payment = 2131166313;
        public static final int start_with_zero = 2131166314;
        public static final int startlottery = 2131166315;
        public static final int state_auditting_approve = 2131166316;
        public static final int state_first_approve = 2131166317;
        public static final int state_height_approve = 2131166318;
        public static final int state_unapprove = 2131166319;
        public static final int status = 2131166320;
        public static final int str_idtype = 2131166321;
        public static final int str_phonenum = 2131166322;
        public static final int str_postnum = 2131166323;
        public static final int str_pwd = 2131166324;
        public static final int str_realname = 2131166325;
        public static final int str_verificationcode = 2131166326;
        public static final int submit_btn_text = 2131166327;
        public static final int support_bank = 2131166328;
        public static final int sure = 2131166329;
        public static final int system_idno = 2131166330;
        public static final int system_name = 2131166331;
        public static final int tail = 2131166332;
        public static final int taiwan = 2131166333;
        public static final int talkingdata_close_free_psw_switch = 2131166334;
        public static final int talkingdata_error_code = 2131166335;
        public static final int talkingdata_error_msg = 2131166336;
        public static final int talkingdata_free_psw = 2131166337;
        public static final int talkingdata_obtain_sms = 2131166338;
        public static final int talkingdata_open_free_psw = 2131166339;
        public static final int talkingdata_open_free_psw_failure = 2131166340;
        public static final int talkingdata_open_free_psw_switch = 2131166341;
        public static final int talkingdata_register = 2131166342;
        public static final int talkingdata_verification_sms = 2131166343;
        public static final int telecom_activate_description1 = 2131166344;
        public static final int telecom_activate_description2 = 2131166345;
        public static final int telecom_activate_name = 2131166346;
        public static final int telecom_back = 2131166347;
        public static final int telecom_open_account = 2131166348;
        public static final int telecom_open_agree = 2131166349;
        public static final int telecom_open_id_type = 2131166350;
        public static final int telecom_open_name = 2131166351;
        public static final int telecom_open_post_num = 2131166352;
        public static final int telecom_open_temporary_id_type = 2131166353;
        public static final int telecom_open_timeout = 2131166354;
        public static final int telecom_open_user_name = 2131166355;
        public static final int telecom_retry = 2131166356;
        public static final int tianjin = 2131166357;
        public static final int timeout_message = 2131166358;
        public static final int timeout_message_2 = 2131166359;
        public static final int timeout_message_3 = 2131166360;
        public static final int timeout_note = 2131166361;
        public static final int tips = 2131166362;
        public static final int title_activity_account_confirm_phone = 2131166363;
        public static final int title_activity_account_forget_pay_pwd = 2131166364;
        public static final int title_activity_account_forget_pay_pwd_by_id = 2131166365;
        public static final int title_activity_account_forget_pay_pwd_by_que = 2131166366;
        public static final int title_activity_account_forget_pay_pwd_by_que_real_name = 2131166367;
        public static final int title_activity_account_forget_pay_pwd_id = 2131166368;
        public static final int title_activity_account_forget_pay_pwd_reset = 2131166369;
        public static final int title_activity_account_forget_pay_reset_pass = 2131166370;
        public static final int title_activity_account_modify_login_pwd = 2131166371;
        public static final int title_activity_account_modify_pay_pwd = 2131166372;
        public static final int title_activity_account_pay_login_pwd = 2131166373;
        public static final int title_activity_account_reset_pass = 2131166374;
        public static final int title_activity_account_security = 2131166375;
        public static final int title_activity_find_login_pwd_by_id = 2131166376;
        public static final int title_activity_main_activity2 = 2131166377;
        public static final int title_activity_pay_set = 2131166378;
        public static final int title_close_free_password = 2131166379;
        public static final int title_extract_cash = 2131166380;
        public static final int title_extract_cash_to_other = 2131166381;
        public static final int title_gespw_verify = 2131166382;
        public static final int title_open_free_password = 2131166383;
        public static final int toast_card_number_bit_out_for_paste = 2131166384;
        public static final int toast_message01 = 2131166385;
        public static final int toast_message02 = 2131166386;
        public static final int tradeCode = 2131166387;
        public static final int tradeStatus = 2131166388;
        public static final int tradeTime = 2131166389;
        public static final int trade_progress_result = 2131166390;
        /**
         * trade_progress_str01 to trade_progress_str05 are consecutive, 2131166391 to 2131166395.
         * Offsetting from str01 depends on that run staying intact.
         */
        public static final int trade_progress_str01 = 2131166391;
        public static final int trade_progress_str02 = 2131166392;
        public static final int trade_progress_str03 = 2131166393;
        public static final int trade_progress_str04 = 2131166394;
        public static final int trade_progress_str05 = 2131166395;
        /**
         * The value steps from 2131166395 to 2131166397; 2131166396 has no field in this class.
         */
        public static final int transaction_channel = 2131166397;
        public static final int transaction_commercial = 2131166398;
        public static final int transaction_exit_or_not = 2131166399;
        public static final int tras_fail = 2131166400;
        public static final int tras_sucess = 2131166401;
        public static final int treasureBox = 2131166402;
        public static final int two_dimension_overdue = 2131166403;
        public static final int two_dimension_prompt01 = 2131166404;
        public static final int two_dimension_title = 2131166405;
        public static final int two_dimension_trans_details = 2131166406;
        public static final int two_dimension_trans_empty = 2131166407;
        /**
         * two_dimension_valid_time1 to two_dimension_valid_time3 are consecutive, 2131166408 to
         * 2131166410. Indexing them by offset depends on that.
         */
        public static final int two_dimension_valid_time1 = 2131166408;
        public static final int two_dimension_valid_time2 = 2131166409;
        public static final int two_dimension_valid_time3 = 2131166410;
        public static final int txnameount = 2131166411;
        public static final int tyb_name = 2131166412;
        public static final int tyb_opening = 2131166413;
        public static final int tyb_pre_opening = 2131166414;
        public static final int tylc = 2131166415;
        public static final int udun_protect = 2131166416;
        public static final int udun_protect_desc = 2131166417;
        public static final int udun_protect_title = 2131166418;
        public static final int ukey_choose_type = 2131166419;
        public static final int ukey_dialog_realname_negative = 2131166420;
        public static final int ukey_dialog_realname_positive = 2131166421;
        public static final int ukey_dialog_realname_title = 2131166422;
        public static final int ukey_dialog_sure = 2131166423;
        public static final int ukey_download = 2131166424;
        public static final int ukey_download_fail = 2131166425;
        public static final int ukey_download_tip = 2131166426;
        public static final int ukey_download_title = 2131166427;
        public static final int ukey_login_message = 2131166428;
        public static final int ukey_name = 2131166429;
        public static final int ukey_open_cancel = 2131166430;
        public static final int ukey_open_confirm = 2131166431;
        public static final int ukey_open_tips_content = 2131166432;
        public static final int ukey_open_tips_title = 2131166433;
        public static final int ukey_protect = 2131166434;
        public static final int ukey_protect_desc = 2131166435;
        public static final int ukey_protect_title = 2131166436;
        public static final int ukey_protocol = 2131166437;
        public static final int ukey_protocol_read = 2131166438;
        public static final int ukey_pwd_tip = 2131166439;
        public static final int ukey_service_tips = 2131166440;
        public static final int ukey_trade_agreement = 2131166441;
        public static final int unbind_card_success = 2131166442;
        public static final int union_pay_install_fail = 2131166443;
        public static final int union_pay_no_response = 2131166444;
        public static final int union_pay_timeout = 2131166445;
        public static final int union_text = 2131166446;
        public static final int unknown_orderstate = 2131166447;
        public static final int unlock_four_times_fail = 2131166448;
        public static final int update_app = 2131166449;
        public static final int update_back = 2131166450;
        public static final int update_cancer = 2131166451;
        public static final int update_message_force = 2131166452;
        public static final int update_message_unforce = 2131166453;
        public static final int update_per_second = 2131166454;
        public static final int update_plugin_message_force = 2131166455;
        public static final int update_quickPay_message_force = 2131166456;
        public static final int update_sure = 2131166457;
        public static final int update_title = 2131166458;
        public static final int update_unionPay_message_force = 2131166459;
        public static final int verify_code_hint = 2131166460;
        public static final int verify_code_tips = 2131166461;
        public static final int verify_commit_again = 2131166462;
        public static final int verify_commit_btn = 2131166463;
        public static final int verify_commit_congraturation = 2131166464;
        public static final int verify_commit_count = 2131166465;
        public static final int verify_commit_count1 = 2131166466;
        public static final int verify_commit_failed = 2131166467;
        public static final int verify_commit_failed1 = 2131166468;
        public static final int verify_commit_failed2 = 2131166469;
        public static final int verify_commit_info = 2131166470;
        public static final int verify_commit_message = 2131166471;
        public static final int verify_commit_message1 = 2131166472;
        public static final int verify_commit_message2 = 2131166473;
        public static final int verify_commit_message3 = 2131166474;
        public static final int verify_commit_success = 2131166475;
        public static final int verify_committing_btn = 2131166476;
        public static final int verify_count_tips = 2131166477;
        public static final int verify_current_status = 2131166478;
        public static final int verify_doublt = 2131166479;
        public static final int verify_faild_count = 2131166480;
        public static final int verify_failed = 2131166481;
        public static final int verify_failed2 = 2131166482;
        public static final int verify_failed3 = 2131166483;
        public static final int verify_height_approve = 2131166484;
        public static final int verify_information_text = 2131166485;
        public static final int verify_ing_tips = 2131166486;
        public static final int verify_not_yet = 2131166487;
        public static final int verify_reselect = 2131166488;
        /**
         * verify_status0 to verify_status5 run consecutively from 2131166489 to 2131166494. An index n
         * from 0 to 5 maps to verify_status0 plus n only while that run holds; anything outside 0 to 5
         * lands on another field or on no field.
         */
        public static final int verify_status0 = 2131166489;
        public static final int verify_status1 = 2131166490;
        public static final int verify_status2 = 2131166491;
        public static final int verify_status3 = 2131166492;
        public static final int verify_status4 = 2131166493;
        public static final int verify_status5 = 2131166494;
        public static final int verify_status_message = 2131166495;
        public static final int verify_success_desc = 2131166496;
        public static final int verify_success_msg = 2131166497;
        public static final int verify_success_title = 2131166498;
        public static final int verify_tips_one = 2131166499;
        public static final int verify_tips_three = 2131166500;
        public static final int verify_tips_title = 2131166501;
        public static final int verify_tips_two = 2131166502;
        public static final int verify_user_id = 2131166503;
        public static final int verify_user_id_expire = 2131166504;
        public static final int verify_user_id_expire_hint = 2131166505;
        public static final int verify_user_id_hint = 2131166506;
        public static final int verify_user_name = 2131166507;
        public static final int verify_user_name_hint = 2131166508;
        public static final int verify_user_sex = 2131166509;
        public static final int verify_user_sex_default = 2131166510;
        public static final int verify_way_title = 2131166511;
        public static final int verify_way_warning_content = 2131166512;
        public static final int verify_way_warning_title = 2131166513;
        public static final int voucher_date = 2131166514;
        public static final int voucher_description = 2131166515;
        public static final int voucher_face_value = 2131166516;
        public static final int voucher_face_value_real = 2131166517;
        public static final int voucher_no = 2131166518;
        public static final int voucher_query_over = 2131166519;
        public static final int voucher_title = 2131166520;
        public static final int voucher_use_limit = 2131166521;
        public static final int vouchers_info = 2131166522;
        public static final int vouchers_value = 2131166523;
        public static final int wait_tips = 2131166524;
        public static final int waiting_receive_sms = 2131166525;
        public static final int wap_pay_note = 2131166526;
        /**
         * The digits in this name are part of the identifier, unrelated to its value, 2131166527.
         */
        public static final int wap_pay_note_message_0622 = 2131166527;
        public static final int wap_pay_note_message_alipay = 2131166528;
        public static final int wap_pay_note_message_gonghangpay = 2131166529;
        public static final int wap_pay_note_message_jianghangpay = 2131166530;
        public static final int wap_pay_note_message_pointPay = 2131166531;
        public static final int wap_pay_note_message_quickPay = 2131166532;
        public static final int wap_pay_note_message_unionPay = 2131166533;
        public static final int wap_pay_note_message_zhaohangpay = 2131166534;
        public static final int wapblank = 2131166535;
        public static final int wappay_note = 2131166536;
        public static final int wifi_note = 2131166537;
        public static final int wifi_note_msg = 2131166538;
        public static final int winMoney = 2131166539;
        public static final int winPrize = 2131166540;
        public static final int winPrizeInfo = 2131166541;
        public static final int wrong_information = 2131166542;
        public static final int xianggang = 2131166543;
        public static final int xinjiang = 2131166544;
        public static final int xizang = 2131166545;
        public static final int yinbaoRecharge = 2131166546;
        public static final int yinbao_text = 2131166547;
        public static final int yourInfoTips = 2131166548;
        public static final int yourNumber = 2131166549;
        public static final int yuan = 2131166550;
        public static final int yunnan = 2131166551;
        public static final int zhejiang = 2131166552;
        public static final int zifuxieyi = 2131166553;
        public static final int zxing_content_fail = 2131166554;
        public static final int zxing_into_frame = 2131166555;
        /**
         * This is the highest value in the class: 2131166556 is 0x7F07055C, entry index 1372 counted
         * from the first field's 2131165184. Every value lies between these two bounds and is
         * positive, well below Integer.MAX_VALUE. None is 0, which Android never uses as a valid
         * resource ID.
         */
        public static final int zxing_ok = 2131166556;

        /**
         * All members are static, so an instance carries no state. Constructing one is never needed to
         * read an ID.
         */
        public string() {
        }
    }

    /**
     * Holds the integer resource ID of every style resource, one constant per style. Most fields are
     * compile-time constants, so the compiler copies their values into each class that reads them.
     * Editing a value here does not change callers that were compiled earlier. The values must match
     * the compiled resource table, or a lookup with the stale ID resolves to the wrong style or fails.
     */
    public static final class style {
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

    public static final class color {
        public static final int black=0x7f0d0016;
        public static final int blackText=0x7f0d0017;
        public static final int color_light_gray=0x7f0d00a0;
        public static final int color_orange=0x7f0d0032;
        public static final int fail_red=0x7f0d00a1;
    }

    public static final class drawable {
        public static final int auth_bg=0x7f020000;
        public static final int bank_hkyh=0x7f020001;
        public static final int bank_logo_bei_jing=0x7f020002;
        public static final int bank_logo_china=0x7f020003;
        public static final int bank_logo_gong_shang=0x7f020004;
        public static final int bank_logo_guang_da=0x7f020005;
        public static final int bank_logo_guang_fa=0x7f020006;
        public static final int bank_logo_guang_zhou=0x7f020007;
        public static final int bank_logo_hua_sha=0x7f020008;
        public static final int bank_logo_jian_she=0x7f020009;
        public static final int bank_logo_jiang_su=0x7f02000a;
        public static final int bank_logo_jiao_tong=0x7f02000b;
        public static final int bank_logo_min_sheng=0x7f02000c;
        public static final int bank_logo_nan_jing=0x7f02000d;
        public static final int bank_logo_ning_bo=0x7f02000e;
        public static final int bank_logo_nong_ye=0x7f02000f;
        public static final int bank_logo_ping_an=0x7f020010;
        public static final int bank_logo_pu_fa=0x7f020011;
        public static final int bank_logo_shang_hai=0x7f020012;
        public static final int bank_logo_tian_jin=0x7f020013;
        public static final int bank_logo_xing_ye=0x7f020014;
        public static final int bank_logo_you_zhu=0x7f020015;
        public static final int bank_logo_zhao_shang=0x7f020016;
        public static final int bank_logo_zhe_shang=0x7f020017;
        public static final int bank_logo_zhong_xin=0x7f020018;
        public static final int chang_sha=0x7f020019;
        public static final int chong_qing=0x7f02001a;
        public static final int dong_guan=0x7f02001d;
        public static final int dong_guan_shang_hang=0x7f02001e;
        public static final int fo_shan_nong_shang=0x7f02001f;
        public static final int fu_dian=0x7f020020;
        public static final int gan_zhou=0x7f020021;
        public static final int guang_zhou_nong_shang=0x7f020022;
        public static final int hang_zhou=0x7f020023;
        public static final int hui_shang=0x7f020024;
        public static final int icon_pay_fail=0x7f020025;
        public static final int icon_pay_success=0x7f020026;
        public static final int lan_zhou=0x7f020027;
        public static final int nan_chang=0x7f020028;
        public static final int ning_xia=0x7f020029;
        public static final int radio_activity_obtained=0x7f02002a;
        public static final int radio_activity_obtaining=0x7f02002b;
        public static final int record_bank_logo=0x7f02002c;
        public static final int shang_hai_nong_shang=0x7f02002d;
        public static final int shen_zhen_nong_shang_ye=0x7f02002f;
    }
}
