/*
 * Holds a color captured at construction and applies it to the fragment's title view background
 * when run; as a view update it needs the UI thread.
 */
package com.evlevio.web.js.webpage;

class SetTitleBackgroundRunnable
  implements Runnable
{
  final DroidHtml5Fragment fragment;
  final int color;

  SetTitleBackgroundRunnable(DroidHtml5Fragment fragment, int color)
  {
    this.fragment = fragment;
    this.color = color;
  }

  public void run()
  {
    this.fragment.mTitleTextView.setBackgroundColor(this.color);
  }
}
