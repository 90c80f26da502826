package com.evlevio.cashierdesk.financecashierdesk.tools;

import cn.passguard.PassGuardEdit;

import com.evlevio.commonui.passinput.PassGuardConfig;

/**
 * 收银台工具
 */
public class Util {

	/** 设置支付密码框的加密属性（六位数字） */
	public static void getEncrypAttri(PassGuardEdit passGuardEdit) {
		PassGuardConfig.configureWithLength(passGuardEdit, 6);
	}

	/** 去掉银行名称中的无效字符 */
	public static String deleteInvalidCharacter(String str) {
		return com.evlevio.bestpayclient.utils.Util.deleteInvalidCharacter(str);
	}
}
