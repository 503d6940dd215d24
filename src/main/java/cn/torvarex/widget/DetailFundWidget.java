/*
 * Shows a fund's value history as a line chart and its holding figures as detail rows, all from a
 * KPFundWealth. setData finds the views, keeps the fund in fundWealth, draws the chart through
 * setupChart and then fills the rows. With zero principal it shows only an input prompt; otherwise
 * it adds profit or loss and a derived purchase amount. setLineChartParentView uses the chart
 * field, which only setData assigns, so it must be called after setData. The principal row and the
 * more-details row get click listeners built with this widget.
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
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.wealths.callback.WealthSelectCallback;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class DetailFundWidget extends LinearLayout {

    /**
     * Assigned in setData and null until then.
     */
    private LineChart chart;
    WealthSelectCallback itemListener;
    KPFundWealth fundWealth;

    public DetailFundWidget(Context context) {
        super(context);
        initView();
    }

    public DetailFundWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailFundWidget(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.wealth_fund, this);
        }
    }

    private void setupChart(LineChart chart, KPWealth wealth) {
        ArrayList<String> xVals = new ArrayList<String>();
        KPFundWealth fundWealth = (KPFundWealth) wealth;
        ArrayList<JSONObject> rateArray = fundWealth == null ? null : fundWealth.rateArray;
        Float num;
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        // Walks rateArray from its end, so with three entries index 2 is plotted at x 0, index 1
        // at x 1 and index 0 at x 2; each x label and y value stay paired by that same position.
        for (int i = rateArray.size() - 1; i >= 0; i--) {
            // substring(5) drops the first five characters, turning a "yyyy-MM-dd" date into
            // "MM-dd"; a date shorter than five characters throws.
            xVals.add(rateArray.get(i).optString("date").substring(5));
            // The value under key "vale" (0 when missing) is rounded to three decimals by
            // formatting with Locale.US, whose dot separator Float.valueOf parses back on any
            // device locale; 1.23456 becomes 1.235.
            num = Float.valueOf(String.format(Locale.US, "%.3f", rateArray.get(i).optDouble("vale", 0)));
            yVals.add(new Entry(num.floatValue(), rateArray.size() - 1 - i));
        }
        LineDataSet set = new LineDataSet(yVals, "");
        // 填充范围的不透明度
        set.setFillAlpha(255);

        // 曲线颜色
        int blue = getResources().getColor(R.color.TG07);
        set.setColor(blue);
        int white = getResources().getColor(R.color.TG02);

        // 圆点颜色
        set.setCircleColor(white);
        // 填充颜色
        set.setFillColor(getResources().getColor(R.color.chart_fill));

        // 线宽、圆点大小和曲线平滑度
        set.setLineWidth(3f);
        set.setCircleSize(3f);
        set.setCubicIntensity(0.1f);
        set.setDrawCircleHole(false);
        set.setValueTextSize(9f);

        // 填充曲线下方区域
        set.setDrawFilled(true);
        // 设置是否绘制平滑曲线
        set.setDrawCubic(true);
        // 不绘制圆点
        set.setDrawCircles(false);
        // 不绘制值
        set.setDrawValues(false);

        // 启用高亮
        set.setHighlightEnabled(true);

        // 高亮颜色透明
        set.setHighLightColor(Color.TRANSPARENT);
        set.setValueFormatter(new ThreeDecimalFormatter());


        int shouyi = getResources().getColor(R.color.TG10);
        set.setValueTextColor(shouyi);

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(set);

        // styling of the chart
        chart.setDrawBorders(false);
        chart.setBackgroundColor(getResources().getColor(R.color.TG06));

        // 不绘制网格背景
        chart.setDrawGridBackground(false);
        // 设置拖拽
        chart.setDragEnabled(true);
        // 设置缩放
        chart.setScaleEnabled(false);
        // 禁止双指缩放
        chart.setPinchZoom(false);
        // 禁止双击缩放
        chart.setDoubleTapToZoomEnabled(false);
        // 无描述
        chart.setDescription("");

        // 选中点时显示的标记视图
        MyMarkerStockView mv = new MyMarkerStockView(getContext(), R.layout.tv_content);
        // The marker appears for highlighted points, which is why highlighting stays enabled above
        // with a transparent highlight colour; its unit comes from CurrencyPrice() of the passed
        // wealth.
        mv.setUnit(wealth.CurrencyPrice());
        chart.setMarkerView(mv);

        // 隐藏底部的提标记
        chart.getLegend().setEnabled(false);

        // 底部X轴设置
        XAxis xAxis = chart.getXAxis();
        // Skipping zero labels draws an x label for every point.
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 避免首尾标签被裁剪
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisLineColor(getResources().getColor(R.color.TG09));
        xAxis.setAxisLineWidth(0.5f);
        int timeColor = getResources().getColor(R.color.TG08);
        xAxis.setTextColor(timeColor);

        /**********************
         * left y value
         **********************/
        YAxis leftAxis = chart.getAxisLeft();


        // Neither y axis starts at zero, so the curve spans only the range of its own values; both
        // axes also hide their lines, grids and labels.
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        // 移除所有限制线
        leftAxis.removeAllLimitLines();
        // 不绘制左值
        leftAxis.setDrawLabels(false);


        /**********************
         * right y value
         **********************/
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setStartAtZero(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.removeAllLimitLines();
        rightAxis.setDrawLabels(false);
        // 图表数据
        LineData data = new LineData(xVals, sets);
        chart.setData(data);
        // The marker receives the same LineData that the chart draws.
        mv.setData(data);

        // 动画
        chart.animateY(2000);
    }

    public void setData(KPWealth object) {
        chart = (LineChart) findViewById(R.id.value_line_chart);
        DetailItemWidget yingli = (DetailItemWidget) findViewById(R.id.yingli);
        DetailItemWidget leixing = (DetailItemWidget) findViewById(R.id.leixing);
        DetailItemWidget jigou = (DetailItemWidget) findViewById(R.id.jigou);
        DetailItemWidget guimo = (DetailItemWidget) findViewById(R.id.guimo);
        DetailItemWidget gengduo = (DetailItemWidget) findViewById(R.id.gengduo);
        DetailItemWidget losslayout = (DetailItemWidget) findViewById(R.id.loss_layout);
        DetailItemWidget buyPrice = (DetailItemWidget) findViewById(R.id.buy_price_layout);
        TextView fund_tips = (TextView) findViewById(R.id.fund_tips);

        if (object instanceof KPFundWealth) {
            KPFundWealth wealth = (KPFundWealth) object;
            fundWealth = wealth;
            setupChart(chart, object);

            // Zero principal means no amount has been entered. The principal row then stands alone
            // with both the tag icon and cleared margins, the loss and purchase rows are hidden,
            // and the row shows the prompt 请输入.
            if (wealth.principal == 0) {
                yingli.showTagIcon();
                yingli.clearIconMargins();
                losslayout.setVisibility(View.GONE);
                buyPrice.setVisibility(View.GONE);
                yingli.setDataForStock("投入本金(估算额)", "请输入", true);
            } else {
                yingli.showTagIcon();
                losslayout.setVisibility(View.VISIBLE);
                buyPrice.setVisibility(View.VISIBLE);
                buyPrice.clearIconMargins();
                yingli.setDataForStock("投入本金(估算额)", String.format("%.2f元", wealth.principal),
                        true);
                // Loss is current money minus principal: money 10500 and principal 10000 give
                // "500.00元" in red, zero is also red, and a negative result uses TG11.
                double loss = wealth.money - wealth.principal;
                losslayout.setDataForStock("损益估算", String.format("%.2f元", loss), false);
                if (loss >= 0) {
                    int red = getResources().getColor(R.color.red);
                    losslayout.setSubtitleColor(red);
                } else {
                    int red = getResources().getColor(R.color.TG11);
                    losslayout.setSubtitleColor(red);
                }
                String buyPirce;
                // The purchase figure is principal divided by origin, with a zero origin shown as
                // "0" instead of a division result: principal 10000 and origin 4000 give "2.50".
                if (wealth.origin == 0) {
                    buyPirce = "0";
                } else {
                    buyPirce = String.format("%.2f", wealth.principal / wealth.origin);
                }
                buyPrice.setDataForStock("申购金额", buyPirce + "元", false);
            }
            // The type row opens a second group with the tag icon, and the more-details row closes
            // it with cleared margins.
            leixing.showTagIcon();
            leixing.setData("类型", wealth.fund.category, "", false);
            jigou.setData("管理机构", wealth.fund.author, "", false);
            guimo.setData("规模", wealth.fund.total, "", false);
            gengduo.setData("更多详情", " ", "", true);
            gengduo.clearIconMargins();
            // FundSearchClickListener receives only this widget; FundDetailClickListener on the
            // principal row also receives the fund.
            gengduo.setOnClickListener(new FundSearchClickListener(this));
            // wealth.date is shown as the data update time.
            fund_tips.setText("数据更新时间(非实时) " + wealth.date);
            yingli.setOnClickListener(new FundDetailClickListener(this, wealth));
        }
    }

    public void setLineChartParentView(View listLayout, View container) {
        chart.setParentView(listLayout, container);
    }

    /**
     * Only stores the callback in itemListener.
     */
    public void setOnDetailItemClickListener(WealthSelectCallback listener) {
        itemListener = listener;
    }
}
