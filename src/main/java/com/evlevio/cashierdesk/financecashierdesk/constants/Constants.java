/*
 * Holds fixed string codes shared by the cashier desk, such as the success result code and the
 * trade channel, merchant, business and payment-type identifiers.
 */
package com.evlevio.cashierdesk.financecashierdesk.constants;

public class Constants {
    public static final String SUCCESS = "000000";
    public static final String TRADECHANNEL = "YOUR_TRADE_CHANNEL";   //收银台应用渠道号
    public static final String mchntID = "YOUR_MERCHANT_ID";   //渠道商户号
    public static final String BUSINESSCODE = "0016800";   //业务号
    public static final String BUSICODE = "131180";   //商户网站代码
    public static final String PAYTYPE = "01";   //支付类型
}
