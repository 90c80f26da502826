/*
 * Lists banks as constants, each pairing a display name with a logo drawable and a service phone
 * string, and looks them up by display name. A static block fills a HashMap from values() once at
 * class load, and get reads from it. Some constants share a logo and phone but carry different
 * names, so each one stays reachable under its own name.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.evlevio.bestpayclient.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 枚举类银行
 */
public enum EnumEntityBank {
	/**
	 * 北京银行
	 */
	BEI_JING("北京银行", R.drawable.bank_logo_bei_jing, "95526"),
	/**
	 * 中国银行
	 */
	CHINA("中国银行", R.drawable.bank_logo_china, "95566"),
	/**
	 * 工商银行
	 */
	GONG_SHANG("工商银行", R.drawable.bank_logo_gong_shang, "95588"),
	/**
	 * 光大银行
	 */
	GUANG_DA("光大银行", R.drawable.bank_logo_guang_da, "95595"),
	/**
	 * 广发银行
	 */
	GUANG_FA("广发银行", R.drawable.bank_logo_guang_fa, "95508"),
	/**
	 * 广州银行
	 */
	GUANG_ZHOU("广州银行", R.drawable.bank_logo_guang_zhou, "4008396699"),
	/**
	 * 华夏银行
	 */
	HUA_SHA("华夏银行", R.drawable.bank_logo_hua_sha, "95577"),
	/**
	 * 建设银行
	 */
	JIAN_SHE("建设银行", R.drawable.bank_logo_jian_she, "95533"),
	/**
	 * 交通银行
	 */
	JIAO_TONG("交通银行", R.drawable.bank_logo_jiao_tong, "4008009888"),
	/**
	 * 民生银行
	 */
	MIN_SHENG("民生银行", R.drawable.bank_logo_min_sheng, "95568"),
	/**
	 * 南京银行
	 */
	NAN_JING("南京银行", R.drawable.bank_logo_nan_jing, "4008896400"),
	/**
	 * 农业银行
	 */
	NONG_YE("农业银行", R.drawable.bank_logo_nong_ye, "95599"),
	/**
	 * 平安银行
	 */
	PING_AN("平安银行", R.drawable.bank_logo_ping_an, "95511"),

	/**
	 * 浦发银行
	 */
	PU_FA("浦发银行", R.drawable.bank_logo_pu_fa, "95528"),
	/**
	 * 浦东发展银行
	 */
	PU_FA_NEW("浦东发展银行", R.drawable.bank_logo_pu_fa, "95528"),
	/**
	 * 上海银行
	 */
	SHANG_HAI("上海银行", R.drawable.bank_logo_shang_hai, "021962888"),

	/**
	 * 江苏银行
	 */
	JIANG_SU("江苏银行", R.drawable.bank_logo_jiang_su, "4008696098"),
	/**
	 * 天津银行
	 */
	TIAN_JIN("天津银行", R.drawable.bank_logo_tian_jin, "4006960296"),
	/**
	 * 兴业银行
	 */
	XING_YE("兴业银行", R.drawable.bank_logo_xing_ye, "95561"),
	/**
	 * 招商银行
	 */
	ZHAO_SHANG("招商银行", R.drawable.bank_logo_zhao_shang, "95555"),
	/**
	 * 中信银行
	 */
	ZHONG_XIN("中信银行", R.drawable.bank_logo_zhong_xin, "95558"),

	/**
	 * 邮政储蓄银行
	 */
	YOU_ZHENG_CHUXU_YIN_HANG("邮政储蓄银行", R.drawable.bank_logo_you_zhu, "95580"),
	/**
	 * 邮储银行
	 */
	YOU_CHU_YIN_HANG("邮储银行", R.drawable.bank_logo_you_zhu, "95580"),
	/**
	 * 浙商银行
	 */
	ZHE_SHANG_YIN_HANG("浙商银行", R.drawable.bank_logo_zhe_shang, "95527"),
	/**
	 * 宁波银行
	 */
	NING_BO_YIN_HANG("宁波银行", R.drawable.bank_logo_ning_bo, "96528"),

