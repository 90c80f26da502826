package com.evlevio.cashierdesk.financecashierdesk.tools;

import com.evlevio.cashierdesk.financecashierdesk.model.MerchantInfoEntity;
import com.evlevio.cashierdesk.financecashierdesk.model.OrderInfo;
import com.evlevio.pay.codec.HexEncoder;

/**
 * 收银台请求的MAC：与 ParamsMaps 相同，源串 "名=值&...&key=" 加密钥后十六进制编码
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
		return HexEncoder.encode(builder.toString());
	}

	public static String getBestpayValidationMAC(MerchantInfoEntity merchantInfo, String productNo, String password) {
		StringBuilder builder = new StringBuilder();
		builder.append("merId=").append(merchantInfo.getMerchantId()).append("&")
				.append("productNo=").append(productNo).append("&")
				.append("key=").append(merchantInfo.getKey());
		return HexEncoder.encode(builder.toString());
	}
}
