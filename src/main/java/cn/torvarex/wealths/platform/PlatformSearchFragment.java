/*
 * Shows the platform search screen. A SearchWidget has search disabled and an OpenSearchCallback
 * as its pre-search listener. Below it sits a pull-to-refresh list of platforms backed by
 * PlatformCategoryAdapter. The first initEvents creates the adapter and a PlatformDataLoader and
 * queries by platform with an empty platform argument; later runs on the same instance refill from
 * the loader through refreshUI. Responses, errors and refreshUI pass through ensureHandler, which
 * shows the content and schedules StopPlatformRefreshRunnable 500 ms later.
 */
package cn.torvarex.wealths.platform;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.SearchWidget;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.ViewState;

public class PlatformSearchFragment extends BaseFragment {
	
	SwipeRefreshLayout refreshLayout;
	PlatformDataLoader loader;
	
	private SearchWidget searchWidget;
	
	PlatformCategoryAdapter adapter;
	private ListView listView;
	
	
	private MultiStateView stateView;

	@Override
	protected void initViews() {
		titleBar = (UMTitleBar) rootView.findViewById(R.id.v_bar);	
		
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.search));
		titleView.setTextSize(displayHelper.scaleTextSize(34));
		titleView.setTextColor(getResources().getColor(R.color.color_dark_blue));
		titleBar.setTitleView(titleView);
		
		
		
		TextView leftView = new TextView(getActivity());
		leftView.setBackgroundResource(R.drawable.bg_nav_back);
		titleBar.setLeftBar(leftView);
		titleBar.setLineShow(false);
		titleBar.setListener(new ReloadCallback(this));
	}


	@Override
	protected void onHandleMessage(Message msg) {
		
	}
	
	@Override
	protected void onResponse(UMResponse response) {
		ensureHandler();
	}
	
	
	/**
	 * Shows the content and stops the refresh indicator shortly after.
	 */
	private void ensureHandler() {
		stateView.setViewState(ViewState.CONTENT);
		listView.postDelayed(new StopPlatformRefreshRunnable(this), 500);
	}

	@Override
	protected void initEvents() {
		
		searchWidget = (SearchWidget) rootView.findViewById(R.id.sw_search);
		searchWidget.setSearchEnable(false);
		searchWidget.setOnPreSearchListener(new OpenSearchCallback(this));
		
		
		listView = (ListView) rootView.findViewById(R.id.lv_platform);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
		refreshLayout.setColorSchemeResources(R.color.A283D98, R.color.A22D0CC, R.color.A9D23C2);
		refreshLayout.setOnRefreshListener(new AccountRefreshListener(this));
		
		stateView = (MultiStateView) rootView.findViewById(R.id.msv);
		stateView.setViewState(ViewState.LOADING);
		
		
		
		LayoutInflater.from(getActivity()).inflate(R.layout.item_loadmore,listView , false);
		// Only this footer is added, with its progress and show-more parts hidden. With no header,
		// click positions match PlatformCategoryAdapter's positions one to one.
		View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_loadmore,listView , false);
		footerView.findViewById(R.id.ll_actionbar_progress).setVisibility(View.GONE);
		footerView.findViewById(R.id.ll_showMore).setVisibility(View.GONE);
		listView.addFooterView(footerView,null, false);
		listView.setOnItemClickListener(new OpenPlatformDetailListener(this));
		
		// A null loader marks the first run on this fragment instance. Later runs reuse the cached
		// data without a new query.
		if(loader == null){

			adapter = new PlatformCategoryAdapter(getActivity());
			loader = new PlatformDataLoader(getActivity());
			setPresenter(loader);
			loader.queryByPlatform(AppState.getInstance(getActivity()).getUserId(), "");
		} else {
			
			refreshUI();
		}
		
		// The adapter is set after the footer is added, which older Android versions require.
		listView.setAdapter(adapter);
	}
	
	
	@Override
	protected void refreshUI(){
		
		ensureHandler();
		
		if(adapter != null){
			// The loader's list replaces all rows rather than appending.
			adapter.setItems(loader.getDataList(), false);
		}
	}
	
	
	
	@Override
	protected void onError() {
		ensureHandler();
	}
	@Override
	public void loadData() {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is inflated before super.onCreateView, so the base class sees it during that
		// call.
		rootView = inflater.inflate(R.layout.fragment_platform_search, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
}
