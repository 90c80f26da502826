/*
 * Runs chmod with the given mode and path through Runtime.exec without waiting for it to finish;
 * an IOException is only printed.
 */
package com.evlevio.bestpayclient.util;

import java.io.IOException;

public class RunTimeHelper {

	public static void chmod(String permission, String path) {
		try {
			String command = "chmod " + permission + " " + path;
			Runtime.getRuntime().exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
