package com.evlevio.cashierdesk.financecashierdesk.tools;

import java.math.BigDecimal;

/**
 * 金额换算
 */
public class AmountUtils {

	/** 分转元，保留两位小数 */
	public static String changeF2Y(String amount) {
		if (amount == null || amount.length() == 0) {
			return "0.00";
		}
		return new BigDecimal(amount.trim()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP)
				.toPlainString();
	}
}
