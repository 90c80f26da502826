/*
 * Holds public static final int ids for fourteen named menus, which take 0x7f0f0000 to 0x7f0f000d
 * with no gap and no repeat, in alphabetical order.
 */
package com.evlevio.bestpayclient.account;

public final class MenuResourceIds {
    public static final int menu_account_confirm_phone = 0x7f0f0000;
    public static final int menu_account_forget_pay_pwd = 0x7f0f0001;
    public static final int menu_account_forget_pay_pwd_by_id = 0x7f0f0002;
    public static final int menu_account_forget_pay_pwd_by_que = 0x7f0f0003;
    public static final int menu_account_forget_pay_pwd_by_que_real_name = 0x7f0f0004;
    public static final int menu_account_forget_pay_reset_pass = 0x7f0f0005;
    public static final int menu_account_modify_login_pwd = 0x7f0f0006;
    public static final int menu_account_modify_pay_pwd = 0x7f0f0007;
    public static final int menu_account_pay_login_pwd = 0x7f0f0008;
    public static final int menu_account_reset_pass = 0x7f0f0009;
    public static final int menu_account_security = 0x7f0f000a;
    public static final int menu_find_login_pwd_by_id = 0x7f0f000b;
    /**
     * menu_main is a blank final set to 0x7f0f000c in the static block, filling the slot between
     * menu_find_login_pwd_by_id and menu_main_activity2; unlike its neighbours, it is read at run
     * time and cannot serve as a case label.
     */
    public static final int menu_main;
    public static final int menu_main_activity2 = 0x7f0f000d;

    // Assigned at class initialization, so this is not a compile-time constant.
    static {
        menu_main = 0x7f0f000c;
    }
}
