/*
 * Draws a barcode-scanner viewfinder: four corner bitmaps are inset by a margin scaled by screen
 * density, and a laser-line bitmap bounces up and down between the top and bottom of the frame.
 * Each onDraw decodes its bitmaps and draws them. While resultBitmap is null, onDraw then moves
 * laserY and asks to redraw only the frame area 50 ms later, which keeps the animation running.
 * Once resultBitmap is set, this redraw stops. setLaserVisible only hides the line; the line keeps
 * moving.
 */
package com.caltania.zbar.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evlevio.bestpayclient.R;

/**
 * 扫描框及背景
 * 
 */
public final class ViewfinderView extends View {

	// 画笔
	private final Paint paint;
	// 是否绘制扫描线
	private boolean laserVisible;
	/**
	 * Stays true until the first onDraw finishes, so laserY is centred only once and then keeps
	 * its animated position.
	 */
	private boolean firstDraw;

	// 返回的结果 Bitmap
	private Bitmap resultBitmap;
	// 框外部阴影的颜色的颜色
	private final int maskColor;
	// 扫描结果的背景颜色
	private final int resultColor;
	// 边框颜色
	private final int frameColor;
	// 边框线颜色
	private final int laserColor;
	// 扫描结果矩形点的颜色
	private final int resultPointColor;
	/**
	 * Top pixel of the laser bitmap, kept between draws so the line moves step by step.
	 */
	private int laserY;
	private int laserDirection = 1;// 1:下 -1:上

	private int alpha;
	// 透明值变化数组
	private static final int[] ALPHA_PULSE = { 0, 64, 128, 192, 255, 192, 128, 64 };

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		// 获取 resources 资源以获取颜色
		Resources resources = getResources();
		// 框外部阴影的颜色的颜色
		maskColor = resources.getColor(R.color.viewfinder_mask1);
		// 扫描结果的背景颜色
		resultColor = resources.getColor(R.color.result_view1);
		// 边框颜色
		frameColor = resources.getColor(R.color.viewfinder_frame1);
		// 边框线颜色
		laserColor = resources.getColor(R.color.viewfinder_laser1);
		resultPointColor = resources.getColor(R.color.possible_result_points1);

		alpha = 0;
		firstDraw = true;
		this.laserVisible = true;
	}

	public final void setLaserVisible(boolean visible) {
		this.laserVisible = visible;
	}

	/**
	 * 绘制图像
	 */
	@Override
	public final void onDraw(Canvas canvas) {
		// 画布的宽高
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		paint.setColor(resultBitmap != null ? resultColor : frameColor);
		// 取像素密度
		float density = getResources().getDisplayMetrics().density;
		// 边框矩形的 间距
		int margin = (int) (5 * density);

		// 边框矩形的右边界和下边界
		int rWidth = width - margin;
		// The bottom edge sits at three quarters of the height plus the margin; with height 800
		// and density 2 the margin is 10, so the bottom is 610.
		int rHeight = height * 3 / 4 + margin;

		// A canvas exactly 480 high uses two thirds instead; at density 1.5 the margin is 7, so
		// the bottom is 320 + 21 = 341.
		if (height == 480) {
			rHeight = height * 2 / 3 + 3 * margin;
		}

		// 扫描线
		Bitmap laserBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.border_bar_line);
		// This is the offset that centres the laser between the side margins; with rWidth 470,
		// margin 10 and a 400-wide bitmap it is 30, so the line is drawn at x = 41.
		int lWidth = (rWidth - margin - laserBitmap.getWidth()) / 2;

		if (firstDraw) {
			// 边框中点位置
			laserY = margin + (rHeight - margin) / 2;
		}
		// 四角边框
		// 左上角
		Bitmap boLTBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.border_left_top);
		canvas.drawBitmap(boLTBitmap, margin, margin, paint);
		// 左下角
		Bitmap boRBBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.border_right_bottom);
		Bitmap boLBBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.border_left_bottom);
		canvas.drawBitmap(boLBBitmap, margin, rHeight - boRBBitmap.getHeight(), paint);
		// 右上角
		Bitmap boRTBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.border_right_top);
		canvas.drawBitmap(boRTBitmap, rWidth - boRTBitmap.getWidth(), margin, paint);
		// 右下角
		canvas.drawBitmap(boRBBitmap, rWidth - boRTBitmap.getWidth(), rHeight - boRBBitmap.getHeight(), paint);
		// 绘制中间的扫描线
		if (laserVisible) {
			canvas.drawBitmap(laserBitmap, lWidth + margin + 1, laserY - 1, paint);
		}
		firstDraw = false;
		if (resultBitmap != null) {
			// 扫描成功的透明值
			paint.setAlpha(0xFF);
		} else {// 否则移动扫描线
			paint.setColor(frameColor);
			// The compound assignment truncates the float step back to int; at density 2 the line
			// moves 20 px per frame.
			laserY += laserDirection * 10 * density;// 每次刷新界面，扫描线移动 10 个密度单位
			// The direction flips within 11 density units of either edge, which is more than one
			// step of 10, so the line turns before it leaves the frame; with bottom 610 and
			// density 2 it turns at 588 and at 32.
			if (laserY >= rHeight - 11 * density) {
				laserDirection = -1;
			} else if (laserY <= margin + 11 * density) {
				laserDirection = 1;
			}
			// 只刷新扫描框的内容，其他地方不刷新
			postInvalidateDelayed(50, margin, margin, rWidth, rHeight);
		}
	}
}
