/*
 * Turns a payment order, given as a Bundle or as JSON, into the flat parameter table the payment
 * plugin expects, then hands it to PluginCheckUpdate, which is flagged for a payment and runs a
 * version check. Both entry points fill the same keys: they copy most values, blank a fixed set,
 * convert the three amounts with Util.getTxnAmount and add the device IP. The instance is a lazily
 * created singleton with no state of its own.
 */
package com.evlevio.bestpayclient.manager;

import android.content.Context;
import android.os.Bundle;

import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;
import com.evlevio.bestpayclient.utils.Util;
import com.evlevio.log.Logger;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：
 * <p/>
 * 该类是打开支付控件总接口
 * </p>
 */
public class PaymentManager {
	/**
	 * volatile lets the double-checked lock in getInstance publish a fully built instance to other
	 * threads.
	 */
	private static volatile PaymentManager instance = null;

	private PaymentManager() {
	}

	public static PaymentManager getInstance() {
		if (instance == null) {
			// The second null check inside the lock stops two threads that both saw null from each
			// creating an instance.
			synchronized (PaymentManager.class) {
				if (instance == null) {
					instance = new PaymentManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 直接开始支付
	 *
	 * @param data 支付bundle
	 */
	public void directToPay(Bundle data, Context context) {
		// Hashtable rejects null values, so each key read straight from data must be present in
		// the bundle, or put throws NullPointerException.
		Hashtable<String, String> paramsHashtable = new Hashtable<String, String>();
		paramsHashtable.put("MERCHANTID", data.getString("MERCHANTID"));
		paramsHashtable.put("SUBMERCHANTID", "");
		paramsHashtable.put("MERCHANTPWD", data.getString("MERCHANTPWD"));
		paramsHashtable.put("ORDERSEQ", data.getString("ORDERSEQ"));
		// The outgoing key ORDERREQTRANSEQ is filled from the input key ORDERREQTRNSEQ, so callers
		// must supply the shorter spelling.
		paramsHashtable.put("ORDERREQTRANSEQ", data.getString("ORDERREQTRNSEQ"));
        // Amounts pass through Util.getTxnAmount instead of being copied as given like the other
        // fields.
        paramsHashtable.put("ORDERAMOUNT", Util.getTxnAmount(data.getString("ORDERAMOUNT")));
        paramsHashtable.put("ORDERTIME", data.getString("ORDERTIME"));
		paramsHashtable.put("ORDERVALIDITYTIME", "");
		paramsHashtable.put("PRODUCTDESC", data.getString("PRODUCTDESC"));
		paramsHashtable.put("CUSTOMERID", "");
        paramsHashtable.put("PRODUCTAMOUNT", Util.getTxnAmount(data.getString("PRODUCTAMOUNT")));
        paramsHashtable.put("ATTACHAMOUNT", Util.getTxnAmount(data.getString("ATTACHAMOUNT")));
		paramsHashtable.put("CURTYPE", data.getString("CURTYPE"));
		paramsHashtable.put("BACKMERCHANTURL", data.getString("BACKMERCHANTURL"));
		paramsHashtable.put("ATTACH", "");
		paramsHashtable.put("PRODUCTID", data.getString("PRODUCTID"));
        Logger.notice("bestpay", "产品标示：" + data.getString("PRODUCTID"));
		paramsHashtable.put("USERIP", Util.getLocalIpAddress());
		paramsHashtable.put("DIVDETAILS", "");
		paramsHashtable.put("ACCOUNTID", data.getString("ACCOUNTID"));
		paramsHashtable.put("BUSITYPE", data.getString("BUSITYPE"));
		paramsHashtable.put("MAC", data.getString("MAC"));
		PluginCheckUpdate pc;
		pc = new PluginCheckUpdate(context,
				"https://client.pay-service.example/MEPF_INF2/httppost", "08" ,
				"com.evlevio.bestpayplugin", "BestpayClient");
		// Marks the call as a payment; the parameter table must be set before checkVersion runs.
		pc.setPayOrRecharge(true);
		pc.setParamsHashtable(paramsHashtable);
		pc.checkVersion();
	}

    /**
     * 转账数据开始支付
     *
     * @param transdata 支付数据
     * @param transfertype 为"1"时才发起支付
     */
    public void transferToPay(JSONObject transdata,String transfertype,Context context) throws JSONException {
        // Any other transfertype, including null, does nothing and throws nothing.
        if("1".equals(transfertype)) {
            Hashtable<String, String> paramsHashtable = new Hashtable<String, String>();
            // JSONObject.getString throws JSONException for a missing key, so one absent field
            // aborts the whole call before the plugin is started.
            paramsHashtable.put("MERCHANTID", transdata.getString("MERCHANTID"));
            paramsHashtable.put("SUBMERCHANTID", "");
            paramsHashtable.put("MERCHANTPWD", transdata.getString("MERCHANTPWD"));
            paramsHashtable.put("ORDERSEQ", transdata.getString("ORDERSEQ"));
            paramsHashtable.put("ORDERREQTRANSEQ", transdata.getString("ORDERREQTRNSEQ"));
            paramsHashtable.put("ORDERAMOUNT", Util.getTxnAmount(transdata.getString("ORDERAMOUNT")));
            paramsHashtable.put("ORDERTIME", transdata.getString("ORDERTIME"));
            paramsHashtable.put("ORDERVALIDITYTIME", "");
            paramsHashtable.put("PRODUCTDESC", transdata.getString("PRODUCTDESC"));
            paramsHashtable.put("CUSTOMERID", "");
            paramsHashtable.put("PRODUCTAMOUNT", Util.getTxnAmount(transdata.getString("PRODUCTAMOUNT")));
            paramsHashtable.put("ATTACHAMOUNT", Util.getTxnAmount(transdata.getString("ATTACHAMOUNT")));
            paramsHashtable.put("CURTYPE", transdata.getString("CURTYPE"));
            paramsHashtable.put("BACKMERCHANTURL", transdata.getString("BACKMERCHANTURL"));
            paramsHashtable.put("ATTACH", "");
            paramsHashtable.put("PRODUCTID", transdata.getString("PRODUCTID"));
            // Unlike directToPay, the product id is not logged here.
            paramsHashtable.put("USERIP", Util.getLocalIpAddress());
            paramsHashtable.put("DIVDETAILS", "");
            paramsHashtable.put("ACCOUNTID", transdata.getString("ACCOUNTID"));
            paramsHashtable.put("BUSITYPE", transdata.getString("BUSITYPE"));
            paramsHashtable.put("MAC", transdata.getString("MAC"));
            PluginCheckUpdate pc;
            pc = new PluginCheckUpdate(context,
                    "https://client.pay-service.example/MEPF_INF2/httppost", "08",
                    "com.evlevio.bestpayplugin", "BestpayClient");
            pc.setPayOrRecharge(true);
            pc.setParamsHashtable(paramsHashtable);
            pc.checkVersion();
        }
    }
}
