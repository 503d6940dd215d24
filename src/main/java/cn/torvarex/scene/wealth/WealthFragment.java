/*
 * Draws a wealth screen from the WealthStore singleton and the package-visible wealthChart: a bar
 * chart of the last seven values, a percentage pie of holdings, a reserve progress bar and a
 * rotating level icon. onResume shows the loading state and calls loadWealth. loadWealth either
 * redraws at once or asks AccountApi for user info, retrying through delayed message 198 while the
 * user id is empty. ensureHandler is the single redraw path. It runs the update methods in a fixed
 * order because buildPieData recomputes cashTotal, debtTotal and totalAssets, which later steps
 * read.
 */
package cn.torvarex.scene.wealth;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.AccountApi;
import cn.torvarex.data.WealthStore;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPHouseLoanWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.KPWealthChart;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.BorderScrollView;
import cn.torvarex.widget.CustomProgressView;
import cn.torvarex.widget.EmptyWealthView;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.MyMarkerView;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.ViewState;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONObject;

public class WealthFragment extends BaseFragment {

    /**
     * Floor, in percent, for a nonzero reserve ratio on the progress bar; a ratio of 1.5 is drawn
     * as 4 so the fill stays visible.
     */
    private static final int PROGRESS_MIN_RATIO = 4;
    BarChart barChart;
    private PieChart pieChart;
    /**
     * Both sums are rebuilt by buildPieData on every redraw. updateReserveText divides by
     * cashTotal, so it must run after updatePieChart.
     */
    private double cashTotal = 0;
    private double debtTotal = 0;
    private TextView reserveText;
    private BorderScrollView scrollView;
    private MultiStateView stateView;

    /**
     * Colors for the non-risky pie slices, given out in slice order and reused modulo eight when
     * there are more slices.
     */
    private final int[] barColors = {
        0xff508dc6, 0xff6299cc, 0xff73a4d1, 0xff84afd6, 0xff92b7da, 0xffa3c2df, 0xffb5cde4,
        0xffc7d8e9
    };

    /**
     * Colors for the risky slices, given out the same way and placed after the non-risky ones.
     */
    private final int[] pieColors = {
        0xffd86d6d, 0xffdb7c7c, 0xffde8a8a, 0xffe29898, 0xffe4a3a3, 0xffe7b2b2, 0xffebc0c0,
        0xffeecfcf
    };
    /**
     * Entries and labels of the last built pie, non-risky slices first; updatePieChart nulls them
     * and buildPieData rebuilds them.
     */
    private ArrayList pieEntries;
    ArrayList pieLabels;
    TextView pieEmptyHint;
    private TextView profitText;
    private AccountApi apiClient;
    /**
     * Retries left while the user id is empty. The test is >= 0, so counts 3, 2, 1 and 0 give four
     * delayed retries before the count resets to 3.
     */
    private int retryCount = 3;
    /**
     * Source for the bar chart, the reserve text and the name/level header. Nothing in this class
     * assigns it, and a null value makes each of those updates clear or blank its view.
     */
    KPWealthChart wealthChart;
    /**
     * Set by buildPieData to assets plus fund; it is the denominator of every pie percentage.
     */
    double totalAssets;
    private TextView nameText;
    private TextView descText;
    private ImageView levelIcon;
    private CustomProgressView progressView;
    private TextView cashText;
    private TextView debtText;
    private TextView assetText;
    private TextView fundText;

