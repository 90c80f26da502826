package com.evlevio.web.js.webpage;

class SetTitleBackgroundRunnable
  implements Runnable
{
  final DroidHtml5Fragment fragment;
  final int color;

  SetTitleBackgroundRunnable(DroidHtml5Fragment paramDroidHtml5Fragment, int paramInt)
  {
    this.fragment = paramDroidHtml5Fragment;
    this.color = paramInt;
  }

  public void run()
  {
    this.fragment.mTitleTextView.setBackgroundColor(this.color);
  }
}
