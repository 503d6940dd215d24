/*
 * Shows a searchable, pull-to-refresh list of stocks and opens the wealth-creation screen for the
 * one tapped. A search or pull-down sets isResetData, resets the provider offset to 0 and requests
 * the current searchStr; a pull-up clears isResetData and requests the next offset derived from
 * page. The provider then calls back onRefresh, onNullData or onError, which read isResetData to
 * decide whether to replace or append rows and whether to show the empty state or a toast.
 * setupViews must run before any pull or search, since it creates the provider and the views these
 * callbacks use.
 */
package cn.torvarex.wealths.stock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPStock;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.wealths.CreateWealthFragment;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.SearchWidget;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class StockListFragment extends BaseFragment {

	private PullToRefreshListView listView;

	private StockAdapter adapter;
	private ImageView nullImageView;
	private StockDataProvider provider;
	private MultiStateView mMultiStateView;
	/**
	 * Counts pages loaded; after a reset it is 1, so the next pull-up asks for offset 1*20 =
	 * 20.
	 */
	private int page = 0;

	/**
	 * The last submitted search text, which every pull repeats so that refresh and paging stay on
	 * the same query. It stays empty until the first search.
	 */
	private String searchStr = "";

	/**
	 * True for a fresh load (search or pull-down) and false for a pull-up. It is set before each
	 * request and read when that request's result arrives.
	 */
	protected boolean isResetData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls, and super.onCreateView runs only on first
		// inflation, so later calls return the retained rootView without repeating that setup.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_stock_list, container,
					false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	/*
	 * ============DataProviderListener ============
	 */

	@Override
	protected void onRefresh() {
		onListViewRefreshComplete();
		nullImageView.setVisibility(View.GONE);
		if (adapter != null) {

			// Trace: a search sets page to 1 and replaces the rows. A pull-up then fetches offset
			// 20 and, on success, appends those rows and makes page 2, so the next pull-up asks
			// for offset 40.
			if (isResetData) {
				page = 1;
				adapter.reloadData(provider.getDataArray(), false);
			} else {
				adapter.reloadData(provider.getDataArray(), true);
				page++;
			}

			mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
		} else {
			mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
		}
	}

	@Override
	protected void onNullData() {
		onListViewRefreshComplete();
		// An empty fresh load shows the empty state, while an empty pull-up keeps the existing
		// rows and only shows a toast.
		if (isResetData) {
			mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
		} else {
			Toast.makeText(getActivity(), "已经没有数据了", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onError(UMResponse resp) {
		if (resp != null) {
			Toast.makeText(getActivity(), resp.getMsg() + "", Toast.LENGTH_SHORT)
					.show();
		}
		onListViewRefreshComplete();
		// On error the view returns to CONTENT even after a search set LOADING, so the previous
		// rows stay visible.
		mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
	}

	private void onListViewRefreshComplete() {
		// Stops the pull indicator 500 ms later through the list's message queue; every provider
		// callback above goes through here.
		listView.postDelayed(new Runnable() {
			@Override
			public void run() {
				listView.onRefreshComplete();
			}
		}, 500);
	}

	/*
	 * ============DataProviderListener ============
	 */

	@Override
	protected void onHandleMessage(Message msg) {
	}

	@Override
	protected void setupNavigation() {
		nav = (UMTitleBar) rootView.findViewById(R.id.frag_stocklist_nav);
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.title_stock_desc));
		getResources().getDimension(R.dimen.titlebar_title_fontsize);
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
				onBackNavigation();
			}
		});
	}

	@Override
	protected void setupViews() {
		super.handleKeyboardNoAdjustLayout();

		SearchWidget mSearchView = (SearchWidget) rootView
				.findViewById(R.id.search_view);
		mSearchView.setOnSearchListener(new SearchWidget.SearchListener() {
			@Override
			public void onSearch(String searchStr) {
				// The field is assigned as well as passed, so later pulls repeat this query. The
				// offset goes back to 0 first because start is read when the request is built.
				StockListFragment.this.isResetData = true;
				if (provider != null) {
					mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
					provider.setStart(0);
					provider.requestStockByWord(StockListFragment.this.searchStr = searchStr);
				}
			}
		});

		nullImageView = (ImageView) rootView
				.findViewById(R.id.frag_stocklist_null_bg);

		mMultiStateView = (MultiStateView) rootView
				.findViewById(R.id.multiStateView);
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.frag_stocklist_listview);
		listView.setPullToRefreshOverScrollEnabled(false);
		setRefreshListener(listView);

		adapter = new StockAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter's getItem shifts the position down by one before indexing its list.
				KPStock fic = (KPStock) adapter.getItem(position);

				if (fic != null) {
					Intent intent = new Intent(getActivity(),
							CreateWealthFragment.class);
					// The chosen stock travels as its identifier and its raw JSON string. The
					// screen is started from HomeActivity's current fragment, so nothing opens if
					// there is none.
					intent.putExtra("target", 5);
					intent.putExtra("stockid", fic.identify);
					intent.putExtra("json", fic.json.toString());
					HomeActivity act = (HomeActivity) getActivity();
					BaseFragment bg = act.getCurrentFragment();
					if (bg != null) {
						FragmentUtils.startFragment(bg, intent, 4);
					}
				}
			}
		});

		// The provider is created once and registered through setProvider. onRefresh reads its
		// getDataArray, and both pull handlers call it without a null check, so it must exist
		// before any pull.
		if (provider == null) {
			provider = new StockDataProvider(getActivity());
			setProvider(provider);
		}
	}

	private void setRefreshListener(PullToRefreshListView mPullRefreshListView) {
		// BOTH enables the header pull (fresh load) and the footer pull (next page). The two label
		// proxies below set the text for each end.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = mPullRefreshListView
				.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(getResources().getString(
				R.string.ptr_pull_down_refresh));
		startLabels.setRefreshingLabel(getResources().getString(
				R.string.ptr_pull_refreshing));
		startLabels.setReleaseLabel(getResources().getString(
				R.string.ptr_pull_release_refresh));

		ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(
				false, true);
		endLabels.setPullLabel(getResources().getString(
				R.string.ptr_pull_up_refresh));
		endLabels.setRefreshingLabel(getResources().getString(
				R.string.ptr_pull_refreshing));
		endLabels.setReleaseLabel(getResources().getString(
				R.string.ptr_pull_release_refresh));
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Only the pull-down updates the last-updated label, with the current date
						// and time in abbreviated form.
						String label = DateUtils.formatDateTime(getActivity(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						StockListFragment.this.isResetData = true;
						provider.setStart(0);
						provider.requestStockByWord(searchStr);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						StockListFragment.this.isResetData = false;
						// Offset formula: with page 1 this gives 20.
						provider.setStart(page * 20);
						provider.requestStockByWord(searchStr);
					}
				});
	}

	@Override
	public void onFragmentUpdate() {
	}
}
