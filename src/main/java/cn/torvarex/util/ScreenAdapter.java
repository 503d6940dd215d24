/*
 * Converts sizes from a 720x1280 px design, which is 360x640 dp, to this screen using the display
 * metrics read in the constructor. Many of the short methods are aliases of scaleWidth,
 * scaleTextSize or dpToPx.
 */
package cn.torvarex.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Scales the sizes of the 720 x 1280 px design to this screen. scale* take design pixels;
 * dp*, dip* and sp* take density independent units.
 */
public class ScreenAdapter {
	private static final float DESIGN_WIDTH = 720f;
	private static final float DESIGN_HEIGHT = 1280f;
	private static final float DESIGN_DP_WIDTH = 360f;
	private static final float DESIGN_DP_HEIGHT = 640f;

	private final DisplayMetrics metrics;

	public ScreenAdapter(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	public int scaleWidth(float px) {
		// A 100 px design width on a 1080 px wide screen gives round(100*1080/720) = 150.
		return Math.round(px * metrics.widthPixels / DESIGN_WIDTH);
	}

	public int scaleHeight(float px) {
		return Math.round(px * metrics.heightPixels / DESIGN_HEIGHT);
	}

	public int scaleSize(int px) {
		// Square sizes scale by width only, so they keep the design's proportions.
		return scaleWidth(px);
	}

	/** A design text size in pixels as the sp value for TextView.setTextSize. */
	public float scaleTextSize(float px) {
		// 32 px on a 1080 px screen with scaledDensity 3 gives 32*1080/720/3 = 16 sp, which
		// TextView draws at 48 px.
		return px * metrics.widthPixels / DESIGN_WIDTH / metrics.scaledDensity;
	}

	public float scaleText(int px) {
		return scaleTextSize(px);
	}

	public int dpToPx(float dp) {
		return Math.round(dp * metrics.density);
	}

	public int dipToPx(float dp) {
		return dpToPx(dp);
	}

	public int dip2px(float dp) {
		return dpToPx(dp);
	}

	public int dpToPxSize(int dp) {
		return dpToPx(dp);
	}

	public int dpToWidthPx(float dp) {
		// This uses the 360 dp design width, so 10 dp on a 1080 px screen gives 30 px whatever the
		// density.
		return Math.round(dp * metrics.widthPixels / DESIGN_DP_WIDTH);
	}

	public int dpToHeightPx(int dp) {
		return Math.round(dp * metrics.heightPixels / DESIGN_DP_HEIGHT);
	}
}
