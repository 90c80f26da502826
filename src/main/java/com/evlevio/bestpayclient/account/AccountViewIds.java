/*
 * Supplies a flat table of named int identifiers as public static final fields, with no methods
 * and no instance state. Nearly every field gets a literal in its own declaration, which makes it
 * a compile-time constant that other classes copy into their own bytecode. Three fields are
 * instead assigned once in the static block at the end of the class. Callers only read the fields,
 * so the one ordering the code relies on is the JVM's class initialization, which runs that block
 * before any of those three can be read from outside. Declarations follow the names loosely, not
 * the values.
 */
package com.evlevio.bestpayclient.account;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so the compiler supplies
 * a public no-argument one and instances can be created. They carry nothing, though: every field
 * is static and is read through the class name.
 */
public final class AccountViewIds {
	/**
	 * A blank final: it has no initializer here and gets its value, 2131624253, in the static
	 * block. Because of that it is not a constant variable. A class that reads it does so at run
	 * time, which triggers initialization of this class, and the field cannot serve as a case
	 * label in a switch statement, unlike the literal-initialized fields below.
	 */
	public static final int ImageView01;
	/**
	 * Also assigned in the static block, to 2131624087. The numeric suffixes in these names do not
	 * follow the values: TextView02 gets 2131624085, which is lower than TextView01's value, so no
	 * ordering by suffix should be assumed.
	 */
	public static final int TextView01;
	public static final int TextView02;
	/**
	 * The first field with an inline literal. A static final int initialized by a constant
	 * expression is a constant variable, so javac copies 2131624062 directly into every class that
	 * reads View02. Editing the number here has no effect on those classes until they are
	 * recompiled too.
	 */
	public static final int View02 = 2131624062;
	/**
	 * accountName (2131624600) and account_name further down (2131624038) are separate fields with
	 * unrelated values. Names that differ only by underscore and case are easy to swap, and the
	 * compiler accepts either one, since both are plain ints.
	 */
	public static final int accountName = 2131624600;
	public static final int account_activity_login_sms_layout = 2131624159;
	public static final int account_activity_login_verifycode_tel_text = 2131624158;
	public static final int account_activity_login_verifycode_top = 2131624156;
	public static final int account_balance_iv = 2131624260;
	/**
	 * account_button1 through account_button5 run from 2131624460 to 2131624464.
	 * account_button_login takes 2131624465, and button6, declared much later, takes 2131624466.
	 * The run is only a property of the literals; no value here is computed from another, so each
	 * button should be referenced by its own name rather than as account_button1 plus an offset.
	 */
	public static final int account_button1 = 2131624460;
	public static final int account_button2 = 2131624461;
	public static final int account_button3 = 2131624462;
	public static final int account_button4 = 2131624463;
	public static final int account_button5 = 2131624464;
	public static final int account_button_login = 2131624465;
	public static final int account_code = 2131624389;
	/**
	 * account_del_account_content (2131624382) and del_account_content (2131624371) are distinct
	 * fields despite the overlapping names. Substituting one for the other compiles without
	 * complaint and yields a different number.
	 */
	public static final int account_del_account_content = 2131624382;
	public static final int account_edit = 2131624381;
	public static final int account_enter_main = 2131624387;
	public static final int account_enter_realname_auth = 2131624386;
	public static final int account_failed_back = 2131624367;
	public static final int account_gesture_off = 2131624230;
	public static final int account_gesture_on = 2131624229;
	public static final int account_getsms = 2131624390;
	public static final int account_id_no = 2131624039;
	public static final int account_information_show = 2131624036;
	public static final int account_layout = 2131624345;
	public static final int account_list_empty = 2131624364;
	public static final int account_modify_forgetPsw = 2131624234;
	public static final int account_modify_gesture_pwd = 2131624231;
	public static final int account_modify_login_pwd = 2131624232;
	public static final int account_modify_login_top_gtitlebar = 2131624635;
	public static final int account_modify_pass_confirm = 2131624659;
	public static final int account_modify_pass_layout = 2131624116;
	public static final int account_modifypass_pass_firstpass = 2131624514;
	/**
	 * A pass field and its hasfocus partner do not sit at a fixed distance. firstpass is
	 * 2131624514 and its hasfocus is 2131624515, a gap of one. oldpass is 2131624650 and its
	 * hasfocus is 2131624652, a gap of two, because del_old_pwd_content holds 2131624651 between
	 * them. newpass and renewpass show the same gap of two around del_new_pwd_content and
	 * del_renew_pwd_content.
	 */
	public static final int account_modifypass_pass_firstpass_hasfocus = 2131624515;
	public static final int account_modifypass_pass_newpass = 2131624653;
	public static final int account_modifypass_pass_newpass_hasfocus = 2131624655;
	public static final int account_modifypass_pass_oldpass = 2131624650;
	public static final int account_modifypass_pass_oldpass_hasfocus = 2131624652;
	public static final int account_modifypass_pass_renewpass = 2131624656;
	public static final int account_modifypass_pass_renewpass_hasfocus = 2131624658;
	public static final int account_modifypass_pass_secondpass = 2131624516;
	public static final int account_modifypass_pass_secondpass_hasfocus = 2131624517;
	public static final int account_modifypass_topbar = 2131624649;
	public static final int account_name = 2131624038;
	public static final int account_pay_edit = 2131624379;
	public static final int account_phone = 2131624388;
	public static final int account_pwd_edit = 2131624369;
	public static final int account_register_content = 2131624512;
	public static final int account_register_failed_reason = 2131624366;
	public static final int account_register_top = 2131624152;
	public static final int account_reset_pass_confirm = 2131624519;
	public static final int account_rersonal_info_layout = 2131624212;
	public static final int account_sms_edit_sms = 2131624160;
	public static final int account_tv = 2131624099;
	/**
	 * The action_ names sort together, but their values spread widely. action_bar_activity_content
	 * is 2131623937 while action_settings is 2131625743, 1806 apart, so closeness of names says
	 * nothing about closeness of values.
	 */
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
	/**
	 * 2131625743 leaves 15857904 of headroom below Integer.MAX_VALUE (2147483647), so it fits in
	 * an int. Every value shown is above 2131623900, however, so the sum of any two of these
	 * fields overflows int and wraps negative.
	 */
	public static final int action_settings = 2131625743;
	public static final int activity_chooser_view_content = 2131623997;
	public static final int activity_find_login_pwd_by_question_set_top = 2131624090;
	public static final int activity_find_login_pwd_by_sms_set_top = 2131624098;
	public static final int activity_forget_pwd_choose_set_top = 2131624144;
	public static final int activity_forget_pwd_set_top = 2131624134;
	public static final int activity_pay_limitation_set_top = 2131624180;
	public static final int activity_pay_set_top = 2131624190;
	public static final int add_financing_card = 2131624730;
	public static final int alert_alert = 2131624385;
	/**
	 * always, collapseActionView, ifRoom, never and withText hold 2131623977 through 2131623981,
	 * one consecutive run scattered across the alphabetical listing. beginning, end and middle
	 * likewise hold 2131623974, 2131623975 and 2131623976.
	 */
	public static final int always = 2131623977;
	public static final int auth_count = 2131624045;
	public static final int auth_divider_holder = 2131624031;
	public static final int auth_name = 2131624059;
	public static final int auth_person_id = 2131624061;
	public static final int auth_status = 2131624037;
	public static final int auth_tips = 2131624034;
	public static final int bank = 2131624598;
	public static final int bank_card_no = 2131624057;
	public static final int bank_logo = 2131625642;
	public static final int bank_num = 2131624286;
	public static final int bank_tv = 2131624056;
	/**
	 * bay_window_container, bay_window_message, bay_window_cancel_container and bay_window_cancel
	 * take 2131624199 to 2131624202 in that order, which is not the order they are declared in.
	 * Neighbouring lines in this file are no guide to neighbouring values.
	 */
	public static final int bay_window_cancel = 2131624202;
	public static final int bay_window_cancel_container = 2131624201;
	public static final int bay_window_container = 2131624199;
	public static final int bay_window_message = 2131624200;
	public static final int beginning = 2131623974;
	public static final int belong_to_bank = 2131624291;
	public static final int bestpay_top_layout = 2131624027;
	public static final int bestpaywebview = 2131624179;
	/**
	 * bind_financing_title is 2131624924 and bind_financing_btn is 2131624930. financing_phone,
	 * sms_verify_et, get_sms, check_box_financial and tv_financial_read_agreement fill 2131624925
	 * to 2131624929 between them, so fields with unrelated prefixes can share one run.
	 */
	public static final int bind_financing_btn = 2131624930;
	public static final int bind_financing_title = 2131624924;
	public static final int bind_telepone_number = 2131624086;
	public static final int both = 2131623982;
	public static final int bt_confirm = 2131624648;
	public static final int bt_load_more = 2131624403;
	public static final int btn_back_success = 2131624048;
	public static final int btn_bank_cardlist = 2131624467;
	public static final int btn_del_id = 2131624664;
	public static final int btn_del_id_no = 2131624732;
	public static final int btn_del_pwd = 2131624668;
	public static final int btn_del_pwd_confirm = 2131624672;
	public static final int btn_del_sms = 2131624731;
	public static final int btn_foget_login_pwd = 2131624351;
	public static final int btn_from_album = 2131625036;
	public static final int btn_login_pwd = 2131624361;
	public static final int btn_login_sms = 2131624356;
	public static final int btn_need_Approve = 2131624224;
	public static final int btn_ok = 2131624162;
	public static final int btn_realname_submit = 2131624084;
	public static final int btn_refresh = 2131624591;
	public static final int btn_register = 2131624355;
	/**
	 * Three sms-sending fields with overlapping names hold distinct values:
	 * btn_send_account_pay_sms is 2131624113, btn_send_account_sms is 2131624133 and btn_send_sms
	 * is 2131624161.
	 */
	public static final int btn_send_account_pay_sms = 2131624113;
	public static final int btn_send_account_sms = 2131624133;
	public static final int btn_send_sms = 2131624161;
	public static final int btn_take_photo = 2131625035;
	public static final int btn_titlelayout_discount_left = 2131624968;
	public static final int btn_titlelayout_discount_right = 2131624969;
	public static final int button6 = 2131624466;
	public static final int can_support_bank = 2131624292;
	public static final int cardNo = 2131624599;
	public static final int card_credit_tv = 2131624240;
	public static final int card_icon = 2131624050;
	public static final int card_list = 2131624118;
	public static final int card_list_layout = 2131624581;
	public static final int card_name_detail = 2131625643;
	public static final int card_normal_tv = 2131624239;
	public static final int card_owner_name = 2131624295;
	public static final int cards_lv = 2131624055;
	public static final int cash_amount = 2131624297;
	public static final int check_box_financial = 2131624928;
	public static final int check_box_realname = 2131624082;
	public static final int checkbox = 2131624005;
	public static final int collapseActionView = 2131623978;
	public static final int confirm_btn = 2131624143;
	public static final int contact_service = 2131624227;
	public static final int contact_service1 = 2131624689;
	public static final int container = 2131624791;
	public static final int content = 2131624955;
	public static final int count_down_secs_tv = 2131625032;
	public static final int customprogress_id = 2131625041;
	public static final int date = 2131624601;
	public static final int day_consumption_limitation_et = 2131624185;
	public static final int day_max_consumption_limitation_tv = 2131624184;
	public static final int decor_content_parent = 2131624011;
	public static final int default_activity_button = 2131624000;
	public static final int del_account_content = 2131624371;
	public static final int del_account_btn = 2131624136;
	public static final int del_answer_btn = 2131624094;
	public static final int del_content = 2131624949;
	public static final int del_new_pwd_content = 2131624654;
	public static final int del_newpwd = 2131624641;
	public static final int del_old_pwd_content = 2131624651;
	public static final int del_oldpwd = 2131624637;
	public static final int del_own_pwd_content = 2131625569;
	public static final int del_pwd = 2131625051;
	public static final int del_relation_pwd_content = 2131625566;
	public static final int del_renew_pwd_content = 2131624657;
	public static final int del_sendnewpwd = 2131624645;
	public static final int del_sms_content = 2131624608;
	public static final int del_sms_verify_code_btn = 2131624101;
	public static final int del_verify_code_btn = 2131624140;
	public static final int delete_btn = 2131624054;
	public static final int dialog = 2131623991;
	public static final int dialog_body = 2131624954;
	public static final int dialog_single_choice_img = 2131625038;
	public static final int dialog_single_choice_title = 2131625037;
	/**
	 * disableHome, homeAsUp, none, showCustom, showHome, showTitle and useLogo take 2131623965 to
	 * 2131623971. Together with up (2131623960), webview (2131623961), listMode (2131623962),
	 * normal (2131623963) and tabMode (2131623964) they form one unbroken block from 2131623960 to
	 * 2131623971.
	 */
	public static final int disableHome = 2131623965;
	public static final int disabled = 2131623983;
	public static final int divider_account = 2131624614;
	public static final int divider_answer = 2131624618;
	public static final int divider_answer_v = 2131624095;
	public static final int divider_bank = 2131624289;
	/**
	 * divider_card_no precedes divider_card and so breaks the alphabetical sequence. Every
	 * initializer in this list is a literal and no field reads another, so declaration order has
	 * no runtime effect. Reordering or inserting lines cannot change any value.
	 */
	public static final int divider_card_no = 2131624119;
	public static final int divider_card = 2131624632;
	/**
	 * A divider name with a _v suffix is its own field, not something computed from the base name.
	 * divider_first is 2131624626 against 2131624145 for divider_first_v, and divider_id is
	 * 2131624628 against 2131624151 for divider_id_v.
	 */
	public static final int divider_first = 2131624626;
	public static final int divider_first_v = 2131624145;
	public static final int divider_id = 2131624628;
	public static final int divider_id_no = 2131624125;
	public static final int divider_id_v = 2131624151;
	public static final int divider_img = 2131624624;
	public static final int divider_img_code = 2131624114;
	public static final int divider_iv = 2131624284;
	public static final int divider_line_v = 2131624137;
	public static final int divider_mibao = 2131624630;
	public static final int divider_name = 2131624122;
	public static final int divider_open_bank = 2131624294;
	public static final int divider_phone = 2131624128;
	public static final int divider_question_v = 2131624149;
	public static final int divider_security_question_v = 2131624092;
	public static final int divider_sms = 2131624615;
	public static final int divider_sms_cardphone = 2131624108;
	public static final int divider_sms_v = 2131624147;
	public static final int divider_sms_verify_code_v = 2131624103;
	public static final int divider_view = 2131624950;
	public static final int dividerline = 2131624914;
	public static final int download_cancel = 2131624810;
	public static final int download_udun = 2131624809;
	public static final int dropdown = 2131623992;
	public static final int edit_account = 2131624105;
	public static final int edit_balance = 2131624585;
	public static final int edit_card_no = 2131624117;
	public static final int edit_id_no = 2131624124;
	/**
	 * edit_idno (2131624663) and edit_id_no (2131624124) differ only by an underscore and hold
	 * different values. btn_del_id and btn_del_id_no repeat the same near-clash, so a slip in
	 * spelling still compiles and silently picks the other number.
	 */
	public static final int edit_idno = 2131624663;
	public static final int edit_img_verify = 2131624622;
	public static final int edit_img_verify_code = 2131624353;
	public static final int edit_login_pwd = 2131624348;
	public static final int edit_mibao_answer = 2131624617;
	public static final int edit_name = 2131624121;
	public static final int edit_newpwd = 2131624640;
	public static final int edit_oldpwd = 2131624636;
	public static final int edit_pay_sms_my = 2131624112;
	public static final int edit_phone = 2131624127;
	public static final int edit_pwd = 2131624667;
	public static final int edit_pwd_confirm = 2131624671;
	public static final int edit_query = 2131624015;
	public static final int edit_sendnewpwd = 2131624644;
	public static final int edit_sms = 2131624362;
	public static final int edit_sms_my = 2131624132;
	public static final int end = 2131623975;
	public static final int endline = 2131624588;
	public static final int error_account_tv = 2131624138;
	public static final int error_answer_tv = 2131624096;
	public static final int error_img_code_tv = 2131624142;
	public static final int error_sms_tv = 2131624104;
	/**
	 * The realname entry fields come in consecutive triples of et_, imv_realname_clear_ and
	 * v_divider_ values. holder is 2131624064 to 2131624066, id_card is 2131624068 to 2131624070,
	 * cvv2 is 2131624072 to 2131624074, validity is 2131624076 to 2131624078 and tele_phone is
	 * 2131624079 to 2131624081. The personal id, cvv2 and validity triples are each preceded by an
	 * ll_realname_ value one lower.
	 */
	public static final int et_card_num = 2131624032;
	public static final int et_realname_cvv2 = 2131624072;
	public static final int et_realname_holder = 2131624064;
	public static final int et_realname_id_card = 2131624068;
	public static final int et_realname_tele_phone = 2131624079;
	public static final int et_realname_validity = 2131624076;
	public static final int et_realname_verify_no = 2131624088;
	public static final int etit_account1 = 2131624107;
	public static final int expand_activities_button = 2131623998;
	public static final int expanded_menu = 2131624004;
	public static final int extract_bank_card = 2131624401;
	public static final int extract_bank_card_logo = 2131624399;
	public static final int extract_bank_name = 2131624400;
	public static final int extract_cash_record = 2131624301;
	public static final int extract_cash_sure = 2131624300;
	public static final int extract_find_card_list = 2131624288;
	public static final int extract_listView = 2131625083;
	public static final int extract_no_card = 2131625084;
	public static final int extranse_date = 2131624912;
	public static final int extranse_state = 2131624913;
	public static final int f_card_icon = 2131624724;
	public static final int financing_bank_name = 2131624725;
	public static final int financing_bank_no = 2131624726;
	public static final int financing_bank_type = 2131624727;
	public static final int financing_info_ll = 2131624721;
	public static final int financing_phone = 2131624925;
	public static final int financing_record = 2131624723;
	public static final int find_pwd_by_id_ll = 2131624150;
	public static final int find_pwd_by_question_ll = 2131624148;
	public static final int find_pwd_by_sms_ll = 2131624146;
	public static final int findmybank_layout = 2131624302;
	public static final int fl_inner = 2131625454;
	public static final int flip = 2131623989;
	public static final int forgetPsw = 2131624233;
	public static final int fragment_content = 2131624155;
	public static final int get_sms = 2131624927;
	public static final int get_sms_verify_code_btn = 2131624102;
	public static final int gridview = 2131623947;
	public static final int head_line = 2131625082;
	public static final int height_approve_tv = 2131624189;
	public static final int home = 2131623948;
	public static final int homeAsUp = 2131623966;
	public static final int icon = 2131624002;
	public static final int id_card_negative = 2131625034;
	public static final int id_card_positive = 2131625033;
	public static final int id_layout = 2131624206;
	public static final int id_limit_date = 2131625536;
	public static final int identity = 2131624374;
	public static final int ifRoom = 2131623979;
	public static final int ignore = 2131624378;
	public static final int image = 2131623999;
	public static final int imageView1 = 2131624248;
	public static final int image_select = 2131625087;
	public static final int image_user = 2131624368;
	public static final int image_verify_code_iv = 2131624141;
	public static final int imagecode_layout = 2131624352;
	public static final int img_checked = 2131624402;
	public static final int img_firstApprove = 2131624218;
	public static final int img_heightApprove = 2131624221;
	/**
	 * The titlelayout fields are spread across the file under the img_, lin_, text_, linear_ and
	 * btn_ prefixes, but their values form one block from 2131624962 to 2131624971.
	 * img_titlelayout_back is first and img_titlelayout_right is last.
	 */
	public static final int img_titlelayout_back = 2131624962;
	public static final int img_titlelayout_logo = 2131624966;
	public static final int img_titlelayout_right = 2131624971;
	public static final int img_unApprove = 2131624215;
	public static final int img_verify_code = 2131624354;
	public static final int imv_realname_clear_cvv2 = 2131624073;
	public static final int imv_realname_clear_holder = 2131624065;
	public static final int imv_realname_clear_id_card = 2131624069;
	public static final int imv_realname_clear_tele_phone = 2131624080;
	public static final int imv_realname_clear_validity = 2131624077;
	public static final int input_account_et = 2131624135;
	public static final int input_image_verify_code_et = 2131624139;
	public static final int input_payment_password_pge = 2131624186;
	public static final int iv_default = 2131624030;
	public static final int iv_delete_logincode = 2131624359;
	public static final int iv_delete_loginpass = 2131624370;
	public static final int iv_delete_loginpass_pwd = 2131624349;
	public static final int iv_delete_paypass = 2131624380;
	public static final int iv_support_bank = 2131624033;
	public static final int iv_tyb_banner = 2131624049;
	public static final int lin_titlelayout_jsback = 2131624963;
	public static final int layout_card = 2131624631;
	public static final int layout_card_type = 2131624238;
	public static final int layout_content = 2131624582;
	public static final int layout_find_item = 2131624625;
	public static final int layout_firstapprove = 2131624217;
	public static final int layout_heightapprove = 2131624220;
	public static final int layout_id = 2131624627;
	public static final int layout_input = 2131624959;
	public static final int layout_last_card = 2131624583;
	public static final int layout_loading = 2131624958;
	public static final int layout_login = 2131624228;
	public static final int layout_mibao = 2131624629;
	public static final int layout_need = 2131624223;
	public static final int layout_no_item = 2131624634;
	public static final int layout_notice = 2131624513;
	public static final int layout_unApprove = 2131624214;
	public static final int line = 2131624391;
	public static final int linear_titlelayout_servicewindow = 2131624967;
	public static final int linearlayout = 2131624285;
	public static final int listMode = 2131623962;
	public static final int list_item = 2131624001;
	public static final int ll_activity_layout = 2131624592;
	public static final int ll_com = 2131624611;
	public static final int ll_id = 2131624110;
	public static final int ll_img_verify = 2131624621;
	public static final int ll_loadDataError = 2131624590;
	public static final int ll_realname_cvv2 = 2131624071;
	public static final int ll_realname_personal_id = 2131624067;
	public static final int ll_realname_support_bank_null = 2131624306;
	public static final int ll_realname_validity = 2131624075;
	public static final int ll_relation_layout = 2131625562;
	public static final int ll_rule = 2131624383;
	public static final int localphone = 2131625042;
	public static final int login_img_verify_btn = 2131624623;
	public static final int logo_layout = 2131624153;
	public static final int lv_findpw_mybank_list = 2131624305;
	public static final int lv_query_order_details = 2131624365;
	public static final int lyt_findpw_mybank_list = 2131624304;
	public static final int manualOnly = 2131623984;
	public static final int menu_setting_layout_bar = 2131624303;
	public static final int menu_toper = 2131624177;
	public static final int message = 2131624956;
	public static final int middle = 2131623976;
	public static final int money = 2131624597;
	public static final int myFinancingCard = 2131624469;
	public static final int my_bank_card_number = 2131624287;
	public static final int name_layout = 2131624204;
	public static final int name_ll = 2131624063;
	public static final int negativeButton = 2131624957;
	public static final int never = 2131623980;
	public static final int next_btn = 2131624035;
	public static final int no_vouchers_tv = 2131624169;
	public static final int none = 2131623967;
	public static final int normal = 2131623963;
	public static final int normal_auth = 2131624043;
	public static final int normal_tv = 2131624044;
	public static final int not_support_credit = 2131624242;
	public static final int not_sure_regist_btn = 2131624993;
	public static final int notice = 2131624373;
	public static final int offline_payment_cb = 2131624197;
	public static final int offline_payment_rl = 2131624196;
	public static final int ok_button = 2131624115;
	public static final int order_content = 2131624168;
	public static final int order_details_back_btn = 2131624493;
	public static final int order_details_date = 2131624491;
	public static final int order_details_divier = 2131624474;
	/**
	 * Each order_details_info number word has ll, tips and tv fields holding three consecutive
	 * values, starting at 2131624476 for one and stepping by three. So four_ll is 2131624476 + 3×3
	 * = 2131624485. The pattern lives only in the literals: changing one value would not shift the
	 * others.
	 */
	public static final int order_details_info_five_ll = 2131624488;
	public static final int order_details_info_five_tips = 2131624489;
	public static final int order_details_info_five_tv = 2131624490;
	public static final int order_details_info_four_ll = 2131624485;
	public static final int order_details_info_four_tips = 2131624486;
	public static final int order_details_info_four_tv = 2131624487;
	public static final int order_details_info_one_ll = 2131624476;
	public static final int order_details_info_one_tips = 2131624477;
	public static final int order_details_info_one_tv = 2131624478;
	public static final int order_details_info_three_ll = 2131624482;
	public static final int order_details_info_three_tips = 2131624483;
	public static final int order_details_info_three_tv = 2131624484;
	public static final int order_details_info_two_ll = 2131624479;
	public static final int order_details_info_two_tips = 2131624480;
	public static final int order_details_info_two_tv = 2131624481;
	public static final int order_details_ll = 2131624475;
	public static final int order_details_seq = 2131624492;
	public static final int order_details_top = 2131624470;
	public static final int order_query = 2131624468;
	public static final int order_status_iv = 2131624471;
	public static final int order_status_tv = 2131624472;
	public static final int order_sum_tv = 2131624473;
	public static final int own_cards_tips = 2131624722;
	public static final int own_pwd_et = 2131625568;
	public static final int pass_check = 2131624518;
	public static final int pass_edit = 2131624961;
	public static final int passguard_answer = 2131624377;
	public static final int password_Protection_Question_btn = 2131624236;
	public static final int password_protection_answer = 2131624684;
	public static final int password_protection_answer_set = 2131624681;
	/**
	 * Within the password_protection fields, which span 2131624674 to 2131624688, answer_sms_line
	 * (2131624678) is listed before answer_new (2131624682). The block also takes in
	 * protection_select_question, protectin_answer_liner_layout and
	 * protection_pay_password_linear_layout, whose spellings must be used exactly as written.
	 */
	public static final int password_protection_answer_sms_line = 2131624678;
	public static final int password_protection_answer_new = 2131624682;
	public static final int password_protection_answer_under_line = 2131624685;
	public static final int password_protection_pay = 2131624688;
	public static final int password_protection_pay_password = 2131624687;
	public static final int password_protection_question_reset = 2131624677;
	public static final int password_protection_question_set = 2131624676;
	public static final int password_protection_question_view = 2131624674;
	public static final int password_protection_set_view = 2131624675;
	public static final int pay_sms_verify = 2131624111;
	public static final int payment_content_edit = 2131624948;
	public static final int payment_default_ways_rl = 2131624191;
	/**
	 * The dial buttons are not numbered by digit. num1 to num5 take 2131624997 to 2131625001, then
	 * dot and delete take 2131625002 and 2131625003. num6 to num9 take 2131625004 to 2131625007,
	 * and num0 and finish close the run at 2131625008 and 2131625009. An id computed as num1's
	 * value plus the digit minus one works for 1 to 5, but for 6 it gives 2131625002, which is
	 * dot's value, so each digit needs its own named field.
	 */
	public static final int payment_dial_num0_btn = 2131625008;
	public static final int payment_dial_num1_btn = 2131624997;
	public static final int payment_dial_num2_btn = 2131624998;
	public static final int payment_dial_num3_btn = 2131624999;
	public static final int payment_dial_num4_btn = 2131625000;
	public static final int payment_dial_num5_btn = 2131625001;
	public static final int payment_dial_num6_btn = 2131625004;
	public static final int payment_dial_num7_btn = 2131625005;
	public static final int payment_dial_num8_btn = 2131625006;
	public static final int payment_dial_num9_btn = 2131625007;
	public static final int payment_dial_num_delete_btn = 2131625003;
	public static final int payment_dial_num_dot_btn = 2131625002;
	public static final int payment_dial_num_finish_btn = 2131625009;
	public static final int payment_is_need_psw_cb = 2131624193;
	public static final int payment_is_need_psw_rl = 2131624192;
	public static final int payment_limitation_rl = 2131624195;
	public static final int per_accountname = 2131624203;
	public static final int per_approve_state_pmt = 2131624211;
	public static final int per_idnumber = 2131624208;
	public static final int per_idtype = 2131624207;
	public static final int per_username = 2131624205;
	public static final int person_realname_state_tv = 2131624181;
	public static final int personal_top_bar = 2131624198;
	public static final int phone_num = 2131624029;
	public static final int pic_login = 2131624154;
	public static final int pointMessage = 2131625050;
	public static final int positiveButton = 2131624604;
	public static final int probar_udun = 2131625719;
	public static final int progress_circular = 2131623950;
	public static final int progress_horizontal = 2131623951;
	public static final int protectin_answer_liner_layout = 2131624683;
	public static final int protection_pay_password_linear_layout = 2131624686;
	public static final int protection_select_question = 2131624679;
	public static final int protection_select_question_text_under_line = 2131624680;
	public static final int psd_consult_service = 2131624344;
	/**
	 * The four pull fields occupy 2131623985 to 2131623988. They sit inside an unbroken run from
	 * both (2131623982) to wrap_content (2131623993) that also holds disabled, manualOnly, flip,
	 * rotate, dialog and dropdown, names listed far apart.
	 */
	public static final int pullDownFromTop = 2131623985;
	public static final int pullFromEnd = 2131623986;
	public static final int pullFromStart = 2131623987;
	public static final int pullUpFromBottom = 2131623988;
	/**
	 * pull_to_refresh_image, pull_to_refresh_progress and pull_to_refresh_text are 2131625369 to
	 * 2131625371. pull_to_refresh_sub_text is 2131625455, beside fl_inner at 2131625454, so a
	 * shared prefix does not imply a shared block.
	 */
	public static final int pull_to_refresh_image = 2131625369;
	public static final int pull_to_refresh_progress = 2131625370;
	public static final int pull_to_refresh_sub_text = 2131625455;
	public static final int pull_to_refresh_text = 2131625371;
	public static final int push_down = 2131624293;
	public static final int push_down_btn = 2131624376;
	public static final int pwd_layout = 2131624347;
	/**
	 * query_order_day, query_order_month, query_order_history and query_order_fragment run
	 * 2131624164 to 2131624167 in that order. They sit just after type_ll at 2131624163, while the
	 * listing shows them as day, fragment, history, month.
	 */
	public static final int query_order_day = 2131624164;
	public static final int query_order_fragment = 2131624167;
	public static final int query_order_history = 2131624166;
	public static final int query_order_month = 2131624165;
	public static final int query_orderstate = 2131624507;
	public static final int query_payment_limitation_details_btn = 2131624187;
	public static final int query_recharge = 2131624225;
	public static final int query_trans_linearlayout_setdate = 2131624170;
	public static final int query_trans_list_Date = 2131624510;
	public static final int query_trans_list_merchantname = 2131624509;
	public static final int query_trans_list_time = 2131624511;
	public static final int query_trans_list_txnamount = 2131624508;
	/**
	 * The yipay date fields alternate holder and value. start_date_ll is 2131624171, start_date
	 * 2131624172, end_date_ll 2131624173 and end_date 2131624174, followed by select_ll at
	 * 2131624175 and select_date_query at 2131624176. query_trans_linearlayout_setdate at
	 * 2131624170 leads the run.
	 */
	public static final int query_trans_yipay_end_date = 2131624174;
	public static final int query_trans_yipay_end_date_ll = 2131624173;
	public static final int query_trans_yipay_linearlayout_details = 2131624363;
	public static final int query_trans_yipay_select_date_query = 2131624176;
	public static final int query_trans_yipay_start_date = 2131624172;
	public static final int query_trans_yipay_start_date_ll = 2131624171;
	public static final int radio = 2131624007;
	public static final int read_agreement = 2131624806;
	public static final int read_chk = 2131624805;
	public static final int real_auth_ll = 2131624028;
	/**
	 * real_current_status, description, prompt_help, real_desc, command_layout and command take
	 * 2131625525 to 2131625530. The verify_ fields and id_limit_date then fill 2131625531 to
	 * 2131625536 before commit, success_layout, success and item_layout resume at 2131625537 to
	 * 2131625540. The real_current_pai_ fields sit far away, near 2131624250.
	 */
	public static final int real_current_command = 2131625530;
	public static final int real_current_command_layout = 2131625529;
	public static final int real_current_commit = 2131625537;
	public static final int real_current_description = 2131625526;
	public static final int real_current_item_layout = 2131625540;
	public static final int real_current_pai_negative_img = 2131624251;
	public static final int real_current_pai_negative_layout = 2131624250;
	public static final int real_current_pai_negative_tv_layout = 2131624252;
	public static final int real_current_pai_positive_img = 2131624246;
	public static final int real_current_pai_positive_layout = 2131624245;
	public static final int real_current_pai_positive_tv_layout = 2131624247;
	public static final int real_current_prompt_help = 2131625527;
	public static final int real_current_status = 2131625525;
	public static final int real_current_submit = 2131624255;
	public static final int real_current_success = 2131625539;
	public static final int real_current_success_layout = 2131625538;
	public static final int real_desc = 2131625528;
	public static final int recordList = 2131624587;
	public static final int record_failure = 2131624589;
	public static final int relate_img_verify_et = 2131625571;
	public static final int relate_img_verify_iv = 2131625572;
	public static final int relation_btn = 2131625574;
	public static final int relation_pwd_et = 2131625565;
	public static final int relation_top = 2131625563;
	public static final int relation_tv_one = 2131625564;
	public static final int relation_tv_two = 2131625575;
	public static final int reselect_choose_real_mode = 2131624210;
	public static final int reward_contact_service = 2131624882;
	public static final int reward_go_back = 2131624812;
	public static final int reward_share = 2131625666;
	public static final int reward_title_txt = 2131624813;
	public static final int rewardlayout = 2131624811;
	public static final int rl_record = 2131624910;
	public static final int rotate = 2131623990;
	public static final int scrollView1 = 2131624960;
	public static final int scrollview = 2131623955;
	/**
	 * search_bar is 2131624016 and the other search_ fields fill 2131624017 to 2131624026, with
	 * submit_area taking 2131624024 inside that run. edit_query at 2131624015 comes just before
	 * it.
	 */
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
	public static final int security_question_answer_et = 2131624093;
	public static final int security_question_tv = 2131624091;
	public static final int select_ll = 2131624175;
	public static final int sequeNo = 2131624603;
	public static final int set_consult_service = 2131624178;
	public static final int sex_push_down_btn = 2131625533;
	public static final int shortcut = 2131624006;
	public static final int shortcut_auth = 2131624046;
	public static final int shortcut_list = 2131624729;
	public static final int shortcut_record_ll = 2131624728;
	public static final int showCustom = 2131623968;
	public static final int showHome = 2131623969;
	public static final int showTitle = 2131623970;
	public static final int single_consumption_limitation_et = 2131624183;
	public static final int single_max_consumption_limitation_tv = 2131624182;
	public static final int sms_code = 2131624360;
	public static final int sms_layout = 2131624358;
	public static final int sms_phone = 2131624357;
	public static final int sms_send_btn = 2131624609;
	public static final int sms_verify = 2131624131;
	public static final int sms_verify_code_et = 2131624100;
	public static final int sms_verify_edit = 2131624607;
	public static final int sms_verify_et = 2131624926;
	public static final int spinner_passguard_question = 2131624375;
	public static final int split_action_bar = 2131623959;
	public static final int status = 2131624602;
	public static final int submit_area = 2131624024;
	public static final int submit_btn = 2131624097;
	public static final int suppor_bank_lv = 2131624241;
	public static final int suppor_bank_title = 2131624237;
	public static final int sure_regist_btn = 2131624994;
	public static final int sure_submit = 2131624040;
	public static final int tabMode = 2131623964;
	/**
	 * take_picture_back, take_picture_flash and take_picture_surfaceview hold 2131624256 to
	 * 2131624258, and take_picture itself holds 2131624259. The bare name comes last by value even
	 * though it is listed first.
	 */
	public static final int take_picture = 2131624259;
	public static final int take_picture_back = 2131624256;
	public static final int take_picture_flash = 2131624257;
	public static final int take_picture_surfaceview = 2131624258;
	public static final int tele_lyt = 2131624612;
	public static final int textView1 = 2131624244;
	public static final int textViewTip = 2131624804;
	public static final int text_account = 2131624106;
	public static final int text_account_notice = 2131624606;
	public static final int text_alert = 2131624157;
	public static final int text_approve_hint = 2131624213;
	public static final int text_error_answer = 2131624619;
	public static final int text_error_card_no = 2131624120;
	public static final int text_error_first = 2131624670;
	public static final int text_error_id = 2131624126;
	public static final int text_error_idno = 2131624666;
	public static final int text_error_img_code = 2131624130;
	public static final int text_error_name = 2131624123;
	public static final int text_error_newpwd = 2131624643;
	public static final int text_error_oldpwd = 2131624639;
	public static final int text_error_phone = 2131624129;
	public static final int text_error_second = 2131624673;
	public static final int text_error_sencondpwd = 2131624647;
	public static final int text_error_sms = 2131624610;
	public static final int text_error_sms_cardphone = 2131624109;
	public static final int text_firstApprove = 2131624219;
	public static final int text_heighApprove = 2131624222;
	public static final int text_mibao_question = 2131624620;
	public static final int text_mibao_question1 = 2131624616;
	public static final int text_name = 2131624584;
	public static final int text_not_has_id = 2131624633;
	public static final int text_notice_tv = 2131624194;
	public static final int text_progress = 2131625718;
	public static final int text_tip = 2131624586;
	public static final int text_titlelayout_jsclose = 2131624964;
	public static final int text_titlelayout_right = 2131624970;
	public static final int text_titlelayout_title = 2131624965;
	public static final int text_unApprove = 2131624216;
	/**
	 * texterror1 (2131624318) and texterror2 (2131624322) are four apart despite their consecutive
	 * suffixes.
	 */
	public static final int texterror1 = 2131624318;
	public static final int texterror2 = 2131624322;
	public static final int title = 2131624003;
	public static final int title_bar_verify_way = 2131624042;
	public static final int title_tv = 2131625031;
	public static final int top_title_financing = 2131624720;
	public static final int tv_amount = 2131624911;
	public static final int tv_balance_count = 2131624299;
	public static final int tv_balance_limit = 2131624296;
	public static final int tv_bankName = 2131625085;
	public static final int tv_bankcard_prompt = 2131624290;
	public static final int tv_cardNumber = 2131625086;
	public static final int tv_card_business = 2131624595;
	public static final int tv_card_name = 2131624051;
	public static final int tv_card_num = 2131624052;
	public static final int tv_card_number = 2131624594;
	public static final int tv_card_owner_name = 2131624593;
	public static final int tv_card_tips = 2131624283;
	public static final int tv_card_type = 2131624053;
	public static final int tv_cash_amount = 2131624596;
	public static final int tv_cash_prompt = 2131624298;
	public static final int tv_financial_read_agreement = 2131624929;
	public static final int tv_findpw_mybank_cardno = 2131624308;
	public static final int tv_findpw_mybank_name = 2131624307;
	public static final int tv_info = 2131624947;
	public static final int tv_name_ll = 2131624058;
	public static final int tv_personalID_ll = 2131624060;
	public static final int tv_real_current_pai_negative_tv = 2131624254;
	public static final int tv_real_current_pai_positive_tv = 2131624249;
	public static final int tv_realname_read_agreement = 2131624083;
	public static final int tv_realname_verify_no_get = 2131624089;
	public static final int tv_rule = 2131624384;
	public static final int tv_status = 2131624209;
	public static final int tv_success_msg = 2131624047;
	public static final int type_ll = 2131624163;
	/**
	 * ukey_open_btn (2131624807) and ukey_cancel_btn (2131624808) sit in a run with textViewTip,
	 * read_chk and read_agreement (2131624804 to 2131624806), download_udun and download_cancel
	 * (2131624809, 2131624810) and the first reward_ fields (2131624811 to 2131624813).
	 */
	public static final int ukey_btn = 2131624235;
	public static final int ukey_cancel_btn = 2131624808;
	public static final int ukey_open_btn = 2131624807;
	public static final int ukey_protect_ll = 2131624226;
	public static final int up = 2131623960;
	public static final int upload_pic_top = 2131624243;
	public static final int useLogo = 2131623971;
	/**
	 * v_divider_holder_one (2131625567) and v_divider_holder_tow (2131625570) bracket own_pwd_et
	 * and del_own_pwd_content at 2131625568 and 2131625569. The name ending in tow must be
	 * referenced exactly as spelled.
	 */
	public static final int v_divider_cvv2 = 2131624074;
	public static final int v_divider_holder = 2131624066;
	public static final int v_divider_holder_one = 2131625567;
	public static final int v_divider_holder_tow = 2131625570;
	public static final int v_divider_id_card = 2131624070;
	public static final int v_divider_phone = 2131624081;
	public static final int v_divider_validity = 2131624078;
	public static final int verify_id_et = 2131625535;
	public static final int verify_id_tv = 2131625534;
	public static final int verify_name_et = 2131625531;
	public static final int verify_realname_status_to_improve_limitation_ll = 2131624188;
	public static final int verify_sex_tv = 2131625532;
	/**
	 * Each view_divider_ value falls inside a quadruple of edit_, del_, view_divider_ and
	 * text_error_ fields. oldpwd runs 2131624636 to 2131624639, newpwd runs 2131624640 to
	 * 2131624643, and sendnewpwd runs 2131624644 to 2131624647, where the divider and error fields
	 * are spelled snednewpwd and sencondpwd.
	 */
	public static final int view_divider_account = 2131624372;
	public static final int view_divider_idno = 2131624665;
	public static final int view_divider_newpwd = 2131624642;
	public static final int view_divider_oldpwd = 2131624638;
	public static final int view_divider_pwd = 2131624669;
	public static final int view_divider_sms = 2131624613;
	public static final int view_divider_snednewpwd = 2131624646;
	public static final int view_pass = 2131624350;
	public static final int view_phone = 2131624346;
	public static final int webview = 2131623961;
	public static final int withText = 2131623981;
	public static final int wrap_content = 2131623993;
	public static final int wrong_information = 2131624041;
	public static final int your_id_card_no = 2131624992;
	public static final int your_name = 2131624991;

	static {
		// Runs once, when the JVM initializes the class, and gives the three blank finals their
		// only values. Java requires each blank static final to be definitely assigned exactly
		// once here, so removing a line or adding a second assignment is a compile error. The JVM
		// synchronizes class initialization, so any thread reading these fields after it completes
		// sees these values. Only a read made during a circular initialization could still see 0.
		ImageView01 = 2131624253;
		TextView01 = 2131624087;
		TextView02 = 2131624085;
	}
}