    /**
     * The bar chart is static: dragging, scaling, zoom, highlighting and the legend are all off.
     * Neither y axis is forced to start at zero, so the range follows the data, negative values
     * included.
     */
    private void initBarChart() {
        barChart = (BarChart) rootView.findViewById(R.id.barchart);
        profitText = (TextView) rootView.findViewById(R.id.profit);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setDescription("");
        barChart.setNoDataTextDescription("没有数据");
        barChart.setDrawBorders(false);
        barChart.setBackgroundColor(getResources().getColor(R.color.kp_color_chart_bg));
        barChart.setDrawGridBackground(false);

        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDoubleTapToZoomEnabled(false);

        barChart.setMaxVisibleValueCount(60);

        // This must stay a MyMarkerView, because updateBarChart casts getMarkerView() back to that
        // type to hand it the real values.
        MyMarkerView mv = new MyMarkerView(UMApp.getInstance(), R.layout.custom_marker_view);
        barChart.setMarkerView(mv);

        barChart.setHighlightEnabled(false)
        ;
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Skipping no labels keeps a date under every bar.
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(getResources().getColor(R.color.kp_color_line));
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setTextColor(getResources().getColor(R.color.kp_color_subtitle));
        YAxis leftAxis = barChart.getAxisLeft();

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        // Six left-axis labels, not forced, so the library may adjust the count to round steps.
        leftAxis.setLabelCount(6, false);
        leftAxis.setGridColor(getResources().getColor(R.color.kp_color_line));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setTextColor(getResources().getColor(R.color.kp_color_subtitle));
        leftAxis.setDrawGridLines(true);
        leftAxis.removeAllLimitLines();
        leftAxis.setStartAtZero(false);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setStartAtZero(false);
        rightAxis.setDrawLabels(false);

        Legend l = barChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Sizes the chart and its detail layout in scaled design units, then sets up a ring: the hole
     * covers 75% of the radius, a translucent circle reaches 78%, and slice text is off. Values
     * are shown as percentages.
     */
    private void initPieChart() {
        pieChart = (PieChart)rootView.findViewById(R.id.chart);
        LinearLayout detailch = (LinearLayout) rootView.findViewById(R.id.detailch);
        cashText = (TextView)rootView.findViewById(R.id.cash);
        debtText = (TextView)rootView.findViewById(R.id.debt);
        assetText= (TextView)rootView.findViewById(R.id.asset);
        fundText = (TextView)rootView.findViewById(R.id.fund);
        pieEmptyHint = (TextView)rootView.findViewById(R.id.empty_hint);

        // Both casts require these views to have a RelativeLayout parent in the inflated layout.
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) pieChart.getLayoutParams();
        llp.width = displayHelper.scaleWidth(500);
        llp.height = displayHelper.scaleHeight(500);
        llp.topMargin = displayHelper.scaleHeight(50);
        RelativeLayout.LayoutParams piech = (RelativeLayout.LayoutParams) detailch.getLayoutParams();
        piech.width = displayHelper.scaleWidth(220);
        piech.height = displayHelper.scaleHeight(220);
        pieChart.setHoleColorTransparent(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(75f);
        pieChart.setTransparentCircleRadius(78f);
        pieChart.setDrawingCacheEnabled(false);
        pieChart.setDescription("");
        pieChart.setDrawCenterText(true);
        pieChart.setDrawSliceText(false);
        pieChart.setRotationAngle(90);
        pieChart.setRotationEnabled(true);
        pieChart.setUsePercentValues(true);
        detailch.setOnClickListener(new LayoutClickListener(this));

    }

    /**
     * A maximum count of 100 means the value passed to setCurrentCount in updateReserveText is
     * read as a percentage.
     */
    private void initProgressView() {
        progressView = (CustomProgressView)rootView.findViewById(R.id.am_purple_line_top);
        reserveText = (TextView)rootView.findViewById(R.id.emer);
        LinearLayout emerl = (LinearLayout) rootView.findViewById(R.id.emerl);
        progressView.setMaxCount(100f);//设置最大的数
        progressView.setProgressBgColor(Color.parseColor("#ebebeb"));//progress的背景颜色
        progressView.setProgressColor(Color.parseColor("#73ade5"));//填充的颜色
    }

    private void initHeaderViews() {
        ImageView bg = (ImageView) rootView.findViewById(R.id.inner_top_bg);
        levelIcon = (ImageView) rootView.findViewById(R.id.level_icon);
        nameText = (TextView)rootView.findViewById(R.id.user_name);
        descText = (TextView)rootView.findViewById(R.id.user_desc);
    }

    /**
     * Draws one bar per entry of wealthChart.last7, using each entry's "except" value. The x label
     * is the date string from its sixth character on.
     */
    private void updateBarChart() {
        if (wealthChart == null) {
            barChart.clear();
            return;
        }
        ArrayList<JSONObject> weekChartDatas = wealthChart.last7;
        ArrayList<String> xAxis = new ArrayList<String>();
        ArrayList<BarEntry> barDatas = new ArrayList<BarEntry>();
        ArrayList<BarEntry> realDatas = new ArrayList<BarEntry>();

        if (weekChartDatas != null) {

            // Non-zero bars smaller than this are raised to it so they stay visible
            double minRange;
            // Example: if the entry ChartEntryComparator ranks highest has "except" 200, minRange
            // is 6, so 2 is drawn as 6, -2 as -6, and 0 stays 0. An empty list makes
            // Collections.max throw, which ends the ensureHandler pass.
            minRange = Math.abs(Math.abs(((JSONObject) Collections.max(weekChartDatas, new ChartEntryComparator()))
                    .optDouble("except")) * .03);
            float rangeCount = 0;
            for (int i = 0; i < weekChartDatas.size(); i++) {
                // substring(5) throws on a date shorter than five characters; like any exception
                // here, it stops the remaining updates in ensureHandler.
                xAxis.add(weekChartDatas.get(i).optString("date").substring(5));

                double value = weekChartDatas.get(i).optDouble("except");
                double absValue = Math.abs(value);

                if (absValue > 0 && absValue < minRange) {
                    // Values are rounded to two decimals through String.format and parsed back.
                    // The format uses Locale.US so that the decimal point always parses.
                    barDatas.add(new BarEntry(Float.valueOf(String.format(Locale.US, "%.2f", (value > 0 ? minRange : -minRange))).floatValue(), i));

                } else {
                    barDatas.add(new BarEntry(Float.valueOf(String.format(Locale.US, "%.2f", value)).floatValue(), i));
                }
                // The profit total sums the raw values, not the drawn ones, so raised small bars
                // do not inflate it.
                rangeCount += value;
                // realDatas holds the real values, rounded to two decimals, at the same x indexes,
                // so the marker can show true amounts over raised bars.
                realDatas.add(new BarEntry(Float.valueOf(String.format(Locale.US, "%.2f", value)).floatValue(), i));
            }

            ((MyMarkerView) barChart.getMarkerView()).setRealData(realDatas);
            // Formatted with the default locale; this text is only displayed, never parsed back.
            profitText.setText(String.format("近7天收益:  约%.2f", rangeCount));

            BarDataSet mBarDataSet;
            mBarDataSet = new BarDataSet(barDatas, "DataSet");

            // Bars fill 65% of each slot, leaving 35% as gap.
            mBarDataSet.setBarSpacePercent(35f);
            mBarDataSet.setHighlightEnabled(false);
            mBarDataSet.setHighLightAlpha(50);
            mBarDataSet.setColor(Color.parseColor("#dd7878"));
            mBarDataSet.setDrawValues(false);
            ArrayList<BarDataSet> mBarDataSetList = new ArrayList<BarDataSet>();
            mBarDataSetList.add(mBarDataSet);

            BarData mBarData = new BarData(xAxis, mBarDataSetList);
            mBarData.setValueTextSize(10f);
            // The listener is replaced on each redraw, so repeated refreshes do not stack
            // listeners.
            barChart.setOnChartValueSelectedListener(new ChartBoundsLogger(this));

            barChart.animateY(1500);
            barChart.setData(mBarData);
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        } else {
            barChart.clear();
        }
    }

    /**
     * Drops the previous entry lists, then buildPieData recomputes the entries, the running totals
     * and the summary texts. The center text is left empty.
     */
    private void updatePieChart() {
        pieEntries = null;
        pieLabels = null;
        PieData mPieData = buildPieData();


        pieChart.setOnChartValueSelectedListener(new ChartTooltipListener(this));
        pieChart.setCenterText("");
        pieChart.setCenterTextColor(UMApp.getInstance().getResources().getColor(R.color.center_text_color));
        pieChart.setCenterTextSize(15f);
        pieChart.setData(mPieData);
        Legend mLegend = pieChart.getLegend();
        mLegend.setEnabled(false);

        pieChart.animateXY(1000, 1000);
    }

    /**
     * The bar fill is back as a percentage of cashTotal. For example, back 500 with cashTotal
     * 20000 gives 2.5, which is raised to 4. A zero back or a zero cashTotal gives an empty bar.
     * Negative ratios and ratios above 100 pass through unchanged.
     */
    private void updateReserveText() {
        float reserveRatio = 0;
        if (wealthChart == null) {
            progressView.setCurrentCount(reserveRatio);
            reserveText.setText("紧急备用金额度  0元");
            return;
        }
        if (cashTotal != 0) {
            reserveRatio = (float) (wealthChart.back / cashTotal * 100);

        }
        if (reserveRatio > 0 && reserveRatio <= PROGRESS_MIN_RATIO) {
            reserveRatio = PROGRESS_MIN_RATIO;
        }

        progressView.setCurrentCount(reserveRatio);
        reserveText.setText(String.format("紧急备用金额度  %.2f元", wealthChart.back));
    }

    /**
     * Levels 2 to 5 rotate the icon about its centre to roughly 21, 43, 64 or 85 degrees, taking
     * 600 ms more per level. Level 1, any other level, or an empty name leave both the angle and
     * the duration at 0.
     */
    final void updateNameLevel() {
        int duration = 0;
        float sweepAngle = 0;
        boolean isEmpty = wealthChart == null || TextUtils.isEmpty(wealthChart.name);
        if (!isEmpty) {
            nameText.setText(wealthChart.name + "");
            descText.setText(wealthChart.desc + "");
            switch (wealthChart.level) {
                case 1:
                    sweepAngle = 0;
                    duration = 0;
                    break;

                case 2:
                    sweepAngle = 21.3f;
                    duration = 600;
                    break;

                case 3:
                    sweepAngle = 42.7f;
                    duration = 1200;
                    break;

                case 4:
                    sweepAngle = 64.2f;
                    duration = 1800;
                    break;

                case 5:
                    sweepAngle = 85.3f;
                    duration = 2400;
                    break;
            }
        } else {
            nameText.setText("");
            descText.setText("");
        }

        // Clearing drops the previous rotation, which fillAfter keeps applied, so each call starts
        // again from 0 degrees.
        levelIcon.clearAnimation();

        RotateAnimation ra = new RotateAnimation(0, sweepAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(duration);
        ra.setFillAfter(true);
        levelIcon.startAnimation(ra);
    }

    /**
     * Walks every store item and adds item.money to a per-type accumulator chosen by the type
     * code, and also to cashTotal, debtTotal or assets. Null items and unknown codes are skipped.
     * It then turns each positive accumulator into a pie entry, as a percentage of totalAssets,
     * and fills the four summary texts.
     */
    private PieData buildPieData() {
        cashTotal = 0;
        debtTotal = 0;
        float assets = 0, cash = 0, bank = 0, internation = 0, fixedTime = 0, produce = 0, credit = 0,
             borrows = 0, stock = 0,
            hprisk = 0, lorisk = 0, p2p = 0, custom = 0,
            fund = 0, reservedfund = 0;
        totalAssets = 0;

        pieEntries = new ArrayList<>();
        pieLabels = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> riskyVals = new ArrayList<>();
        ArrayList<String> riskxVals = new ArrayList<>();
        WealthStore st = WealthStore.getInstance(UMApp.getInstance());


        for (int i = 0; i < st.size(); i++) {
            KPWealth item = (KPWealth) st.getItem(i);
            if (item == null) {
                continue;
            }
            switch (item.type) {
                // Codes 1, 10, 5, 14, 13, 4, 3 and 12 each add money to one accumulator and to
                // both cashTotal and assets; 10 and 12 share the bank accumulator.
                case 1:
                    cash += item.money;
                    cashTotal += item.money;
                    assets += item.money;
                    break;

                case 10:
                    bank += item.money;
                    cashTotal += item.money;
                    assets += item.money;
                    break;

                case 5:
                    internation += item.money;
                    cashTotal += item.money;
                    assets += item.money;
                    break;

                case 14:
                    reservedfund += item.money;
                    cashTotal += item.money;
                    assets += item.money;
                    break;
                // Only items with payStatus 0 count. Their debt uses credit.balance when a credit
                // object exists, otherwise rmbMoney(). The credit accumulator is summed but never
                // charted.
                case 7:
                    KPCreaditWealth creaditWealth = (KPCreaditWealth) item;
                    if (creaditWealth.payStatus == 0) {
                        credit += item.money;
                        if (TextUtils.isEmpty(creaditWealth.creaditcardid) && creaditWealth.credit == null) {
                            debtTotal += creaditWealth.rmbMoney();
                        } else if (creaditWealth.credit != null) {
                            debtTotal += Float.valueOf(creaditWealth.credit.balance);
                        } else {
                            debtTotal += creaditWealth.rmbMoney();
                        }
                    }
                    break;
                case 13:
                    p2p += item.money;
                    cashTotal += item.money;
                    assets += item.money;
                    break;

                case 4:
                    fixedTime += item.money;
                    cashTotal += item.money;
                    assets += item.money;
                    break;

                // Fund items always add to cashTotal. Category 2 or 3 goes into assets and the
                // low-risk slice, category 1 into fund and the high-risk slice, and any other
                // category into cashTotal only.
                case 2:
                    KPFundWealth fundWealth = (KPFundWealth) item;
                    cashTotal += item.money;
                    switch (fundWealth.fund.cat) {
                        case 2:
                        case 3:
                            assets += item.money;
                            lorisk += item.money;
                            break;
                        case 1:
                            hprisk += item.money;
                            fund += item.money;
                            break;
                    }
                    break;

                // Zero or negative money adds to debtTotal; positive money adds to cashTotal and
                // assets. custom nets both, so +300 and -100 give a custom of 200 and a debtTotal
                // of -100, and the slice appears only if the net is positive.
                case 11:
                    if (item.money <= 0) {
                        debtTotal += item.money;
                    } else {
                        cashTotal += item.money;
                        assets += item.money;
                    }
                    custom += item.money;
                    break;
                // Items with isBorrow set add to debtTotal; all other items of this code count as
                // assets.
                case 6:
                    KPBorrowWealth borrowWealth = (KPBorrowWealth) item;
                    if (borrowWealth.isBorrow) {
                        debtTotal += item.money;
                    } else {
                        borrows += item.money;
                        cashTotal += item.money;
                        assets += item.money;
                    }
                    break;
                case 3:
                    produce += item.money;
                    cashTotal += item.money;
                    assets += item.money;
                    break;

                // Stock uses rmbMoney() instead of money and lands in fund, so it counts toward
                // totalAssets but not toward the asset text.
                case 9:
                    KPStockWealth mKPSockWealth = (KPStockWealth) item;
                    stock += mKPSockWealth.rmbMoney();
                    cashTotal += mKPSockWealth.rmbMoney();
                    fund += mKPSockWealth.rmbMoney();
                    break;
                case 12:
                    bank += item.money;
                    cashTotal += item.money;
                    assets += item.money;
                    break;
                case 16:
                    // currentPay is subtracted from debtTotal, with no effect on any slice.
                    KPHouseLoanWealth mKPHouseLoanWealth = (KPHouseLoanWealth) item;
                    debtTotal -= mKPHouseLoanWealth.currentPay;
                    break;
            }


        }
        // Example: cash 300, bank 100 and stock 100 give assets 400, fund 100 and totalAssets 500.
        // The entries are 60 at x 0, 20 at x 1 and 20 at x 2, the last one in the risky group.
        totalAssets = assets + fund;
        // A single counter numbers both lists, so risky slices continue the x index after the
        // non-risky ones. Slice order follows this if chain, not the type codes.
        int i = 0;
        if (cash > 0) {
            yVals.add(new Entry((float) (cash / totalAssets * 100), i++));
            xVals.add("货币基金");
        }

        if (lorisk > 0f) {
            yVals.add(new Entry((float) (lorisk / totalAssets * 100), i++));
            xVals.add("基金(低风险)");
        }

        if (produce > 0f) {
            yVals.add(new Entry((float) (produce / totalAssets * 100), i++));
            xVals.add("国债");
        }

        if (fixedTime > 0f) {
            yVals.add(new Entry((float) (fixedTime / totalAssets * 100), i++));
            xVals.add("定存");
        }

        if (internation > 0f) {
            yVals.add(new Entry((float) (internation / totalAssets * 100), i++));
            xVals.add("理财产品");
        }

        if (p2p > 0) {
            yVals.add(new Entry((float) (p2p / totalAssets * 100), i++));
            xVals.add("P2P");
        }

        if (reservedfund > 0f) {
            yVals.add(new Entry((float) (reservedfund / totalAssets * 100), i++));
            xVals.add("住房公积金");
        }

        if (custom > 0f) {
            yVals.add(new Entry((float) (custom / totalAssets * 100), i++));
            xVals.add("自定义");
        }

        if (bank > 0f) {
            yVals.add(new Entry((float) (bank / totalAssets * 100), i++));
            xVals.add("银行卡");
        }


        if (hprisk > 0f) {
            // Risky entries carry 1 as their data object; the non-risky entries carry none.
            riskyVals.add(new Entry((float) (hprisk / totalAssets * 100), i++, 1));
            riskxVals.add("基金(高风险)");
        }

        if (stock > 0) {
            riskyVals.add(new Entry((float) (stock / totalAssets * 100), i++, 1));
            riskxVals.add("股票");
        }

        pieLabels.addAll(xVals);
        pieLabels.addAll(riskxVals);
        pieEntries.addAll(yVals);
        pieEntries.addAll(riskyVals);
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Colors line up with pieEntries because both are built non-risky first, then risky.
        for (int j = 0; j < yVals.size(); j++) {
            colors.add(barColors[j % barColors.length]);
        }
        for (int j = 0; j < riskyVals.size(); j++) {
            colors.add(pieColors[j % pieColors.length]);
        }

        // Without any assets a single full placeholder slice is shown
        if (totalAssets == 0) {
            // The placeholder slice takes x index 0 with an empty label and its own color.
            pieLabels.add("");
            pieEntries.add(new Entry(100, 0));
            colors.add(0xffe7c685);
            pieEmptyHint.setVisibility(View.INVISIBLE);
        } else {
            pieEmptyHint.setVisibility(View.VISIBLE);
        }
        // The asset text leaves out fund (high-risk funds and stock) and shows whole units; cash
        // and debt show two decimals, in the default locale.
        assetText.setText(String.format("%.0f元", assets));
        fundText.setText(String.format("%.0f元", fund));
        cashText.setText(String.format("%.2f", cashTotal));
        debtText.setText(String.format("%.2f", debtTotal));
        pieEmptyHint.setVisibility(View.INVISIBLE);

        PieDataSet mPieDataSet = new PieDataSet(pieEntries, "");
        mPieDataSet.setSliceSpace(0f);//设置个饼状图之间的距离

        mPieDataSet.setColors(colors);
        // The selection shift is 2 dp converted to pixels: 2 at 160 dpi, 6 at 480 dpi.
        mPieDataSet.setSelectionShift(2 * (UMApp.getInstance().getResources().
                getDisplayMetrics().densityDpi / 160f));
        mPieDataSet.setDrawValues(false);

        return new PieData(pieLabels, mPieDataSet);


    }

    /**
     * When hasNetwork is true it redraws straight from WealthStore. Otherwise it needs a user id
     * and asks AccountApi for "wealth" user info, passing the reply to WealthChartHandler.
     */
    private void loadWealth() {
        boolean hasNetwork = AppState.getInstance(getActivity()).hasNetwork;
        if (hasNetwork) {
            ensureHandler();
        } else {
            if (apiClient == null) {
                apiClient = AccountApi.getInstance(getActivity());
            }
            String userId = AppState.getInstance(getActivity()).getUserId();
            if (TextUtils.isEmpty(userId)) {
                // While the user id is empty, it posts message 198 every 500 ms, and each one
                // calls loadWealth again. Once the count runs out, it cancels polling, restores
                // the count and draws whatever the store holds.
                if (retryCount >= 0) {
                    handler.sendEmptyMessageDelayed(198, 500);
                    retryCount--;
                } else {
                    handler.removeMessages(198);
                    retryCount = 3;
                    ensureHandler();
                }
                return;
            } else {
                // Cancels any queued retry so a pending 198 does not start a second request.
                handler.removeMessages(198);
            }
            apiClient.updateUserInfo(userId, "wealth", new WealthChartHandler(this));
        }
    }

    @Override
    protected void initViews() {
        titleBar = (UMTitleBar) rootView.findViewById(R.id.wealth_title_bar);
        titleView = new TextView(getActivity());
        titleBar.setTitleBarColor(getResources().getColor(R.color.kp_color_title_bar));

        ImageView icon = new ImageView(getActivity());
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        icon.setBackgroundResource(R.drawable.title_bar_v2);
        titleBar.setLeftBar(icon);
        // The icon has layout params only after setLeftBar has given it a parent, so the sizing
        // must follow that call. The cast assumes that parent is a LinearLayout.
        LinearLayout.LayoutParams plp = (LinearLayout.LayoutParams) icon.getLayoutParams();
        plp.width = displayHelper.scaleWidth(100);
        plp.height = displayHelper.scaleHeight(88);

        TextView titleView = new TextView(getActivity());
        titleView.setText("资产透视");
        titleView.setTextSize(displayHelper.scaleTextSize(34f));
        titleView.setTextColor(getResources().getColor(R.color.kp_color_title));
        titleBar.setTitleView(titleView);
        titleBar.setListener(new WealthTitleBarListener(this));
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // 199 redraws; 198 is the delayed retry that loadWealth posts while the user id is empty.
        if (msg.what == 199) {
            refreshUI();
        } else if (msg.what == 198) {
            loadWealth();
        }
    }

    @Override
    protected void onResponse(UMResponse response) {
        ensureHandler();
    }

    @Override
    protected void initEvents() {
        // Every chart and text view is looked up from here, so update methods called before
        // initEvents would hit null fields.
        scrollView = (BorderScrollView) rootView.findViewById(R.id.scrolllayout);
        stateView = (MultiStateView) rootView.findViewById(R.id.multi_state_view);
        // The TIPS state, chosen by ensureHandler for an empty store, shows an EmptyWealthView.
        stateView.setViewForState(new EmptyWealthView(getActivity()), ViewState.TIPS);
        initBarChart();
        initPieChart();
        initProgressView();
        initHeaderViews();
        bindCallback(null, "CHART");
        // Selection states for "CHART" go to WealthStateListener, which may ask for a refresh.
        bindCallback(new WealthStateListener(this), "CHART");
    }

    @Override
    protected void refreshUI() {
        ensureHandler();
    }

    @Override
    protected void onError() {
        ensureHandler();
    }

    @Override
    public void loadData() {
        loadWealth();
    }

    /**
     * Redraw path shared by onResponse, refreshUI, onError and loadWealth. It shows TIPS when the
     * store has no items and CONTENT otherwise, then runs the updates. updatePieChart must come
     * before updateReserveText because it sets cashTotal. Any exception is printed and skips the
     * updates after it.
     */
    public void ensureHandler() {
        try {
            WealthStore st = WealthStore.getInstance(UMApp.getInstance());
            if (st.items == null || st.items.size() == 0) {
                stateView.setViewState(ViewState.TIPS);
            } else {
                stateView.setViewState(ViewState.CONTENT);
            }
            updateBarChart();
            updatePieChart();
            updateReserveText();
            updateNameLevel();
            // The border listener is replaced on each redraw rather than added again.
            scrollView.setOnBorderListener(new ChartRefreshListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wealth, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading state stays until ensureHandler sets TIPS or CONTENT, either directly from
        // loadWealth or after a response or error.
        stateView.setViewState(ViewState.LOADING);
        loadWealth();
    }
}
