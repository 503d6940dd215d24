/*
 * A chart marker whose text and styling depend on the entry kind. Candle entries show their high,
 * other entries show their value, and bar entries can take the displayed value from realData and
 * are coloured red for values of zero or more and green below zero. The last bar entry seen also
 * decides, in getYOffset, whether the marker sits above or below the point.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import cn.torvarex.R;

public class MyMarkerView extends MarkerView {

	private TextView valueText;
	private RelativeLayout bgLayout;
	/**
	 * Only bar entries are stored, so after a non-bar entry getYOffset still follows the last bar.
	 */
	private Entry entry;
	private ArrayList realData;
	
	public MyMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		this.valueText   = (TextView)findViewById(R.id.valueText);
		this.bgLayout    = (RelativeLayout)findViewById(R.id.bgLayout);
	}

	// callbacks every time the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		if(e instanceof CandleEntry){
			CandleEntry candle = (CandleEntry)e;
			valueText.setText( ""+Utils.formatNumber(candle.getHigh(),0, true));
		}else{
			valueText.setText( ""+e.getVal());
		}
		if(e instanceof BarEntry){
			this.entry = e;
			if(realData != null){
				// realData must hold BarEntry objects covering every x index that can be
				// highlighted. The colour still follows the highlighted entry's own sign, not the
				// value taken from realData.
				BarEntry realEntry = (BarEntry)realData.get(e.getXIndex());
				valueText.setText( ""+realEntry.getVal());
			}
			if(e.getVal() >=0){
				 bgLayout.setBackgroundResource(R.drawable.market_radius_deep_red);
				 valueText.setTextColor(Color.parseColor("#dd7878"));
			}else{
				 bgLayout.setBackgroundResource(R.drawable.market_radius_green);
					valueText.setTextColor(Color.parseColor("#4bc489"));
			}
		}
	}

	

	@Override
	public int getXOffset() {
		// this will center the marker-view horizontally
		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset() {
		// above the selected value, below it for a negative bar entry
		return (entry==null) ? -getHeight() - 10 : (entry.getVal()>=0 ? -getHeight() - 10 : 10);
	}
	
	public void setRealData(ArrayList dataArray){
		this.realData = dataArray;
	}
}
