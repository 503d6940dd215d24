/*
 * Holds the colors, drawables and sizes for an action sheet: fixed defaults are set once in the
 * constructor, and pixel sizes are derived from dp values using the screen density of the given
 * context. The fields are package-private so other widget classes read them directly.
 * getSelectedDrawable can replace the selected drawable with one read from the theme.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import cn.albezo.kopak.R;

class ActionSheetStyle {
	Drawable normalDrawable;
	Drawable selectedDrawable;
	Drawable pressedDrawable;
	Drawable disabledDrawable;
	int textColor;
	Drawable emptyDrawable;
	Drawable blackDrawable;
	int shadowColor;
	int padding;
	int strokeWidth;
	int radius;
	float textSize;

	private Context context;

	public ActionSheetStyle(Context context) {
		this.context = context;
		emptyDrawable = new ColorDrawable(Color.TRANSPARENT);
		blackDrawable = new ColorDrawable(Color.BLACK);

		normalDrawable = new ColorDrawable(Color.GRAY);
		selectedDrawable = normalDrawable;
		pressedDrawable = normalDrawable;
		disabledDrawable = normalDrawable;
		textColor = Color.WHITE;
		shadowColor = Color.BLACK;
		// dpToPx truncates toward zero; at density 2.0 this gives 40 px of padding, 4 px of stroke
		// and 20 px of radius.
		padding = dpToPx(20);
		strokeWidth = dpToPx(2);
		radius = dpToPx(10);
		// textSize is a float but holds a whole pixel count, because dpToPx returns an int.
		textSize = dpToPx(18);
	}

	private int dpToPx(int dp) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		// At density 1.5, 18 dp gives 27.0 px; a result such as 26.7 would be cut to 26.
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, displayMetrics);
		return px;
	}

	public Drawable getSelectedDrawable() {
		// With the constructor's defaults, selectedDrawable is a ColorDrawable, so this branch is
		// skipped and the gray drawable is returned as it is.
		if (selectedDrawable instanceof StateListDrawable) {
			TypedArray typedArray = context.getTheme().obtainStyledAttributes(
					null, R.styleable.ActionSheet, 2130771968, 0);
			int stateListDrawableResourceId = 3;
			selectedDrawable = typedArray.getDrawable(stateListDrawableResourceId);
			// The TypedArray is recycled straight after the one read it is needed for.
			typedArray.recycle();
		}
		return selectedDrawable;
	}
}
