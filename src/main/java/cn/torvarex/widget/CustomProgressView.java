/*
 * A horizontal progress bar with rounded ends. A background bar fills the whole width, and a
 * progress bar covers currentCount/maxCount of it. onMeasure stores width and height, and onDraw
 * reads them, so drawing uses the last measured size. setCurrentCount clamps against the current
 * maxCount, and setMaxCount does not redraw, so the maximum should be set first.
 */
package cn.torvarex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomProgressView extends View {

	private static final int[] gradientColors = new int[]{0xff6cd9c0, 0xfff5e35f, 0xfff48b49};

	
	private float maxCount;
	private float currentCount;
	
	private Paint paint;
	private int width;
	private int height;

	private int progressBgColor = Color.parseColor("#ededed");
	private int progressColor = Color.parseColor("#ebebeb");
	
	public CustomProgressView(Context context, AttributeSet attrs){
		super(context,attrs);
		init(context);
	}
	
	public CustomProgressView(Context context,AttributeSet attrs, int defStyle){
		super(context,attrs,defStyle);
		init(context);
	}
	
	public CustomProgressView(Context context) {
		super(context);
		init(context);
	}
	
	private int dpToPx(int dp) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		// Rounds away from zero: 15 dp at density 1.5 gives 22.5 + 0.5, which is 23, and -15 dp
		// gives -23.
		return (int)(dp * scale + (dp >= 0?1:-1) * 0.5f);
	} 
	
	private void init(Context context){
	}
	
	public float getCurrentCount() {
		return currentCount;
	}
	
	
	public float getMaxCount() {
		return maxCount;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint = new Paint();
		paint.setAntiAlias(true);
		
		// A corner radius of half the height makes both ends semicircles.
		int radius = height/2;
		
		System.out.println("max="+maxCount+"  current="+currentCount);
		
		paint.setColor(progressBgColor);
		RectF bgRect = new RectF(0, 0, width, height);
		canvas.drawRoundRect(bgRect, radius, radius, paint);
		
		// For example, 30 of 120 gives 0.25, so a 400 px bar fills 100 px. With maxCount 0 and
		// currentCount 0 the ratio is NaN.
		float ratio = currentCount / maxCount;
		RectF contentRect = new RectF(0, 0, ratio*width, height);
		
		paint.setColor(progressColor);
		
		canvas.drawRoundRect(contentRect, radius, radius, paint);
	}
	
	@Override
	protected void onMeasure(int widthSpec, int heightSpec){
		int widthMode = View.MeasureSpec.getMode(widthSpec);
		int widthSize = View.MeasureSpec.getSize(widthSpec);
	
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);
		
		// Takes the parent's size for EXACTLY and AT_MOST; with UNSPECIFIED the width is 0.
		if (widthMode == View.MeasureSpec.EXACTLY || widthMode == View.MeasureSpec.AT_MOST) {
			width = widthSize;
		} else {
			width = 0;
		}
		
		// Only an exact height is honoured; otherwise the bar is 15 dp tall.
		if (heightMode == View.MeasureSpec.AT_MOST || heightMode == View.MeasureSpec.UNSPECIFIED) {
			height = dpToPx(15);
		} else {
			height = heightSize;
		}
		
		setMeasuredDimension(width, height);
	}
	
	/**
	 * 设置当前进度
	 */
	public void setCurrentCount(float count) {
		// Only the upper bound is clamped, so negative counts pass through.
		currentCount = count > maxCount ? maxCount : count;
		invalidate();
	}
	
	/**
	 * 设置目标进度
	 */
	public void setMaxCount(float max) {
		// Does not invalidate; the new maximum shows on the next redraw, for example from
		// setCurrentCount.
		this.maxCount = max;
	}
	
	/**
	 * 设置进度条背景色
	 */
	public void setProgressBgColor(int bgColor) {
		this.progressBgColor = bgColor;
		invalidate();
	}
	
	public void setProgressColor(int color) {
		this.progressColor = color;
		invalidate();
	}
	
}
