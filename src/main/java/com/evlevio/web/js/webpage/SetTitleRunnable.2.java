package com.evlevio.web.js.webpage;

class SetTitleRunnable
  implements Runnable
{
  final DroidHtml5Fragment fragment;
  final String title;

  SetTitleRunnable(DroidHtml5Fragment paramDroidHtml5Fragment, String paramString)
  {
    this.fragment = paramDroidHtml5Fragment;
    this.title = paramString;
  }

  public void run()
  {
    this.fragment.mTitleTextView.setText(this.title == null ? "" : this.title);
  }
}
