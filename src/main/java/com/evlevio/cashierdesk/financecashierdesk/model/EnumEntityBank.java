/*
 * Maps bank display names to a logo drawable resource and a service phone string. Each constant is
 * registered in a static HashMap keyed by its Chinese name, and get finds a bank by exact name,
 * returning null for names not listed. Several constants share a logo and phone, such as PU_FA and
 * PU_FA_NEW, and the three entries using bank_logo_you_zhu. Callers therefore cannot use logo or
 * phone to tell banks apart.
 */
package com.evlevio.cashierdesk.financecashierdesk.model;

import com.evlevio.cashierdesk.R;

import java.util.HashMap;
import java.util.Map;

public enum EnumEntityBank {

    BEI_JING("北京银行", R.drawable.bank_logo_bei_jing, "95526"),

    CHINA("中国银行", R.drawable.bank_logo_china, "95566"),

    GONG_SHANG("工商银行", R.drawable.bank_logo_gong_shang, "95588"),

    GUANG_DA("光大银行", R.drawable.bank_logo_guang_da, "95595"),

    GUANG_FA("广发银行", R.drawable.bank_logo_guang_fa, "95508"),

    GUANG_ZHOU("广州银行", R.drawable.bank_logo_guang_zhou, "4008396699"),

    HUA_SHA("华夏银行", R.drawable.bank_logo_hua_sha, "95577"),

    JIAN_SHE("建设银行", R.drawable.bank_logo_jian_she, "95533"),

    JIAO_TONG("交通银行", R.drawable.bank_logo_jiao_tong, "4008009888"),

    MIN_SHENG("民生银行", R.drawable.bank_logo_min_sheng, "95568"),

    NAN_JING("南京银行", R.drawable.bank_logo_nan_jing, "4008896400"),

    NONG_YE("农业银行", R.drawable.bank_logo_nong_ye, "95599"),

    PING_AN("平安银行", R.drawable.bank_logo_ping_an, "95511"),

    PU_FA("浦发银行", R.drawable.bank_logo_pu_fa, "95528"),

    PU_FA_NEW("浦东发展银行", R.drawable.bank_logo_pu_fa, "95528"),

    SHANG_HAI("上海银行", R.drawable.bank_logo_shang_hai, "021962888"),

    JIANG_SU("江苏银行", R.drawable.bank_logo_jiang_su, "4008696098"),

    TIAN_JIN("天津银行", R.drawable.bank_logo_tian_jin, "4006960296"),

    XING_YE("兴业银行", R.drawable.bank_logo_xing_ye, "95561"),

    ZHAO_SHANG("招商银行", R.drawable.bank_logo_zhao_shang, "95555"),

    ZHONG_XIN("中信银行", R.drawable.bank_logo_zhong_xin, "95558"),

    YOU_ZHENG_CHUXU_YIN_HANG("邮政储蓄银行", R.drawable.bank_logo_you_zhu, "95580"),

    YOU_CHU_YIN_HANG("邮储银行", R.drawable.bank_logo_you_zhu, "95580"),

    ZHE_SHANG_YIN_HANG("浙商银行", R.drawable.bank_logo_zhe_shang, "95527"),

    NING_BO_YIN_HANG("宁波银行", R.drawable.bank_logo_ning_bo, "96528"),

    DONG_GUAN_SHANG_HANG("东莞商行", R.drawable.dong_guan_shang_hang, "961122"),
    GUANG_ZHOU_NONG_SHANG("广州农商", R.drawable.guang_zhou_nong_shang, "961111"),
    FO_SHAN_NONG_SHANG("佛山农商", R.drawable.fo_shan_nong_shang, "96138"),
    SHEN_ZHEN_NONG_SHANG_YE("深圳农商业", R.drawable.shen_zhen_nong_shang_ye, "961200"),


    CHANG_SHA("长沙银行", R.drawable.chang_sha, "96511"),

    NAN_CHANG("南昌银行", R.drawable.nan_chang, "96266"),
    HANG_ZHOU("杭州银行", R.drawable.hang_zhou, "96523"),
    CHONG_QING("重庆银行", R.drawable.chong_qing, "96899"),
    FU_DIAN("富滇银行", R.drawable.fu_dian, "96533"),
    LAN_ZHOU("兰州银行", R.drawable.lan_zhou, "96799"),
    NING_XIA("宁夏银行", R.drawable.ning_xia, "96558"),
    GAN_ZHOU("赣州银行", R.drawable.gan_zhou, "96296"),
    HUI_SHANG("徽商银行", R.drawable.hui_shang, "96588"),
    DONG_GUAN("东莞银行", R.drawable.dong_guan, "96228"),

    YOU_CHU_YIN_HANG_HENAN("邮储银行河南分行", R.drawable.bank_logo_you_zhu, "95580"),

    SHANG_HAI_NONG_SHANG("上海农商银行", R.drawable.shang_hai_nong_shang, "962999"),

    /**
     * tele is empty here, so code showing a phone number should expect "" as well as real numbers.
     */
    HAN_KOU_YIN_HANG("汉口银行", R.drawable.bank_hkyh, "");

    /**
     * Mutable through the setters below even though enum constants are process-wide singletons, so
     * a change is seen by every user of that constant.
     */
    private String bankName;
    private int logo;
    private String tele;//客服电话

    //定义一个静态Map并且将enum对象都put进去

    private final static Map<String, EnumEntityBank> map = new HashMap<>();

    static {

        // Filled here rather than in the constructor because an enum's static fields are
        // initialized only after all constants are built; map would still be null inside the
        // constructor.
        for (EnumEntityBank oEntity : values()) {

            // 其中oEntity.bankName必须唯一;否则map会覆盖值

            map.put(oEntity.bankName, oEntity);

        }

    }

    // 枚举构造器

    private EnumEntityBank(String bankName, int logo, String tele) {

        this.bankName = bankName;
        this.logo = logo;
        this.tele = tele;
    }

    // 按银行名称读取


    public static EnumEntityBank get(String key) {

        // Exact, case-sensitive match; a null or unlisted name returns null. For example,
        // get("邮储银行河南分行") finds YOU_CHU_YIN_HANG_HENAN, not YOU_CHU_YIN_HANG.
        return map.get(key);

    }

    public static Map<String, EnumEntityBank> getBankMap() {
        // Returns the live map, not a copy; a put or remove by a caller changes what get returns
        // everywhere.
        return map;
    }

    public String getBankName() {
        return bankName;
    }

    public int getLogo() {
        return logo;
    }

    public String getTele() {
        return tele;
    }

    public void setBankName(String bankName) {
        // The map keeps the old name as its key, so after this call get(newName) returns null
        // while get(oldName) still returns this constant.
        this.bankName = bankName;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }
}
