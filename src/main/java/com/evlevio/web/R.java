package com.evlevio.web;

public final class R {
    /**
     * Every field here is a resource id for a view, packed as 0xPPTTEEEE: package byte, type byte,
     * then the entry index. All values in this class lie between 0x7F0E0001 and 0x7F0E070F, so every
     * one shares package 0x7F and type 0x0E. Only the low 16 bits differ. The numbers must equal those
     * in the app's compiled resource table. If they do not, id lookups resolve to no view or to the
     * wrong one.
     */
    public static final class id {
    	/**
    	 * Worked example: 2131624253 minus 0x7F000000 (2130706432) is 917821, which is 0xE013D. That
    	 * gives package 0x7F, type 0x0E and entry 0x013D, which is 317.
    	 */
    	public static final int ImageView01=2131624253;
    	public static final int TextView01=2131624087;
    	public static final int TextView02=2131624085;
    	public static final int View02=2131624062;
    	public static final int accountName=2131624600;
    	public static final int account_activity_login_sms_layout=2131624159;
    	public static final int account_activity_login_verifycode_tel_text=2131624158;
    	public static final int account_activity_login_verifycode_top=2131624156;
    	public static final int account_balance_iv=2131624260;
    	public static final int account_button1=2131624460;
    	public static final int account_button2=2131624461;
    	public static final int account_button3=2131624462;
    	public static final int account_button4=2131624463;
    	public static final int account_button5=2131624464;
    	public static final int account_button_login=2131624465;
    	public static final int account_code=2131624389;
    	public static final int account_del_account_content=2131624382;
    	public static final int account_edit=2131624381;
    	public static final int account_enter_main=2131624387;
    	public static final int account_enter_realname_auth=2131624386;
    	public static final int account_failed_back=2131624367;
    	public static final int account_gesture_off=2131624230;
    	public static final int account_gesture_on=2131624229;
    	public static final int account_getsms=2131624390;
    	public static final int account_id_no=2131624039;
    	public static final int account_information_show=2131624036;
    	public static final int account_layout=2131624345;
    	public static final int account_list_empty=2131624364;
    	public static final int account_modify_forgetPsw=2131624234;
    	public static final int account_modify_gesture_pwd=2131624231;
    	public static final int account_modify_login_pwd=2131624232;
    	public static final int account_modify_login_top_gtitlebar=2131624635;
    	public static final int account_modify_pass_confirm=2131624659;
    	public static final int account_modify_pass_layout=2131624116;
    	public static final int account_modifypass_pass_firstpass=2131624514;
    	/**
    	 * Each password field has a separate _hasfocus id with its own value. Looking up the field id
    	 * never returns the focus view, and the reverse also holds.
    	 */
    	public static final int account_modifypass_pass_firstpass_hasfocus=2131624515;
    	public static final int account_modifypass_pass_newpass=2131624653;
    	public static final int account_modifypass_pass_newpass_hasfocus=2131624655;
    	public static final int account_modifypass_pass_oldpass=2131624650;
    	public static final int account_modifypass_pass_oldpass_hasfocus=2131624652;
    	public static final int account_modifypass_pass_renewpass=2131624656;
    	public static final int account_modifypass_pass_renewpass_hasfocus=2131624658;
    	public static final int account_modifypass_pass_secondpass=2131624516;
    	public static final int account_modifypass_pass_secondpass_hasfocus=2131624517;
    	public static final int account_modifypass_topbar=2131624649;
    	public static final int account_name=2131624038;
    	public static final int account_pay_amount_layout=2131625201;
    	public static final int account_pay_edit=2131624379;
    	public static final int account_phone=2131624388;
    	public static final int account_pwd_edit=2131624369;
    	public static final int account_register_content=2131624512;
    	public static final int account_register_failed_reason=2131624366;
    	public static final int account_register_top=2131624152;
    	/**
    	 * The field name must match the android:id in the layout exactly, spelling included. Renaming
    	 * it on only one side leaves the other side unresolved.
    	 */
    	public static final int account_rersonal_info_layout=2131624212;
    	public static final int account_reset_pass_confirm=2131624519;
    	public static final int account_sms_edit_sms=2131624160;
    	public static final int account_tv=2131624099;
    	public static final int action_bar=2131624013;
    	/**
    	 * This is the lowest value in the class, 0x7F0E0001, entry 1.
    	 */
    	public static final int action_bar_activity_content=2131623937;
    	public static final int action_bar_container=2131624012;
    	public static final int action_bar_root=2131624008;
    	public static final int action_bar_spinner=2131623938;
    	public static final int action_bar_subtitle=2131623995;
    	public static final int action_bar_title=2131623994;
    	public static final int action_context_bar=2131624014;
    	public static final int action_menu_divider=2131623939;
    	public static final int action_menu_presenter=2131623940;
    	public static final int action_mode_bar=2131624010;
    	public static final int action_mode_bar_stub=2131624009;
    	public static final int action_mode_close_button=2131623996;
    	/**
    	 * This is the highest value in the class, 0x7F0E070F, entry 1807. The class declares far fewer
    	 * than 1807 fields, so not every entry index in the range has a name here. Nothing can be
    	 * inferred from a gap in the numbers.
    	 */
    	public static final int action_settings=2131625743;
    	public static final int activityContent=2131625402;
    	public static final int activity_chooser_view_content=2131623997;
    	public static final int activity_find_login_pwd_by_question_set_top=2131624090;
    	public static final int activity_find_login_pwd_by_sms_set_top=2131624098;
    	public static final int activity_forget_pwd_choose_set_top=2131624144;
    	public static final int activity_forget_pwd_set_top=2131624134;
    	public static final int activity_pay_limitation_set_top=2131624180;
    	public static final int activity_pay_set_top=2131624190;
    	public static final int activitylistview=2131625403;
    	public static final int add_financing_card=2131624730;
    	public static final int add_withhold_card_ll_layout=2131625194;
    	public static final int alert_alert=2131624385;
    	/**
    	 * Like every field here, always, never, ifRoom, withText and collapseActionView are plain
    	 * resource ids holding consecutive values 2131623977 to 2131623981. They are not bit flags, so
    	 * combining them with | yields a number that matches no id.
    	 */
    	public static final int always=2131623977;
    	public static final int auth_count=2131624045;
    	public static final int auth_divider_holder=2131624031;
    	public static final int auth_name=2131624059;
    	public static final int auth_person_id=2131624061;
    	public static final int auth_status=2131624037;
    	public static final int auth_tips=2131624034;
    	public static final int bank=2131624598;
    	public static final int bank_card_no=2131624057;
    	public static final int bank_logo=2131625642;
    	public static final int bank_logo_iv=2131625196;
    	public static final int bank_num=2131624286;
    	public static final int bank_tv=2131624056;
    	public static final int bay_window_cancel=2131624202;
    	public static final int bay_window_cancel_container=2131624201;
    	public static final int bay_window_container=2131624199;
    	public static final int bay_window_message=2131624200;
    	public static final int beginning=2131623974;
    	public static final int belong_to_bank=2131624291;
    	public static final int bestpay_top_layout=2131624027;
    	public static final int bestpaywebview=2131624179;
    	public static final int bind_financing_btn=2131624930;
    	public static final int bind_financing_title=2131624924;
    	public static final int bind_telepone_number=2131624086;
    	public static final int body_title=2131624978;
    	public static final int both=2131623982;
    	public static final int bt_confirm=2131624648;
    	public static final int bt_load_more=2131624403;
    	public static final int btn_back_success=2131624048;
    	public static final int btn_bank_cardlist=2131624467;
    	public static final int btn_del_id=2131624664;
    	public static final int btn_del_id_no=2131624732;
    	public static final int btn_del_pwd=2131624668;
    	public static final int btn_del_pwd_confirm=2131624672;
    	public static final int btn_del_sms=2131624731;
    	public static final int btn_foget_login_pwd=2131624351;
    	public static final int btn_from_album=2131625036;
    	public static final int btn_login_pwd=2131624361;
    	public static final int btn_login_sms=2131624356;
    	public static final int btn_need_Approve=2131624224;
    	public static final int btn_ok=2131624162;
    	public static final int btn_payplatform_sure=2131625404;
    	public static final int btn_realname_submit=2131624084;
    	public static final int btn_refresh=2131624591;
    	public static final int btn_register=2131624355;
    	public static final int btn_send_account_pay_sms=2131624113;
    	public static final int btn_send_account_sms=2131624133;
    	public static final int btn_send_sms=2131624161;
    	public static final int btn_take_photo=2131625035;
    	public static final int btn_titlelayout_discount_left=2131624968;
    	public static final int btn_titlelayout_discount_right=2131624969;
    	public static final int button6=2131624466;
    	public static final int buttonLayout=2131624983;
    	public static final int can_support_bank=2131624292;
    	public static final int cardNo=2131624599;
    	public static final int card_credit_tv=2131624240;
    	public static final int card_icon=2131624050;
    	public static final int card_list=2131624118;
    	public static final int card_list_layout=2131624581;
    	public static final int card_name_detail=2131625643;
    	public static final int card_normal_tv=2131624239;
    	public static final int card_owner_name=2131624295;
    	public static final int cards_lv=2131624055;
    	public static final int cash_amount=2131624297;
    	public static final int check_box_financial=2131624928;
    	public static final int check_box_realname=2131624082;
    	public static final int checkbox=2131624005;
    	public static final int clear_btn=2131624821;
    	public static final int collapseActionView=2131623978;
    	public static final int confirm=2131624984;
    	public static final int confirm_btn=2131624143;
    	public static final int confirm_payment=2131624822;
    	public static final int contact_service=2131624227;
    	public static final int contact_service1=2131624689;
    	public static final int contacts_listview=2131625025;
    	public static final int container=2131624791;
    	public static final int content=2131624955;
    	public static final int count_down_secs_tv=2131625032;
    	public static final int customprogress_id=2131625041;
    	public static final int date=2131624601;
    	public static final int day_consumption_limitation_et=2131624185;
    	public static final int day_max_consumption_limitation_tv=2131624184;
    	public static final int decor_content_parent=2131624011;
    	public static final int default_activity_button=2131624000;
    	public static final int del_account_btn=2131624136;
    	public static final int del_account_content=2131624371;
    	public static final int del_answer_btn=2131624094;
    	public static final int del_content=2131624949;
    	public static final int del_new_pwd_content=2131624654;
    	public static final int del_newpwd=2131624641;
    	public static final int del_old_pwd_content=2131624651;
    	public static final int del_oldpwd=2131624637;
    	public static final int del_own_pwd_content=2131625569;
    	public static final int del_pwd=2131625051;
    	public static final int del_relation_pwd_content=2131625566;
    	public static final int del_renew_pwd_content=2131624657;
    	public static final int del_sendnewpwd=2131624645;
    	public static final int del_sms_content=2131624608;
    	public static final int del_sms_verify_code_btn=2131624101;
    	public static final int del_verify_code_btn=2131624140;
    	public static final int delete_btn=2131624054;
    	/**
    	 * dialog, dropdown, normal, listMode and tabMode sit in the low block near 2131623960 to
    	 * 2131623993. They are still view ids of the same type 0x0E as the rest of the class, not mode
    	 * constants.
    	 */
    	public static final int dialog=2131623991;
    	public static final int dialog_body=2131624954;
    	public static final int dialog_single_choice_img=2131625038;
    	public static final int dialog_single_choice_title=2131625037;
    	public static final int dialog_title=2131624976;
    	public static final int disableHome=2131623965;
    	public static final int disabled=2131623983;
    	public static final int divider_account=2131624614;
    	public static final int divider_answer=2131624618;
    	public static final int divider_answer_v=2131624095;
    	public static final int divider_bank=2131624289;
    	public static final int divider_card=2131624632;
    	public static final int divider_card_no=2131624119;
    	public static final int divider_first=2131624626;
    	public static final int divider_first_v=2131624145;
    	public static final int divider_id=2131624628;
    	public static final int divider_id_no=2131624125;
    	public static final int divider_id_v=2131624151;
    	public static final int divider_img=2131624624;
    	public static final int divider_img_code=2131624114;
    	public static final int divider_iv=2131624284;
    	public static final int divider_line_v=2131624137;
    	public static final int divider_mibao=2131624630;
    	public static final int divider_name=2131624122;
    	public static final int divider_open_bank=2131624294;
    	public static final int divider_phone=2131624128;
    	public static final int divider_question_v=2131624149;
    	public static final int divider_security_question_v=2131624092;
    	public static final int divider_sms=2131624615;
    	public static final int divider_sms_cardphone=2131624108;
    	public static final int divider_sms_v=2131624147;
    	public static final int divider_sms_verify_code_v=2131624103;
    	public static final int divider_view=2131624950;
    	public static final int dividerline=2131624914;
    	public static final int down_tv=2131625379;
    	public static final int download_cancel=2131624810;
    	public static final int download_pro=2131625451;
    	public static final int download_udun=2131624809;
    	public static final int dropdown=2131623992;
    	public static final int edit_account=2131624105;
    	public static final int edit_balance=2131624585;
    	public static final int edit_card_no=2131624117;
    	public static final int edit_id_no=2131624124;
    	public static final int edit_idno=2131624663;
    	public static final int edit_img_verify=2131624622;
    	public static final int edit_img_verify_code=2131624353;
    	public static final int edit_login_pwd=2131624348;
    	public static final int edit_mibao_answer=2131624617;
    	public static final int edit_name=2131624121;
    	public static final int edit_newpwd=2131624640;
    	public static final int edit_oldpwd=2131624636;
    	public static final int edit_pay_sms_my=2131624112;
    	public static final int edit_phone=2131624127;
    	public static final int edit_pwd=2131624667;
    	public static final int edit_pwd_confirm=2131624671;
    	public static final int edit_query=2131624015;
    	public static final int edit_sendnewpwd=2131624644;
    	public static final int edit_sms=2131624362;
    	public static final int edit_sms_my=2131624132;
    	public static final int end=2131623975;
    	public static final int endline=2131624588;
    	public static final int error_account_tv=2131624138;
    	public static final int error_answer_tv=2131624096;
    	public static final int error_img_code_tv=2131624142;
    	public static final int error_sms_tv=2131624104;
    	public static final int et_card_num=2131624032;
    	public static final int et_realname_cvv2=2131624072;
    	public static final int et_realname_holder=2131624064;
    	public static final int et_realname_id_card=2131624068;
    	public static final int et_realname_tele_phone=2131624079;
    	public static final int et_realname_validity=2131624076;
    	public static final int et_realname_verify_no=2131624088;
    	public static final int etit_account1=2131624107;
    	public static final int expand_activities_button=2131623998;
    	public static final int expanded_menu=2131624004;
    	public static final int extract_bank_card=2131624401;
    	public static final int extract_bank_card_logo=2131624399;
    	public static final int extract_bank_name=2131624400;
    	public static final int extract_cash_record=2131624301;
    	public static final int extract_cash_sure=2131624300;
    	public static final int extract_find_card_list=2131624288;
    	public static final int extract_listView=2131625083;
    	public static final int extract_no_card=2131625084;
    	public static final int extranse_date=2131624912;
    	public static final int extranse_state=2131624913;
    	public static final int f_card_icon=2131624724;
    	public static final int favorableactivity_battlefor=2131625090;
    	public static final int favorableactivity_exptime=2131625089;
    	public static final int favorableactivity_hasobtained=2131625091;
    	public static final int favorableactivity_hasobtained_img=2131625092;
    	public static final int favorableactivity_name=2131625088;
    	public static final int financing_bank_name=2131624725;
    	public static final int financing_bank_no=2131624726;
    	public static final int financing_bank_type=2131624727;
    	public static final int financing_info_ll=2131624721;
    	public static final int financing_phone=2131624925;
    	public static final int financing_record=2131624723;
    	public static final int find_pwd_by_id_ll=2131624150;
    	public static final int find_pwd_by_question_ll=2131624148;
    	public static final int find_pwd_by_sms_ll=2131624146;
    	public static final int findmybank_layout=2131624302;
    	public static final int fl_inner=2131625454;
    	public static final int flip=2131623989;
    	public static final int forgetPsw=2131624233;
    	public static final int fragment_content=2131624155;
    	public static final int fragment_refresh_webView=2131625131;
    	public static final int get_sms=2131624927;
    	public static final int get_sms_verify_code_btn=2131624102;
    	public static final int gridview=2131623947;
    	public static final int head_line=2131625082;
    	public static final int height_approve_tv=2131624189;
    	public static final int home=2131623948;
    	public static final int homeAsUp=2131623966;
    	public static final int html5_progress=2131625741;
    	public static final int html5help_content=2131624750;
    	/**
    	 * The ibtn numbers do not follow the name suffixes. ibtn1 is 2131625396, ibtn6 is 2131625397,
    	 * then ibtn2 through ibtn4 follow at 2131625398 to 2131625400. No ibtn5 field exists. Refer to
    	 * each button by its own constant rather than by offset.
    	 */
    	public static final int ibtn1=2131625396;
    	public static final int ibtn2=2131625398;
    	public static final int ibtn3=2131625399;
    	public static final int ibtn4=2131625400;
    	public static final int ibtn6=2131625397;
    	public static final int icon=2131624002;
    	public static final int id_card_negative=2131625034;
    	public static final int id_card_positive=2131625033;
    	public static final int id_layout=2131624206;
    	public static final int id_limit_date=2131625536;
    	public static final int identity=2131624374;
    	public static final int ifRoom=2131623979;
    	public static final int ignore=2131624378;
    	public static final int image=2131623999;
    	public static final int imageView1=2131624248;
    	public static final int image_select=2131625087;
    	public static final int image_user=2131624368;
    	public static final int image_verify_code_iv=2131624141;
    	public static final int imagecode_layout=2131624352;
    	public static final int img_checked=2131624402;
    	public static final int img_firstApprove=2131624218;
    	public static final int img_heightApprove=2131624221;
    	public static final int img_titlelayout_back=2131624962;
    	public static final int img_titlelayout_logo=2131624966;
    	public static final int img_titlelayout_right=2131624971;
    	public static final int img_unApprove=2131624215;
    	public static final int img_verify_code=2131624354;
    	public static final int imv_realname_clear_cvv2=2131624073;
    	public static final int imv_realname_clear_holder=2131624065;
    	public static final int imv_realname_clear_id_card=2131624069;
    	public static final int imv_realname_clear_tele_phone=2131624080;
    	public static final int imv_realname_clear_validity=2131624077;
    	public static final int input_account_et=2131624135;
    	public static final int input_image_verify_code_et=2131624139;
    	public static final int input_payment_password_pge=2131624186;
    	public static final int iv_default=2131624030;
    	public static final int iv_delete_logincode=2131624359;
    	public static final int iv_delete_loginpass=2131624370;
    	public static final int iv_delete_loginpass_pwd=2131624349;
    	public static final int iv_delete_paypass=2131624380;
    	public static final int iv_result=2131625382;
    	public static final int iv_support_bank=2131624033;
    	public static final int iv_tyb_banner=2131624049;
    	public static final int js_close=2131624752;
    	public static final int js_progressbar=2131624756;
    	public static final int js_reward_go_back=2131624751;
    	public static final int js_reward_share=2131624754;
    	public static final int js_reward_title_txt=2131624753;
    	public static final int js_top_titlebar=2131624755;
    	public static final int js_webview=2131624757;
    	public static final int l=2131624823;
    	public static final int layout_card=2131624631;
    	public static final int layout_card_type=2131624238;
    	public static final int layout_content=2131624582;
    	public static final int layout_find_item=2131624625;
    	public static final int layout_firstapprove=2131624217;
    	public static final int layout_heightapprove=2131624220;
    	public static final int layout_id=2131624627;
    	public static final int layout_input=2131624959;
    	public static final int layout_last_card=2131624583;
    	public static final int layout_loading=2131624958;
    	public static final int layout_login=2131624228;
    	public static final int layout_mibao=2131624629;
    	public static final int layout_need=2131624223;
    	public static final int layout_no_item=2131624634;
    	public static final int layout_notice=2131624513;
    	public static final int layout_unApprove=2131624214;
    	public static final int lin_titlelayout_jsback=2131624963;
    	public static final int line=2131624391;
    	public static final int linear_titlelayout_servicewindow=2131624967;
    	public static final int linearlayout=2131624285;
    	public static final int listMode=2131623962;
    	public static final int list_item=2131624001;
    	public static final int ll_activity_layout=2131624592;
    	public static final int ll_com=2131624611;
    	public static final int ll_fail=2131625383;
    	public static final int ll_id=2131624110;
    	public static final int ll_img_verify=2131624621;
    	public static final int ll_loadDataError=2131624590;
    	public static final int ll_message=2131624977;
    	public static final int ll_realname_cvv2=2131624071;
    	public static final int ll_realname_personal_id=2131624067;
    	public static final int ll_realname_support_bank_null=2131624306;
    	public static final int ll_realname_validity=2131624075;
    	public static final int ll_relation_layout=2131625562;
    	public static final int ll_rule=2131624383;
    	public static final int ll_success=2131625386;
    	public static final int localphone=2131625042;
    	public static final int login_img_verify_btn=2131624623;
    	public static final int logo_layout=2131624153;
    	public static final int lv_findpw_mybank_list=2131624305;
    	public static final int lv_query_order_details=2131624365;
    	public static final int lyt_findpw_mybank_list=2131624304;
    	public static final int manualOnly=2131623984;
    	public static final int menu_setting_layout_bar=2131624303;
    	public static final int menu_toper=2131624177;
    	public static final int message=2131624956;
    	public static final int middle=2131623976;
    	/**
    	 * momney and money are separate ids with different values, 2131625393 and 2131624597. Looking
    	 * up one never returns the view tagged with the other.
    	 */
    	public static final int momney=2131625393;
    	public static final int money=2131624597;
    	public static final int myFinancingCard=2131624469;
    	public static final int my_bank_card_number=2131624287;
    	public static final int my_webview=2131625742;
    	public static final int my_withhold_card_ll_layout=2131625195;
    	public static final int name_layout=2131624204;
    	public static final int name_ll=2131624063;
    	public static final int negativeButton=2131624957;
    	public static final int never=2131623980;
    	public static final int next_btn=2131624035;
    	public static final int no_vouchers_tv=2131624169;
    	public static final int none=2131623967;
    	public static final int normal=2131623963;
    	public static final int normal_auth=2131624043;
    	public static final int normal_tv=2131624044;
    	public static final int not_support_credit=2131624242;
    	public static final int not_sure_regist_btn=2131624993;
    	public static final int notice=2131624373;
    	public static final int notification_image=2131625378;
    	public static final int notification_pbar=2131625381;
    	public static final int notification_progress_text=2131625380;
    	public static final int offline_payment_cb=2131624197;
    	public static final int offline_payment_rl=2131624196;
    	public static final int ok_button=2131624115;
    	public static final int order_content=2131624168;
    	public static final int order_details_back_btn=2131624493;
    	public static final int order_details_date=2131624491;
    	public static final int order_details_divier=2131624474;
    	/**
    	 * The five order detail rows each take three consecutive values in the order ll, tips, tv. Row
    	 * one uses 2131624476 to 2131624478, and row five uses 2131624488 to 2131624490. Code that
    	 * steps through the rows by adding 3 depends on this exact assignment. The assignment is not
    	 * guaranteed to survive a change to the resource set.
    	 */
    	public static final int order_details_info_five_ll=2131624488;
    	public static final int order_details_info_five_tips=2131624489;
    	public static final int order_details_info_five_tv=2131624490;
    	public static final int order_details_info_four_ll=2131624485;
    	public static final int order_details_info_four_tips=2131624486;
    	public static final int order_details_info_four_tv=2131624487;
    	public static final int order_details_info_one_ll=2131624476;
    	public static final int order_details_info_one_tips=2131624477;
    	public static final int order_details_info_one_tv=2131624478;
    	public static final int order_details_info_three_ll=2131624482;
    	public static final int order_details_info_three_tips=2131624483;
    	public static final int order_details_info_three_tv=2131624484;
    	public static final int order_details_info_two_ll=2131624479;
    	public static final int order_details_info_two_tips=2131624480;
    	public static final int order_details_info_two_tv=2131624481;
    	public static final int order_details_ll=2131624475;
    	public static final int order_details_seq=2131624492;
    	public static final int order_details_top=2131624470;
    	public static final int order_query=2131624468;
    	public static final int order_status_iv=2131624471;
    	public static final int order_status_tv=2131624472;
    	public static final int order_sum_tv=2131624473;
    	public static final int own_cards_tips=2131624722;
    	public static final int own_pwd_et=2131625568;
    	public static final int pass_check=2131624518;
    	public static final int pass_edit=2131624961;
    	public static final int passguard_answer=2131624377;
    	public static final int password_Protection_Question_btn=2131624236;
    	public static final int password_protection_answer=2131624684;
    	public static final int password_protection_answer_new=2131624682;
    	public static final int password_protection_answer_set=2131624681;
    	public static final int password_protection_answer_sms_line=2131624678;
    	public static final int password_protection_answer_under_line=2131624685;
    	public static final int password_protection_pay=2131624688;
    	public static final int password_protection_pay_password=2131624687;
    	public static final int password_protection_question_reset=2131624677;
    	public static final int password_protection_question_set=2131624676;
    	public static final int password_protection_question_view=2131624674;
    	public static final int password_protection_set_view=2131624675;
    	public static final int payContent=2131625401;
    	public static final int pay_input_pwd_ll=2131624817;
    	public static final int pay_pwd_prompt=2131624818;
    	public static final int pay_sms_verify=2131624111;
    	public static final int paycontent_top_title=2131625391;
    	public static final int payment_content_edit=2131624948;
    	public static final int payment_default_ways_rl=2131624191;
    	/**
    	 * The digit buttons are not numbered in digit order. num1 through num5 run 2131624997 to
    	 * 2131625001. The dot and delete buttons come next, then num6 through num9 at 2131625004 to
    	 * 2131625007. num0 is 2131625008. A digit cannot be recovered as id minus num0's id, so map
    	 * each button by its own constant.
    	 */
    	public static final int payment_dial_num0_btn=2131625008;
    	public static final int payment_dial_num1_btn=2131624997;
    	public static final int payment_dial_num2_btn=2131624998;
    	public static final int payment_dial_num3_btn=2131624999;
    	public static final int payment_dial_num4_btn=2131625000;
    	public static final int payment_dial_num5_btn=2131625001;
    	public static final int payment_dial_num6_btn=2131625004;
    	public static final int payment_dial_num7_btn=2131625005;
    	public static final int payment_dial_num8_btn=2131625006;
    	public static final int payment_dial_num9_btn=2131625007;
    	public static final int payment_dial_num_delete_btn=2131625003;
    	public static final int payment_dial_num_dot_btn=2131625002;
    	public static final int payment_dial_num_finish_btn=2131625009;
    	public static final int payment_is_need_psw_cb=2131624193;
    	public static final int payment_is_need_psw_rl=2131624192;
    	public static final int payment_layout=2131625390;
    	public static final int payment_limitation_rl=2131624195;
    	public static final int per_accountname=2131624203;
    	public static final int per_approve_state_pmt=2131624211;
    	public static final int per_idnumber=2131624208;
    	public static final int per_idtype=2131624207;
    	public static final int per_username=2131624205;
    	public static final int person_realname_state_tv=2131624181;
    	public static final int personal_top_bar=2131624198;
    	public static final int phone_num=2131624029;
    	public static final int pic_login=2131624154;
    	public static final int pointMessage=2131625050;
    	public static final int positiveButton=2131624604;
    	public static final int probar_udun=2131625719;
    	/**
    	 * productInfo, payContent, activityContent and similar camelCase names are ids just like the
    	 * snake_case ones. The case must match the layout exactly, because resource names are case
    	 * sensitive.
    	 */
    	public static final int productInfo=2131625392;
    	public static final int progress_circular=2131623950;
    	public static final int progress_horizontal=2131623951;
    	public static final int progress_message=2131625452;
    	public static final int progress_title=2131625039;
    	public static final int protectin_answer_liner_layout=2131624683;
    	public static final int protection_pay_password_linear_layout=2131624686;
    	public static final int protection_select_question=2131624679;
    	public static final int protection_select_question_text_under_line=2131624680;
    	public static final int psd_consult_service=2131624344;
    	public static final int pullDownFromTop=2131623985;
    	public static final int pullFromEnd=2131623986;
    	public static final int pullFromStart=2131623987;
    	public static final int pullUpFromBottom=2131623988;
    	public static final int pull_to_refresh_image=2131625369;
    	public static final int pull_to_refresh_progress=2131625370;
    	public static final int pull_to_refresh_sub_text=2131625455;
    	public static final int pull_to_refresh_text=2131625371;
    	public static final int push_down=2131624293;
    	public static final int push_down_btn=2131624376;
    	public static final int pwd_layout=2131624347;
    	public static final int query_order_day=2131624164;
    	public static final int query_order_fragment=2131624167;
    	public static final int query_order_history=2131624166;
    	public static final int query_order_month=2131624165;
    	public static final int query_orderstate=2131624507;
    	public static final int query_payment_limitation_details_btn=2131624187;
    	public static final int query_recharge=2131624225;
    	public static final int query_trans_linearlayout_setdate=2131624170;
    	public static final int query_trans_list_Date=2131624510;
    	public static final int query_trans_list_merchantname=2131624509;
    	public static final int query_trans_list_time=2131624511;
    	public static final int query_trans_list_txnamount=2131624508;
    	public static final int query_trans_yipay_end_date=2131624174;
    	public static final int query_trans_yipay_end_date_ll=2131624173;
    	public static final int query_trans_yipay_linearlayout_details=2131624363;
    	public static final int query_trans_yipay_select_date_query=2131624176;
    	public static final int query_trans_yipay_start_date=2131624172;
    	public static final int query_trans_yipay_start_date_ll=2131624171;
    	public static final int radio=2131624007;
    	public static final int read_agreement=2131624806;
    	public static final int read_chk=2131624805;
    	public static final int real_auth_ll=2131624028;
    	public static final int real_current_command=2131625530;
    	public static final int real_current_command_layout=2131625529;
    	public static final int real_current_commit=2131625537;
    	public static final int real_current_description=2131625526;
    	public static final int real_current_item_layout=2131625540;
    	public static final int real_current_pai_negative_img=2131624251;
    	public static final int real_current_pai_negative_layout=2131624250;
    	public static final int real_current_pai_negative_tv_layout=2131624252;
    	public static final int real_current_pai_positive_img=2131624246;
    	public static final int real_current_pai_positive_layout=2131624245;
    	public static final int real_current_pai_positive_tv_layout=2131624247;
    	public static final int real_current_prompt_help=2131625527;
    	public static final int real_current_status=2131625525;
    	public static final int real_current_submit=2131624255;
    	public static final int real_current_success=2131625539;
    	public static final int real_current_success_layout=2131625538;
    	public static final int real_desc=2131625528;
    	public static final int recordList=2131624587;
    	public static final int record_failure=2131624589;
    	public static final int relate_img_verify_et=2131625571;
    	public static final int relate_img_verify_iv=2131625572;
    	public static final int relation_btn=2131625574;
    	public static final int relation_pwd_et=2131625565;
    	public static final int relation_top=2131625563;
    	public static final int relation_tv_one=2131625564;
    	public static final int relation_tv_two=2131625575;
    	public static final int reselect_choose_real_mode=2131624210;
    	public static final int result_btn=2131625389;
    	public static final int result_order_id_text=2131625388;
    	public static final int result_product_price_text=2131625387;
    	public static final int reward_contact_service=2131624882;
    	public static final int reward_go_back=2131624812;
    	public static final int reward_share=2131625666;
    	public static final int reward_title_txt=2131624813;
    	public static final int rewardlayout=2131624811;
    	public static final int rl_record=2131624910;
    	public static final int rotate=2131623990;
    	public static final int scrollView1=2131624960;
    	public static final int scrollview=2131623955;
    	public static final int search_badge=2131624017;
    	public static final int search_bar=2131624016;
    	public static final int search_button=2131624018;
    	public static final int search_close_btn=2131624023;
    	public static final int search_edit_frame=2131624019;
    	public static final int search_go_btn=2131624025;
    	public static final int search_mag_icon=2131624020;
    	public static final int search_plate=2131624021;
    	public static final int search_src_text=2131624022;
    	public static final int search_voice_btn=2131624026;
    	public static final int security_question_answer_et=2131624093;
    	public static final int security_question_tv=2131624091;
    	public static final int select_ll=2131624175;
    	public static final int sequeNo=2131624603;
    	public static final int set_consult_service=2131624178;
    	public static final int sex_push_down_btn=2131625533;
    	public static final int shortcut=2131624006;
    	public static final int shortcut_auth=2131624046;
    	public static final int shortcut_list=2131624729;
    	public static final int shortcut_record_ll=2131624728;
    	public static final int showCustom=2131623968;
    	public static final int showHome=2131623969;
    	public static final int showTitle=2131623970;
    	public static final int single_consumption_limitation_et=2131624183;
    	public static final int single_max_consumption_limitation_tv=2131624182;
    	public static final int sms_code=2131624360;
    	public static final int sms_layout=2131624358;
    	public static final int sms_phone=2131624357;
    	public static final int sms_send_btn=2131624609;
    	public static final int sms_verify=2131624131;
    	/**
    	 * Several verification code fields have their own distinct ids: sms_verify_code_et,
    	 * sms_verify_edit, sms_verify_et and sms_verify. Each screen must look up the one its own
    	 * layout declares. A lookup using another screen's id returns no view.
    	 */
    	public static final int sms_verify_code_et=2131624100;
    	public static final int sms_verify_edit=2131624607;
    	public static final int sms_verify_et=2131624926;
    	public static final int spinner_passguard_question=2131624375;
    	public static final int split_action_bar=2131623959;
    	public static final int status=2131624602;
    	public static final int submit_area=2131624024;
    	public static final int submit_btn=2131624097;
    	/**
    	 * suppor_bank_lv and suppor_bank_title are spelled this way in their names, and lookups must
    	 * use that exact spelling.
    	 */
    	public static final int suppor_bank_lv=2131624241;
    	public static final int suppor_bank_title=2131624237;
    	public static final int sure_regist_btn=2131624994;
    	public static final int sure_submit=2131624040;
    	public static final int tabMode=2131623964;
    	public static final int tabbtn1=2131625395;
    	public static final int take_picture=2131624259;
    	public static final int take_picture_back=2131624256;
    	public static final int take_picture_flash=2131624257;
    	public static final int take_picture_surfaceview=2131624258;
    	public static final int tele_lyt=2131624612;
    	public static final int textView1=2131624244;
    	public static final int textViewTip=2131624804;
    	public static final int text_account=2131624106;
    	public static final int text_account_notice=2131624606;
    	public static final int text_alert=2131624157;
    	public static final int text_approve_hint=2131624213;
    	public static final int text_error_answer=2131624619;
    	public static final int text_error_card_no=2131624120;
    	public static final int text_error_first=2131624670;
    	public static final int text_error_id=2131624126;
    	public static final int text_error_idno=2131624666;
    	public static final int text_error_img_code=2131624130;
    	public static final int text_error_name=2131624123;
    	public static final int text_error_newpwd=2131624643;
    	public static final int text_error_oldpwd=2131624639;
    	public static final int text_error_phone=2131624129;
    	public static final int text_error_second=2131624673;
    	/**
    	 * text_error_sencondpwd keeps this spelling. It differs from text_error_second, which is a
    	 * separate id with value 2131624673.
    	 */
    	public static final int text_error_sencondpwd=2131624647;
    	public static final int text_error_sms=2131624610;
    	public static final int text_error_sms_cardphone=2131624109;
    	public static final int text_firstApprove=2131624219;
    	/**
    	 * text_heighApprove and img_heightApprove name related views with different spellings. Each
    	 * must be used exactly as declared.
    	 */
    	public static final int text_heighApprove=2131624222;
    	public static final int text_mibao_question=2131624620;
    	public static final int text_mibao_question1=2131624616;
    	public static final int text_name=2131624584;
    	public static final int text_not_has_id=2131624633;
    	public static final int text_notice_tv=2131624194;
    	public static final int text_progress=2131625718;
    	public static final int text_tip=2131624586;
    	public static final int text_titlelayout_jsclose=2131624964;
    	public static final int text_titlelayout_right=2131624970;
    	public static final int text_titlelayout_title=2131624965;
    	public static final int text_unApprove=2131624216;
    	public static final int texterror1=2131624318;
    	public static final int texterror2=2131624322;
    	public static final int timeGroup=2131625394;
    	public static final int title=2131624003;
    	public static final int title_bar_verify_way=2131624042;
    	public static final int title_tv=2131625031;
    	public static final int titlebar=2131625217;
    	public static final int top_bar_cancel=2131625218;
    	public static final int top_bar_cancel_iv=2131625219;
    	/**
    	 * The spelling cancle here, beside cancel in the two fields above, is part of the id name.
    	 * Code and layouts must use it as written, or the lookup finds no view.
    	 */
    	public static final int top_bar_cancle_iv_tv=2131625220;
    	public static final int top_bar_tv=2131625221;
    	public static final int top_title_financing=2131624720;
    	public static final int tv_amount=2131624911;
    	public static final int tv_balance_count=2131624299;
    	public static final int tv_balance_limit=2131624296;
    	public static final int tv_bankName=2131625085;
    	public static final int tv_bankcard_prompt=2131624290;
    	public static final int tv_card_business=2131624595;
    	public static final int tv_card_name=2131624051;
    	public static final int tv_card_num=2131624052;
    	public static final int tv_card_number=2131624594;
    	public static final int tv_card_owner_name=2131624593;
    	public static final int tv_card_tips=2131624283;
    	public static final int tv_card_type=2131624053;
    	public static final int tv_cardNumber=2131625086;
    	public static final int tv_cash_amount=2131624596;
    	public static final int tv_cash_prompt=2131624298;
    	public static final int tv_fail=2131625384;
    	public static final int tv_fail_rs=2131625385;
    	public static final int tv_financial_read_agreement=2131624929;
    	public static final int tv_findpw_mybank_cardno=2131624308;
    	public static final int tv_findpw_mybank_name=2131624307;
    	public static final int tv_info=2131624947;
    	public static final int tv_name_ll=2131624058;
    	public static final int tv_personalID_ll=2131624060;
    	public static final int tv_real_current_pai_negative_tv=2131624254;
    	public static final int tv_real_current_pai_positive_tv=2131624249;
    	public static final int tv_realname_read_agreement=2131624083;
    	public static final int tv_realname_verify_no_get=2131624089;
    	public static final int tv_result=2131624888;
    	public static final int tv_rule=2131624384;
    	public static final int tv_status=2131624209;
    	public static final int tv_success_msg=2131624047;
    	public static final int type_ll=2131624163;
    	public static final int ukey_btn=2131624235;
    	public static final int ukey_cancel_btn=2131624808;
    	public static final int ukey_open_btn=2131624807;
    	public static final int ukey_protect_ll=2131624226;
    	public static final int up=2131623960;
    	public static final int upload_pic_top=2131624243;
    	public static final int useLogo=2131623971;
    	public static final int v_divider_cvv2=2131624074;
    	public static final int v_divider_holder=2131624066;
    	public static final int v_divider_holder_one=2131625567;
    	/**
    	 * v_divider_holder_tow pairs with v_divider_holder_one above. Code must use tow as written,
    	 * because a two spelling does not exist among these fields.
    	 */
    	public static final int v_divider_holder_tow=2131625570;
    	public static final int v_divider_id_card=2131624070;
    	public static final int v_divider_phone=2131624081;
    	public static final int v_divider_validity=2131624078;
    	public static final int verify_id_et=2131625535;
    	public static final int verify_id_tv=2131625534;
    	public static final int verify_name_et=2131625531;
    	public static final int verify_realname_status_to_improve_limitation_ll=2131624188;
    	public static final int verify_sex_tv=2131625532;
    	public static final int view_divider_account=2131624372;
    	public static final int view_divider_idno=2131624665;
    	public static final int view_divider_newpwd=2131624642;
    	public static final int view_divider_oldpwd=2131624638;
    	public static final int view_divider_pwd=2131624669;
    	public static final int view_divider_sms=2131624613;
    	/**
    	 * view_divider_snednewpwd keeps this spelling. It must match the layout id exactly to resolve.
    	 */
    	public static final int view_divider_snednewpwd=2131624646;
    	public static final int view_pass=2131624350;
    	public static final int view_phone=2131624346;
    	public static final int wap_ok_btn=2131625222;
    	public static final int webview=2131623961;
    	public static final int withText=2131623981;
    	public static final int withhold_bank_card_info=2131625198;
    	public static final int withhold_bank_name=2131625197;
    	public static final int withhold_goods_amount=2131625203;
    	public static final int withhold_goods_info_merchant_name=2131625199;
    	public static final int withhold_goods_name_info=2131625200;
    	public static final int withhold_goods_order_info=2131625202;
    	public static final int withhold_input_pwd_info_et=2131624820;
    	public static final int withhold_input_pwd_info_ll=2131624819;
    	public static final int wrap_content=2131623993;
    	/**
    	 * The last fields are declared in name order, like the rest of the class. That order says
    	 * nothing about their numbers, since 2131624041 here is lower than most values above it.
    	 */
    	public static final int wrong_information=2131624041;
    	public static final int your_id_card_no=2131624992;
    	public static final int your_name=2131624991;
    }

