/*
 * Decodes a GIF stream into its frames, or checks whether a stream is a GIF, using a new GifHelper
 * for each call.
 */
package com.evlevio.bestpayclient.util.gif;

import java.io.InputStream;

public class CommonUtil {
	/**
	 * A read status of 0 counts as success; any other status returns null.
	 */
	public static GifHelper.GifFrame[] getGif(InputStream input) {
		GifHelper gif = new GifHelper();
		int status = gif.read(input);
		if (status == 0) {
			return gif.getFrames();
		}
		return null;
	}
	
	public static boolean isGif(InputStream input) {
		GifHelper gif = new GifHelper();
		return gif.isGif(input);
	}
}
