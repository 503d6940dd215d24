/*
 * Passes a touch on a wealth panel to the widget's shared gesture detector.
 */
package cn.torvarex.widget;

import android.view.MotionEvent;
import android.view.View;

class WealthTouchListener implements View.OnTouchListener {

	final WealthContainerWidget widget;

	WealthTouchListener(WealthContainerWidget widget) {
		this.widget = widget;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The touched view is stored first, so the gesture callbacks know which panel this touch
		// belongs to.
		widget.dragTarget = v;
		return widget.gestureDetector.onTouchEvent(event);
	}

}
