/*
 * Lays out WealthPanel views in a two-column grid and animates removing and reordering them.
 * setupWealth copies the given panels, adds each one as a child and attaches click, long-click,
 * touch, drag and delete listeners that all receive this container. relayoutPanels then recomputes
 * the margins from the current width and the list order, and resets each panel's tag to its list
 * index. removePanel fades the target and slides every later panel back one slot. movePanel slides
 * the panels between the old and new index by one slot, moves the target to its new slot and hands
 * completion to a move-end listener.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.torvarex.framework.UMApp;
import cn.torvarex.util.ScreenAdapter;

import java.util.ArrayList;

public class WealthContainerWidget extends RelativeLayout {
	
	GestureDetector gestureDetector;

	/**
	 * Converts 230 dp into the pixel height of one grid row.
	 */
	private ScreenAdapter config = UMApp.getInstance().settings;

	/**
	 * Created by setupWealth, so setupWealth must run before any other method that reads the list.
	 */
	ArrayList panels;

	View dragTarget;

	private Vibrator vibrator;

	public WealthPanelCallback listener;

	private WindowManager windowManager;

	private long animDuration = 1000;

	public void removePanel(WealthPanel target) {

		int index = 0;

		// Finds the target by equals(); if no panel matches, index stays 0.
		for (int i = 0; i < panels.size(); i++) {

			WealthPanel panel = (WealthPanel) panels.get(i);
			if (panel.equals(target)) {

				index = i;
				break;
			}

		}

		WealthPanel panel = (WealthPanel) panels.get(index);
		AlphaAnimation animation = new AlphaAnimation(1, 0);
		if (panel != null) {
			animation.setAnimationListener(new WealthPanelRemoveListener(this,
					target));
		}
		animation.setDuration(500);
		// Fill-after keeps the panel at alpha 0 once the fade ends.
		animation.setFillAfter(true);
		animation.setFillEnabled(true);
		target.startAnimation(animation);

		// Each later panel slides to its predecessor's slot. For example, removing index 1 moves
		// panel 2 from the left cell of row 1 to the right cell of row 0: dx = +width/2, dy = -one
		// row.
		for (int i = index + 1; i < panels.size(); i++) {

			WealthPanel from = (WealthPanel) panels.get(i - 1);
			WealthPanel to = (WealthPanel) panels.get(i);

			Animation moveAnimation = new TranslateAnimation(0, from.getLeft()
					- to.getLeft(), 0, from.getTop() - to.getTop());
			moveAnimation.setDuration(500);
			moveAnimation.setFillEnabled(true);
			to.setAnimation(moveAnimation);
			moveAnimation.start();
		}

	}

	public void movePanel(WealthPanel targetMove, int index) {

		int oldIndex = 0;
		int count = panels.size();

		for (int i = 0; i < count; i++) {

			WealthPanel wp = (WealthPanel) panels.get(i);
			wp.setTag(i);
			if (wp.equals(targetMove)) {

				oldIndex = i;
				break;
			}
		}

		// 获得第一个和最后一个index，然后顺序向下移位
		int first = Math.min(oldIndex, index);
		int last = Math.max(oldIndex, index);

		for (int i = first; i <= last - 1; i++) {

			WealthPanel from;
			WealthPanel to;

			// Moving earlier (e.g. 4 to 1): panels 1, 2 and 3 each slide to the next slot. Moving
			// later (1 to 3): panels 2 and 3 each slide back one slot. The moved panel itself is
			// never in this loop.
			if (oldIndex > index) {
				from = (WealthPanel) panels.get(i + 1);
				to = (WealthPanel) panels.get(i);

			} else {

				from = (WealthPanel) panels.get(i);
				to = (WealthPanel) panels.get(i + 1);
			}

			Animation moveAnimation = new TranslateAnimation(0, from.getLeft()
					- to.getLeft(), 0, from.getTop() - to.getTop());
			moveAnimation.setDuration(500);
			moveAnimation.setFillEnabled(true);
			to.setAnimation(moveAnimation);
			moveAnimation.start();
		}

		// The list is not reordered here; these animations are the only work this method does.
		WealthPanel oldPanel = (WealthPanel) panels.get(oldIndex);
		WealthPanel toPanel = (WealthPanel) panels.get(index);

		Animation moveAnimation = new TranslateAnimation(0, toPanel.getLeft()
				- oldPanel.getLeft(), 0, toPanel.getTop() - oldPanel.getTop());
		moveAnimation.setDuration(500);
		moveAnimation.setFillEnabled(true);
		oldPanel.setAnimation(moveAnimation);
		moveAnimation.start();
		moveAnimation.setAnimationListener(new WealthPanelMoveEndListener(this,
				targetMove, index));

	}

	public int getCount() {

		return panels.size();
	}

	private OnTouchListener touchListener = new WealthTouchListener(this);

	private OnDragListener dragListener = new WealthDragListener(this);

	public void setupWealth(ArrayList panels) {

		if (this.panels == null) {
			this.panels = new ArrayList<WealthPanel>();
		}

		this.panels.clear();
		// The panels are copied into this container's own list, so later changes to the caller's
		// list don't affect the grid.
		for (WealthPanel p : (ArrayList<WealthPanel>) panels) {

			this.panels.add(p);
		}

		// Clears children from any earlier setup before re-adding.
		removeAllViews();

		int count = this.panels.size();
		int width = this.getWidth();
		config.dpToHeightPx(230);

		for (int i = 0; i < count; i++) {

			WealthPanel panel = (WealthPanel) this.panels.get(i);
			panel.setTag(i);
			panel.setLongClickable(true);
			RelativeLayout.LayoutParams params = new LayoutParams(width / 2,
					config.dpToHeightPx(230));
			// Column is i % 2 (left edge 0 or width/2) and row is i / 2. For example, i = 3 gives
			// left width/2 and top dpToHeightPx(690).
			params.setMargins(width / 2 * (i % 2),
					config.dpToHeightPx(230 * (i / 2)), 0, 0);
			this.addView(panel, params);

			panel.setDeleteListener(new WealthPanelDoneListener(this, panel));

			panel.setOnClickListener(new WealthPanelClickListener(this, panel));

			panel.setOnLongClickListener(new WealthPanelLongClickListener(this,
					panel));

			panel.setOnTouchListener(touchListener);
			panel.setOnDragListener(dragListener);

		}

		// Redoes the layout because width may be 0 before the first layout pass.
		relayoutPanels();
	}

	public void relayoutPanels() {

		int count = panels.size();
		int width = this.getWidth();
		int panelHeight = config.dpToHeightPx(230);

		// Before the first layout the width is 0; the method returns rather than sizing cells to
		// zero width.
		if (width == 0) {
			return;
		}

		for (int i = 0; i < count; i++) {

			WealthPanel panel = (WealthPanel) panels.get(i);
			panel.setTag(i);

			RelativeLayout.LayoutParams params = new LayoutParams(width / 2,
					config.dpToHeightPx(230));
			params.setMargins(width / 2 * (i % 2),
					config.dpToHeightPx(230 * (i / 2)), 0, 0);
			panel.setLayoutParams(params);

		}

		this.requestLayout();
		RelativeLayout.LayoutParams params = (LayoutParams) this
				.getLayoutParams();

		// When the stored height is smaller than the current height, the container grows to fit
		// (count + 1) / 2 rows, so 5 panels need 3 rows. A MATCH_PARENT height (-1) also takes
		// this branch.
		if (params.height < this.getHeight()) {
			params.width = this.getWidth();
			params.height = Math.max(params.height,
					panelHeight * ((panels.size() + 1) / 2));
			this.setLayoutParams(params);
		} else {
			this.setLayoutParams(new LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
		}

	}

	public WealthContainerWidget(Context context) {
		super(context);

		this.initServices();

	}

	public WealthContainerWidget(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.initServices();
	}

	public WealthContainerWidget(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		this.initServices();
	}

	/**
	 * Every constructor calls this to get the vibrator, window manager and gesture detector, and
	 * to request a full-parent size.
	 */
	private void initServices() {

		this.vibrator = (Vibrator) this.getContext().getSystemService(
				Context.VIBRATOR_SERVICE);

		this.windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);

		gestureDetector = new GestureDetector(getContext(),
				new WealthGestureListener(this));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		this.setLayoutParams(params);

	}

}
