/*
 * Draws a rounded track, an inner off-layer and a round knob, each driven by a 0–1 rate field
 * whose setter redraws the view. Three 200 ms animators move those rates through the property
 * classes. Touches go first to a GestureDetector; on release or cancel, the knob's side
 * (knobState) is committed to checked and the listener hears only of real changes. setOn sets both
 * fields at once.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * iOS 风格的开关：圆角底槽、可拖动的圆形滑块；手势由 SwitchGestureListener 处理。
 */
public class ShSwitchView extends View {

	boolean checked;
	boolean checkedOnDown;
	boolean knobState;

	/**
	 * At 0 the knob sits at the left edge, at 1 at the right. An innerContentRate of 1 means the
	 * off-layer fills the track, 0 means it is gone. knobExpandRate widens the knob by up to 20
	 * percent.
	 */
	float knobMoveRate;
	float innerContentRate = 1.0f;
	float knobExpandRate;
	/**
	 * Half the width, set in onSizeChanged; onDraw centres the off-layer on it.
	 */
	float centerX;

	ObjectAnimator knobMoveAnimator;
	ObjectAnimator innerContentAnimator;
	ObjectAnimator knobExpandAnimator;

	SwitchStateListener stateListener;

	private GestureDetector gestureDetector;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();
	private int tintColor = 0xFF4CD964;

	public ShSwitchView(Context context) {
		this(context, null);
	}

	public ShSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		knobMoveAnimator = ObjectAnimator.ofFloat(this, new KnobMoveRateProperty(this, Float.class, "knobMoveRate"), 0, 1);
		innerContentAnimator = ObjectAnimator.ofFloat(this, new InnerContentRateProperty(this, Float.class, "innerContentRate"), 1, 0);
		knobExpandAnimator = ObjectAnimator.ofFloat(this, new KnobExpandRateProperty(this, Float.class, "knobExpandRate"), 0, 1);
		knobMoveAnimator.setDuration(200);
		innerContentAnimator.setDuration(200);
		knobExpandAnimator.setDuration(200);
		gestureDetector = new GestureDetector(context, new SwitchGestureListener(this));
	}

	public float getKnobMoveRate() {
		return knobMoveRate;
	}

	public void setKnobMoveRate(float rate) {
		knobMoveRate = rate;
		invalidate();
	}

	public float getInnerContentRate() {
		return innerContentRate;
	}

	public void setInnerContentRate(float rate) {
		innerContentRate = rate;
		invalidate();
	}

	public float getKnobExpandRate() {
		return knobExpandRate;
	}

	public void setKnobExpandRate(float rate) {
		knobExpandRate = rate;
		invalidate();
	}

	public void setOnSwitchStateChangeListener(SwitchStateListener listener) {
		stateListener = listener;
	}

	public boolean isOn() {
		return checked;
	}

	public void setOn(boolean on) {
		setOn(on, false);
	}

	/**
	 * 代码设置开关状态，不通知监听器。
	 */
	public void setOn(boolean on, boolean animated) {
		checked = on;
		knobState = on;
		if (animated) {
			knobMoveAnimator.setFloatValues(knobMoveRate, on ? 1.0f : 0.0f);
			knobMoveAnimator.start();
			innerContentAnimator.setFloatValues(innerContentRate, on ? 0.0f : 1.0f);
			innerContentAnimator.start();
		} else {
			setKnobMoveRate(on ? 1.0f : 0.0f);
			setInnerContentRate(on ? 0.0f : 1.0f);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		// The default size is 51 by 31 dp, kept unless the parent's spec sets an exact or smaller
		// size. At density 2 that is 102 by 62 pixels.
		setMeasuredDimension(resolveSize((int) (51 * d), widthMeasureSpec), resolveSize((int) (31 * d), heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centerX = w / 2f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			// A disabled switch returns false, so it consumes no touch and never changes state
			// here.
			return false;
		}
		boolean handled = gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// 拖动结束（非点击）时按滑块所在一侧确定状态
			if (checked != knobState) {
				checked = knobState;
				if (stateListener != null) {
					stateListener.onCheckedChanged(checked);
				}
			}
			knobExpandAnimator.setFloatValues(knobExpandRate, 0.0f);
			knobExpandAnimator.start();
			innerContentAnimator.setFloatValues(innerContentRate, checked ? 0.0f : 1.0f);
			innerContentAnimator.start();
		}
		return handled;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		float r = h / 2f;
		paint.setStyle(Paint.Style.FILL);
		// 底槽：关时灰色，开时着色
		paint.setColor(isEnabled() ? tintColor : Color.LTGRAY);
		rect.set(0, 0, w, h);
		canvas.drawRoundRect(rect, r, r, paint);
		// 关态白色内层，随 innerContentRate 收缩
		float inset = 2;
		float ir = (r - inset) * innerContentRate;
		paint.setColor(0xFFE5E5E5);
		if (innerContentRate > 0) {
			// At width 102, height 62 and rate 1, this layer spans 2 to 100 across and 2 to 60
			// down, leaving a 2-pixel rim of track visible.
			rect.set(centerX - (centerX - inset) * innerContentRate, r - ir, centerX + (centerX - inset) * innerContentRate, r + ir);
			canvas.drawRoundRect(rect, ir, ir, paint);
		}
		// 滑块
		float knobW = (h - 2 * inset) * (1 + 0.2f * knobExpandRate);
		// At height 62 the knob is 58 wide, or 69.6 when fully expanded. At width 102 its left
		// edge moves from 2 when off to 42 when on, so it ends at 100, one inset from the right.
		float left = inset + (w - 2 * inset - knobW) * knobMoveRate;
		rect.set(left, inset, left + knobW, h - inset);
		paint.setColor(Color.WHITE);
		canvas.drawRoundRect(rect, r - inset, r - inset, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0x33000000);
		canvas.drawRoundRect(rect, r - inset, r - inset, paint);
	}
}
