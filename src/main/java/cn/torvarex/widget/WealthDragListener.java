/*
 * Reorders wealth panels by drag and drop. Each target view's Integer tag is its position, and a
 * drop moves the dragged panel there. While a drag is over a view, that view is dimmed.
 */
package cn.torvarex.widget;

import android.view.DragEvent;
import android.view.View;

class WealthDragListener implements View.OnDragListener {

	final WealthContainerWidget widget;

	WealthDragListener(WealthContainerWidget widget) {
		this.widget = widget;
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		switch (event.getAction()) {
		case DragEvent.ACTION_DROP:
			// The local state must be the dragged WealthPanel, and both views must have Integer
			// position tags.
			View dropView = (View) event.getLocalState();
			int newPosition = ((Integer) v.getTag()).intValue();
			Integer oldPosition = ((Integer) dropView.getTag());
			// The Integer is unboxed here. Dropping a panel onto its own position does nothing.
			if (newPosition != oldPosition) {
				widget
						.movePanel((WealthPanel) dropView, newPosition);
				widget.invalidate();
			}
			break;
		case DragEvent.ACTION_DRAG_ENTERED:
			// The dimming is undone on exit and at the end of the drag, so a drop that is
			// cancelled does not leave a view faded.
			v.setAlpha(0.5f);
			break;
		case DragEvent.ACTION_DRAG_EXITED:
			v.setAlpha(1.0f);
			break;
		case DragEvent.ACTION_DRAG_ENDED:
			v.setAlpha(1.0f);
			break;
		}
		// Returning true for every event, including the start of the drag, keeps this view
		// receiving the rest of the drag's events.
		return true;
	}
}