    /**
     * Integer IDs of layout resources, passed to calls such as setContentView or
     * LayoutInflater.inflate. Each value must equal the ID the app's packaged resource table gives
     * that layout. A changed value makes a lookup return a different layout or throw
     * Resources.NotFoundException. The fields are static final compile-time constants, so classes
     * compiled against them keep their own copy of each number. A change here does not reach those
     * classes until they are rebuilt.
     */
    public static final class layout {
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
        public layout() {
        }
    }

    /**
     * Menu resource IDs, passed to MenuInflater.inflate. They use the same 0x7F package byte with type
     * byte 0x0F, so 2131689472 is 0x7F0F0000, entry 0.
     */
    public static final class menu {
        public static final int menu_account_confirm_phone = 2131689472;
        public static final int menu_account_forget_pay_pwd = 2131689473;
        public static final int menu_account_forget_pay_pwd_by_id = 2131689474;
        public static final int menu_account_forget_pay_pwd_by_que = 2131689475;
        public static final int menu_account_forget_pay_pwd_by_que_real_name = 2131689476;
        public static final int menu_account_forget_pay_reset_pass = 2131689477;
        public static final int menu_account_modify_login_pwd = 2131689478;
        public static final int menu_account_modify_pay_pwd = 2131689479;
        public static final int menu_account_pay_login_pwd = 2131689480;
        public static final int menu_account_reset_pass = 2131689481;
        public static final int menu_account_security = 2131689482;
        public static final int menu_find_login_pwd_by_id = 2131689483;
        public static final int menu_main = 2131689484;
        public static final int menu_main_activity2 = 2131689485;

