package com.evlevio.web;

/**
 * Integer IDs of layout resources, passed to calls such as setContentView or
 * LayoutInflater.inflate. Each value must equal the ID the app's packaged resource table gives
 * that layout. A changed value makes a lookup return a different layout or throw
 * Resources.NotFoundException. The fields are static final compile-time constants, so classes
 * compiled against them keep their own copy of each number. A change here does not reach those
 * classes until they are rebuilt.
 */
public final class R$layout {
    /**
     * Each ID has the Android form 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index.
     * 2130903040 is 0x7F030000, which is package 0x7F (the app), type 0x03 (layout), entry 0.
     * Every value in this class keeps the 0x7F03 prefix.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_include = 2130903048;
    public static final int abc_activity_chooser_view_list_item = 2130903049;
    public static final int abc_expanded_menu_layout = 2130903050;
    public static final int abc_list_menu_item_checkbox = 2130903051;
    public static final int abc_list_menu_item_icon = 2130903052;
    public static final int abc_list_menu_item_layout = 2130903053;
    public static final int abc_list_menu_item_radio = 2130903054;
    public static final int abc_popup_menu_item_layout = 2130903055;
    public static final int abc_screen_content_include = 2130903056;
    public static final int abc_screen_simple = 2130903057;
    public static final int abc_screen_simple_overlay_action_mode = 2130903058;
    public static final int abc_screen_toolbar = 2130903059;
    public static final int abc_search_dropdown_item_icons_2line = 2130903060;
    public static final int abc_search_view = 2130903061;
    public static final int abc_simple_dropdown_hint = 2130903062;
    public static final int account_activity_add_bind_card = 2130903063;
    public static final int account_activity_advanced_real_name = 2130903064;
    public static final int account_activity_auth_way = 2130903065;
    public static final int account_activity_bind_card_and_verify_success = 2130903066;
    public static final int account_activity_bind_card_details = 2130903067;
    public static final int account_activity_bind_card_list = 2130903068;
    public static final int account_activity_bind_card_next = 2130903069;
    public static final int account_activity_bind_card_second_step = 2130903070;
    public static final int account_activity_find_login_pwd_by_question = 2130903071;
    public static final int account_activity_find_login_pwd_by_sms = 2130903072;
    public static final int account_activity_find_paypwd_banksms = 2130903073;
    public static final int account_activity_find_paypwd_card = 2130903074;
    public static final int account_activity_find_paypwd_sms = 2130903075;
    public static final int account_activity_forget_pwd = 2130903076;
    public static final int account_activity_forget_pwd_choose = 2130903077;
    public static final int account_activity_login = 2130903078;
    public static final int account_activity_login_verifycode = 2130903079;
    public static final int account_activity_order_query = 2130903080;
    public static final int account_activity_pay_limitation_detail = 2130903081;
    public static final int account_activity_pay_limitation_set = 2130903082;
    public static final int account_activity_pay_set = 2130903083;
    public static final int account_activity_personal_info = 2130903084;
    public static final int account_activity_pwd_setmanager = 2130903085;
    public static final int account_activity_support_bank = 2130903086;
    public static final int account_activity_upload_id_card = 2130903087;
    public static final int account_activity_upload_id_card_camera = 2130903088;
    /**
     * Entry indices are not contiguous here. 2130903088 is entry 0x30, and the next value,
     * 2130903094, is entry 0x36. The numbers come from the resource table, not from their position
     * in this list, so gaps are expected and must not be closed by renumbering.
     */
    public static final int account_cards_manage_item = 2130903094;
    public static final int account_extract_cash_activity = 2130903096;
    public static final int account_findpw_card_activity = 2130903097;
    public static final int account_findpw_mybank_item = 2130903098;
    public static final int account_fragment_login_by_pwd = 2130903100;
    public static final int account_fragment_login_by_sms = 2130903101;
    public static final int account_fragment_login_pwd_verifysms = 2130903102;
    public static final int account_fragment_order_query = 2130903103;
    public static final int account_fragment_register_failed_layout = 2130903104;
    public static final int account_fragment_register_login_pwd_input_layout = 2130903105;
    public static final int account_fragment_register_passguard_layout = 2130903106;
    public static final int account_fragment_register_pay_pwd_input_layout = 2130903107;
    public static final int account_fragment_register_phone_num_input_layout = 2130903108;
    public static final int account_fragment_register_success_layout = 2130903109;
    public static final int account_fragment_register_verification_code_input_layout = 2130903110;
    public static final int account_item_bank_card_list = 2130903112;
    public static final int account_load_more_footer = 2130903113;
    public static final int account_main_1 = 2130903116;
    public static final int account_order_details = 2130903117;
    public static final int account_queryorder_listitem = 2130903122;
    public static final int account_register_main = 2130903123;
    public static final int account_support_bank = 2130903125;
    public static final int account_withdraw_cash_activity = 2130903133;
    public static final int account_withdraw_cash_record_activity = 2130903134;
    public static final int account_withdraw_cash_success = 2130903135;
    public static final int account_withdraw_record_info = 2130903136;
    public static final int activity_account_confirm_phone = 2130903138;
    public static final int activity_account_forget_pay_pwd_by_id = 2130903139;
    public static final int activity_account_forget_pay_pwd_by_que = 2130903140;
    public static final int activity_account_forget_pay_pwd_by_que_real_name = 2130903141;
    public static final int activity_account_forget_pay_pwd_choice = 2130903142;
    public static final int activity_account_forget_pay_reset_pass = 2130903143;
    public static final int activity_account_modify_login_pwd = 2130903144;
    public static final int activity_account_modify_pay_pwd = 2130903145;
    public static final int activity_account_reset_pass = 2130903147;
    public static final int activity_account_security = 2130903148;
    public static final int activity_financing_card_info = 2130903154;
    public static final int activity_find_login_pwd_by_id = 2130903155;
    public static final int activity_html5help = 2130903164;
    public static final int activity_js = 2130903166;
    public static final int activity_main = 2130903169;
    public static final int activity_modify_pay_pwd = 2130903170;
    public static final int activity_ukey = 2130903173;
    public static final int activity_ukey_download = 2130903174;
    public static final int activity_withhold_main = 2130903176;
    public static final int bind_financing_card = 2130903202;
    public static final int cash_limit_edit_text = 2130903209;
    public static final int commonui_dialog_custom = 2130903212;
    public static final int commonui_dialog_loading = 2130903213;
    public static final int commonui_dialog_pwd = 2130903214;
    public static final int commonui_top_layout = 2130903215;
    public static final int custemdialg_share_to_open_platform = 2130903219;
    public static final int custemdialog = 2130903220;
    public static final int custemdialog_html = 2130903221;
    public static final int custemdialog_open = 2130903223;
    public static final int custemdialog_password = 2130903224;
    public static final int custemdialog_update = 2130903227;
    public static final int custemdialog_without_frame = 2130903228;
    public static final int custom_dialog_view_two = 2130903230;
    public static final int customdialog_net_error = 2130903231;
    public static final int customdialog_pwd = 2130903232;
    public static final int dialog_account_advanced_real_name_submit = 2130903239;
    public static final int dialog_contacts_single_choice_view = 2130903242;
    public static final int dialog_realname_upload_id_card = 2130903245;
    public static final int dialog_single_choice_item = 2130903246;
    public static final int dialogothernetworkl = 2130903249;
    public static final int favorable_activity_list_item = 2130903264;
    public static final int fragment_droidhtml5 = 2130903272;
    public static final int fragment_main = 2130903274;
    public static final int item_withhold_add = 2130903296;
    public static final int item_withhold_bank_card_info = 2130903297;
    public static final int item_withhold_orderinfo = 2130903298;
    public static final int layout_titlebar_cancel = 2130903303;
    public static final int layout_titlebar_cancelnoline = 2130903304;
    public static final int loading_process_dialog = 2130903306;
    public static final int notification = 2130903341;
    public static final int payment_result_layout = 2130903345;
    public static final int paymentactivity_new = 2130903346;
    public static final int progresslayout = 2130903352;
    public static final int pull_to_refresh_header_horizontal = 2130903354;
    public static final int pull_to_refresh_header_vertical = 2130903355;
    public static final int random_keyboard = 2130903362;
    public static final int realname_verify_activity = 2130903369;
    public static final int relation_account = 2130903373;
    public static final int support_bank_item = 2130903383;
    public static final int support_simple_spinner_dropdown_item = 2130903385;
    public static final int top_layout = 2130903391;
    public static final int ukey_download_dialog = 2130903398;
    public static final int webview_html5 = 2130903406;
    public static final int withdraw_cash_bank_activity = 2130903407;
    /**
     * Highest entry in this class: 2130903408 minus 2130903040 gives 368, which is entry 0x170.
     */
    public static final int withdraw_cash_record_item = 2130903408;

    /**
     * An instance carries no state. Source code reads these fields statically, as R.layout.name.
     */
    public R$layout() {
    }
}
