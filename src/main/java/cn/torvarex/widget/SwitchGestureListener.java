/*
 * Turns gestures on ShSwitchView into knob animations and changes of checked state. onDown records
 * the state at the start of the touch. onScroll and onShowPress only move the knob and the inner
 * content. onSingleTapUp commits the checked value and tells the listener. The view's knobState
 * follows the knob's side, while checked is the committed value.
 */
package cn.torvarex.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwitchGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ShSwitchView view;

	SwitchGestureListener(ShSwitchView view) {
		this.view = view;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		if (!view.isEnabled()) {
			return false;
		}
		// checkedOnDown is kept so that onSingleTapUp can tell whether the gesture changed the
		// value.
		view.checkedOnDown = view.checked;

		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// The side of the view's center where the finger is decides the knob's side. Animations
		// start only when that side flips, not on every scroll event.
		if (e2.getX() > view.centerX) {
			if (!view.knobState) {
				view.knobState = !view.knobState;

				view.knobMoveAnimator.setFloatValues(view.knobMoveRate, 1.0f);
				view.knobMoveAnimator.start();

				view.innerContentAnimator.setFloatValues(view.innerContentRate, 0.0f);
				view.innerContentAnimator.start();
			}
		} else {
			if (view.knobState) {
				view.knobState = !view.knobState;

				view.knobMoveAnimator.setFloatValues(view.knobMoveRate, 0.0f);
				view.knobMoveAnimator.start();
			}
		}

		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		// While pressed, the inner content shrinks to 0 and the knob widens to 1.
		view.innerContentAnimator.setFloatValues(view.innerContentRate, 0.0f);
		view.innerContentAnimator.start();

		view.knobExpandAnimator.setFloatValues(view.knobExpandRate, 1.0f);
		view.knobExpandAnimator.start();
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Example: the switch is unchecked and is tapped, so knobState is false and checked equals
		// checkedOnDown. Both are then flipped to true, the knob moves to 1 and the content
		// animates to 0.
		view.checked = view.knobState;
		if (view.checkedOnDown == view.checked) {
			view.checked = !view.checked;
			view.knobState = !view.knobState;
		}

		if (view.knobState) {
			view.knobMoveAnimator.setFloatValues(view.knobMoveRate, 1.0f);
			view.knobMoveAnimator.start();

			view.innerContentAnimator.setFloatValues(view.innerContentRate, 0.0f);
			view.innerContentAnimator.start();
		} else {
			view.knobMoveAnimator.setFloatValues(view.knobMoveRate, 0.0f);
			view.knobMoveAnimator.start();

			view.innerContentAnimator.setFloatValues(view.innerContentRate, 1.0f);
			view.innerContentAnimator.start();
		}

		view.knobExpandAnimator.setFloatValues(view.knobExpandRate, 0.0f);
		view.knobExpandAnimator.start();

		// The listener is told only when the committed value differs from its value when the touch
		// began.
		if (view.stateListener != null && view.checked != view.checkedOnDown) {
			view.stateListener.onCheckedChanged(view.checked);
		}

		return true;
	}
}
