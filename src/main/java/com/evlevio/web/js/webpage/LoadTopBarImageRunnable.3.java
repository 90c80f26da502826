package com.evlevio.web.js.webpage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

class LoadTopBarImageRunnable implements Runnable {

    final JsActivity activity;
    final String imageUrl;

    LoadTopBarImageRunnable(JsActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        // Any ".." segment aborts without changing the bar, keeping lookups under getAppHome().
        if (leavesAppHome(imageUrl)) {
            return;
        }
        String realPath = new File(activity.getAppHome(), imageUrl).toString();
        try {
            // Asset paths go through AssetManager; the remainder, e.g. "www/a.png", is the asset
            // name.
            if (realPath.startsWith("file:/android_asset")) {
                Bitmap bm = BitmapFactory.decodeStream(
                        activity.getAssets().open(
                                realPath.substring("file:/android_asset/".length())));
                activity.topBarImageView.setImageBitmap(bm);
            } else {
                activity.topBarImageView.setImageURI(Uri.parse(realPath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.topBarImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        activity.topBarImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Decodes %-escapes before splitting on / or \, so "a/%2E%2E/b" counts; null returns false.
     */
    private static boolean leavesAppHome(String path) {
        if (path == null) {
            return false;
        }
        for (String segment : Uri.decode(path).split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }
}
