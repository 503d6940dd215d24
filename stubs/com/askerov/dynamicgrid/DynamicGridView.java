// Stand-in for DynamicGrid (askerov): a GridView whose edit mode lets the user drag a cell to a new place.
package com.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * startEditMode(position) picks up the item at position (usually from a long press, with the
 * finger still down). While it is held, moving over another cell moves the item there in the
 * BaseDynamicGridAdapter and reports the move; lifting the finger reports the drop. The held cell
 * is drawn half transparent and, with wobble on, the cells tilt while in edit mode.
 */
public class DynamicGridView extends GridView {

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    public interface OnDropListener {
        void onActionDrop();
    }

    private boolean editModeEnabled = true;
    private boolean editMode;
    private boolean wobbleInEditMode = true;
    private int dragPosition = INVALID_POSITION;
    private OnDragListener dragListener;
    private OnDropListener dropListener;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof BaseDynamicGridAdapter) {
            setNumColumns(((BaseDynamicGridAdapter) adapter).getColumnCount());
        }
    }

    public void setOnDragListener(OnDragListener listener) {
        dragListener = listener;
    }

    public void setOnDropListener(OnDropListener listener) {
        dropListener = listener;
    }

    public void setEditModeEnabled(boolean enabled) {
        editModeEnabled = enabled;
        if (!enabled && editMode) {
            stopEditMode();
        }
    }

    public void setWobbleInEditMode(boolean wobble) {
        wobbleInEditMode = wobble;
        updateCells();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void startEditMode(int position) {
        if (!editModeEnabled) {
            return;
        }
        editMode = true;
        disallowParentIntercept(true);
        if (position >= 0 && getAdapter() != null && position < getAdapter().getCount()) {
            dragPosition = position;
            if (dragListener != null) {
                dragListener.onDragStarted(position);
            }
        }
        updateCells();
    }

    public void stopEditMode() {
        editMode = false;
        dragPosition = INVALID_POSITION;
        disallowParentIntercept(false);
        updateCells();
    }

    /** Removes the item at position from the grid's adapter. */
    public void removeItems(int position) {
        if (!(getAdapter() instanceof BaseDynamicGridAdapter)) {
            return;
        }
        BaseDynamicGridAdapter adapter = (BaseDynamicGridAdapter) getAdapter();
        if (position >= 0 && position < adapter.getItems().size()) {
            adapter.remove(adapter.getItems().get(position));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (target != INVALID_POSITION && target != dragPosition
                        && getAdapter() instanceof BaseDynamicGridAdapter) {
                    int from = dragPosition;
                    ((BaseDynamicGridAdapter) getAdapter()).reorderItems(from, target);
                    dragPosition = target;
                    if (dragListener != null) {
                        dragListener.onDragPositionsChanged(from, target);
                    }
                    updateCells();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                dragPosition = INVALID_POSITION;
                // Lets the grid drop its own pressed/long-press state for this gesture.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                updateCells();
                if (dropListener != null) {
                    dropListener.onActionDrop();
                }
                return true;
            }
            default:
                return true;
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        updateCells();
    }

    private void updateCells() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            int position = first + i;
            // The held cell is only dimmed in place; the library hides it and draws a floating
            // copy that follows the finger.
            cell.setAlpha(position == dragPosition ? 0.5f : 1f);
            // A fixed tilt instead of the library's animated wobble: even positions lean -2
            // degrees and odd ones 2, so positions 4 and 5 get -2 and 2.
            cell.setRotation(editMode && wobbleInEditMode ? (position % 2 == 0 ? -2f : 2f) : 0f);
        }
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
