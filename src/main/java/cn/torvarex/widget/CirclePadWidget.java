/*
 * Draws a circular percentage indicator: a light filled square, a ring track, a progress arc
 * starting at the top, and the percentage text centred over them. setPercent holds all the drawing
 * state: percent, label, colours and radius, with bounds sized to the diameter. It then requests a
 * new layout and posts a message to handler 50 ms later, with sweepRatio reset to 0. onDraw reads
 * bounds, so setPercent must run before the view is first drawn.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class CirclePadWidget extends View {
	
	// animation factor applied to the arc sweep
	float sweepRatio;
	
	private int radius;
	private Rect bounds;
	private float percent;
	private int trackColor;
	private int progressColor;
	private String percentText;
	
	private Paint arcPaint = new Paint();
	private Paint textPaint = new Paint();
	
	protected Handler handler = new RefreshHandler(this);
	
	public CirclePadWidget(Context context, AttributeSet attrs){
		super(context,attrs);
		init();
	}
	
	public CirclePadWidget(Context context,AttributeSet attrs, int defStyle){
		super(context,attrs,defStyle);
		init();
	}
	
	public CirclePadWidget(Context context) {
		super(context);
		init();
	}
	
	private static int dpToPx(Context context, float dp){
		float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel by adding 0.5 before truncating: 12 dp at density 1.5 gives
		// 18.5, which becomes 18.
		return (int) (dp*scale + 0.5f);
	}
	
	private void init(){
		
	}
	
	public void beginProgressAnimation() {
		Message m = handler.obtainMessage();
		handler.sendMessageDelayed(m, 50);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		arcPaint.setStyle(Paint.Style.FILL);
		arcPaint.setColor(0xfff7f7f7);
		canvas.drawRect(bounds,arcPaint);
		
		int padding = 14;
		
		arcPaint.setStrokeWidth(10);
		arcPaint.setColor(trackColor);
		arcPaint.setAntiAlias(true);
		arcPaint.setStyle(Paint.Style.STROKE);

		// The ring is centred in bounds and inset by padding, so a radius of 100 draws a circle of
		// radius 86.
		canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - padding, arcPaint);
		
		// The arc oval is inset by the same 14 px from every edge, so the arc follows the ring
		// drawn above.
		RectF oval = new RectF();
		oval.left = padding;
		oval.top = padding;
		oval.right = bounds.width() - padding;
		oval.bottom = bounds.height() - padding;
		
		arcPaint.setColor(progressColor);
		
	
		if (percent>0) {
			
			// Integer division makes stopAngle 36, so 100 percent sweeps 36 degrees and 50 percent
			// sweeps 18, before scaling by sweepRatio.
			float stopAngle = 360/10;
			// Android measures angles clockwise from three o'clock, so 270 starts the arc at the
			// top of the circle.
			float startAngle = 270;
			float sweepAngle = percent/100*stopAngle;
			
			canvas.drawArc(oval,  startAngle, sweepRatio*sweepAngle,false, arcPaint);
			
		}
		
		Rect rect = new Rect();

		textPaint.setTextSize(dpToPx(getContext(),12));
		textPaint.setColor(0xff828b92);
		textPaint.setAntiAlias(true);
		
		// The text is centred horizontally, and its baseline is placed so the text's bounding box
		// sits at the vertical centre.
		if (percentText != null) {
			textPaint.getTextBounds(percentText, 0, percentText.length(), rect);
			canvas.drawText(percentText, (this.getWidth() - rect.width())/2, (this.getHeight() - rect.height())/2+rect.height(), textPaint);
		}
	}
	
	@Override
	protected void onMeasure(int widthSpec, int heightSpec){
		
		// radius is treated as dp here and then clamped to 2*radius in pixels. With radius 100 at
		// density 3 that gives min(300, 200) = 200, and the parent's measure specs are not
		// consulted.
		int desriedWidth = dpToPx(getContext(),radius);
		int desiredHeight = dpToPx(getContext(),radius);
		
		int width;
		int height;
		
		width = desriedWidth;
		height = desiredHeight;
		
		width = Math.min(width, 2*radius); // 直径
		height = Math.min(height,2*radius);
	
		setMeasuredDimension(width,height);
		
	}

	public void setPercent(float p,int progressColor,int trackColor,int radius) {
		percent = p;
		
		// The cast truncates, so 66.7 shows as "66%".
		percentText = String.format("%d%%", (int)percent);
		this.trackColor = trackColor;
		this.progressColor = progressColor;
		this.radius = radius;
		// The sweep starts from 0, so a new percent begins drawing from an empty arc.
		this.sweepRatio = 0.f;
		
		bounds = new Rect(0,0,this.radius*2,this.radius*2);
		
		requestLayout();
		beginProgressAnimation();
	}
	
}
