package com.evlevio.web.js.webpage;

class HideTopBarRunnable
  implements Runnable
{
  final DroidHtml5Fragment fragment;

  HideTopBarRunnable(DroidHtml5Fragment paramDroidHtml5Fragment)
  {
    this.fragment = paramDroidHtml5Fragment;
  }

  public void run()
  {
    this.fragment.topBarImageView.setVisibility(4);
  }
}
