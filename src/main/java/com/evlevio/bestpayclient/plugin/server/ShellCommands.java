/*
 * Helpers for running a command through Runtime.exec and for choosing or checking a TCP port.
 * getAvailablePort returns the fixed default without probing. isPortUsed runs netstat -pan, reads
 * it line by line, and reports true once a line with the port at either end is in a state counted
 * as occupied.
 */
package com.evlevio.bestpayclient.plugin.server;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * shell commands
 */
public final class ShellCommands {

    /**
     * Compared with netstat's sixth column; only ESTABLISHED, TIME_WAIT and LISTEN count as
     * occupied, so a port seen only in CLOSE_WAIT or CLOSE reads as free.
     */
    final static String STATE_TIME_WAIT = "TIME_WAIT";
    final static String STATE_CLOSE_WAIT = "CLOSE_WAIT";
    final static String STATE_CLOSE = "CLOSE";
    final static String STATE_ESTABLISHED = "ESTABLISHED";
    final static String STATE_LISTEN = "LISTEN";

    private static final String TAG = ShellCommands.class.getSimpleName();
    
    private static final int DEFAULT_PORT = 8080;

    /**
     * 调用命令行方法
     * @param cmd
     *            String
     * @return Process
     */
    public static Process exec(String cmd) throws IOException {
        // Runtime.exec(String) splits the command on whitespace and runs it without a shell, so
        // pipes and redirections are not interpreted.
        return Runtime.getRuntime().exec(cmd);
    }

    /**
     * 获取可用端口
     * @return int
     */
    public static int getAvailablePort() {
        return DEFAULT_PORT;
    }

    /**
     * Returns false both when no matching line is found and when the command cannot be run or
     * read.
     */
    public static boolean isPortUsed(int port) {
        boolean used = false;
        String cmd = "netstat -pan";
        Process process = null;
        InputStream in = null;
        try {
            process = exec(cmd);
            in = process.getInputStream();
            // 利用流进行输入
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line = null;
            while ((line = reader.readLine()) != null) {
                Log.d(TAG, line);
                StringTokenizer stringTokenizer = new StringTokenizer(line);
                // Skips header and blank lines, which have fewer than the five columns read below.
                if (stringTokenizer.countTokens() < 5) {
                    continue;
                }
                // Skips the first three columns, which come before the local and remote addresses
                // in netstat output.
                stringTokenizer.nextToken();
                stringTokenizer.nextToken();
                stringTokenizer.nextToken();
                String localAddr = stringTokenizer.nextToken();
                String remoteAddr = stringTokenizer.nextToken();// 以下发现远端地址和local地址都可确认占用
                String state = STATE_ESTABLISHED;
                try {
                    state = stringTokenizer.nextToken();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String portStr = ((Integer)port).toString();
                if (!remoteAddr.endsWith(":" + portStr) && !localAddr.endsWith(":" + portStr)) {
                    continue;
                }
                boolean availableState = false;
                if (STATE_ESTABLISHED.equals(state) || STATE_TIME_WAIT.equals(state)
                        || STATE_LISTEN.equals(state)) {
                    availableState = true;
                }
                if (availableState) {
                    used = true;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs after the loop ends, including an early break, so the netstat process does not
            // outlive the check.
            if (process != null) {
                process.destroy();
            }
        }
        return used;
    }
}
