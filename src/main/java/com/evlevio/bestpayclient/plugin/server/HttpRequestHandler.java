package com.evlevio.bestpayclient.plugin.server;

import java.io.IOException;
import java.net.Socket;

import org.json.JSONException;

/**
 * This class is used for handling http request with JSONObject response.
 * 
 */
public interface HttpRequestHandler extends Runnable {

	public void doGet();

	public void doPost() throws IOException, JSONException;

	public void setServerName(String serverName);

	public void setSocket(Socket socket);

	public void setToken(String token);

	public boolean verifyRequest(String token);

}
