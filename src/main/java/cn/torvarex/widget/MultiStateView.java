/*
 * Keeps one view per ViewState in an array indexed by ordinal and makes only the current state's
 * view visible, hiding the rest with GONE. The XML constructor inflates the state layouts first;
 * the layout inflater adds the XML children afterwards. Every addView and setViewForState reruns
 * showState, so visibility is correct after each change. The first added child that is not already
 * in the array becomes the content view.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.albezo.kopak.R;

/**
 * Shows one child for its state: the content given in XML, or the loading, empty, error and tips
 * views named by the msv_* attributes (or set with setViewForState).
 */
public class MultiStateView extends FrameLayout {
	private final View[] views = new View[ViewState.values().length];
	private ViewState viewState = ViewState.CONTENT;

	public MultiStateView(Context context) {
		super(context);
	}

	public MultiStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
		inflateState(a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0), ViewState.LOADING);
		inflateState(a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0), ViewState.EMPTY);
		inflateState(a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0), ViewState.ERROR);
		inflateState(a.getResourceId(R.styleable.MultiStateView_msv_tipsView, 0), ViewState.TIPS);
		// The attribute is an ordinal into ViewState and defaults to 0. A value past the last
		// constant throws ArrayIndexOutOfBoundsException.
		viewState = ViewState.values()[a.getInt(R.styleable.MultiStateView_msv_viewState, 0)];
		a.recycle();
	}

	private void inflateState(int layout, ViewState state) {
		if (layout != 0) {
			setViewForState(LayoutInflater.from(getContext()).inflate(layout, this, false), state);
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// Views from setViewForState are stored before they are added, so isStateView excludes
		// them here and they never become the content view.
		if (views[ViewState.CONTENT.ordinal()] == null && !isStateView(child)) {
			views[ViewState.CONTENT.ordinal()] = child;
		}
		showState();
	}

	private boolean isStateView(View child) {
		for (View view : views) {
			if (view == child) {
				return true;
			}
		}
		return false;
	}

	public void setViewForState(View view, ViewState state) {
		View old = views[state.ordinal()];
		if (old != null) {
			removeView(old);
		}
		views[state.ordinal()] = view;
		// A view that already has a parent is only recorded in the array, not added, and keeps its
		// current place.
		if (view.getParent() == null) {
			addView(view);
		}
		showState();
	}

	public ViewState getViewState() {
		return viewState;
	}

	public void setViewState(ViewState state) {
		viewState = state;
		showState();
	}

	private void showState() {
		for (ViewState state : ViewState.values()) {
			View view = views[state.ordinal()];
			if (view != null) {
				view.setVisibility(state == viewState ? View.VISIBLE : View.GONE);
			}
		}
	}
}
