/*
 * Shows the user's assets as a pie chart plus three risk summaries (low, none, high), each with an
 * amount and a percentage ring. setupCakeDataSet rebuilds every figure from the WealthCache
 * singleton. It zeroes the running totals, sums each cached item's amount into one category and
 * one risk bucket by its type, then passes the non-empty categories to the CakeSurfaceView and the
 * bucket shares to the three CirclePadWidgets. It runs on resume, on onRefresh, and after
 * sendUpdateMessage when listener codes 300 or 400 arrive. The views bound in setupViews must
 * exist before it runs.
 */
package cn.torvarex.scene.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.cache.WealthCache;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentListener;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.CakeSurfaceView;
import cn.torvarex.widget.CirclePadWidget;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产图表页
 */
public class ChartFragment extends BaseFragment {

	private float totalBankCard;// 银行卡
	private TextView lowRiskTextView;
	private TextView highRiskTextView;
	private TextView noneRiskTextView;
	/**
	 * Sum of every counted amount and the denominator of every percentage shown.
	 */
	private float totalMoney;
	private float totalBorrow;
	private float totalDeposit;
	private float totalFinance;
	private float totalHouseFund;
	private float totalOther;
	private float totalStock;
	private float totalP2P;

	private float totalFund;// 基金
	private float totalMoneyFund;// 货币基金
	
	private float totalTreasury;//国债
	private CirclePadWidget lowRiskWidget;
	private CirclePadWidget highRiskWidget;
	private CirclePadWidget noneRiskWidget;
	/**
	 * Each amount added to totalMoney also goes into exactly one of these three buckets, so
	 * together they add up to totalMoney, give or take float rounding.
	 */
	private float noneRisk;
	private float highRisk;
	private float lowRisk;
    private float totalCreditCard;// 信用卡
	
	public CakeSurfaceView cakeSurfaceView;// 图表

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated layout is kept and returned when the view is recreated, so the views bound
		// from it stay valid. The base class setup runs only on first inflation.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_chart, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void setupNavigation() {
		nav = (UMTitleBar) rootView.findViewById(R.id.frag_chart_nav);
		titleView = new TextView(getActivity());
		nav.setTitleBarColor(getResources().getColor(R.color.title_purple));
		ImageView left = new ImageView(getActivity());

		left.setScaleType(ImageView.ScaleType.FIT_XY);
		left.setBackgroundResource(R.drawable.icon_title_slide_white);
		nav.setLeftBar(left);
		// The cast relies on setLeftBar having already attached the icon. A view that is not yet
		// added has no layout params, so reading them earlier would fail.
		LinearLayout.LayoutParams left_params = (LinearLayout.LayoutParams) left
				.getLayoutParams();
		left_params.width = resolution.px2dp2pxWidth(100);
		left_params.height = resolution.px2dp2pxHeight(88);

		TextView middle = new TextView(getActivity());
		middle.setText("资产配置");
		middle.setTextSize(resolution.px2sp2px(32));
		middle.setTextColor(Color.WHITE);

