package com.evlevio.cashierdesk.financecashierdesk.params;

/**
 * [基础参数定义类]
 * 
 */
public class Params {
	/** 商户编码*/
	public static final String MERCHANTID = "MERCHANTID";

	/** 商户密码*/
	public static final String MERCHANTPWD = "MERCHANTPWD";
	/** 商品编码*/
	public static final String productNo = "productNo";
	
	/** 商户信息Json*/
	public static final String merchatInfoJson = "merchatInfoJson";
	
	
	/** 账号标识*/
	public static final String ACCOUNTID = "ACCOUNTID";
	
	/** 业务标识*/
	public static final String BUSITYPE = "BUSITYPE";
	
	/** 交易订单信息*/
	public static final String ORDERINFO = "ORDERINFO";
	
	/** 校验KEY*/
	public static final String KEY = "KEY";
	
	/** 指令编号*/
	public static final String ORDERSEQ = "ORDERSEQ";
	
	/** 获取快捷账号标识*/
	public static final String mchntID = "mchntID";
	
	/** 查询所用商户号*/
	public static final String searchMchntID = "searchMchntID";
	
	/** 支付结果来源标示*/
	public static final int PAYRESULTREQUESTCODE = 10000;
	
	
	/** Intent 订单时间*/
	public static final String ORDERTIME = "ORDERTIME";
	
	/** Intent 交易结果*/
	public static final String PAYRESULT = "PAYRESULT";
	
	/** Intent 交易结果信息提示*/
	public static final String ERRORMESSAGE = "ERRORMESSAGE";
	
	/**Intent 支付金额*/
	public static final String ORDERAMOUNT="ORDERAMOUNT";
	
	/**Intent 是否是天翼支付终端业务*/
	public static final String ISACCEPED="ISACCEPED";
	/**Intent 订单请求流水*/
	public static final String ORDERREQTRANSEQ="ORDERREQTRANSEQ";
	/**Intent 商品编码*/
	public static final String PRODUCTNO="PRODUCTNO";
}
