/*
 * Holds public static final int ids for named layouts, one field per name. Fields with inline
 * values are constant variables that javac copies into callers at compile time. Every account_ and
 * activity_account_ field, along with several others, is a blank final assigned in the static
 * block, so these are read at run time and the first such read runs that block. Declaration order
 * is alphabetical, and the values rise strictly in the same order from 0x7f030000 to 0x7f030170
 * with gaps, so no two fields share a value.
 */
package com.evlevio.bestpayclient.account;

/**
 * Final and without instance state; all of its members are static.
 */
public final class LayoutResourceIds {
    /**
     * The 23 abc_ fields fill 0x7f030000 through 0x7f030016 with no gap, and the first blank
     * final, account_activity_add_bind_card, continues at 0x7f030017.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_include = 0x7f030008;
    public static final int abc_activity_chooser_view_list_item = 0x7f030009;
    public static final int abc_expanded_menu_layout = 0x7f03000a;
    public static final int abc_list_menu_item_checkbox = 0x7f03000b;
    public static final int abc_list_menu_item_icon = 0x7f03000c;
    public static final int abc_list_menu_item_layout = 0x7f03000d;
    public static final int abc_list_menu_item_radio = 0x7f03000e;
    public static final int abc_popup_menu_item_layout = 0x7f03000f;
    public static final int abc_screen_content_include = 0x7f030010;
    public static final int abc_screen_simple = 0x7f030011;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030012;
    public static final int abc_screen_toolbar = 0x7f030013;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030014;
    public static final int abc_search_view = 0x7f030015;
    public static final int abc_simple_dropdown_hint = 0x7f030016;
    /**
     * From here the account_ fields are blank finals. Each needs exactly one assignment in the
     * static block or the class will not compile, and none of them can be used in a switch case
     * label or an annotation value.
     */
    public static final int account_activity_add_bind_card;
    public static final int account_activity_advanced_real_name;
    public static final int account_activity_auth_way;
    public static final int account_activity_bind_card_and_verify_success;
    public static final int account_activity_bind_card_details;
    public static final int account_activity_bind_card_list;
    public static final int account_activity_bind_card_next;
    public static final int account_activity_bind_card_second_step;
    public static final int account_activity_find_login_pwd_by_question;
    public static final int account_activity_find_login_pwd_by_sms;
    public static final int account_activity_find_paypwd_banksms;
    public static final int account_activity_find_paypwd_card;
    public static final int account_activity_find_paypwd_sms;
    public static final int account_activity_forget_pwd;
    public static final int account_activity_forget_pwd_choose;
    public static final int account_activity_login;
    public static final int account_activity_login_verifycode;
    public static final int account_activity_order_query;
    public static final int account_activity_pay_limitation_detail;
    public static final int account_activity_pay_limitation_set;
    public static final int account_activity_pay_set;
    public static final int account_activity_personal_info;
    public static final int account_activity_pwd_setmanager;
    public static final int account_activity_support_bank;
    /**
     * The two upload_id_card fields end the contiguous account_activity_ run at 0x7f030030; the
     * next value in use is 0x7f030036, for account_cards_manage_item.
     */
    public static final int account_activity_upload_id_card;
    public static final int account_activity_upload_id_card_camera;
    public static final int account_cards_manage_item;
    public static final int account_extract_cash_activity;
    public static final int account_findpw_card_activity;
    public static final int account_findpw_mybank_item;
    /**
     * The fragment fields take 0x7f03003c to 0x7f030046 with no gap; 0x7f03003b just before them
     * is not used by any field here.
     */
    public static final int account_fragment_login_by_pwd;
    public static final int account_fragment_login_by_sms;
    public static final int account_fragment_login_pwd_verifysms;
    public static final int account_fragment_order_query;
    public static final int account_fragment_register_failed_layout;
    public static final int account_fragment_register_login_pwd_input_layout;
    public static final int account_fragment_register_passguard_layout;
    public static final int account_fragment_register_pay_pwd_input_layout;
    public static final int account_fragment_register_phone_num_input_layout;
    public static final int account_fragment_register_success_layout;
    public static final int account_fragment_register_verification_code_input_layout;
    public static final int account_item_bank_card_list;
    public static final int account_load_more_footer;
    public static final int account_main_1;
    public static final int account_order_details;
    public static final int account_queryorder_listitem;
    public static final int account_register_main;
    public static final int account_support_bank;
    public static final int account_withdraw_cash_activity;
    public static final int account_withdraw_cash_record_activity;
    public static final int account_withdraw_cash_success;
    public static final int account_withdraw_record_info;
    /**
     * activity_account_confirm_phone through activity_account_modify_pay_pwd run from 0x7f030062
     * to 0x7f030069; the sequence then skips 0x7f03006a before activity_account_reset_pass.
     */
    public static final int activity_account_confirm_phone;
    public static final int activity_account_forget_pay_pwd_by_id;
    public static final int activity_account_forget_pay_pwd_by_que;
    public static final int activity_account_forget_pay_pwd_by_que_real_name;
    public static final int activity_account_forget_pay_pwd_choice;
    public static final int activity_account_forget_pay_reset_pass;
    public static final int activity_account_modify_login_pwd;
    public static final int activity_account_modify_pay_pwd;
    public static final int activity_account_reset_pass;
    public static final int activity_account_security;
    public static final int activity_financing_card_info;
    public static final int activity_find_login_pwd_by_id;
    /**
     * activity_main and activity_modify_pay_pwd are inline constants, so their values are built
     * into compiled callers; changing one here means rebuilding those callers, unlike the blank
     * finals on either side.
     */
    public static final int activity_main = 0x7f030081;
    public static final int activity_modify_pay_pwd = 0x7f030082;
    /**
     * activity_ukey and activity_ukey_download take 0x7f030085 and 0x7f030086, after a gap that
     * follows activity_modify_pay_pwd at 0x7f030082.
     */
    public static final int activity_ukey;
    public static final int activity_ukey_download;
    public static final int bind_financing_card;
    public static final int cash_limit_edit_text = 0x7f0300a9;
    /**
     * The four commonui_ fields are contiguous, from 0x7f0300ac to 0x7f0300af.
     */
    public static final int commonui_dialog_custom = 0x7f0300ac;
    public static final int commonui_dialog_loading = 0x7f0300ad;
    public static final int commonui_dialog_pwd = 0x7f0300ae;
    public static final int commonui_top_layout = 0x7f0300af;
    public static final int customdialog_pwd = 0x7f0300c0;
    /**
     * These two dialog fields are blank finals among inline constants; their values, 0x7f0300c7
     * and 0x7f0300cd, keep the ascending order between customdialog_pwd at 0x7f0300c0 and
     * dialog_single_choice_item at 0x7f0300ce.
     */
    public static final int dialog_account_advanced_real_name_submit;
    public static final int dialog_realname_upload_id_card;
    public static final int dialog_single_choice_item = 0x7f0300ce;
    public static final int dialogothernetworkl;
    public static final int fragment_main = 0x7f0300ea;
    /**
     * The two pull_to_refresh fields take the adjacent values 0x7f03013a and 0x7f03013b.
     */
    public static final int pull_to_refresh_header_horizontal = 0x7f03013a;
    public static final int pull_to_refresh_header_vertical = 0x7f03013b;
    public static final int random_keyboard = 0x7f030142;
    /**
     * From here to the end, blank finals alternate with inline constants; keeping the ascending
     * sequence means a new field goes in name order with a value between those of its neighbours.
     */
    public static final int realname_verify_activity;
    public static final int relation_account;
    public static final int support_bank_item;
    public static final int support_simple_spinner_dropdown_item = 0x7f030159;
    public static final int top_layout = 0x7f03015f;
    /**
     * ukey_download_dialog and the two withdraw_cash_ fields hold the three highest values,
     * 0x7f030166, 0x7f03016f and 0x7f030170.
     */
    public static final int ukey_download_dialog;
    public static final int withdraw_cash_bank_activity;
    public static final int withdraw_cash_record_item;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // There is one assignment per blank final, in the same order as the declarations, and the
        // values rise throughout. The block runs once, on the first run-time read of any of these
        // fields or on any other initialization of the class.
        account_activity_add_bind_card = 0x7f030017;
        account_activity_advanced_real_name = 0x7f030018;
        account_activity_auth_way = 0x7f030019;
        account_activity_bind_card_and_verify_success = 0x7f03001a;
        account_activity_bind_card_details = 0x7f03001b;
        account_activity_bind_card_list = 0x7f03001c;
        account_activity_bind_card_next = 0x7f03001d;
        account_activity_bind_card_second_step = 0x7f03001e;
        account_activity_find_login_pwd_by_question = 0x7f03001f;
        account_activity_find_login_pwd_by_sms = 0x7f030020;
        account_activity_find_paypwd_banksms = 0x7f030021;
        account_activity_find_paypwd_card = 0x7f030022;
        account_activity_find_paypwd_sms = 0x7f030023;
        account_activity_forget_pwd = 0x7f030024;
        account_activity_forget_pwd_choose = 0x7f030025;
        account_activity_login = 0x7f030026;
        account_activity_login_verifycode = 0x7f030027;
        account_activity_order_query = 0x7f030028;
        account_activity_pay_limitation_detail = 0x7f030029;
        account_activity_pay_limitation_set = 0x7f03002a;
        account_activity_pay_set = 0x7f03002b;
        account_activity_personal_info = 0x7f03002c;
        account_activity_pwd_setmanager = 0x7f03002d;
        account_activity_support_bank = 0x7f03002e;
        account_activity_upload_id_card = 0x7f03002f;
        account_activity_upload_id_card_camera = 0x7f030030;
        // Skips 0x7f030031 to 0x7f030035: account_cards_manage_item sits at 0x7f030036 and
        // account_extract_cash_activity at 0x7f030038.
        account_cards_manage_item = 0x7f030036;
        account_extract_cash_activity = 0x7f030038;
        account_findpw_card_activity = 0x7f030039;
        account_findpw_mybank_item = 0x7f03003a;
        account_fragment_login_by_pwd = 0x7f03003c;
        account_fragment_login_by_sms = 0x7f03003d;
        account_fragment_login_pwd_verifysms = 0x7f03003e;
        account_fragment_order_query = 0x7f03003f;
        account_fragment_register_failed_layout = 0x7f030040;
        account_fragment_register_login_pwd_input_layout = 0x7f030041;
        account_fragment_register_passguard_layout = 0x7f030042;
        account_fragment_register_pay_pwd_input_layout = 0x7f030043;
        account_fragment_register_phone_num_input_layout = 0x7f030044;
        account_fragment_register_success_layout = 0x7f030045;
        account_fragment_register_verification_code_input_layout = 0x7f030046;
        account_item_bank_card_list = 0x7f030048;
        account_load_more_footer = 0x7f030049;
        // account_main_1 at 0x7f03004c and account_order_details at 0x7f03004d follow a gap after
        // account_load_more_footer at 0x7f030049.
        account_main_1 = 0x7f03004c;
        account_order_details = 0x7f03004d;
        account_queryorder_listitem = 0x7f030052;
        account_register_main = 0x7f030053;
        account_support_bank = 0x7f030055;
        account_withdraw_cash_activity = 0x7f03005d;
        account_withdraw_cash_record_activity = 0x7f03005e;
        account_withdraw_cash_success = 0x7f03005f;
        account_withdraw_record_info = 0x7f030060;
        activity_account_confirm_phone = 0x7f030062;
        activity_account_forget_pay_pwd_by_id = 0x7f030063;
        activity_account_forget_pay_pwd_by_que = 0x7f030064;
        activity_account_forget_pay_pwd_by_que_real_name = 0x7f030065;
        activity_account_forget_pay_pwd_choice = 0x7f030066;
        activity_account_forget_pay_reset_pass = 0x7f030067;
        activity_account_modify_login_pwd = 0x7f030068;
        activity_account_modify_pay_pwd = 0x7f030069;
        activity_account_reset_pass = 0x7f03006b;
        activity_account_security = 0x7f03006c;
        activity_financing_card_info = 0x7f030072;
        activity_find_login_pwd_by_id = 0x7f030073;
        // activity_ukey and activity_ukey_download are assigned here, but their inline-constant
        // neighbours activity_main and activity_modify_pay_pwd are not, so finding a field by its
        // value means checking both the declarations and this block.
        activity_ukey = 0x7f030085;
        activity_ukey_download = 0x7f030086;
        bind_financing_card = 0x7f0300a2;
        dialog_account_advanced_real_name_submit = 0x7f0300c7;
        dialog_realname_upload_id_card = 0x7f0300cd;
        dialogothernetworkl = 0x7f0300d1;
        // The last six assignments cover the highest blank-final values, 0x7f030149 to 0x7f030170;
        // the value given to withdraw_cash_record_item is the largest in the class.
        realname_verify_activity = 0x7f030149;
        relation_account = 0x7f03014d;
        support_bank_item = 0x7f030157;
        ukey_download_dialog = 0x7f030166;
        withdraw_cash_bank_activity = 0x7f03016f;
        withdraw_cash_record_item = 0x7f030170;
    }
}
