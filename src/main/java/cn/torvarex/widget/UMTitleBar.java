/*
 * Builds a title bar in code as a RelativeLayout with a left slot, a right slot, a centre area
 * between them and a 1 dp line at the bottom. The caller fills the slots with setLeftBar,
 * setRightBar and setTitleView. The bar registers itself as the click listener of each view it
 * places, and onClick sends left clicks to onOpen, right clicks to onClose and title clicks to
 * onRefresh on the stored PanelLifecycleCallback.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.UMApp;

public class UMTitleBar extends RelativeLayout implements View.OnClickListener {
	
	/**
	 * Receives click events from onClick; while null, clicks are ignored.
	 */
	public PanelLifecycleCallback listener;	
	private View leftBar;
	private View rightBar;
	private View titleView;
	private LinearLayout leftContainer;
	private LinearLayout rightContainer;
	private RelativeLayout centerContainer;
	private TextView lineView;
	
	public UMTitleBar(Context context) {
		super(context);
		initView();
	}
	
	public UMTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public UMTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	/**
	 * Both side slots are as wide as the titlebar_gutter dimension and as tall as the bar. Passing
	 * 1 to addRule turns each rule on.
	 */
	private void initView(){
		setBackgroundColor(getResources().getColor(R.color.ui_frame_bg));
		int edgeSlide = getResources().getDimensionPixelSize(R.dimen.titlebar_gutter);
		LayoutParams largs = new LayoutParams(edgeSlide, LayoutParams.MATCH_PARENT);
		largs.addRule(ALIGN_PARENT_LEFT, 1);
		largs.addRule(CENTER_VERTICAL,1);
		leftContainer = new LinearLayout(getContext());
		// Ids 300 and 301 let the centre area be placed RIGHT_OF and LEFT_OF these slots; without
		// ids the rules would have no anchor.
		leftContainer.setId(300);
		leftContainer.setVisibility(View.VISIBLE);
		addView(leftContainer, largs);
		
		LayoutParams rargs = new LayoutParams(edgeSlide, LayoutParams.MATCH_PARENT);
		rargs.addRule(ALIGN_PARENT_RIGHT, 1);
		rargs.addRule(CENTER_VERTICAL,1);
		rightContainer = new LinearLayout(getContext());
		rightContainer.setId(301);
		rightContainer.setVisibility(View.VISIBLE);
		addView(rightContainer, rargs);
		
		LayoutParams cargs = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		cargs.addRule(RelativeLayout.RIGHT_OF, leftContainer.getId());
		cargs.addRule(RelativeLayout.LEFT_OF, rightContainer.getId());
		centerContainer = new RelativeLayout(getContext());
		addView(centerContainer,cargs);
		
		// bottom divider line
		lineView = new TextView(getContext());
		lineView.setVisibility(View.VISIBLE);
		lineView.setId(305);
		lineView.setBackgroundColor(getResources().getColor(R.color.ui_line_bg));
		// The line is 1 dp tall, converted to pixels, and sits on top of the bottom edge of the
		// bar.
		LayoutParams lineArgs = new LayoutParams(LayoutParams.MATCH_PARENT, UMApp.getInstance().settings.dipToPx(1.0f));
		lineArgs.addRule(ALIGN_PARENT_BOTTOM,1);
		addView(lineView, lineArgs);
	}
	
	/**
	 * Removes titleView from the centre area if it is there, then adds it again centred with 15 px
	 * margins on the left and right and sets this bar as its click listener.
	 */
	public void updateTitleView(){
		if(titleView != null){
			centerContainer.removeView(titleView);
		}
		
		if (titleView != null) {
			LayoutParams margs = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			margs.leftMargin = 15;
			margs.rightMargin = 15;
			margs.addRule(RelativeLayout.CENTER_IN_PARENT);
			centerContainer.addView(titleView,margs);
			titleView.setOnClickListener(this);
		}
		requestLayout();
	}
	
	public void setListener(PanelLifecycleCallback callback){
		listener = callback;
	}

	/**
	 * Compares by reference against the views currently held, so a view that has been replaced no
	 * longer triggers a callback.
	 */
	@Override
	public void onClick(View view) {
		if (view == leftBar) {
			if (listener != null) {
				listener.onOpen();
			}
		} else if (view == rightBar) {
			if (listener != null) {
				listener.onClose();
			}
		} else if(view == titleView){
			if(listener != null){
				listener.onRefresh();
			}
		}
	}
	
	
	/**
	 * Removes the current left view first, so at most one view sits in the slot; passing null just
	 * empties it.
	 */
	public void setLeftBar(View v){
		if(leftBar != null){
			leftContainer.removeView(leftBar);
		}
		leftContainer.setVisibility(View.VISIBLE);
		leftBar = v;
		if(leftBar != null){
			LinearLayout.LayoutParams margs = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Fills the slot and centres the view both ways.
			margs.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
			leftBar.setOnClickListener(this);
			leftContainer.addView(leftBar,margs);
		}
	}
	
	/**
	 * GONE, unlike INVISIBLE, also frees the line's 1 dp of height.
	 */
	public void setLineShow(boolean isShow){
		lineView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Same replace-then-add order as setLeftBar.
	 */
	public void setRightBar(View v){
		if(rightBar != null){
			rightContainer.removeView(rightBar);
		}
		rightContainer.setVisibility(View.VISIBLE);
		rightBar = v;
		if(rightBar != null){
			LayoutParams margs = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			margs.addRule(RelativeLayout.CENTER_VERTICAL, 1);
			margs.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
			rightBar.setOnClickListener(this);
			rightContainer.addView(rightBar,margs);
		}
	}
	
	public void setTitleBarColor(int color){
		setBackgroundColor(color);
	}
	
	/**
	 * Gives the bar new layout params with full width and the given height, matching the parent's
	 * type; parents that are neither a RelativeLayout nor a LinearLayout leave the bar unchanged.
	 */
	public void setTitleBarHeight(int height, ViewGroup parentView){
		if(parentView instanceof RelativeLayout)
		{
			RelativeLayout.LayoutParams mlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
			setLayoutParams(mlayout);
		}
		else if (parentView instanceof LinearLayout) {
			LinearLayout.LayoutParams mlayout = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
			setLayoutParams(mlayout);
		}
	}
	
	/**
	 * Stores the new view and hands it to updateTitleView, which adds it to the centre area and
	 * listens for its clicks.
	 */
	public void setTitleView(View v){
		titleView = v;
		updateTitleView();
	}
}
