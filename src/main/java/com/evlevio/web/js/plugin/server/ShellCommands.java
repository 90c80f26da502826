/*
 * Runs shell commands through Runtime.exec and checks whether a port is in use by parsing netstat
 * output. getAvailablePort returns the fixed default port without checking anything. isPortUsed
 * reads the output of netstat -pan line by line and returns true at the first line that matches.
 */
package com.evlevio.web.js.plugin.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * shell命名执行的工具类
 *
 */
public final class ShellCommands {
	private final static String TAG = ShellCommands.class.getSimpleName();
	static final String STATE_ESTABLISHED = "ESTABLISHED";
	static final String STATE_TIME_WAIT = "TIME_WAIT";
	static final String STATE_LISTEN = "LISTEN";
	static final String STATE_CLOSE = "CLOSE";
	static final String STATE_CLOSE_WAIT = "CLOSE_WAIT";
	private static final int DEFAULT_PORT = 8080;
	/**
	 * 执行shell命令
	 */
	public static Process exec(String command) throws IOException{
		return Runtime.getRuntime().exec(command);
	}
	/**
	 * 获取可用的端口 -- 暂时返回默认的端口号
	 */
	public static int getAvailablePort(){
		return DEFAULT_PORT;
	}
	public static boolean isPortUsed(int port){
		/*netstat输出格式：
		Proto Recv-Q Send-Q Local Address          Foreign Address        State
		tcp        0      0 0.0.0.0:8080            0.0.0.0:*              LISTEN
		*/
		boolean isUsed = false;
		String cmd = "netstat -pan";
		String foreignAddress;
		String localAddress;
		String state;
		InputStream stream =null;
		BufferedReader reader;
		Process process = null;
		try {
			process = exec(cmd);
			stream = process.getInputStream();
			reader = new BufferedReader(new InputStreamReader(stream));
			for(String line = reader.readLine();line != null;line = reader.readLine()){
				StringTokenizer tokenizer = new StringTokenizer(line);
				// Lines with fewer than five tokens are skipped; in the others, the first three
				// tokens are the protocol and the queue sizes, followed by the local address, the
				// foreign address and the state.
				if (tokenizer.countTokens() < 5)
					continue;
				tokenizer.nextToken();
				tokenizer.nextToken();
				tokenizer.nextToken();
				localAddress = tokenizer.nextToken();
				foreignAddress = tokenizer.nextToken();
				// When a line has no sixth token, the state defaults to ESTABLISHED, so that line
				// counts as in use if its address matches.
				state = STATE_ESTABLISHED;
				try{
					state = tokenizer.nextToken();
				}catch(Exception e){
					e.printStackTrace();
				}
				String portStr = Integer.valueOf(port).toString();
				if((foreignAddress.endsWith(":" + portStr) || localAddress.endsWith(":" + portStr)) &&
						(STATE_ESTABLISHED.equals(state)
						|| STATE_TIME_WAIT.equals(state) || STATE_LISTEN.equals(state))){
					isUsed = true;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(stream != null)
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			// The process is destroyed in the finally block whether or not reading succeeded, and
			// a failure to run the command leaves the result false.
			if (process != null)
				process.destroy();
		}
		
		return isUsed;
	}
}