		nav.setTitleView(middle);
		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {

			@Override
			public void onTitleClick() {

			}

			@Override
			public void onRightClick() {

			}

			@Override
			public void onLeftClick() {
				// Tapping the left icon is the only title bar action that does anything.
				onBackNavigation();
			}
		});

	}

	@Override
	protected void setupViews() {

		cakeSurfaceView = (CakeSurfaceView) rootView
				.findViewById(R.id.cakeSurfaceView1);
		cakeSurfaceView.setGravity(CakeSurfaceView.Gravity.bottom);

		cakeSurfaceView
				.setOnItemClickListener(new CakeSurfaceView.OnItemClickListener() {
					@Override
					public void onItemClick(int index) {

					}
				});

		highRiskTextView = (TextView) rootView
				.findViewById(R.id.frag_chart_highrisk_total);
		highRiskWidget = (CirclePadWidget) rootView
				.findViewById(R.id.frag_chart_highrisk_circle);

		lowRiskTextView = (TextView) rootView
				.findViewById(R.id.frag_chart_lowrisk_total);
		lowRiskWidget = (CirclePadWidget) rootView
				.findViewById(R.id.frag_chart_lowrisk_circle);

		noneRiskTextView = (TextView) rootView
				.findViewById(R.id.frag_chart_midrisk_total);
		noneRiskWidget = (CirclePadWidget) rootView
				.findViewById(R.id.frag_chart_midrisk_circle);
		registerFragmentListener(new FragmentListener() {
			
			@Override
			public void onFragmentListenerUpdate(int update) {
				// 基金或股票数据更新完成后刷新图表
				switch (update) {
				// Code 300 has no break and falls through to 400, so both codes trigger
				// sendUpdateMessage. All other codes are ignored.
				case 300:
					
				case 400:
					sendUpdateMessage();
					break;
				default:
					break;
				}
				
			}
		}, "CHART");
	}

	/**
	 * Recomputes all totals from scratch and redraws the chart and risk summaries. Every
	 * accumulator is reset first because the fields persist between calls, and without the reset
	 * each refresh would add the cache on top of the previous sums.
	 */
	protected void setupCakeDataSet() {
		totalBankCard = 0;
		totalMoney = 0;
		totalBorrow = 0;
		totalDeposit = 0;
		totalFinance = 0;
		totalHouseFund = 0;
		totalOther = 0;
		totalStock = 0;
		totalP2P = 0;
		totalFund = 0;
		totalMoneyFund = 0;
		totalTreasury=0;
		totalCreditCard=0;
		
		noneRisk = 0;
		highRisk = 0;
		lowRisk = 0;
		WealthCache cache = WealthCache.getInstance(getActivity());
		// Items are read by index, and null entries are skipped. Types not listed in the switch
		// add to no total.
		for (int i = 0; i < cache.getCount(); i++) {
			KPWealth ww = (KPWealth) cache.getItem(i);
			if (ww == null) {
				continue;
			}
			switch (ww.type) {
			case 1: {
				totalMoneyFund += ww.money;
				totalMoney += ww.money;
				lowRisk += ww.money;
				break;
			}
			case 2: {
				totalFund += ww.money;
				totalMoney += ww.money;
				lowRisk += ww.money;
				break;
			}
			case 3: {
				totalTreasury += ww.money;
				totalMoney += ww.money;
				noneRisk += ww.money;
				break;
			}
			case 4: {
				totalDeposit += ww.money;
				totalMoney += ww.money;
				noneRisk += ww.money;
				break;
			}
			case 5: {
				totalFinance += ww.money;
				totalMoney += ww.money;
				lowRisk += ww.money;
				break;
			}
			case 6: {
				// Only type 6 entries with isBorrow false are counted, as high risk. Entries with
				// isBorrow true are left out of every total.
				KPBorrowWealth bb = (KPBorrowWealth) ww;
				if (!bb.isBorrow) {
					totalBorrow += ww.money;
					totalMoney += ww.money;
					highRisk += ww.money;
				}
				break;
			}
			case 9: {
				// Stocks use rmbMoney() instead of the raw money field for the category, the grand
				// total and the high-risk bucket.
				KPStockWealth sw = (KPStockWealth) ww;
				totalStock += sw.rmbMoney();
				totalMoney += sw.rmbMoney();
				highRisk += sw.rmbMoney();
				break;
			}
			case 11: {
				totalOther += ww.money;
				totalMoney += ww.money;
				noneRisk += ww.money;
				break;
			}
			case 10: {
				totalBankCard += ww.money;
				totalMoney += ww.money;
				noneRisk += ww.money;
				break;
			}

			// Types 10 and 12 both add to the bank card total and the no-risk bucket.
			case 12: {
				totalBankCard += ww.money;
				totalMoney += ww.money;
				noneRisk += ww.money;
				break;
			}
			case 13: {
				totalP2P += ww.money;
				totalMoney += ww.money;
				highRisk += ww.money;
				break;
			}
			case 14: {
				totalHouseFund += ww.money;
				totalMoney += ww.money;
				highRisk += ww.money;
				break;
			}
			}
		}
		// A category gets a slice only if its total is positive, so a zero total can never reach
		// the chart. The order of the checks below fixes the slice order. For example, totalFund
		// 300 with totalMoney 1200 gives the label "基金 300.00(25.00%)".
		List<CakeSurfaceView.CakeValue> cakeValues2 = new ArrayList<CakeSurfaceView.CakeValue>();

		if (totalMoneyFund > 0) {
			cakeValues2.add(new CakeSurfaceView.CakeValue("货币基金", totalMoneyFund, String
					.format("%s %.2f(%2.2f%%)", "货币基金", totalMoneyFund, totalMoneyFund
							/ totalMoney * 100.0)));
		}
		if(totalFund > 0)
		{
			cakeValues2.add(new CakeSurfaceView.CakeValue("基金", totalFund, String
					.format("%s %.2f(%2.2f%%)", "基金", totalFund, totalFund
							/ totalMoney * 100.0)));
		}
		
		if(totalTreasury >0)
		{
			cakeValues2.add(new CakeSurfaceView.CakeValue("国债", totalTreasury, String
					.format("%s %.2f(%2.2f%%)", "国债", totalTreasury, totalTreasury
							/ totalMoney * 100.0)));
		}

		
		if (totalDeposit > 0) {
			cakeValues2.add(new CakeSurfaceView.CakeValue("定存", totalDeposit, String.format(
					"%s %.2f(%2.2f%%)", "定存", totalDeposit, totalDeposit / totalMoney * 100.0)));
		}

		if (totalStock > 0) {
			cakeValues2.add(new CakeSurfaceView.CakeValue("股票", totalStock, String.format(
					"%s %.2f(%2.2f%%)", "股票", totalStock, totalStock / totalMoney * 100.0)));
		}
		if (totalFinance > 0) {
			cakeValues2.add(new CakeSurfaceView.CakeValue("理财产品", totalFinance, String.format(
					"%s %.2f(%2.2f%%)", "理财产品", totalFinance, totalFinance
							/ totalMoney * 100.0)));
		}
		if (totalP2P > 0) {
			cakeValues2.add(new CakeSurfaceView.CakeValue("P2P", totalP2P, String.format(
					"%s %.2f(%2.2f%%)", "P2P", totalP2P, totalP2P / totalMoney * 100.0)));
		}
		if (totalHouseFund > 0) {
			cakeValues2.add(new CakeSurfaceView.CakeValue("住房公积金", totalHouseFund, String.format(
					"%s %.2f(%2.2f%%)", "住房公积金", totalHouseFund, totalHouseFund
							/ totalMoney * 100.0)));
		}
		if (totalOther > 0) {
			cakeValues2.add(new CakeSurfaceView.CakeValue("自定义", totalOther, String.format(
					"%s %.2f(%2.2f%%)", "自定义", totalOther, totalOther / totalMoney * 100.0)));
		}
		if (totalBankCard > 0) {
			cakeValues2.add(new CakeSurfaceView.CakeValue("银行卡", totalBankCard, String.format(
					"%s %.2f(%2.2f%%)", "银行卡", totalBankCard, totalBankCard
							/ totalMoney * 100.0)));
		}
		if (totalCreditCard > 0) {
			cakeValues2.add(new CakeSurfaceView.CakeValue("信用卡", totalCreditCard, String.format(
					"%s %.2f(%2.2f%%)", "信用卡", totalCreditCard, totalCreditCard
							/ totalMoney * 100.0)));
		}
		
		cakeSurfaceView.setData(cakeValues2);
		// Requests a redraw so the new data set is painted.
		cakeSurfaceView.invalidate();

		// Percentages are truncated by the int cast, so lowRisk 250 out of 1200 (20.83) shows as
		// 20. When the cache yields nothing, totalMoney is 0 and 0/0 gives NaN, which Java casts
		// to int 0.
		lowRiskTextView.setText(String.format("%.2f元", lowRisk));
		lowRiskWidget.setPercent((int) (lowRisk / totalMoney * 100),
				0xff8fc35d, 0xffe0fbc1, 60);

		noneRiskTextView.setText(String.format("%.2f元", noneRisk));
		noneRiskWidget.setPercent((int) (noneRisk / totalMoney * 100),
				0xffee9852, 0xfffceadb, 60);

		highRiskTextView.setText(String.format("%.2f元", highRisk));
		// Same formula as the two rings above. Because the three buckets partition totalMoney, the
		// truncated percents can add up to slightly less than 100.
		highRiskWidget.setPercent((int) (highRisk / totalMoney * 100),
				0xffee7294, 0xfffeeaea, 60);
	}

	@Override
	protected void onRefresh() {
		// A refresh from the base class reuses the same full recomputation.
		setupCakeDataSet();
	}

	@Override
	protected void onNullData() {

	}

	@Override
	protected void onError(UMResponse resp) {

	}

	@Override
	public void onFragmentUpdate() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Recomputing on every resume picks up cache changes made while another screen was
		// showing.
		setupCakeDataSet();

	}

}