        public menu() {
        }
    }

    /**
     * 字符串的定义
     * 
     * 
     */
    public static final class string {
        public static final int Cancel=0x7f07055d;
        public static final int OK=0x7f07055e;
        public static final int dialog_title=0x7f07055f;
        public static final int download_faile=0x7f070560;
    	/**
    	 * Each field is an Android resource id of the form 0xPPTTEEEE: package byte, type byte, then a
    	 * 16-bit entry index. Every value here has the high half 0x7F07. So 2131165184 is 0x7F070000:
    	 * package 0x7F, type 0x07, entry 0.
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
    	/**
    	 * The pull_to_refresh_ entries sit between the abc_ entries, and the from_bottom group follows
    	 * release_label. Ids follow file order, not alphabetical order of names. Nothing may derive an
    	 * id from where a name would sort.
    	 */
    	public static final int pull_to_refresh_pull_label = 2131165199;
    	public static final int pull_to_refresh_refreshing_label = 2131165200;
    	public static final int pull_to_refresh_release_label = 2131165201;
    	/**
    	 * The from_bottom_ labels parallel the three labels above one for one, with each id 3 higher.
    	 * For example, pull_label 2131165199 pairs with from_bottom_pull_label 2131165202. Code that
    	 * adds 3 to switch sides relies on this layout staying as shown.
    	 */
    	public static final int pull_to_refresh_from_bottom_pull_label = 2131165202;
    	public static final int pull_to_refresh_from_bottom_refreshing_label = 2131165203;
    	public static final int pull_to_refresh_from_bottom_release_label = 2131165204;
    	/**
    	 * After the pull_to_refresh_ block, numbering goes on with no break: 2131165204 is followed by
    	 * 2131165205. The abc_ names on either side of that block are therefore not contiguous with
    	 * each other.
    	 */
    	public static final int abc_toolbar_collapse_description = 2131165205;
    	public static final int about_this = 2131165206;
    	public static final int account = 2131165207;
    	public static final int accountConflictTips = 2131165208;
    	public static final int accountName = 2131165209;
    	public static final int account_activate_delay = 2131165210;
    	public static final int account_activate_waiting = 2131165211;
    	public static final int account_add_bank_card = 2131165212;
    	/**
    	 * account_advise_note1 to note4 take 2131165213 to 2131165216. The id of noteN is 2131165212 +
    	 * N for N from 1 to 4. Only these four values exist; 2131165217 is account_advise_send_hint,
    	 * not a fifth note.
    	 */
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
    	/**
    	 * The numeric suffix in these names does not track the id. note3 is 2131165283 and note5 is
    	 * 2131165284, one apart although the suffixes differ by two. No id can be computed from the
    	 * suffix.
    	 */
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
    	 * account_query_type1 to type5 are consecutive, 2131165343 to 2131165347, so typeN =
    	 * 2131165342 + N. A type6 computed as 2131165348 would land on account_recharge1.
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
    	/**
    	 * account_reset_pass_error1 and account_resetpass_error1 differ only by an underscore, yet
    	 * they are separate entries with separate ids: 2131165352 and 2131165354. A mix-up between
    	 * them still compiles.
    	 */
    	public static final int account_reset_pass_error1 = 2131165352;
    	public static final int account_reset_pass_error2 = 2131165353;
    	/**
    	 * account_resetpass_error1 and error2 are 2131165354 and 2131165355. They are distinct from
    	 * account_reset_pass_error1 and error2 two lines above, which are 2131165352 and 2131165353.
    	 */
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
    	/**
    	 * cards_type_cred and cards_type_normal (2131165479, 2131165480) are separate from
    	 * account_cards_type_cred and account_cards_type_normal (2131165244, 2131165245). The shared
    	 * suffix carries no link between the ids.
    	 */
    	public static final int cards_type_cred = 2131165479;
    	public static final int cards_type_normal = 2131165480;
    	public static final int cash = 2131165481;
    	public static final int cash_amount_ectract = 2131165482;
    	public static final int ccb_text = 2131165483;
    	public static final int change_to_financial = 2131165484;
    	public static final int check_118888_result_failed = 2131165485;
    	public static final int check_account_failed = 2131165486;
    	/**
    	 * check_account_failed, failed1 and failed2 are three distinct entries, 2131165486 to
    	 * 2131165488. The unsuffixed name is not an alias of failed1.
    	 */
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
    	 * The id jumps from 2131165554 above to 2131165556 here, so 2131165555 is held by no field in
    	 * this class. Any loop or range check that walks ids one by one must allow for values with no
    	 * name.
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
    	/**
    	 * The discount_detail_ names are used exactly as spelled. Each has its own id, from 2131165575
    	 * to 2131165593, one per line.
    	 */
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
    	/**
    	 * discount_detial_next_time_start is spelled "detial", unlike the discount_detail_ names
    	 * above. Callers must use this exact spelling.
    	 */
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
    	 * lotteryType1 to lotteryType7 take 2131165852 to 2131165858, so lotteryTypeN = 2131165851 + N
    	 * for N from 1 to 7. The value 2131165851 itself is lotteryGet, not a lotteryType0.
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
    	/**
    	 * m_account_net_bank_dialog_note3, note5 and note6 repeat the suffixes of
    	 * account_net_bank_dialog_note3, note5 and note6. They are still their own entries, 2131165861
    	 * to 2131165863, against 2131165283 to 2131165285 there.
    	 */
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
    	 * m_start_with_zero (2131165901) and start_with_zero (2131166314) are separate entries with
    	 * different ids.
    	 */
    	public static final int m_start_with_zero = 2131165901;
    	public static final int m_sure = 2131165902;
    	public static final int main_account_tab_title = 2131165903;
    	public static final int main_discount_tab_title = 2131165904;
    	public static final int main_exit_app = 2131165905;
    	public static final int main_index_tab_title = 2131165906;
    	/**
    	 * The id jumps from 2131165906 above to 2131165908, so 2131165907 has no field here. Ids are
    	 * not dense even inside one type.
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
    	 * The id jumps from 2131165975 above to 2131165977, so 2131165976 has no field in this class.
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
    	public static final int network_error_999999_message = 2131165989;
    	public static final int network_error_message = 2131165990;
    	public static final int network_error_net_error = 2131165991;
    	public static final int network_error_no_net = 2131165992;
    	public static final int network_error_pay = 2131165993;
    	public static final int new_version = 2131165994;
    	public static final int new_version_con = 2131165995;
    	/**
    	 * next_bind (2131165996) and account_next_bind (2131165292) are distinct entries despite the
    	 * shared ending.
    	 */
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
    	public static final int pull_to_load = 2131166137;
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
    	/**
    	 * share_errcode_option_fail and share_errcode_option_success are adjacent, 2131166291 and
    	 * 2131166292. share_errcode_success follows at 2131166293. The names alone do not say which
    	 * pairs go together.
    	 */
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
    	 * trade_progress_str01 to str05 run from 2131166391 to 2131166395, so strNN = 2131166390 + NN.
    	 * The next value up, 2131166396, belongs to no field. A computed str06 would therefore not be
    	 * a valid id from this class.
    	 */
    	public static final int trade_progress_str01 = 2131166391;
    	public static final int trade_progress_str02 = 2131166392;
    	public static final int trade_progress_str03 = 2131166393;
    	public static final int trade_progress_str04 = 2131166394;
    	public static final int trade_progress_str05 = 2131166395;
    	/**
    	 * The id jumps from 2131166395 above to 2131166397, the fourth such skip in this class.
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
    	/**
    	 * two_dimension_trans_empty and two_dimension_trans_details are adjacent ids, 2131166407 and
    	 * 2131166406, in the reverse of alphabetical order.
    	 */
    	public static final int two_dimension_trans_empty = 2131166407;
    	/**
    	 * two_dimension_valid_time1 to time3 are consecutive, 2131166408 to 2131166410, so timeN =
    	 * 2131166407 + N for N from 1 to 3.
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
    	 * verify_status0 to verify_status5 are consecutive, 2131166489 to 2131166494, so
    	 * verify_statusN = 2131166489 + N for N from 0 to 5. 2131166495 is verify_status_message, not
    	 * a verify_status6.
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
    	/**
    	 * verify_tips_one, three, title and two are ordered by spelling here, not by the number in the
    	 * name. verify_tips_three (2131166500) comes before verify_tips_two (2131166502).
    	 */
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
    	 * This is the highest value: 2131166556 - 2131165184 = 1372, which is entry 0x55C. Entries 0
    	 * to 1372 make 1373 values. With the four skipped values (2131165555, 2131165907, 2131165976,
    	 * 2131166396), that leaves 1369 fields.
    	 */
    	public static final int zxing_ok = 2131166556;

