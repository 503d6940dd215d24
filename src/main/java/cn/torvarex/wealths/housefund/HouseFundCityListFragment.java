/*
 * Shows a searchable, pull-to-refresh list of housing fund entries that HouseFundDataProvider
 * fetches and HouseFundAdapter draws. setupViews wires up the search box, the list and item taps,
 * then requests the list with an empty keyword. Results are handled in onRefresh, onNullData and
 * onError; each one closes the refresh indicator and switches the MultiStateView between loading,
 * content and empty. The fields searchStr and isResetData are written by search and pull-down and
 * read again when data arrives, so a refresh keeps the last filter.
 */
package cn.torvarex.wealths.housefund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPHouseFund;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.wealths.CreateHouseFundFragment;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.SearchWidget;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HouseFundCityListFragment extends BaseFragment {
	private PullToRefreshListView listView;
	private HouseFundAdapter adapter;
	private HouseFundDataProvider provider;
	/**
	 * Last keyword submitted from the search box and reused by pull-down. It stays null until the
	 * first search, so a pull-down before any search passes null to the provider.
	 */
	protected String searchStr;
	/**
	 * Starts false and is only ever set to true in this class. The first result therefore reaches
	 * reloadData with true, and every result after a search or pull-down reaches it with false.
	 */
	protected boolean isResetData;


	private MultiStateView mMultiStateView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and then cached, so super.onCreateView runs only on that first
		// inflate and later calls return the same tree.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_housefundcitylist,
					container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}
	
	@Override
	protected void onHandleMessage(Message msg) {
		
		
		
	}
	
	@Override
	protected void setupNavigation() {
		nav = (UMTitleBar)rootView.findViewById(R.id.frag_housefundlist_nav);
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.title_input_please_choose));
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(resolution.px2sp2px(32));
		nav.setTitleView(titleView);
		
		
		TextView left = new TextView(getActivity());
        left.setBackgroundResource(R.drawable.icon_title_back);
		nav.setLeftBar(left);
		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {

			@Override
			public void onTitleClick() {
				
			}

			@Override
			public void onRightClick() {
				
			}

			@Override
			public void onLeftClick() {
				onBackNavigation();//调用父类的
			}
		});
	}
	

	
	@Override
	protected void setupViews() {
		SearchWidget mSearchView = (SearchWidget)rootView.findViewById(R.id.search_view);
		mSearchView.setOnSearchListener(new SearchWidget.SearchListener() {
			
			@Override
			public void onSearch(String searchStr) {
				// The flag is set before the request goes out, so onRefresh sees it when the
				// answer arrives.
				isResetData = true;
				// A search is dropped while provider is still null. The provider is created near
				// the end of setupViews.
				if(provider != null){
					mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
					HouseFundCityListFragment.this.searchStr = searchStr;
					provider.requestAvailableHouseFund(searchStr);
				}
			}
		});
		
		listView = (PullToRefreshListView)rootView.findViewById(R.id.frag_housefundlist_listview);
		mMultiStateView = (MultiStateView)rootView.findViewById(R.id.multiStateView);
		
		// The pull labels and refresh listener are set before the adapter is attached.
		setRefreshListener(listView);
		
		adapter = new HouseFundAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// getItem may return null, and such a tap is ignored.
				KPHouseFund fic = (KPHouseFund) adapter.getItem(position);
				if(fic != null){
					Intent intent = new Intent(getActivity(),CreateHouseFundFragment.class);
					intent.putExtra("id", fic.identify);
					intent.putExtra("web", fic.managementUrl);
					// The entry's listArray goes across as its toString() text under "itemjson",
					// next to the id and management URL.
					intent.putExtra("itemjson", fic.listArray.toString());
					
					// The cast requires the host activity to be a HomeActivity. The next screen is
					// started from that activity's current fragment with request code 4 and is
					// skipped when there is none.
					HomeActivity act = (HomeActivity) getActivity();
					BaseFragment bg  = act.getCurrentFragment();
					if(bg != null)
						FragmentUtils.startFragment(bg, intent, 4);
				}
			}
		});
		
		// The provider is only created when absent, so running setupViews again keeps the same
		// provider and the data it holds.
		if(provider == null){
			provider = new HouseFundDataProvider(getActivity());
			setProvider(provider);
		}
		// The first load uses an empty keyword but leaves searchStr untouched, so searchStr stays
		// null.
		provider.requestAvailableHouseFund("");
	}
	
	@Override
	protected void onRefresh() {
		// This runs first so the spinner closes whether or not data is shown.
		onListViewRefreshComplete();
		if(adapter != null){
			if(isResetData){
				adapter.reloadData(provider.getDataArray(), false);
			}else{
				adapter.reloadData(provider.getDataArray(), true);
			}
			mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
		}else{
			// With no adapter there is nothing to fill, so the empty state is shown.
			mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
		}
	}
	
	
	private void setRefreshListener(final PullToRefreshListView mPullRefreshListView){
		// Only the top edge pulls in this mode. The end labels below are still set, though pull-up
		// never loads data.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(getResources().getString(R.string.ptr_pull_down_refresh));// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel(getResources().getString(R.string.ptr_pull_refreshing));// 刷新时
		startLabels.setReleaseLabel(getResources().getString(R.string.ptr_pull_release_refresh));// 下来达到一定距离时，显示的提示
		ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel(getResources().getString(R.string.ptr_pull_up_refresh));// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel(getResources().getString(R.string.ptr_pull_refreshing));// 刷新时
		endLabels.setReleaseLabel(getResources().getString(R.string.ptr_pull_release_refresh));// 上拉达到一定距离时，显示的提示
		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Update the LastUpdatedLabel
				String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				
				isResetData = true;
				// Pull-down repeats the last search term, and isResetData is set just before so
				// the result is handled as a reset.
				HouseFundCityListFragment.this.provider.requestAvailableHouseFund(HouseFundCityListFragment.this.searchStr);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up requests nothing; it just closes the indicator after 1500 ms.
				mPullRefreshListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mPullRefreshListView.onRefreshComplete();
					}
				}, 1500);
			}
		});
	}

	
	@Override
	public void onFragmentUpdate() {
		
		
	}
	


	@Override
	protected void onNullData() {
		onListViewRefreshComplete();
		
		mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
	}

	@Override
	protected void onError(UMResponse resp) {
		onListViewRefreshComplete();
		
		// Concatenating with "" turns a null message into the text "null" instead of throwing.
		if(resp != null)
			Toast.makeText(getActivity(), resp.getMsg()+"", Toast.LENGTH_SHORT).show();
		
		// After an error the content state is restored, so rows already loaded stay visible under
		// the toast.
		mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
	}

	
	private void onListViewRefreshComplete(){
		// The indicator is closed after a 500 ms delay rather than at once.
		listView.postDelayed(new Runnable() {
			@Override
			public void run() {
				listView.onRefreshComplete();
			}
			}, 500);
	}
}
