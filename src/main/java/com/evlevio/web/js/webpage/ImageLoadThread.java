package com.evlevio.web.js.webpage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;

/**
 * 按页面给出的相对路径载入标题栏右侧图片
 */
class ImageLoadThread {
	final Activity activity;
	final Handler handler;

	ImageLoadThread(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	void loadImage(String imageUrl, DroidHtml5Fragment fragment, WebView webView) {
		String path = new File(fragment.getAppHome(), imageUrl).toString();
		try
		{
			if (path.startsWith("file:/android_asset"))
			{
				InputStream in = fragment.getActivity().getAssets().open(path.substring("file:/android_asset/".length()));
				try
				{
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					fragment.topBarImageView.setImageBitmap(bitmap);
				}
				finally
				{
					in.close();
				}
			}
			else
			{
				fragment.topBarImageView.setImageURI(Uri.parse(path));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		fragment.topBarImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		fragment.topBarImageView.setVisibility(View.VISIBLE);
	}
}
