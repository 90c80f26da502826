package com.evlevio.bestpayclient.account;

import com.evlevio.bestpayclient.R;

/**
 * Drawables the account screens use, by name.
 */
public final class DrawableRes {
    public static final int account_bank_add = R.drawable.account_bank_add;
    public static final int account_new_help = R.drawable.account_new_help;
    public static final int account_new_help_close = R.drawable.account_new_help_close;
    public static final int auth_bg = R.drawable.auth_bg;
    public static final int bank_hkyh = R.drawable.bank_hkyh;
    public static final int bank_logo_bei_jing = R.drawable.bank_logo_bei_jing;
    public static final int bank_logo_china = R.drawable.bank_logo_china;
    public static final int bank_logo_gong_shang = R.drawable.bank_logo_gong_shang;
    public static final int bank_logo_guang_da = R.drawable.bank_logo_guang_da;
    public static final int bank_logo_guang_fa = R.drawable.bank_logo_guang_fa;
    public static final int bank_logo_guang_zhou = R.drawable.bank_logo_guang_zhou;
    public static final int bank_logo_hua_sha = R.drawable.bank_logo_hua_sha;
    public static final int bank_logo_jian_she = R.drawable.bank_logo_jian_she;
    public static final int bank_logo_jiang_su = R.drawable.bank_logo_jiang_su;
    public static final int bank_logo_jiao_tong = R.drawable.bank_logo_jiao_tong;
    public static final int bank_logo_min_sheng = R.drawable.bank_logo_min_sheng;
    public static final int bank_logo_nan_jing = R.drawable.bank_logo_nan_jing;
    public static final int bank_logo_ning_bo = R.drawable.bank_logo_ning_bo;
    public static final int bank_logo_nong_ye = R.drawable.bank_logo_nong_ye;
    public static final int bank_logo_ping_an = R.drawable.bank_logo_ping_an;
    public static final int bank_logo_pu_fa = R.drawable.bank_logo_pu_fa;
    public static final int bank_logo_shang_hai = R.drawable.bank_logo_shang_hai;
    public static final int bank_logo_tian_jin = R.drawable.bank_logo_tian_jin;
    public static final int bank_logo_xing_ye = R.drawable.bank_logo_xing_ye;
    public static final int bank_logo_you_zhu = R.drawable.bank_logo_you_zhu;
    public static final int bank_logo_zhao_shang = R.drawable.bank_logo_zhao_shang;
    public static final int bank_logo_zhe_shang = R.drawable.bank_logo_zhe_shang;
    public static final int bank_logo_zhong_xin = R.drawable.bank_logo_zhong_xin;
    public static final int btn_background_nomal = R.drawable.btn_background_nomal;
    public static final int btn_gray_p = R.drawable.btn_gray_p;
    public static final int btn_openaccount_nochecked = R.drawable.btn_openaccount_nochecked;
    public static final int btn_zb_history = R.drawable.btn_zb_history;
    public static final int chang_sha = R.drawable.chang_sha;
    public static final int checkbox_selected_03 = R.drawable.checkbox_selected_03;
    public static final int checkbox_selected_04 = R.drawable.checkbox_selected_04;
    public static final int chong_qing = R.drawable.chong_qing;
    public static final int dong_guan = R.drawable.dong_guan;
    public static final int dong_guan_shang_hang = R.drawable.dong_guan_shang_hang;
    public static final int fo_shan_nong_shang = R.drawable.fo_shan_nong_shang;
    public static final int fu_dian = R.drawable.fu_dian;
    public static final int gan_zhou = R.drawable.gan_zhou;
    public static final int guang_zhou_nong_shang = R.drawable.guang_zhou_nong_shang;
    public static final int hang_zhou = R.drawable.hang_zhou;
    public static final int hui_shang = R.drawable.hui_shang;
    public static final int lan_zhou = R.drawable.lan_zhou;
    public static final int nan_chang = R.drawable.nan_chang;
    public static final int ning_xia = R.drawable.ning_xia;
    public static final int openaccount_divider_hasfocus = R.drawable.openaccount_divider_hasfocus;
    public static final int openaccount_divider_nomal = R.drawable.openaccount_divider_nomal;
    public static final int record_bank_logo = R.drawable.record_bank_logo;
    public static final int shang_hai_nong_shang = R.drawable.shang_hai_nong_shang;
    public static final int shen_zhen_nong_shang_ye = R.drawable.shen_zhen_nong_shang_ye;

    private DrawableRes() {
    }
}
