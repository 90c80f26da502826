package com.renlelio.business.https;

import android.content.Context;

import com.evlevio.bestpayclient.util.ServerUrl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 手机盾平台的HTTP(S)请求：表单POST，返回应答正文
 */
public class CNetHelper {
	private static final int TIMEOUT = 30 * 1000;

	public String doPostData(Context context, String url, Map<String, String> prms) throws CNetHelperException {
		byte[] body;
		try {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> e : prms.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
			body = sb.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new CNetHelperException(CNetHelperException.ERR_ENCODE_PARSE, e.getMessage());
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(ServerUrl.rewrite(context, url)).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new CNetHelperException(CNetHelperException.ERR_NET_STATUES_CODE, "HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} catch (SocketTimeoutException e) {
			throw new CNetHelperException(CNetHelperException.ERR_NET_TIMEOUT, e.getMessage());
		} catch (CNetHelperException e) {
			throw e;
		} catch (Exception e) {
			throw new CNetHelperException(CNetHelperException.ERR_UNKNOWN, e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
