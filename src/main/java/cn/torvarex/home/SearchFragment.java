package cn.torvarex.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPFinance;
import cn.torvarex.modal.KPFund;
import cn.torvarex.modal.KPMoneyFund;
import cn.torvarex.modal.KPP2PPlatform;
import cn.torvarex.modal.KPStock;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.wealths.AddWealthFragment;
import cn.torvarex.wealths.CustomWealthFragment;
import cn.torvarex.wealths.finance.FinanceListItemView;
import cn.torvarex.wealths.finance.FinanceSearchFragment;
import cn.torvarex.wealths.fund.FundListFragment;
import cn.torvarex.wealths.fund.FundListItemView;
import cn.torvarex.wealths.moneyfund.MoneyFundListFragment;
import cn.torvarex.wealths.moneyfund.MoneyFundListItemView;
import cn.torvarex.wealths.p2p.P2PListFragment;
import cn.torvarex.wealths.p2p.P2PListItemView;
import cn.torvarex.wealths.platform.ProductSearchFragment;
import cn.torvarex.wealths.platform.PlatfromSearchItemView;
import cn.torvarex.wealths.stock.StockListItemView;
import cn.torvarex.wealths.stock.StockSearchFragment;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.SearchWidget;
import cn.torvarex.widget.ViewState;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFragment extends BaseFragment {
	protected String keyword;
	protected JSONArray sections;
	private boolean pendingFocus = false;

	Handler handler2 = new ScrollMessageHandler(this);
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.fragment_global_search, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	/**
	 * Direct to add wealth page
	 * 
	 * @param type  wealth type
	 * @param id		 wealth id
	 * @param name  wealth name
	 */
	final void startWealthDetail(int type, String id, String name) {
		Intent intent = new Intent(getActivity(), AddWealthFragment.class);
		intent.putExtra("type", type);
		intent.putExtra("wealthid", id);
		intent.putExtra("name", name);
		intent.putExtra("subtype", 1);
		BaseFragment fn = ((HomeActivity)getActivity()).getCurrentFragment();
		if(fn!=null){
			FragmentNavigator.startFragment(fn,intent,  4);
		}
	}

	int scrollY;

	@Override
	public void onPause() {
		super.onPause();
		if (scrollView != null) {
			scrollY = scrollView.getScrollY();
		}
	}
	private String bankName;
	@Override
	public void onResume() {
		super.onResume();
		if (searchWidget != null && pendingFocus) {
			pendingFocus = false;
			searchWidget.getEditTextView().requestFocus();
			hideKeyboardDelayed(searchWidget.getEditTextView());
		}
	}

	/**
	 * page when nothing is found
	 */
	public LinearLayout createEmptyView() {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView tv = new TextView(getActivity());
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(15);
		tv.setTextColor(getResources().getColor(R.color.text_hint));
		SpannableString spannableString = new SpannableString(
				"没找到结果,试试 添加自定义资产\n或调整一下搜索词\u0003");
		spannableString.setSpan(new AddWealthSpanListener(this,"添加自定义资产"), 9,
				16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 9, 16,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(
				new BackgroundColorSpan(getResources().getColor(
						2131296263)), 0, spannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(
				new ForegroundColorSpan(Color.parseColor("#33b5e5")), 9, 16,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(spannableString);
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		layout.addView(tv);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		params.topMargin = displayHelper.dpToPxSize(100);
		params.bottomMargin = displayHelper.dpToPxSize(120);
		tv = new TextView(getActivity());
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(getResources().getColor(R.color.text_light));
		tv.setText("米粒会关注每次无结果记录，并尽快收录");
		tv.setTextSize(15);
		layout.addView(
				tv,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		return layout;
	}

	@Override
	public void loadData() {
	}

	@Override
	protected void onResponse(UMResponse response) {
		UMApp.getInstance().showToast(response != null ? response.getMsg() + "" : "网络错误");
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void refreshUI() {
		stateView.setViewState(ViewState.CONTENT);
		listContainer.removeAllViews();
		if (getActivity() == null) {
			return;
		}
		if (sections == null) {
			listContainer.addView(createEmptyView());
			return;
		}
		try {
			JSONArray array = new JSONArray(sections.toString());
			for (int j = 0; j < array.length(); j++) {
				JSONObject obj = array.optJSONObject(j);
				String category = obj.optString("category");
				int type = obj.optInt("type");
				JSONArray data = obj.optJSONArray("data");
				if (data == null || data.length() <= 0) {
					continue;
				}
				LinearLayout strategyLayout = new LinearLayout(getActivity());
				strategyLayout.setOrientation(LinearLayout.VERTICAL);
				listContainer.addView(strategyLayout,
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				JSONObject item;
				TextView moreView;
				switch (type) {
				case 2:// fund
					strategyLayout.addView(createSectionHeader(category),
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					for (int i = 0; i < data.length(); i++) {
						item = data.optJSONObject(i);
						FundListItemView fundView = new FundListItemView(
								getActivity());
						final KPFund fund = new KPFund();
						fund.parseJson(item);
						fundView.setFund(fund);
						strategyLayout.addView(fundView,
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						fundView.setOnClickListener(new FundItemClickListener(this,
								type, fund));
					}
					// 处理查看更多
					if (data.length() >= 5) {
						moreView = ensureHandler();
						strategyLayout.addView(moreView,
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						moreView.setOnClickListener(new PositionClickListener(
								this, type));
					}
					break;
				case 1:// moneyfund
					strategyLayout.addView(createSectionHeader(category),
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					for (int i = 0; i < data.length(); i++) {
						item = data.optJSONObject(i);
						MoneyFundListItemView moneyfundView = new MoneyFundListItemView(
								getActivity());
						final KPMoneyFund moneyfund = new KPMoneyFund();
						moneyfund.parseJson(item);
						moneyfundView.setMoneyFund(moneyfund);
						moneyfundView.setArrowNorm();
						strategyLayout.addView(moneyfundView,
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						moneyfundView
								.setOnClickListener(new FundClickListener(this,
										type, moneyfund));
					}
					// 处理查看更多
					if (data.length() >= 5) {
						moreView = ensureHandler();
						strategyLayout.addView(moreView,
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						moreView.setOnClickListener(new EditPositionListener(
								this, type));
					}
					break;
				case 5:// finance
					strategyLayout.addView(createSectionHeader(category),
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					for (int i = 0; i < data.length(); i++) {
						item = data.optJSONObject(i);
						FinanceListItemView financeView = new FinanceListItemView(
								getActivity());
						final KPFinance finance = new KPFinance();
						finance.parseJson(item);
						financeView.setFinance(finance);
						
						bankName = "";
						strategyLayout.addView(financeView,
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						financeView.setOnClickListener(new FinanceItemClickListener(
								this, type, finance));
					}
					// 处理查看更多
					if (data.length() >= 5) {
						moreView = ensureHandler();
						strategyLayout.addView(moreView,
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						moreView.setOnClickListener(new PositionClickListener(
								this, type));
					}
					break;
				case 13:// p2p
					strategyLayout.addView(createSectionHeader(category),
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					for (int i = 0; i < data.length(); i++) {
						item = data.optJSONObject(i);
						P2PListItemView p2pView = new P2PListItemView(
								getActivity());
						final KPP2PPlatform platform = new KPP2PPlatform();
						platform.parseJson(item);
						p2pView.setP2P(platform);
						p2pView.setArrowNorm();
						strategyLayout.addView(p2pView,
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						p2pView.setOnClickListener(new P2PClickListener(this,
								type, platform));
					}
					// 处理查看更多
					if (data.length() >= 5) {
						moreView = ensureHandler();
						strategyLayout.addView(moreView,
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						moreView.setOnClickListener(new DeletePositionListener(
								this, type));
					}
					break;
				case 9:// stock
					strategyLayout.addView(createSectionHeader(category),
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					for (int i = 0; i < data.length(); i++) {
						item = data.optJSONObject(i);
						StockListItemView stockItemView = new StockListItemView(
								getActivity());
						final KPStock stock = new KPStock();
						stock.parseJson(item);
						stockItemView.setStock(stock);
						strategyLayout.addView(stockItemView,
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						stockItemView
								.setOnClickListener(new StockItemClickListener(
										this, type, stock));
					}
					// 处理查看更多
					if (data.length() >= 5) {
						moreView = ensureHandler();
						strategyLayout.addView(moreView,
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						moreView.setOnClickListener(new PositionClickListener(
								this, type));
					}
					break;

				case 100:// platform
					strategyLayout.addView(createSectionHeader(category),
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					for (int i = 0; i < data.length(); i++) {
						item = data.optJSONObject(i);
						PlatfromSearchItemView searchItemView = new PlatfromSearchItemView(
								getActivity());
						searchItemView.setSearchItem(item);
						strategyLayout.addView(searchItemView,
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						searchItemView
						.setOnClickListener(new JsonClickListener(this,
								item));
					}
					// 处理查看更多
					if (data.length() >= 5) {
						moreView = ensureHandler();
						strategyLayout.addView(moreView,
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						moreView.setOnClickListener(new SelectPositionListener(
								this, type));
					}
					break;
				default:
					break;
				}
			}
			handler2.sendEmptyMessage(2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public View createSectionHeader(String sec) {
		RelativeLayout layout = new RelativeLayout(getActivity());
		TextView sectionTitle = new TextView(getActivity());
		sectionTitle.setText(sec);
		sectionTitle.setPadding(displayHelper.dpToPx(30),
				displayHelper.dpToPx(25), 0, displayHelper.dpToPx(15));
		sectionTitle.setTextColor(getResources()
				.getColor(R.color.text_hint));
		sectionTitle.setTextSize(13.0f);
		sectionTitle.setBackgroundColor(Color.parseColor("#f7f7f7"));
		TextView topLine = new TextView(getActivity());
		topLine.setBackgroundColor(getActivity().getResources().getColor(
				R.color.divider));
		TextView bottomline = new TextView(getActivity());
		bottomline.setBackgroundColor(getActivity().getResources().getColor(
				R.color.divider));
		layout.addView(sectionTitle);
		layout.addView(topLine);
		layout.addView(bottomline);
		RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topLine
				.getLayoutParams();
		topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topParams.height = displayHelper.dpToPxSize(1);
		topParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

		RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomline
				.getLayoutParams();
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomParams.height = displayHelper.dpToPxSize(1);
		bottomParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		return layout;
	}

	@Override
	protected void initEvents() {
		searchWidget = (SearchWidget) rootView
				.findViewById(R.id.search_view_panel);
		searchWidget.setSearchTipsText("关键词或代码");
		listContainer = (LinearLayout) rootView
				.findViewById(R.id.search_container);
		scrollView = (ScrollView) rootView
				.findViewById(R.id.search_scrollview);
		stateView = (MultiStateView) rootView
				.findViewById(R.id.search_state_view);
		((TextView)stateView.findViewById(R.id.text_tips)).setText("一处搜索多种资产并可快速添加");
		stateView.setViewState(ViewState.TIPS);
		searchWidget.setOnSearchListener(new GlobalSearchListener(this));
		searchWidget.setStateNoAnim(1);
		searchWidget.setSearchEnable(false);

		searchWidget
				.setOnPreSearchListener(new SearchStateListener(this));

		if (!TextUtils.isEmpty(keyword)) {
			handler2.sendEmptyMessage(1);
		} else {
			pendingFocus = true;
		}
	}
	@Override
	protected void onError() {
		sections = null;
		refreshUI();
	}

	@Override
	protected void onHandleMessage(Message message) {
		
	}

	public TextView ensureHandler() {
		TextView view = new TextView(getActivity());
		view.setText("查看更多");
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(getResources().getColor(R.color.touch_light));
		view.setTextColor(getResources().getColor(R.color.text_light));
		view.setTextSize(14.0f);
		view.setPadding(0, displayHelper.dpToPxSize(18), 0,
				displayHelper.dpToPxSize(18));
		return view;
	}

	/** direct to list page according to the type */
	protected void openWealthListPage(int type) {
		Intent toIntent = null;
		switch (type) {
		case 2:// fund
			toIntent = new Intent(getActivity(),
					FundListFragment.class);
			break;
		case 1:// moneyfund
			toIntent = new Intent(getActivity(),
					MoneyFundListFragment.class);
			break;
		case 5:// finance
			toIntent = new Intent(getActivity(),
					FinanceSearchFragment.class);
			toIntent.putExtra("bank", bankName);
			break;
		case 13:// p2p
			toIntent = new Intent(getActivity(), P2PListFragment.class);
			break;
		case 9:// stock
			toIntent = new Intent(getActivity(), StockSearchFragment.class);
			break;
		case 100:// platform
			toIntent = new Intent(getActivity(), ProductSearchFragment.class);
			break;
		default:
			break;
		}
		toIntent.putExtra("key", keyword);
		BaseFragment fn = ((HomeActivity)getActivity()).getCurrentFragment();
		if(fn!=null&&toIntent!=null){
			FragmentNavigator.startFragment(fn,toIntent,4);
		}
	}

	protected void openFromJson(JSONObject object) {
		try {
			if (object == null) {
				return;
			}
			Intent toIntent = new Intent(getActivity(), AddWealthFragment.class);
			HomeActivity ft = (HomeActivity)getActivity();
			int type = object.optInt("type", -1);
			String platformid = object.optString("platformid");
			if(type!=-1){
				JSONObject wealth = object.optJSONObject("wealth");
				if (wealth != null) {
					String id = wealth.optString("id");
					int wealthType = KPWealth.getCommonTypeFromType(type);
					int subtype = -1;
					switch (wealthType) {
					case 2:
					case 1:
						subtype = wealth.optInt("fundtype", -1);
						break;
					case 5:
						subtype = wealth.optInt("financetype", -1);
						break;
					case 13:
						subtype = wealth.optInt("p2ptype", -1);
						break;
					case 9:
						break;
					case 100:
						break;
					default:
						break;
					}
					if (type == -1) {
						return;
					}
					String date = wealth.optString("startdate");
					String rate = wealth.optString("rate");
					String during = wealth.optString("days");
					String name = wealth.optString("name");
					toIntent.putExtra("type", wealthType);
					toIntent.putExtra("subtype", subtype);
					toIntent.putExtra("wealthid", id);
					toIntent.putExtra("platformid", platformid);
					toIntent.putExtra("startdate", date);
					toIntent.putExtra("rate", rate);
					toIntent.putExtra("during", during);
					toIntent.putExtra("name", name);
				}
			}
			BaseFragment fn = ft.getCurrentFragment();
			if(fn!=null){
				FragmentNavigator.startFragment(fn,toIntent,4);
			}
		} catch (Exception e) {
		}
	}
	private SearchWidget searchWidget;
	LinearLayout listContainer;
	ScrollView scrollView;
	private FinanceApi searchApi;
	MultiStateView stateView;
	public void search(String keyword) {
		if (searchApi == null) {
			searchApi = FinanceApi.getInstance(getActivity());
		}
		String userId = AppState.getInstance(getActivity()).getUserId();
		searchApi.globalSearch(userId, keyword,
				new SearchResponseHandler(this));
	}
	protected void openAddWealth() {
		Intent toIntent = new Intent(getActivity(),
				CustomWealthFragment.class);
		BaseFragment fn = ((HomeActivity)getActivity()).getCurrentFragment();
		if(fn!=null){
			FragmentNavigator.startFragment(fn,toIntent,4);
		}
	}
}
