package com.evlevio.web.js.webpage;

class ShowTopBarRunnable
  implements Runnable
{
  final DroidHtml5Fragment fragment;

  ShowTopBarRunnable(DroidHtml5Fragment paramDroidHtml5Fragment)
  {
    this.fragment = paramDroidHtml5Fragment;
  }

  public void run()
  {
    this.fragment.topBarImageView.setVisibility(0);
  }
}
