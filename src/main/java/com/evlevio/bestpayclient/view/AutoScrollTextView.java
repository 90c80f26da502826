/*
 * TextView that draws its text string with a private copy of its Paint. While scrolling is true it
 * shifts the text left a little more on each frame, and invalidate in onDraw keeps the frames
 * coming; once the offset passes scrollLimit it wraps back to 0.
 */
package com.evlevio.bestpayclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoScrollTextView extends TextView {

  private float startX = 0;
  private float startY = 0;
  private float scrollOffset = 0;

  private float baseY = 0;//字体y开始位置
  private float baseX = 0;//字体x开始位置
  private float scrollLimit = 0;//滚动停止点
  public boolean scrolling = false;
  private Paint paint = new Paint(getPaint());
  private String text = "";
  long lastFrameTime = 0;
  double frameDelta = 0;

  public AutoScrollTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void onDraw(Canvas canvas) {
    canvas.drawText(text, baseX - scrollOffset, baseY + 10, paint);
    if (scrolling) {
      if (lastFrameTime != 0) {
        // The offset grows with elapsed time at one pixel per 20 ms, so a 40 ms gap between frames
        // adds 2. The first frame only records the time, since lastFrameTime is still 0.
        frameDelta = (double) (System.currentTimeMillis() - lastFrameTime) / 20;
        scrollOffset += frameDelta;
      }
      lastFrameTime = System.currentTimeMillis();

      if (scrollOffset > scrollLimit) {
        scrollOffset = 0;
      }
      invalidate();
    }
  }
}
