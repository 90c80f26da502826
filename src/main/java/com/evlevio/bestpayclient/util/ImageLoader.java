package com.evlevio.bestpayclient.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads app icons by address for the app detail screens (call it off the UI thread) and keeps
 * each loaded one softly, so a second call for the same address is not fetched again.
 */
public class ImageLoader {

	private static ImageLoader instance;

	private final Map<String, SoftReference<Drawable>> cache = new HashMap<String, SoftReference<Drawable>>();

	private ImageLoader(Context context) {
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	public Drawable getDrawableByUrl(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		synchronized (cache) {
			SoftReference<Drawable> ref = cache.get(url);
			if (ref != null && ref.get() != null) {
				return ref.get();
			}
		}
		Drawable drawable = Util.getImageByUrl(url);
		if (drawable != null) {
			synchronized (cache) {
				cache.put(url, new SoftReference<Drawable>(drawable));
			}
		}
		return drawable;
	}
}