    	/**
    	 * Instances hold no state, since every member is static. The ids are read as R$string.name
    	 * without creating an object.
    	 */
    	public string() {
    	}
    }

    /**
     * Each constant is the Android resource ID of a style, passed to calls such as setTheme or Dialog
     * constructors. The ID packs three fields: the top byte is the package (0x7F for the app), the
     * next byte is the resource type, and the low 16 bits are the entry index. Every value here falls
     * between 0x7F0B0000 and 0x7F0B013B, so all of them share package 0x7F and type 0x0B. The fields
     * are public static final ints, so Java inlines them into any class that reads them. If the IDs
     * shift after styles are added or removed, those classes must be rebuilt together with this one.
     * Never persist these numbers or send them elsewhere, because they are only stable within one
     * build.
     */
    public static final class style {
        /**
         * Worked example: 2131427430 is 0x7F0B0066, so package 0x7F, type 0x0B, entry 0x66 (102).
         * Subtracting the type base 0x7F0B0000 (2131427328) gives the entry index.
         */
        public static final int AppTheme = 2131427430;
        /**
         * Dots in a style name become underscores in the field name. A style declared as
         * Base.TextAppearance.AppCompat is read here as Base_TextAppearance_AppCompat. Two names
         * differing only by dot versus underscore would map to the same field.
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
         * Fields are ordered by name, not by value. This Inverse entry is 2131427330 (entry 2), far
         * below its neighbours. Finding the style for a given ID means searching all values, not
         * reading them in order.
         */
        public static final int Base_TextAppearance_AppCompat_Inverse = 2131427330;
        public static final int Base_TextAppearance_AppCompat_Large = 2131427377;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131427331;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427378;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427379;
        public static final int Base_TextAppearance_AppCompat_Medium = 2131427380;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131427332;
        public static final int Base_TextAppearance_AppCompat_Menu = 2131427381;
        /**
         * Values inside a name group are not contiguous. This entry is 2131427431 (entry 103), while
         * the lines around it sit near 2131427380. Do not derive one ID from another by adding an
         * offset.
         */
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
        /**
         * 2131427336 is entry 8 of type 0x0B. The base themes have low indices, but nothing in this
         * class relies on that order.
         */
        public static final int Base_Theme_AppCompat = 2131427336;
        public static final int Base_Theme_AppCompat_CompactMenu = 2131427434;
        public static final int Base_Theme_AppCompat_Dialog = 2131427337;
        /**
         * 2131427328 equals the type base 0x7F0B0000 exactly, so this style holds entry 0. A value of
         * 0 itself is never a valid resource ID; only the low 16 bits may be zero.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131427328;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131427435;
        public static final int Base_Theme_AppCompat_Light = 2131427338;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131427436;
        public static final int Base_Theme_AppCompat_Light_Dialog = 2131427339;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131427329;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131427437;
        /**
         * The V11, V14 and V21 names are plain style names. Any choice between them by platform level
         * happens outside this class, not through these constants.
         */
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
         * Application styles such as CommonDialog, Dialog and MyDialog share the same 0x7F0B type
         * range as the AppCompat styles. They are told apart only by entry index (2131427455 is entry
         * 127).
         */
        public static final int CommonDialog = 2131427455;
        public static final int CommonDialogText = 2131427456;
        public static final int CommonDialogText_Title = 2131427457;
        public static final int Dialog = 2131427461;
        public static final int DialogText = 2131427463;
        public static final int DialogText_Title = 2131427464;
        public static final int MyDialog = 2131427467;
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
        public static final int TextView = 2131427512;
        public static final int TextViewShadow = 2131427519;
        /**
         * Theme (2131427521, entry 193) and Theme_AppCompat (2131427522, entry 194) are separate
         * styles with adjacent IDs. Swapping one for the other compiles without error but applies a
         * different style.
         */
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
         * Lower-case names are kept exactly as declared in the style resources. Because field order
         * follows the names, these come after every capitalised name.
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
        /**
         * 2131427643 is 0x7F0B013B, entry 315, the highest index in this class. A new style takes an
         * index in this type range and may renumber existing entries, which is why callers must not
         * store these values.
         */
        public static final int tips_style = 2131427643;
    }

    public static final class dimen {
        public static final int dialog_bottom_dimen=0x7f090033;
    }

    public static final class drawable {
        public static final int dialog_single_choice_no=0x7f02001b;
        public static final int dialog_single_choice_yes=0x7f02001c;
        public static final int share=0x7f02002e;
    }
}
