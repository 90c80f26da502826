package com.evlevio.web.js.webpage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;

class LoadTopBarImageRunnable
  implements Runnable
{
  final DroidHtml5Fragment fragment;
  final String imageUrl;

  LoadTopBarImageRunnable(DroidHtml5Fragment paramDroidHtml5Fragment, String paramString)
  {
    this.fragment = paramDroidHtml5Fragment;
    this.imageUrl = paramString;
  }

  public void run()
  {
    String localObject = new File(this.fragment.getAppHome(), this.imageUrl).toString();
    try
    {
      if (localObject.startsWith("file:/android_asset"))
      {
        InputStream localInputStream = this.fragment.getActivity().getAssets().open(localObject.substring("file:/android_asset/".length()));
        Bitmap localBitmap = BitmapFactory.decodeStream(localInputStream);
        this.fragment.topBarImageView.setImageBitmap(localBitmap);
      }
      else
      {
        this.fragment.topBarImageView.setImageURI(Uri.parse(localObject));
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    this.fragment.topBarImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    this.fragment.topBarImageView.setVisibility(0);
  }
}
