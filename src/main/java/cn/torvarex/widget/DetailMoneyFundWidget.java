/*
 * Builds the money-fund detail section. setData fills the starting-amount and cumulative-income
 * rows and attaches the rank row's click listener. From the fund's rate history it then draws a
 * filled cubic line chart of the income values, with a marker view. The chart field is assigned
 * only inside setData, so setLineChartParentView must be called after it.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.modal.KPMoneyFundWealth;
import cn.torvarex.modal.KPWealth;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class DetailMoneyFundWidget extends LinearLayout{

    private LineChart chart;

    public DetailMoneyFundWidget(Context context) {
        super(context);
        initViews();
    }

    public DetailMoneyFundWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DetailMoneyFundWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.detail_moneyfund_widget_layout, this);
        }
    }


    /**
     * Child views are looked up again on each call rather than stored; the rows and chart are
     * filled only when data is a KPMoneyFundWealth.
     */
    public void setData(KPWealth data) {

        DetailItemWidget buyItem = (DetailItemWidget)findViewById(R.id.detail_moneyfund_buy_item);
        DetailItemWidget incomeItem = (DetailItemWidget)findViewById(R.id.detail_moneyfund_income_item);
        TextView rankText = (TextView)findViewById(R.id.detail_moneyfund_rank_text);

        buyItem.showTagIcon();
        incomeItem.clearIconMargins();

        findViewById(R.id.detail_moneyfund_rank_layout).setOnClickListener(new MoneyFundRankClickListener(this));

        chart = (LineChart)findViewById(R.id.detail_chart_view);
        if (data instanceof KPMoneyFundWealth) {
            KPMoneyFundWealth wealth = (KPMoneyFundWealth)data;
            buyItem.setData("起始金额", String.format("%.2f元", wealth.origin), "", false);
            // Cumulative income is the current money minus the starting amount, so 10250 against
            // 10000 shows 250.00元.
            incomeItem.setData(String.format("累计收益(%s至今)", wealth.date),
                    String.format("%.2f元", wealth.money - wealth.origin), "", false);

            ArrayList rateArray = wealth != null ? wealth.rateArray : null;
            if (rateArray != null) {
                ArrayList<String> xVals = new ArrayList<String>();
                ArrayList<Entry> yVals = new ArrayList<Entry>();
                // The rate array is read from last to first, so the chart runs opposite to storage
                // order: with three entries, index 2 becomes x position 0 and index 0 becomes x
                // position 2.
                for (int i = rateArray.size() - 1; i >= 0; i--) {
                    // substring(5) drops the first five characters of the date, so a yyyy-MM-dd
                    // value is labelled MM-dd; a date shorter than five characters would throw.
                    xVals.add(((JSONObject)rateArray.get(i)).optString("date").substring(5));
                    // Income is rounded to three decimals with Locale.US, so the decimal separator
                    // is a dot that Float.valueOf can parse on any device locale; a missing income
                    // becomes 0.0.
                    Float f = Float.valueOf(String.format(Locale.US, "%.3f",((JSONObject)rateArray.get(i)).optDouble("income", 0.0)));
                    yVals.add(new Entry(f, rateArray.size() - 1 - i));
                }

                LineDataSet set = new LineDataSet(yVals, "万份收益变化曲线");
                // Points and value labels are hidden and the area under the curve is filled.
                // Highlighting stays on but with a transparent line, so a touch shows only the
                // marker.
                set.setFillAlpha(255);
                set.setColor(getResources().getColor(R.color.primary_purple_color));
                set.setCircleColor(getResources().getColor(R.color.primary_blue_color));
                set.setFillColor(getResources().getColor(R.color.moneyfund_chart_blue_background_color));
                set.setLineWidth(3f);
                set.setCircleSize(3f);
                set.setCubicIntensity(0.1f);
                set.setDrawCircleHole(false);
                set.setValueTextSize(9f);
                set.setDrawFilled(true);
                set.setDrawCubic(true);
                set.setDrawValues(false);
                set.setDrawCircles(false);
                set.setHighlightEnabled(true);
                set.setHighLightColor(Color.TRANSPARENT);
                set.setValueTextColor(getResources().getColor(R.color.moneyfund_value_color));

                ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
                dataSets.add(set);
                chart.setDrawBorders(false);
                chart.setBackgroundColor(getResources().getColor(R.color.moneyfund_chart_background_color));
                chart.setDrawGridBackground(false);
                chart.setDragEnabled(true);
                // Dragging is allowed but every zoom gesture is off, so the user can only pan
                // along the curve.
                chart.setScaleEnabled(false);
                chart.setPinchZoom(false);
                chart.setDoubleTapToZoomEnabled(false);
                chart.setDescription("");


                MyMarkerStockView mv = new MyMarkerStockView(getContext(), R.layout.custom_marker_view);
                // The marker gets the fund's currency unit here and, once the data is built, the
                // same LineData object the chart uses.
                mv.setUnit(wealth.CurrencyPrice());
                // set the marker to the chart
                chart.setMarkerView(mv);

                chart.getLegend().setEnabled(false);
                chart.animateY(2000);

                /*
                 *  XAxis SET
                 *
                 */
                XAxis xl = chart.getXAxis();
                // setLabelsToSkip(0) asks for every x label to be drawn, and first/last clipping
                // avoidance keeps the end labels inside the chart.
                xl.setLabelsToSkip(0);
                xl.setDrawAxisLine(true);
                xl.setDrawGridLines(false);

                xl.setAvoidFirstLastClipping(true);
                xl.setPosition(XAxisPosition.BOTTOM);
                xl.setAxisLineColor(getResources().getColor(R.color.moneyfund_axis_background_color));
                xl.setAxisLineWidth(0.5f);
                xl.setTextColor(getResources().getColor(R.color.moneyfund_axis_text_color));


                /*
                 * YAxis SET
                 */
                YAxis leftAxis = chart.getAxisLeft();
                // Neither Y axis is forced to start at zero, so the vertical scale fits the data's
                // own range; no axis line, grid or labels are drawn.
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

                LineData chartData= new LineData(xVals, dataSets);
                chart.setData(chartData);
                mv.setData(chartData);
            }

        }


    }


    /**
     * Hands two views on to the chart; chart stays null until setData has run.
     */
    public void setLineChartParentView(View parent1, View parent2) {
        chart.setParentView(parent1, parent2);
    }
}
