/*
 * Runs file actions named by exec (exists, remove, copy) on paths from JSON params. Each action
 * reports a string or an ERROR result. Every path goes through parsePath, which maps a
 * bestpay_home prefix to the app's data directory and an app_home prefix to context.getAppHome().
 * Any other path is used unchanged.
 */
package com.evlevio.bestpayclient.plugin;

import android.util.Log;

import com.evlevio.bestpayclient.plugin.PluginResult.Status;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class File extends Plugin {

	static final String SERVICE_NAME = File.class.getSimpleName();

	private PluginResult copy(final JSONObject params) {

		PluginResult pluginResult = null;

		InputStream is = null;
		OutputStream os = null;

		try {

			String path = params.getString("path");
			String newpath = params.getString("newpath");

			java.io.File f = parsePath(path);

			java.io.File toFile = parsePath(newpath);

			// Missing parent directories of the target are created first. If the target has no
			// parent, new java.io.File(null) throws NullPointerException, which the catch turns
			// into an ERROR result.
			java.io.File f2 = new java.io.File(toFile.getParent());

			if (!f2.exists()) {
				f2.mkdirs();
			}

			is = new FileInputStream(f);
			System.out.println("is:" + is.available());
			os = new FileOutputStream(toFile);

			byte[] buff = new byte[1024 * 8];

			int hasRead = 0;

			// Copies in 8 KB chunks. read returns -1 at end of file, which stops the loop.
			while ((hasRead = is.read(buff)) > 0) {
				os.write(buff, 0, hasRead);
				Log.v(SERVICE_NAME, "write:" + hasRead);
			}

			pluginResult = new PluginResult("ok");

		} catch (Exception e) {
			e.printStackTrace();
			String message = e.getMessage();
			System.out.println(message);
			pluginResult = new PluginResult(message, Status.ERROR);

		} finally {
			// Both streams are closed whether the copy succeeded or not. Each one is skipped if it
			// was never opened.
			try {

				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		return pluginResult;

	}

	private PluginResult exists(final JSONObject params) {

		PluginResult pluginResult = null;

		try {

			String path = params.getString("file_path");

			java.io.File file = parsePath(path);

			boolean res = file.exists();

			// The answer is the string "true" or "false". This action reads the key "file_path",
			// not "path".
			pluginResult = new PluginResult(new Boolean(res).toString());
		} catch (JSONException e) {
			e.printStackTrace();
			pluginResult = new PluginResult(e.getMessage(), Status.ERROR);
		}

		return pluginResult;
	}

	/**
	 * Strips the first prefix occurrence, which is at index 0 or 1. For example,
	 * "/bestpay_home/a/b.txt" gives idx 1 and the rest "/a/b.txt", which java.io.File resolves
	 * under "/data/data/<package>" as a/b.txt.
	 */
	private java.io.File parsePath(String fpath) {
		java.io.File f = null;
		// bestpay_home and app_home prefixes, with or without a leading slash, map to local directories
		if (fpath.startsWith("/" + "bestpay_home")
				|| fpath.startsWith("bestpay_home")) {

			String appHome = "/data/data/"+context.getPackageName();
			java.io.File appHomeFile = new java.io.File(appHome);
			int idx = fpath.indexOf("bestpay_home");
			String hh=fpath.substring(idx + "bestpay_home".length());
			f = new java.io.File(appHomeFile,hh);

		} else if (fpath.startsWith("/" + "app_home")
				|| fpath.startsWith("app_home")) {

			String appHome = context.getAppHome();
			java.io.File appHomeFile = new java.io.File(appHome);
			int idx = fpath.indexOf("app_home");
			String hh=fpath.substring(idx + "app_home".length());
			f = new java.io.File(appHomeFile,hh);

		} else {
			f = new java.io.File(fpath);
		}

		return f;
	}

	private PluginResult remove(JSONObject params) {

		PluginResult pluginResult = null;

		try {
			java.io.File f = parsePath(params.getString("path"));
			// delete returns false when nothing is deleted, for example when the path does not
			// exist or is a non-empty directory. That becomes the answer "false".
			boolean res = f.delete();
			pluginResult = new PluginResult(new Boolean(res).toString());
		} catch (Exception e) {
			e.printStackTrace();
			pluginResult = new PluginResult(e.getMessage(), Status.ERROR);

		}

		return pluginResult;
	}

	@Override
	public PluginResult exec(final String action, final JSONObject params)
			throws ActionNotFoundException {

		PluginResult res = null;

		if ("exists".equals(action)) {

			res = exists(params);

		} else if ("remove".equals(action)) {

			res = remove(params);
		} else if ("copy".equals(action)) {

			res = copy(params);
		} else {

			throw new ActionNotFoundException(SERVICE_NAME, action);
		}

		return res;
	}


}
