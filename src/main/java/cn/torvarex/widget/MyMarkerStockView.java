/*
 * A chart marker that shows the highlighted entry's value after a unit prefix and, on the next
 * line, the x label at that entry's index in the LineData passed to setData. refreshContent builds
 * the two lines as spans, with the value at 13dp and the label at 9dp, both in white_transparent.
 * The offsets centre the marker over the point and lift it above.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import cn.torvarex.R;

public class MyMarkerStockView extends MarkerView {

	private TextView contentView;
	private LineData data;
	private String unit = "\uffe5";

	public MyMarkerStockView(Context context, int layoutResource) {
		super(context, layoutResource);
		this.contentView = (TextView) findViewById(R.id.tvContent);
	}

	// callbacks every time the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		// Until setData is called, the marker keeps its previous text.
		if (data == null || data.getXVals() == null) {
			return;
		}
		SpannableString valueString = new SpannableString(unit+e.getVal() + "");
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		valueString.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.white_transparent)), 0, valueString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		valueString.setSpan(new AbsoluteSizeSpan(13, true), 0, valueString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		ssb.append(valueString);
		ssb.append(" "+"\n");
		// getXIndex must be a valid index into the x labels, or get throws.
		SpannableString dateString = new SpannableString(this.data.getXVals().get(e.getXIndex()));
		dateString.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.white_transparent)), 0, dateString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		dateString.setSpan(new AbsoluteSizeSpan(9, true), 0, dateString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		ssb.append(dateString);
	
		contentView.setText(ssb);
	}

	@Override
	public int getXOffset() {
		// this will center the marker-view horizontally
		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset() {
		// this will cause the marker-view to be above the selected value
		return -getHeight() - 20;
	}
	
	public void setData(LineData data){
		this.data = data;
	}
	
	/**
	 * Replaces the default prefix placed before every value.
	 */
	public void setUnit(String unit){
		this.unit = unit;
	}
}
