/*
 * A TextView that shows a float with two decimals and can tween between two values. animateNumber
 * drives the "number" property with an ObjectAnimator, which calls setNumber on each frame, so
 * setNumber and getNumber must keep those names.
 */
package cn.torvarex.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class MoneyTextView extends TextView {
	
	float number;
	int duration = 1000;
	
	public MoneyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public void animateNumber(float oldNumber, float newNumber) {
		ObjectAnimator anim = ObjectAnimator.ofFloat(this, "number", oldNumber, newNumber);
		anim.setDuration(this.duration);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.start();
	}

	public float getNumber() {
		return number;
	}

	public void setNumber(float number) {
		this.number = number;
		// For example, 1234.5 shows as "1234.50".
		setText(String.format("%1$.2f", number));
	}
}
