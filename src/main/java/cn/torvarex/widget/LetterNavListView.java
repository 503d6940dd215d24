/*
 * A vertical index strip that draws the strings of navArray, one per row, centred in the view, and
 * reports the row under the finger to an OnKeywordListener. dispatchTouchEvent turns the touch y
 * into a row index using the same row height and top padding that onDraw uses, stores it in
 * selectedIndex and invalidates. onDraw then paints that row in deep_red and the others in gray.
 * Row height is (height - 40) / 23 whatever the number of entries, and the block of rows is
 * centred vertically.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import cn.torvarex.R;

public class LetterNavListView extends View {
	
	protected OnKeywordListener listener;
	private Paint paint;
	/**
	 * -1 means no row is highlighted; it is reset on ACTION_UP.
	 */
	private int selectedIndex;
	private boolean touching;
	public static final String[] LETTERS = new String[] { "#","$", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	
	public String[] navArray;
	
	
	public LetterNavListView(Context context) {
		super(context);
		this.initPaint();
	}
	
	public LetterNavListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPaint();
	}

	private void initPaint(){
		paint = new Paint();
		selectedIndex = -1;
		touching = false;
	}

	
	public boolean dispatchTouchEvent(MotionEvent event){
		if(navArray == null || navArray.length == 0 ){ return true;	}
		final int action = event.getAction();
		final float y = event.getY();
		final int oldIndex = selectedIndex;
		final int navLen = navArray.length;
		final OnKeywordListener listener = this.listener;
		// Maps touch y to the row drawn there (rows as laid out in onDraw). A y above the first or
		// below the last row falls outside 0..navLen-1 and is ignored by the range checks below.
		final int singleHeight = (getHeight() - 40) / 23;
		// Example: a height of 1000 with 10 entries gives singleHeight 41 and a top offset of 295.
		// Then y 300 maps to row 0, y 700 maps to row 9, and y 710 maps to 10, which is out of
		// range.
		final int navIndex = (int)Math.floor((y - (getHeight() - singleHeight * navLen) / 2) / singleHeight);
		
		switch (action) {
			case MotionEvent.ACTION_UP:
				touching = false;
				selectedIndex = -1;
				invalidate();
				break;
			case MotionEvent.ACTION_DOWN:
				touching = true;
				// The keyword is submitted, lower-cased, only when the row changes, so sliding
				// within one row fires once. With no listener set, the selection is not updated
				// either.
				if (oldIndex != navIndex) {
					if (listener != null) {
						if (navIndex >= 0 && navIndex < navLen) {
							listener.onKeywordSubmit(navArray[navIndex].toLowerCase());
							selectedIndex = navIndex;
							invalidate();
						}
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (oldIndex != navIndex) {
					if (listener != null) {
						if (navIndex >= 0 && navIndex < navLen) {
							listener.onKeywordSubmit(navArray[navIndex].toLowerCase());
							selectedIndex = navIndex;
							invalidate();
						}
					}
				}
				break;
			default:
				break;
		}
		
		// Every event is consumed here without calling super, so the onTouchEvent override below
		// is never reached through normal dispatch.
		return true;
	}
	
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		if(touching){
			canvas.drawColor(Color.TRANSPARENT);
		}
		
		int height = getHeight();
		int width = getWidth();
		int singleHeight = 48;
		if(navArray != null){
			singleHeight = (height - 40) / 23;
		}
		
		if(navArray == null || navArray.length <= 0){ return; }
		
		int actualNavLen = singleHeight * navArray.length;
		int topPadding = (height - actualNavLen) / 2;
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(30);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setAntiAlias(true);
		for(int i=0; i<navArray.length; i++){
			String keyword = navArray[i];
			if(i == selectedIndex){
				paint.setColor(this.getResources().getColor(R.color.deep_red));
			}else{
				paint.setColor(this.getResources().getColor(R.color.gray));
			}
			float x = width/2 - paint.measureText(keyword)/2;
			// y is the text baseline at the bottom edge of row i, that is topPadding + (i + 1) *
			// singleHeight.
			float y = topPadding + i * singleHeight + singleHeight;
			canvas.drawText(keyword,x,y,paint);
		}
	}

	
	/**
	 * Copies the element references into a new array, so later changes to the caller's array don't
	 * show here. null leaves the current array, and no redraw is requested.
	 */
	public void setNavArray(String[] array){
		if(array != null){
			int len = array.length;
			navArray = new String[len];
			for(int i=0; i<len; i++){
				navArray[i] = array[i];
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		return super.onTouchEvent(event);
	}

	public void setOnTouchingLetterChangedListener(
			OnKeywordListener listener) {
		this.listener = listener;
	}
}
