/*
 * Fixed table of banks. Each constant pairs a display name with a logo resource id and a service
 * phone string. A static map from display name to constant, filled once when the enum class
 * initializes, backs fromName, which turns a bank name into a constant whose logo getLogoRes
 * returns. Some constants share a logo and phone string but differ in display name, so each still
 * has its own key.
 */
package com.evlevio.bestpayclient.account.bank;

import java.util.HashMap;
import java.util.Map;

public enum BankType {
	BEI_JING("北京银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_bei_jing, "95526"),
	CHINA("中国银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_china, "95566"),
	GONG_SHANG("工商银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_gong_shang, "95588"),
	GUANG_DA("光大银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_guang_da, "95595"),
	GUANG_FA("广发银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_guang_fa, "95508"),
	GUANG_ZHOU("广州银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_guang_zhou, "4008396699"),
	HUA_SHA("华夏银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_hua_sha, "95577"),
	JIAN_SHE("建设银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_jian_she, "95533"),
	JIAO_TONG("交通银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_jiao_tong, "4008009888"),
	MIN_SHENG("民生银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_min_sheng, "95568"),
	NAN_JING("南京银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_nan_jing, "4008896400"),
	NONG_YE("农业银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_nong_ye, "95599"),
	PING_AN("平安银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_ping_an, "95511"),
	PU_FA("浦发银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_pu_fa, "95528"),
	PU_FA_NEW("浦东发展银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_pu_fa, "95528"),
	SHANG_HAI("上海银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_shang_hai, "021962888"),
	JIANG_SU("江苏银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_jiang_su, "4008696098"),
	TIAN_JIN("天津银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_tian_jin, "4006960296"),
	XING_YE("兴业银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_xing_ye, "95561"),
	ZHAO_SHANG("招商银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_zhao_shang, "95555"),
	ZHONG_XIN("中信银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_zhong_xin, "95558"),
	YOU_ZHENG_CHUXU_YIN_HANG("邮政储蓄银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_you_zhu, "95580"),
	YOU_CHU_YIN_HANG("邮储银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_you_zhu, "95580"),
	ZHE_SHANG_YIN_HANG("浙商银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_zhe_shang, "95527"),
	NING_BO_YIN_HANG("宁波银行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_ning_bo, "96528"),
	DONG_GUAN_SHANG_HANG("东莞商行", com.evlevio.bestpayclient.account.DrawableRes.dong_guan_shang_hang, "961122"),
	GUANG_ZHOU_NONG_SHANG("广州农商", com.evlevio.bestpayclient.account.DrawableRes.guang_zhou_nong_shang, "961111"),
	FO_SHAN_NONG_SHANG("佛山农商", com.evlevio.bestpayclient.account.DrawableRes.fo_shan_nong_shang, "96138"),
	SHEN_ZHEN_NONG_SHANG_YE("深圳农商业", com.evlevio.bestpayclient.account.DrawableRes.shen_zhen_nong_shang_ye, "961200"),
	CHANG_SHA("长沙银行", com.evlevio.bestpayclient.account.DrawableRes.chang_sha, "96511"),
	NAN_CHANG("南昌银行", com.evlevio.bestpayclient.account.DrawableRes.nan_chang, "96266"),
	HANG_ZHOU("杭州银行", com.evlevio.bestpayclient.account.DrawableRes.hang_zhou, "96523"),
	CHONG_QING("重庆银行", com.evlevio.bestpayclient.account.DrawableRes.chong_qing, "96899"),
	FU_DIAN("富滇银行", com.evlevio.bestpayclient.account.DrawableRes.fu_dian, "96533"),
	LAN_ZHOU("兰州银行", com.evlevio.bestpayclient.account.DrawableRes.lan_zhou, "96799"),
	NING_XIA("宁夏银行", com.evlevio.bestpayclient.account.DrawableRes.ning_xia, "96558"),
	GAN_ZHOU("赣州银行", com.evlevio.bestpayclient.account.DrawableRes.gan_zhou, "96296"),
	HUI_SHANG("徽商银行", com.evlevio.bestpayclient.account.DrawableRes.hui_shang, "96588"),
	DONG_GUAN("东莞银行", com.evlevio.bestpayclient.account.DrawableRes.dong_guan, "96228"),
	YOU_CHU_YIN_HANG_HENAN("邮储银行河南分行", com.evlevio.bestpayclient.account.DrawableRes.bank_logo_you_zhu, "95580"),
	SHANG_HAI_NONG_SHANG("上海农商银行", com.evlevio.bestpayclient.account.DrawableRes.shang_hai_nong_shang, "962999"),
	HAN_KOU_YIN_HANG("汉口银行", com.evlevio.bestpayclient.account.DrawableRes.bank_hkyh, "");
	/**
	 * Written only during class initialization, in the static block below, and only read after
	 * that. Class initialization makes the filled map visible to every thread.
	 */
	private static final Map<String, BankType> bankByName = new HashMap();
	static {
		// The map is filled here, not in the constructor, because an enum constructor may not
		// touch a non-constant static field. This block runs only after every constant exists, so
		// values() is complete.
		for (BankType each : values()) {
			// The display names in this table are all distinct. A repeated name would leave only
			// the later constant reachable through fromName.
			bankByName.put(each.bankName, each);
		}
	}
	/**
	 * Also serves as the map key for fromName.
	 */
	private String bankName;
	private int logoRes;
	private String servicePhone;

	/**
	 * Runs once per constant while the class initializes; the fields are not reassigned anywhere
	 * in this enum.
	 */
	private BankType(String bankName, int logoRes, String servicePhone) {
		this.bankName = bankName;
		this.logoRes = logoRes;
		this.servicePhone = servicePhone;
	}

	/**
	 * Exact, case-sensitive lookup. A name with extra spaces, a different spelling, a name not in
	 * the table, or null all return null, so callers must check the result before calling
	 * getLogoRes.
	 */
	public static BankType fromName(String cardBank) {
		return bankByName.get(cardBank);
	}

	/**
	 * Returns the int stored at construction, taken from the DrawableRes constants.
	 */
	public int getLogoRes() {
		return this.logoRes;
	}
}
