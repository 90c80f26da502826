package com.evlevio.cashierdesk.financecashierdesk.tools;

import com.evlevio.cashierdesk.financecashierdesk.model.MerchantInfoEntity;
import com.evlevio.cashierdesk.financecashierdesk.model.OrderInfo;
import com.evlevio.util.DigestUtil;

/**
 * 收银台请求的MAC：源串 "名=值&...&key=" 加密钥后取 MD5，大写十六进制
 */
public class BCMAC {

	public static String getQuickPayMac(MerchantInfoEntity merchantInfo, OrderInfo orderInfo, String productNo,
			String key) {
		StringBuilder builder = new StringBuilder();
		builder.append("merId=").append(merchantInfo.getMerchantId()).append("&")
				.append("orderSeq=").append(orderInfo.getOrderSeq()).append("&")
				.append("orderReqSeq=").append(orderInfo.getOrderReqSeq()).append("&")
				.append("orderDate=").append(orderInfo.getOrderDate()).append("&")
				.append("productNo=").append(productNo).append("&")
				.append("key=").append(key);
		return DigestUtil.md5(builder.toString()).toUpperCase();
	}

	public static String getBestpayValidationMAC(MerchantInfoEntity merchantInfo, String productNo, String password) {
		StringBuilder builder = new StringBuilder();
		builder.append("merId=").append(merchantInfo.getMerchantId()).append("&")
				.append("productNo=").append(productNo).append("&")
				.append("key=").append(merchantInfo.getKey());
		return DigestUtil.md5(builder.toString()).toUpperCase();
	}
}
