package com.evlevio.web;

/**
 * Menu resource IDs, passed to MenuInflater.inflate. They use the same 0x7F package byte with type
 * byte 0x0F, so 2131689472 is 0x7F0F0000, entry 0.
 */
public final class R$menu {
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

    public R$menu() {
    }
}
