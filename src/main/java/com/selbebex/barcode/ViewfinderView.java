/*
 * Draws the scanner overlay on top of the camera preview, using the framing rect that
 * CameraManager reports. Before a result, it masks everything outside the frame, draws corner
 * marks, a tips image to the right, a vertical laser line that sweeps left and right, and
 * candidate points fading over two frames. After setResultBitmap, it shows that bitmap inside the
 * frame instead. Each onDraw schedules the next redraw of the frame area, which keeps the
 * animation running until a result bitmap is set or the frame is unavailable.
 */
package com.selbebex.barcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.evlevio.bestpayclient.R;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

public final class ViewfinderView extends View {
	private final Paint paint;
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int frameColor;
	private final int laserColor;
	private final int pointColor;
	/**
	 * Horizontal inset of the corner marks from the frame edges. It is also added to
	 * MainActivity.cornerOffset to position the tips image.
	 */
	private int cornerOffset = 0;														//四角横向位移
	private int cornerInsetY = 0;														//四角纵向位移
	/**
	 * X coordinate of the laser line; 0 means it has not been placed yet, so the next draw centres
	 * it.
	 */
	private int laserPosition;															//激光条的位置（位移量）
	/**
	 * Pixels moved per frame; its sign flips at the frame edges to reverse the sweep.
	 */
	private int laserSpeed;	//激光条的移动速度
	/**
	 * Delay between redraws in milliseconds; setAnimationDelay changes it only for the SDK levels
	 * it lists.
	 */
	private long animationDelay = 150L;
	private final int frameStroke = 4;
	private int scanLineOffset = 0;
	private List possiblePoints;
	private List lastPossibleResults;
	private Bitmap tipsBitmap = null;
	private Rect frameRect = null;
	private Rect tipsRect = null;
	private Rect boundsRect = null;
	private Point cachedPoint = null;
	
	private int pendingX;
	
	private static final int[] pulseAlphas;

	public ViewfinderView(Context context, AttributeSet attributeset){
		super(context, attributeset);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		frameColor = resources.getColor(R.color.viewfinder_frame);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		pointColor = resources.getColor(R.color.possible_result_points);
		this.laserSpeed = 8;
		//获取提示图片资源
		tipsBitmap = BitmapFactory.decodeResource(resources, R.drawable.ks_barcode_tips);
		if(tipsBitmap != null)
			tipsRect = new Rect(0,0,0,0);
		pendingX = 0;
		laserPosition=0;
		possiblePoints = new ArrayList(5);
	}
	/**
	 * Clears the field before recycling, so onDraw never draws a recycled bitmap; invalidate
	 * brings back the live overlay.
	 */
	public final void recycleResultBitmap(){
		Bitmap bitmap = resultBitmap;
		resultBitmap = null;
		if(bitmap != null)
			bitmap.recycle();
		invalidate();
	}
	/**
	 * Adds under the list's own lock because onDraw swaps and iterates it. Past 20 points, the
	 * oldest are dropped down to 10: a size of 21 clears the first 11.
	 */
	public final void addPossibleResultPoint(ResultPoint resultPoint){
		List tempPossibleList = possiblePoints;
		synchronized(tempPossibleList){
			tempPossibleList.add(resultPoint);
			int pendingLength  = tempPossibleList.size();
			if(pendingLength > 20)
				tempPossibleList.subList(0, pendingLength - 10).clear();
		}
	}
	
	/**
	 * Uses one value for both the horizontal and the vertical inset of the corner marks.
	 */
	public final void setCornerOffset(int cornerOffset){
		//设置扫描框四角位移
		this.cachedPoint = null;
		this.cornerOffset = cornerOffset;
		cornerInsetY = cornerOffset;
		System.out.println("设置距离线长度---->" + cornerInsetY);
		
	}
	public final void setResultBitmap(Bitmap bitmap){
		this.resultBitmap = bitmap;
		invalidate();
	}
	/**
	 * SDK 15, for example, gives 140 ms; any level not listed keeps the previous delay, 150 ms at
	 * first.
	 */
	public final void setAnimationDelay(int sdkInt){
		switch (sdkInt) {
			case 7 :
				this.animationDelay = 100L;
				break;
			case 8 :
				this.animationDelay = 110L;
				break;
			case 9 :
				this.animationDelay = 120L;
				break;
			case 10 :
				this.animationDelay = 130L;
				break;
			case 15 :
				this.animationDelay = 140L;
				break;
		}
		
	}
	