	/**
	 * 东莞商行
	 */
	DONG_GUAN_SHANG_HANG("东莞商行", R.drawable.dong_guan_shang_hang, "961122"),
	/**
	 * 广州农商行
	 */
	GUANG_ZHOU_NONG_SHANG("广州农商", R.drawable.guang_zhou_nong_shang, "961111"),
	/**
	 * 佛山农商行
	 */
	FO_SHAN_NONG_SHANG("佛山农商", R.drawable.fo_shan_nong_shang, "96138"),
	/**
	 * 深圳农商行
	 */
	SHEN_ZHEN_NONG_SHANG_YE("深圳农商业", R.drawable.shen_zhen_nong_shang_ye, "961200"),
	/**
	 * 长沙银行
	 */
	CHANG_SHA("长沙银行", R.drawable.chang_sha, "96511"),
	/**
	 * 南昌银行
	 */
	NAN_CHANG("南昌银行", R.drawable.nan_chang, "96266"),
	/**
	 * 杭州银行
	 */
	HANG_ZHOU("杭州银行", R.drawable.hang_zhou, "96523"),
	/**
	 * 重庆银行
	 */
	CHONG_QING("重庆银行", R.drawable.chong_qing, "96899"),
	/**
	 * 富滇银行
	 */
	FU_DIAN("富滇银行", R.drawable.fu_dian, "96533"),
	/**
	 * 兰州银行
	 */
	LAN_ZHOU("兰州银行", R.drawable.lan_zhou, "96799"),
	/**
	 * 宁夏银行
	 */
	NING_XIA("宁夏银行", R.drawable.ning_xia, "96558"),
	/**
	 * 赣州银行
	 */
	GAN_ZHOU("赣州银行", R.drawable.gan_zhou, "96296"),
	/**
	 * 徽商银行
	 */
	HUI_SHANG("徽商银行", R.drawable.hui_shang, "96588"),
	/**
	 * 东莞银行
	 */
	DONG_GUAN("东莞银行", R.drawable.dong_guan, "96228"),
	/**
	 * 上海农商银行
	 */
	SHANG_HAI_NONG_SHANG("上海农商银行", R.drawable.shang_hai_nong_shang, "962999"),
	/**
	 * 汉口银行
	 */
	HAN_KOU_YIN_HANG("汉口银行", R.drawable.bank_hkyh, ""),
	/**
	 * 邮储银行河南分行
	 */
	YOU_CHU_YIN_HANG_HENAN("邮储银行河南分行", R.drawable.bank_logo_you_zhu, "95580");

	/**
	 * Keyed by each bankName as it was at class load. setBankName changes the getter's result but
	 * not this key, so get keeps matching the old name.
	 */
	private static final Map<String, EnumEntityBank> map;

	static {
		map = new HashMap<String, EnumEntityBank>();
		// If two constants shared a name, the one declared later would replace the earlier one in
		// the map.
		for (EnumEntityBank enumEntityBank : EnumEntityBank.values()) {
			map.put(enumEntityBank.getBankName(), enumEntityBank);
		}
	}

	/**
	 * Exact, case-sensitive match on the display name; returns null for unknown names and for
	 * null.
	 */
	public static EnumEntityBank get(String bankName) {
		return map.get(bankName);
	}
	
	/**
	 * Returns the same map that get reads, not a copy, so a caller's put or remove changes later
	 * lookups for every caller.
	 */
	public static Map<String,EnumEntityBank> getBankMap(){
		return map;
	}

	// *********************************************************************************
	/** 银行名称 */
	private String bankName;

	/** 银行LOGO */
	private int logo;

	/**
	 * Kept as text, so leading zeros such as the one in SHANG_HAI's number survive.
	 */
	private String tele;

	/**
	 * 银行枚举类构造函数
	 * 
	 * @param name
	 * @param logo
	 * @param tele
	 */
	private EnumEntityBank(String name, int logo, String tele) {
		this.bankName = name;
		this.logo = logo;
		this.tele = tele;
	}

	/** 获取银行名称*/
	public String getBankName() {
		return bankName;
	}

	public int getLogo() {
		return logo;
	}

	public String getTele() {
		return tele;
	}

	/**
	 * Enum constants are shared app-wide, so these setters change the value every user of the
	 * constant sees.
	 */
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setLogo(int logo) {
		this.logo = logo;
	}

	public void setTele(String tele) {
		this.tele = tele;
	}

}
