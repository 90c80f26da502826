package com.evlevio.cashierdesk;

/**
 * View ids for this package, one static int per name, used by lookups such as findViewById. Each
 * value follows the packed Android resource id layout 0xPPTTEEEE: a package byte, a type byte,
 * then a 16-bit entry index. Every value here shares package 0x7f and type 0x0e. For example,
 * 0x7f0e013d is package 0x7f, type 0x0e, entry 0x013d = 317. Lookups compare these ints exactly,
 * so a value that no longer matches the resource table finds a different view or none. The class
 * holds only static members.
 */
public final class R$id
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
