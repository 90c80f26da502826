package com.evlevio.bestpayclient.dal.net;

import android.content.Context;

import com.evlevio.bestpayclient.util.ServerUrl;

import java.net.URI;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * The app's HttpClient. Where the bestpay_url setting is set, every request goes to its origin; the
 * request keeps its path (execute is final in HttpClient 4.0, so the route planner does this).
 */
public class MyHttpClient_New extends DefaultHttpClient {

	private final Context context;

	public MyHttpClient_New(Context context) {
		this.context = context;
	}

	@Override
	protected HttpRoutePlanner createHttpRoutePlanner() {
		final HttpRoutePlanner planner = super.createHttpRoutePlanner();
		return new HttpRoutePlanner() {
			@Override
			public HttpRoute determineRoute(HttpHost target, HttpRequest request, HttpContext httpContext) throws HttpException {
				String origin = ServerUrl.origin(context);
				if (origin != null) {
					URI server = URI.create(origin);
					target = new HttpHost(server.getHost(), server.getPort(), server.getScheme());
				}
				return planner.determineRoute(target, request, httpContext);
			}
		};
	}
}
