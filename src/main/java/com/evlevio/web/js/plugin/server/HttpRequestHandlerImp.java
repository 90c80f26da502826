/*
 * Handles one HTTP connection on a socket. run reads the request line, and only a POST whose path
 * equals the server name reaches doPost. doPost reads headers up to the blank line, reads the body
 * using Content-Length, URL-decodes it into JSON, checks its token field against the token set
 * earlier, and writes the plugin result as a bare 200 response. setSocket and setToken must be
 * called before run, and run closes the socket in its finally block. doGet does nothing.
 */
package com.evlevio.web.js.plugin.server;

import com.evlevio.web.js.plugin.PluginManager;
import com.evlevio.web.js.plugin.PluginNotFoundException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HttpRequestHandler
 *
 */
public class HttpRequestHandlerImp implements HttpRequestHandler {
	private PluginManager mPluginManager;
	private static final String SERVER_NAME = "Bestpay";
	static final String digits = "0123456789ABCDEF";
	private String serverName = SERVER_NAME;
	private Socket socket;
	private DataOutputStream mOutput;
	private DataInputStream mBr;
	private String token;
	public HttpRequestHandlerImp(PluginManager pluginManager){
		this.mPluginManager = pluginManager;
	}
	/**
	 * Writes each byte of str in encoding enc as %XY with uppercase hex digits; for example é in
	 * UTF-8 is the bytes C3 A9, which gives %C3%A9. The 0xf0 and 0x0f masks keep negative bytes
	 * from sign-extending.
	 */
	private static void convert(String str, StringBuilder buf, String enc)
			throws UnsupportedEncodingException {
		byte arr[] = str.getBytes(enc);
		for (int i = 0; i < arr.length; ++i) {
			buf.append('%');
			buf.append(digits.charAt((arr[i] & 0xf0) >> 4));
			buf.append(digits.charAt(arr[i] & 0x0f));
		}

	}

	/**
	 * Copies letters, digits and the listed punctuation (space included) unchanged, and
	 * percent-encodes each maximal run of other characters in a single call, so a surrogate pair
	 * is encoded as one character. For example, a&b becomes a%26b. A null string or a null
	 * encoding throws NullPointerException.
	 */
	public static String encode(String s, String enc) throws UnsupportedEncodingException{

	    if (s == null || enc == null)
		throw new NullPointerException();

	    // fails early if the encoding is not supported
	    "".getBytes(enc);

	    StringBuilder out = new StringBuilder(s.length() + 16);
	    // start index of the current run of unsafe characters, -1 if none
	    int start = -1;

	    // check for unsafe characters
	    for (int i = 0; i < s.length(); i++) {
		char c = s.charAt(i);

		if ((c >= 'a' && c <= 'z')
			|| (c >= 'A' && c <= 'Z')
			|| (c >= '0' && c <= '9')
			|| " .-*_'(),<>=?@[]{}:~\"\\/;!".indexOf(c) > -1) {

		    if (start >= 0) {
			convert(s.substring(start, i), out, enc);
			start = -1;
		    }
		    
		    if ( c == ' ' ) {
			out.append( ' ' );
		    } else
			out.append(c);
		} else if (start < 0) {
		    start = i;
		}
	    }

	    // A run of unsafe characters at the end of the string has no safe character after it to
	    // flush it, so it is flushed here.
	    if (start >= 0)
		convert(s.substring(start, s.length()), out, enc);

	    return out.toString();
	}
	
	@Override
	public void doGet() {
		
	}

	@Override
	public void doPost() throws IOException, JSONException {
		 String aLine="";
        
         int length = 0;
         
         byte[] content;
         JSONObject json = null;
         // Header lines are read until the empty line that ends the headers. The value is taken
         // from 16 characters after the start of the header name, which skips Content-Length and
         // the following colon and space; for example, Content-Length: 42 yields 42.
         while(aLine != null) {
             aLine = mBr.readLine();
             if ("".equals(aLine)) {
            	 break;
            }
             if(aLine.indexOf("Content-Length") != -1){
                 length = Integer.parseInt(aLine.substring(aLine.indexOf("Content-Length") + 16));
             }

         }	
         
         if(length > 0){
                 ByteArrayOutputStream body = new ByteArrayOutputStream();
                 byte[] buffer = new byte[4096];
                 int remaining = length;
                 int n;
                 // read may return fewer bytes than requested, so the loop runs until length bytes
                 // have arrived or the stream ends. A body that is cut short is not parsed.
                 while(remaining > 0 && (n = mBr.read(buffer, 0, Math.min(buffer.length, remaining))) != -1){
                         body.write(buffer, 0, n);
                         remaining -= n;
                 }
                 if(remaining == 0) {
                         content = body.toByteArray();
                         String jsonStr = new String(content);
                         // The whole body is URL-decoded before parsing, so the client must send
                         // one percent-encoded JSON object.
                         jsonStr = URLDecoder.decode(jsonStr, "utf-8");
                         json = new JSONObject(jsonStr);
                 }
         }	
         
         // The JSON must contain token, service, action and args, and args is itself a JSON string
         // that is parsed a second time.
         if(verifyRequest(json.getString("token"))){
        	 String data = null;
        	 try {
				data = mPluginManager.exec(json.getString("service"), json.getString("action"), 
						 new JSONObject(json.getString("args")));
			} catch (PluginNotFoundException e) {
				e.printStackTrace();
				// A missing plugin is reported to the client as the exception message inside a 200
				// response, not as an error status.
				data = e.getMessage();
			}
        	if(data != null){
	        	String response = "HTTP/1.1 200 OK\r\n" +
	        		"\r\n" + data;		
	        	mOutput.write(response.getBytes("UTF-8"));
        	}else{
        		String response = "HTTP/1.1 200 OK\r\n" +
	        		"\r\n";
        		mOutput.write(response.getBytes("UTF-8"));
        	}
        	mOutput.flush();
         }else{
        	 // When the token check fails, the socket is closed without any response being
        	 // written.
        	 socket.close();
         }

	}

	@Override
	public void run() {
		try {
			mOutput = new DataOutputStream(socket.getOutputStream());
			mBr = new DataInputStream(socket.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			String line = mBr.readLine();
			StringTokenizer st = new StringTokenizer(line);
			String method = st.nextToken();
			// The path is the second token with its leading slash removed, so POST /name HTTP/1.1
			// gives name, which is compared with serverName.
			String path = st.nextToken().substring(1);
			if(serverName.equals(path)){
				if("POST".equals(method)){
					doPost();
				}else if("GET".equals(method)){
					doGet();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(!socket.isClosed()){
					socket.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public void setServerName(String serverName) {
		if(serverName != null)
			this.serverName = serverName;
	}

	@Override
	public void setSocket(Socket socket) {
		this.socket = socket;
	}
	@Override
	public void setToken(String token) {
		this.token = token;
	}
	@Override
	public boolean verifyRequest(String token) {
		// When no token has been stored, every request is rejected.
		return this.token != null && this.token.equals(token);
	}
	
}