	public final void onDraw(Canvas canvas){
		
		Rect framingRect = CameraManager.get().getFramingRect();
		// With no framing rect nothing is drawn and no redraw is scheduled, so the animation stops
		// until something else invalidates the view.
		if(framingRect == null)
			return;
		int canvasWidth = canvas.getWidth();
		int canvasHeight = canvas.getHeight();
		//绘制顶部矩形
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		canvas.drawRect(0F, 0F, canvasWidth, framingRect.top, paint);
		//绘制左边矩形
		canvas.drawRect(0F, framingRect.top, framingRect.left, framingRect.bottom + 1, paint);
		//绘制右边矩形
		canvas.drawRect(framingRect.right + 1, framingRect.top, canvasWidth, framingRect.bottom + 1, paint);
		//绘制底部矩形
		canvas.drawRect(0F, framingRect.bottom + 1, canvasWidth, canvasHeight, paint);
		//已识别,显示结果图
		if(resultBitmap != null){
			paint.setAlpha(160);
			canvas.drawBitmap(resultBitmap, null, framingRect, paint);
		}else{
			//四角线长度为扫描框宽度的八分之一
			int lineLength = (framingRect.right - framingRect.left) >> 3;
			//绘制扫描框四角
			paint.setColor(frameColor);
			paint.setStrokeWidth(frameStroke);
			//绘制左上角的角框
			canvas.drawCircle(framingRect.left + cornerOffset, framingRect.top + cornerInsetY, 2, paint);
			canvas.drawLine(framingRect.left + cornerOffset, framingRect.top + cornerInsetY, framingRect.left + cornerOffset, framingRect.top + cornerInsetY + lineLength, paint);
			canvas.drawLine(framingRect.left + cornerOffset, framingRect.top + cornerInsetY, framingRect.left + cornerOffset + lineLength, framingRect.top + cornerInsetY, paint);
			//绘制右上角的角框
			canvas.drawCircle(framingRect.right - cornerOffset, framingRect.top + cornerInsetY, 2, paint);
			canvas.drawLine(framingRect.right - cornerOffset, framingRect.top + cornerInsetY, framingRect.right - cornerOffset - lineLength, framingRect.top + cornerInsetY, paint);
			canvas.drawLine(framingRect.right - cornerOffset, framingRect.top + cornerInsetY, framingRect.right - cornerOffset, framingRect.top + cornerInsetY + lineLength, paint);
			//绘制左下角的角框
			canvas.drawCircle(framingRect.left + cornerOffset, framingRect.bottom - cornerInsetY, 2, paint);
			canvas.drawLine(framingRect.left + cornerOffset, framingRect.bottom - cornerInsetY, framingRect.left + cornerOffset, framingRect.bottom - cornerInsetY - lineLength, paint);
			canvas.drawLine(framingRect.left + cornerOffset, framingRect.bottom - cornerInsetY, framingRect.left + cornerOffset + lineLength, framingRect.bottom - cornerInsetY, paint);
			//绘制右下角的角框
			canvas.drawCircle(framingRect.right - cornerOffset, framingRect.bottom - cornerInsetY, 2, paint);
			canvas.drawLine(framingRect.right - cornerOffset, framingRect.bottom - cornerInsetY, framingRect.right - cornerOffset, framingRect.bottom - cornerInsetY - lineLength, paint);
			canvas.drawLine(framingRect.right - cornerOffset, framingRect.bottom - cornerInsetY, framingRect.right - cornerOffset - lineLength, framingRect.bottom - cornerInsetY, paint);
			
			//在扫描框右侧绘制扫码提示图
			tipsRect.left = framingRect.right + cornerOffset + MainActivity.cornerOffset;
			tipsRect.top = (canvasHeight-tipsBitmap.getHeight())/2;
			tipsRect.right = framingRect.right + cornerOffset + MainActivity.cornerOffset + tipsBitmap.getWidth();
			tipsRect.bottom = (canvasHeight-tipsBitmap.getHeight())/2 + tipsBitmap.getHeight();
			canvas.drawBitmap(tipsBitmap, null, tipsRect, paint);
			
			//计算扫描线位置，到达边界时反向移动
			if(laserPosition==0){
				laserPosition=framingRect.left+framingRect.width()/2;
				
			}else{
				laserPosition = laserPosition+laserSpeed;
			}
			if (laserPosition>=framingRect.right-4||laserPosition<=framingRect.left+4) {
				laserSpeed = -laserSpeed;
			}
			paint.setColor(laserColor);
			canvas.drawLine(laserPosition, framingRect.top, laserPosition, framingRect.bottom, paint);
			
			//获取预览画面中的扫描框区域
			Rect previewFrame = CameraManager.get().getFramingRectInPreview();
			//保存了x,y轴的放大比例
			float scaleX = framingRect.width() / (float)previewFrame.width();
			float scaleY = framingRect.height() / (float)previewFrame.height();
			//可能的结果点
			List currentPossible = possiblePoints;
			List currentLast = lastPossibleResults;
			//左边X坐标
			int frameLeft = framingRect.left;
			//顶部Y坐标
			int frameTop = framingRect.top;
			// Current points are drawn large and bright, and the list is replaced with an empty
			// one. The old list becomes lastPossibleResults, which the next frame draws small and
			// dim before dropping it.
			if(!currentPossible.isEmpty()){
				this.possiblePoints = new ArrayList(5);
				lastPossibleResults = currentPossible;
				paint.setColor(pointColor);
				paint.setAlpha(160);
				synchronized(currentPossible){
					//遍历出可能的点
					for(Object point : currentPossible){
						ResultPoint resultPoint = (ResultPoint) point;
						//按比例换算到屏幕坐标
						canvas.drawCircle((int)(resultPoint.getX() * scaleX) + frameLeft, (int)(resultPoint.getY() * scaleY) + frameTop, 6F, paint);
					}
				}
			}else
				lastPossibleResults = null;
			if(currentLast != null){
				paint.setColor(pointColor);
				paint.setAlpha(80);
				synchronized(currentLast){
					for(Object point : currentLast){
						ResultPoint resultPoint = (ResultPoint) point;
						canvas.drawCircle((int)(resultPoint.getX() * scaleX) + frameLeft, (int)(resultPoint.getY() * scaleY) + frameTop, 3F, paint);
					}
				}
			}
            //延迟刷新扫描框区域
			postInvalidateDelayed(animationDelay, framingRect.left - 6, framingRect.top - 6, framingRect.right + 6, framingRect.bottom + 6);
		}
	}
	
	static{
		pulseAlphas = (new int[]{
			0, 64, 128, 192, 255, 192, 128, 64
		});
	}
}
