/*
 * Shows the detail panel for a stock holding: a line chart of past closing prices plus rows for
 * principal, estimated profit, average cost, daily range, volume and update time. Each constructor
 * inflates the same layout into this view. setData looks up the child views, fills the chart
 * through setupChart and fills each row from a KPStockWealth. Input of any other type leaves the
 * rows untouched. setLineChartParentView uses the chart reference that setData stores, so setData
 * must run first.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPWealth;

import cn.torvarex.wealths.callback.WealthSelectCallback;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

import org.json.JSONObject;
import cn.torvarex.R;

public class DetailStockWidget extends LinearLayout {

	/**
	 * Assigned only in setData and null until then.
	 */
	private LineChart lineChart;
	/**
	 * Stored by setOnDetailItemClickListener and package-visible, so other classes in this package
	 * can read it; this class itself only stores it.
	 */
	WealthSelectCallback detailItemClickListener;
	
	public DetailStockWidget(Context context) {
		super(context);
		inflateLayout();
	}
	
	public DetailStockWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
	}
	
	public DetailStockWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout();
	}

	/**
	 * Inflating with this as root attaches the layout's views as children of this LinearLayout,
	 * which is how setData finds them with findViewById.
	 */
	private void inflateLayout() {
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		if (layoutInflater != null) {
			layoutInflater.inflate(R.layout.view_top_bank_detail_stock, this);
		}
	}

	/**
	 * Builds one data set from the wealth's rateArray and applies fixed styling, axis and marker
	 * settings; with no rate array it returns before touching the chart.
	 */
	private void setupChart(LineChart chart, KPWealth wealth) {
		ArrayList<String> labels = new ArrayList<String>();
		KPStockWealth stockWealth = (KPStockWealth) wealth;
		ArrayList<JSONObject> chartData = (stockWealth!=null) ? stockWealth.rateArray : null;
		if(chartData==null) return;
		ArrayList<Entry> dataValues = new ArrayList();
		// Walks rateArray from its last element to its first, so x index 0 is the last JSON
		// object: with three objects, i=2 gets index 0 and i=0 gets index 2. Labels are added in
		// the same pass, so label k stays aligned with entry k.
		for (int i=chartData.size()-1; i>=0; i--) {
			String originDate = chartData.get(i).optString("date");
			// Drops the first five characters and turns dashes into dots, so a date shaped like
			// YYYY-MM-DD becomes the label MM.DD; a date string shorter than five characters
			// throws here.
			String longDate = originDate.substring(5);
			longDate = longDate.replace("-", ".");
			labels.add(longDate);
			// A missing or non-numeric close is plotted as 0.
			double close = chartData.get(i).optDouble("close", 0d);
			dataValues.add(new Entry((float)close, chartData.size()-1-i));
		}

		LineDataSet lineDataSet = new LineDataSet(dataValues, "");
		lineDataSet.setDrawValues(false);
		lineDataSet.setFillAlpha(255);
		lineDataSet.setColor(getResources().getColor(R.color.chart_des_bottom_dark_border));
		lineDataSet.setCircleColor(getResources().getColor(2131296280));
		lineDataSet.setFillColor(getResources().getColor(R.color.chart_des_bottom_dark_inner));
		lineDataSet.setLineWidth(2f);
		lineDataSet.setCircleSize(2f);
		lineDataSet.setCubicIntensity(0f);
		lineDataSet.setDrawCircleHole(false);
		lineDataSet.setValueTextSize(9f);
		lineDataSet.setDrawFilled(true);
		lineDataSet.setDrawCircles(true);
		lineDataSet.setHighlightEnabled(true);
		// Highlighting stays enabled so a tapped point can still drive the marker, but the
		// highlight line itself is drawn transparent.
		lineDataSet.setHighLightColor(Color.TRANSPARENT);
		lineDataSet.setValueTextColor(getResources().getColor(R.color.bank_des_top_digit_text));

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(lineDataSet);

		chart.setDrawBorders(false);
		chart.setBackgroundColor(getResources().getColor(R.color.chart_des_bottom_dark_back));
		chart.setDrawGridBackground(false);
		chart.setDragEnabled(true);
		chart.setScaleEnabled(false);
		chart.setPinchZoom(false);
		chart.setDoubleTapToZoomEnabled(false);
		chart.setDescription("");
		chart.setNoDataTextDescription("没有数据");

		// The marker gets the currency prefix now and the finished LineData at the end, after
		// chart.setData.
		MyMarkerStockView marker = new MyMarkerStockView(getContext(), R.layout.item_marker);
		((MyMarkerStockView)marker).setUnit(wealth.CurrencyPrice());
		chart.setMarkerView(marker);
		// Y values animate in over 2000 ms.
		chart.animateY(2000);
		chart.getLegend().setEnabled(false);

		XAxis xAxis = chart.getXAxis();
		xAxis.setAvoidFirstLastClipping(true);
		// Draws one x label and then skips the next 28, so every 29th date is shown.
		xAxis.setLabelsToSkip(28);
		xAxis.setDrawAxisLine(true);
		xAxis.setDrawGridLines(false);
		xAxis.setPosition(XAxisPosition.BOTTOM);
		xAxis.setAxisLineColor(getResources().getColor(R.color.bank_title_text));
		xAxis.setAxisLineWidth(0.5f);
		xAxis.setTextSize(10f);
		xAxis.setTextColor(getResources().getColor(R.color.chart_des_bottom_dark_font));

		YAxis leftAxis = chart.getAxisLeft();
		// Neither y axis is forced to start at zero, and neither draws labels, axis lines or limit
		// lines, so the scale follows the data's own range.
		leftAxis.setStartAtZero(false);
		leftAxis.setDrawAxisLine(false);
		leftAxis.setDrawGridLines(false);
		leftAxis.removeAllLimitLines();
		leftAxis.setDrawLabels(false);

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setStartAtZero(false);
		rightAxis.setDrawAxisLine(false);
		rightAxis.setDrawGridLines(false);
		rightAxis.removeAllLimitLines();
		rightAxis.setDrawLabels(false);

		// Labels and entries were filled in the same loop, so their counts match.
		LineData data = new LineData(labels, dataSets);
		chart.setData(data);
		((MyMarkerStockView)marker).setData(data);
	}

	// -----------------------------------------------------------------------------------------------------------------
	// ****::: API methods:::****
	// -----------------------------------------------------------------------------------------------------------------
	
	public void setData(KPWealth balance) {
		// Child views are looked up again on every call; only the chart reference is kept, for
		// setLineChartParentView.
		lineChart = (LineChart)findViewById(R.id.stock_chart);
		DetailItemWidget itemPrincipal = (DetailItemWidget)findViewById(R.id.stock_item_principal);
		DetailItemWidget itemProfit = (DetailItemWidget)findViewById(R.id.stock_item_profit);
		DetailItemWidget itemCost = (DetailItemWidget)findViewById(R.id.stock_item_cost);
		DetailItemWidget itemRange = (DetailItemWidget)findViewById(R.id.stock_item_range);
		DetailItemWidget itemVolume = (DetailItemWidget)findViewById(R.id.stock_item_volume);
		TextView tvUpdateTime = (TextView)findViewById(R.id.stock_update_time);

		if (balance instanceof KPStockWealth) {
			final KPStockWealth wealth = (KPStockWealth) balance;
			setupChart(lineChart, wealth);

			// item principal
			if(wealth.principal==0) {
				// With no principal entered, the profit and cost rows are hidden and the principal
				// row shows a prompt instead of an amount; it gets both showTagIcon and
				// clearIconMargins, the same pair a lone row gets in DetailUserBankCardWidget.
				itemPrincipal.showTagIcon().clearIconMargins();
				itemProfit.setVisibility(GONE);
				itemCost.setVisibility(GONE);
				itemPrincipal.setDataForStock("投入本金(估算额)", "请输入", true);
			}else {
				// With a principal, the principal row opens the group and the cost row, now the
				// last visible one, has its icon margins cleared.
				itemPrincipal.showTagIcon();
				itemProfit.setVisibility(VISIBLE);
				itemCost.setVisibility(VISIBLE);
				itemCost.clearIconMargins();
				itemPrincipal.setDataForStock("投入本金(估算额)", wealth.CurrencyPrice()+" "+wealth.principal, true);
				// item profit
				double keepMoney = wealth.money;
				// Estimated profit is current money minus principal: money 1200 and principal 1000
				// show 200.00. A result of exactly zero gets the gain color below.
				double profit = keepMoney-wealth.principal;
				itemProfit.setDataForStock("损益估算", wealth.CurrencyPrice()+" "+String.format("%.2f", profit), false);
				if(profit>=0) {
					itemProfit.setSubtitleColor(getResources().getColor(R.color.accent));
				}else {
					itemProfit.setSubtitleColor(getResources().getColor(R.color.desc_text));
				}
				// average cost
				String averageCost = (wealth.amount!=0) ? String.format("%.2f", wealth.principal/wealth.amount) : "0";
				// Average cost is principal divided by amount, so 1000 over 400 shows 2.50; a zero
				// amount shows "0" instead of dividing.
				itemCost.setDataForStock("平均股本", wealth.CurrencyPrice()+" "+averageCost, false);
			}
			
			// item range
			itemRange.showTagIcon();
			// The range row opens the market group and the volume row closes it.
			itemVolume.clearIconMargins();
			// Any status other than 1 shows dashes for range and volume instead of values.
			if(wealth.stock.status!=1) {
				itemRange.setDataForStock("当日股幅", "——", false);
				itemVolume.setDataForStock("成交总量", "——", false);
			}else {
				itemRange.setDataForStock("当日股幅", ""+wealth.stock.range(), false);
				itemVolume.setDataForStock("成交总量", wealth.stock.volume()+"股", false);
			}
			
			// update time
			String timestring = "数据更新时间(非实时) " + wealth.stock.lasttime;
			// lasttime is appended unchanged after the fixed prefix.
			tvUpdateTime.setText(timestring);

			// principal item click
			itemPrincipal.setOnClickListener(new StockClickListener(DetailStockWidget.this, wealth));
		}
	}
	
	/**
	 * Forwards to the chart's setParentView. lineChart is assigned only in setData, so setData has
	 * to be called before this.
	 */
	public void setLineChartParentView(View parentView, View replaceView) {
		lineChart.setParentView(parentView, replaceView);
	}

	public void setOnDetailItemClickListener(WealthSelectCallback listener) {
		detailItemClickListener = listener;
	}
}
