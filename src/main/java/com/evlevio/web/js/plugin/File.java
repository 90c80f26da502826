/*
 * Gives JS file operations (copy, existence check, delete) on device paths. Each action reads its
 * path arguments from JSON and resolves them with parsePath, which maps the "bestpay_home" and
 * "app_home" prefixes to real directories and otherwise uses the path as it is. Each action
 * returns its outcome as a string result, or an ERROR result that carries the exception message.
 */
package com.evlevio.web.js.plugin;

import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.web.js.plugin.annotation.JSAction;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现JS操作文件功能
 */
public class File extends Plugin {

    /**
     * SERVICE_NAME:插件名称
     */
    static final String SERVICE_NAME = File.class.getSimpleName();

    /**
     * 将设备相对路径转换成绝对路径
     */
    private java.io.File parsePath(String path) {
        // The prefix may have a leading slash or not. The text after the prefix keyword is
        // resolved under the base directory. For example, "/bestpay_home/db/a.db" gives index 1,
        // and substring(1 + 12) is "/db/a.db", resolved under /data/data/<package name>.
        java.io.File file = null;
        if (path.startsWith("/" + "bestpay_home")
                || path.startsWith("bestpay_home")) {
            String systemHome = "/data/data/"
                    + this.context.getWebContext().getPackageName();
            int index = path.indexOf("bestpay_home");
            path = path
                    .substring(index + "bestpay_home".length());
            file = new java.io.File(systemHome, path);
        } else if (path.startsWith("/" + "app_home")
                || path.startsWith("app_home")) {
            // For example, "app_home/img/x.png" has index 0, and substring(8) is "/img/x.png",
            // resolved under the directory the context reports as app home.
            String appHome = this.context.getAppHome();
            java.io.File home = new java.io.File(appHome);
            int index = path.indexOf("app_home");
            path = path.substring(index + "app_home".length());
            file = new java.io.File(home, path);
        } else {
            file = new java.io.File(path);
        }

        return file;
    }
    @JSAction(value = "copy")
	public PluginResult copy(final JSONObject args) {
		InputStream is = null;
		FileOutputStream os = null;

		PluginResult result;
		try {
			final String srcfile = args.getString("path");
			final String destfile = args.getString("newpath");
			final java.io.File src = parsePath(srcfile);
			final java.io.File dest = parsePath(destfile);

			// Creates missing parent directories of the destination first. A destination with no
			// parent makes getParent() null, and the resulting exception ends in an ERROR result.
			if (!(new java.io.File(dest.getParent())).exists()) {
				(new java.io.File(dest.getParent())).mkdirs();
			}

			is = new FileInputStream(src);
			Log.d("sys", "is:" + is.available());

			os = new FileOutputStream(dest);
			final byte[] buffer = new byte[1024 * 8];
			int count = 0;

			// Copies in 8 KB chunks until read returns -1 at end of stream. An existing
			// destination is overwritten, because FileOutputStream truncates it.
			while ((count = is.read(buffer)) > 0) {
				os.write(buffer, 0, count);
				Log.v(SERVICE_NAME, "write:" + count);
			}
			result = new PluginResult("ok");
		} catch (final Exception e) {
			e.printStackTrace();
			final String string = e.getMessage();
			Log.d("sys", string);
			result = new PluginResult(string, PluginResult.Status.ERROR);
		}finally {
			// Both streams are closed whether or not the copy succeeded; a failure while closing
			// is only printed and does not change the result.
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
    
    
    @JSAction(value = "exists")
	public PluginResult exists(final JSONObject args) {
		PluginResult result;
		try {
			final String path = args.getString("file_path");
			final java.io.File parsePath = parsePath(path);
			// The result is the string "true" or "false"; a missing file_path key gives an ERROR
			// instead.
			final Boolean valueOf = parsePath.exists();
			result = new PluginResult(valueOf.toString());
		} catch (final JSONException e) {
			e.printStackTrace();
			result = new PluginResult(e.getMessage(), PluginResult.Status.ERROR);
		}
		return result;
	}

    @JSAction(value = "remove")
	public PluginResult remove(final JSONObject args) {
		PluginResult result;
		try {
			final String path = args.getString("path");
			final java.io.File parsePath = parsePath(path);
			// delete returns false when nothing was removed, e.g. a missing file or a non-empty
			// directory, and that is reported as "false" with a normal result, not an ERROR.
			final boolean valueOf = parsePath.delete();
			result = new PluginResult(Boolean.valueOf(valueOf).toString());
		} catch (final Exception e) {
			e.printStackTrace();
			result = new PluginResult(e.getMessage(), PluginResult.Status.ERROR);
		}
		return result;
	}
}
