/*
 * Serves one HTTP request per socket. run reads the request line and accepts only a path equal to
 * the server name; POST goes to doPost. doPost reads the headers up to Content-Length, then reads
 * the body, URL-decodes it, parses it as JSON and checks its token against the one set with
 * setToken. It then dispatches to PluginManager and writes a bare 200 response. setSocket and
 * setToken must be called before run, and run's finally closes the socket. encode and convert form
 * a static percent-encoding helper.
 */
package com.evlevio.bestpayclient.plugin.server;

import com.evlevio.bestpayclient.plugin.PluginManager;
import com.evlevio.bestpayclient.plugin.PluginNotFoundException;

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
 * 
 * HTTPRequest handler class.<br>
 * 
 * 
 */
public class HttpRequestHandlerImp implements HttpRequestHandler {

	/**
	 * With this default, the request path must be "/Bestpay".
	 */
	private static final String SERVER_NAME = "Bestpay";
	private String serverName = SERVER_NAME;
	private Socket socket;
	private DataInputStream mBr;
	private DataOutputStream mOutput;

	private String token;

	/**
	 * Percent-encodes the characters of a String that are not in the safe
	 * set.
	 * 
	 * @param s
	 *            the text to be encoded.
	 * @param enc
	 *            the name of the character encoding.
	 * @return the text encoded.
	 * @throws java.io.UnsupportedEncodingException
	 *             if the encoding scheme is not supported.
	 */
	public static String encode(String s, String enc)
			throws UnsupportedEncodingException {

		// Check for null parameters
		if (s == null || enc == null) {
			throw new NullPointerException();
		}

		// Assure the encoding is supported, throwing exception if not
		@SuppressWarnings("unused")
		byte[] unusedBytes = "".getBytes(enc);

		// Safe characters, including space, are copied unchanged. Each run of other characters is
		// converted as one substring, so multi-char sequences encode together. For example, "a€b"
		// in UTF-8 gives "a%E2%82%ACb".
		StringBuilder buf = new StringBuilder(s.length() + 16);
		// A value of -1 means no run of unsafe characters is pending.
		int start = -1;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9')
					|| " .-*_'(),<>=?@[]{}:~\"\\/;!".indexOf(c) >= 0) {
				if (start >= 0) {
					convert(s.substring(start, i), buf, enc);
					start = -1;
				}
				if (c == ' ') {
					buf.append(' ');
				} else {
					buf.append(c);
				}
			} else {
				if (start < 0) {
					start = i;
				}
			}
		}

		// This converts a run that lasts to the end of the string.
		if (start >= 0) {
			convert(s.substring(start, s.length()), buf, enc);
		}

		return buf.toString();
	}

	static final String digits = "0123456789ABCDEF";

	private static void convert(String s, StringBuilder buf, String enc)
			throws UnsupportedEncodingException {
		byte[] bytes = s.getBytes(enc);
		for (int j = 0; j < bytes.length; j++) {
			buf.append('%');
			// The high nibble is written first, and the masks handle negative bytes: byte 0xE2
			// (-30) gives (0xE0>>4)=14 → 'E', then 0x2 → '2'.
			buf.append(digits.charAt((bytes[j] & 0xf0) >> 4));
			buf.append(digits.charAt(bytes[j] & 0xf));
		}
	}

	/**
	 * GET requests get no response; run's finally then closes the socket.
	 */
	@Override
	public void doGet() {
	}

	/**
	 * 对post请求进行处理
	 * 
	 * @throws IOException
	 * @throws JSONException
	 */
	@Override
	public void doPost() throws IOException, JSONException {
		String line = "";
		int contentLength = 0;
		JSONObject req = null;
		// Header lines are read until the blank line that separates them from the body.
		while (line != null) {
			line = mBr.readLine();
			if ("".equals(line)) {
				break;
			}
			// Offset 16 skips "Content-Length: ", so "Content-Length: 42" parses to 42; the header
			// name is matched case-sensitively.
			if (line.indexOf("Content-Length") != -1) {
				contentLength = Integer.parseInt(line.substring(line
						.indexOf("Content-Length")
						+ 16));
			}
		}
		byte[] bodyData = new byte[contentLength];

		if (contentLength != 0) {
			// readFully blocks until exactly contentLength bytes are read or throws EOFException,
			// so the length check below holds after it returns.
			mBr.readFully(bodyData);
			int count = bodyData.length;
			if (count == contentLength) {
				// The body bytes become a String in the platform charset and are then
				// percent-decoded as UTF-8, for example "%7B%22token%22%3A..." becomes
				// {"token":...}.
				String jsonStr = URLDecoder.decode(new String(bodyData),
						"utf-8");
				req = new JSONObject(jsonStr);
			}
		}

		// The body must hold token, service, action and args, where args is a string that is
		// itself parsed as JSON; a missing key throws JSONException to run.
		if (verifyRequest(req.getString("token"))) {
			String responseBody = null;
			try {
				responseBody = PluginManager.getInstance().exec(
						req.getString("service"), req.getString("action"),
						new JSONObject(req.getString("args")));

				System.out.println("responseBody:" + responseBody);
			} catch (PluginNotFoundException e) {
				e.printStackTrace();
				// When no plugin is found, the exception message is sent as the body with a 200
				// status.
				responseBody = e.getMessage();
			} 
			// The response has a status line and a blank line but no headers. writeBytes keeps
			// only the low byte of each char.
			String response = "HTTP/1.1 200 OK\r\n\r\n";
			if (responseBody != null) {
				response += responseBody;
			}
			System.out.println("response:" + response);
			mOutput.writeBytes(response);
			mOutput.flush();
		} else {
			// On a token mismatch, the socket is closed without any response.
			socket.close();
		}
	}

	/**
	 * 服务器server解析request并返回响应response消息
	 */
	@Override
	public void run() {
		try {
			mOutput = new DataOutputStream(socket.getOutputStream());
			mBr = new DataInputStream(socket.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			// For "POST /Bestpay HTTP/1.1", method is "POST" and serverName is "Bestpay" once the
			// leading slash is dropped.
			String requestLine = mBr.readLine();
			StringTokenizer stringTokenizer = new StringTokenizer(requestLine);
			// 请求方法：post, get...
			String method = stringTokenizer.nextToken();
			// 请求的服务名
			String serverName = stringTokenizer.nextToken().substring(1);
			if (!this.serverName.equals(serverName)) {
				// If the path does not match, the request gets no response; the finally block
				// still closes the socket.
				return;
			}
			if ("POST".equals(method)) {
				doPost();
			} else if ("GET".equals(method)) {
				doGet();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The close is skipped if doPost has already closed the socket after a failed token
			// check.
			if (!socket.isClosed()) {
				try {
					socket.close();
					System.out.println("socket close");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void setServerName(String serverName) {
		// A null name is ignored, so the default stays in place.
		if (serverName != null) {
			this.serverName = serverName;
		}
	}

	@Override
	public void setSocket(Socket socket) {
		this.socket = socket;
	}

	@Override
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * 验证请求是否有效
	 */
	@Override
	public boolean verifyRequest(String token) {
		// If no token has been set, every request fails; on success, the time since
		// ServerService.start is logged.
		if (this.token != null && this.token.equals(token)) {
			System.out.println("token life time:"
					+ (System.currentTimeMillis() - ServerService.start));
			return true;
		}
		return false;
	}

}
