// Stand-in for MPAndroidChart 2.x: the view a chart draws at the selected value, filled by the app's subclass.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called before each drawing with the selected value. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal shift of the marker from the value's point, in pixels. */
    public abstract int getXOffset();

    /** Vertical shift of the marker from the value's point, in pixels. */
    public abstract int getYOffset();

    /**
     * Sizes the marker to its content, then draws it at (posX, posY) moved by the offsets, kept
     * inside the canvas's clip.
     */
    public void draw(Canvas canvas, float posX, float posY) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        float x = posX + getXOffset();
        float y = posY + getYOffset();
        Rect clip = canvas.getClipBounds();
        // This clamp into the clip is the stub's own. The library's draw only adds the offsets and
        // translates, so a marker can run past the chart's edge.
        if (!clip.isEmpty()) {
            x = Math.max(clip.left, Math.min(x, clip.right - getWidth()));
            y = Math.max(clip.top, Math.min(y, clip.bottom - getHeight()));
        }
        int saved = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
