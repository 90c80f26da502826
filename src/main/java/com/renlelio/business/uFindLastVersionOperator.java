/*
 * Fetches the latest app version over HTTP and parses the pipe-delimited reply into a BaseOutput.
 * getInstance keeps one shared operator, which holds the Context from its first call, and one
 * static CNetHelper. excute always returns a BaseOutput with a Result: the parsed values, code 101
 * when the reply is null, or code 102 on any exception.
 */
package com.renlelio.business;

import android.content.Context;
import android.util.Log;

import com.renlelio.business.https.CNetHelper;

import java.util.Map;

public class uFindLastVersionOperator {
	private static String TAG ="ApplyBusinessOperator";

	private static uFindLastVersionOperator instance;
	private String base_url = "MobileShield/services/client/uFindLastVersion";
	private static CNetHelper http;
   
	private Context context;

	public uFindLastVersionOperator(Context context) {
		this.context = context;
	}

	public static uFindLastVersionOperator getInstance(Context context) {
		if (instance == null) {
			instance = new uFindLastVersionOperator(context);
		}
		if (http == null) {
			http = new CNetHelper();
		}
		return instance;
	}

	/**
	 * 请求最新版本信息，解析形如 code:xx|desc:xx|AppURL:xx|Version:xx 的返回串
	 */
	public BaseOutput excute(String httpUrl,Map<String, String> prms) {
		BaseOutput output = new BaseOutput();
		try {
			// The URL is built by plain concatenation, so httpUrl must supply the trailing
			// separator before the service path.
			String url = httpUrl+base_url;
		
			Log.d("ukey", "获取App下载地址传参："+prms.toString());
			String html = http.doPostData(context, url, prms);
			Log.d("ukey", "获取App下载地址回参："+html);
			if(html!= null){
				// Example: for code:1001|desc:ok|AppURL:u|Version:2, code spans indexes 5 to 9
				// (1001) and stops at the first pipe. desc runs from 15 to 17 (ok), AppURL from 25
				// to 26 (u), and Version starts at 35 (2).
				String code = html.substring(html.indexOf("code:") + 5, html.indexOf("|"));
				String desc = html.substring(html.indexOf("|desc:") + 6, html.indexOf("|AppURL:"));
				String AppURL="";
				String Version="";
				// When the reply ends with |Version:, its index plus 9 equals the length, so
				// AppURL and Version both stay empty. When it is missing, the -1 index makes
				// substring throw, which ends in code 102.
				if((html.indexOf("|Version:") +9) != html.length()){
					AppURL=html.substring(html.indexOf("|AppURL:") + 8, html.indexOf("|Version:"));
					Version=html.substring(html.indexOf("|Version:") + 9);
				}
				output.setAppURL(AppURL);
				output.setVersion(Version);
				Result result = new Result();
				result.setResultCode(code);
				result.setResultDesc(desc);
				output.setResult(result);
			}
			if(output == null||output.getResult() == null){
				output = new BaseOutput();
				Result result = new Result();
				result.setResultCode("101");
				result.setResultDesc("json串没有转换成对象");
				output.setResult(result);
				Log.d(TAG, "json串没有转换成对象");
			}
		} catch (Exception e) {
			output = new BaseOutput();
			Result result = new Result();
			result.setResultCode("102");
			result.setResultDesc("接口调用失败");
			output.setResult(result);
			Log.d(TAG, "接口调用失败");
			e.printStackTrace();
		}
		return output;
	}
}
