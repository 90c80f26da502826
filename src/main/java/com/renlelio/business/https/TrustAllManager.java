/*
 * X509TrustManager whose two check methods have empty bodies, so neither throws for any chain or
 * auth type. getAcceptedIssuers returns null.
 */
package com.renlelio.business.https;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
	@Override  
	public void checkServerTrusted(X509Certificate[] chain, String authType) { }  

	@Override  
	public void checkClientTrusted(X509Certificate[] chain, String authType) { }  

	@Override  
	public X509Certificate[] getAcceptedIssuers() {  
		return null;  
	}
}
