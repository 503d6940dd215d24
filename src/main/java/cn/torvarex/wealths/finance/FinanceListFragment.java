/*
 * Lists one bank's finance products with search, pull-down refresh and pull-up paging, and opens a
 * create screen for a tapped product. setupNavigation reads the bank from the arguments, and
 * setupViews sends the first request; each later request comes from a search, a pull-down or a
 * pull-up, each setting isResetData and the provider's start first. When data arrives, onRefresh
 * uses isResetData to either replace the rows and set page to 1, or append them and advance page;
 * onNullData uses it to choose between the empty state and a toast. The MultiStateView switches
 * among loading, content and empty.
 */
package cn.torvarex.wealths.finance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPFinance;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.wealths.CreateWealthFragment;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.SearchWidget;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FinanceListFragment extends BaseFragment {

    private FinanceAdapter adapter;
    private PullToRefreshListView listView;
    private FinanceDataProvider provider;
    private String bank;
    private MultiStateView mMultiStateView;
    /**
     * Number of 20-item pages now shown; it sets the offset of the next pull-up.
     */
    private int page = 0;
    /**
     * True when the next response should replace the rows, false when it should be appended as the
     * next page.
     */
    protected boolean isResetData;
    /**
     * The key of the last search, reused by pull-down and pull-up so paging stays within that
     * search.
     */
    protected String searchStr = "";
    protected boolean isSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As in the bank list, the layout is inflated once and the same rootView is returned
        // afterwards.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_finance_list, container, false);
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    protected void onHandleMessage(Message msg) {
    }

    @Override
    protected void setupNavigation() {

        Bundle b = getArguments();
        if (b != null) {
            // bank stays null when the fragment has no arguments, and that null goes into every
            // request.
            bank = b.getString("bank");
        }

        nav = (UMTitleBar) rootView.findViewById(R.id.frag_financelist_nav);
        titleView = new TextView(getActivity());
        titleView.setText(getString(R.string.title_financelist_desc));
        float titleBarTextSize = getResources().getDimension(R.dimen.titlebar_title_fontsize);
        titleView.setTextSize(resolution.px2sp2px(32));
        titleView.setTextColor(Color.WHITE);
        nav.setTitleView(titleView);
        TextView left = new TextView(getActivity());
        left.setBackgroundResource(R.drawable.icon_title_back);
        nav.setLeftBar(left);

        nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackNavigation();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onTitleClick() {
            }
        });
    }

    @Override
    protected void setupViews() {

        super.handleKeyboardNoAdjustLayout();

        listView = (PullToRefreshListView) rootView.findViewById(R.id.frag_financelist_listview);
        mMultiStateView = (MultiStateView) rootView.findViewById(R.id.multiStateView);

        // setRefreshListener turns on both pull directions and sets the labels each one shows.
        listView.setPullToRefreshOverScrollEnabled(false);
        setRefreshListener(listView);


        SearchWidget mSearchView = (SearchWidget) rootView.findViewById(R.id.search_view);
        mSearchView.setOnSearchListener(new SearchWidget.SearchListener() {

            @Override
            public void onSearch(String searchStr) {
                // A new search starts from offset 0 and replaces the rows; the assignment inside
                // the call stores the key in the field, since the parameter shadows it here, so
                // later pulls reuse it.
                isResetData = true;
                if (provider != null) {
                    mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
                    provider.setStart(0);
                    provider.reuqestBankFinanceList(bank, FinanceListFragment.this.searchStr = searchStr);
                }
            }
        });

        adapter = new FinanceAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The raw list position is passed on; getItem shifts it down by one, so position 1
                // gives the first product.
                KPFinance fic = (KPFinance) adapter.getItem(position);

                if (fic != null) {
                    Intent intent = new Intent(getActivity(), CreateWealthFragment.class);
                    // The product goes over as its id plus its full JSON text, with target 4.
                    intent.putExtra("target", 4);
                    intent.putExtra("financeid", fic.identify);
                    intent.putExtra("json", fic.json.toString());
                    HomeActivity act = (HomeActivity) getActivity();
                    BaseFragment bg = act.getCurrentFragment();
                    if (bg != null) {
                        FragmentUtils.startFragment(bg, intent, 4);
                    }
                }
            }
        });

        // The provider is created and registered only once; later setupViews calls reuse it.
        if (provider == null) {
            provider = new FinanceDataProvider(getActivity());
            setProvider(provider);
        }

        // The first load has an empty key and start left unset here, and it counts as a reset,
        // so onRefresh shows it as the first page and sets page to 1.
        isResetData = true;
        provider.reuqestBankFinanceList(bank, "");
    }

    @Override
    protected void onRefresh() {
        // The refresh indicator is closed on every delivery, whether the rows replace or extend
        // the list.
        onListViewRefreshComplete();
        if (adapter != null) {
            // Example: after a reset page is 1, and two pull-ups make it 3 with up to 60 rows,
            // since the provider holds only the latest page and the adapter appends it.
            if (isResetData) {
                page = 1;
                adapter.reloadData(provider.getDataArray(), false);
            } else {
                page++;
                adapter.reloadData(provider.getDataArray(), true);
            }

            mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
            // EMPTY is shown here only when the adapter has not been created yet.
            mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    private void setRefreshListener(final PullToRefreshListView mPullRefreshListView) {

        // BOTH enables the pull-down and pull-up callbacks set below.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        final ILoadingLayout startLabels = mPullRefreshListView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getResources().getString(R.string.ptr_pull_down_refresh));
        startLabels.setRefreshingLabel(getResources().getString(R.string.ptr_pull_refreshing));
        startLabels.setReleaseLabel(getResources().getString(R.string.ptr_pull_release_refresh));

        final ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel(getResources().getString(R.string.ptr_pull_up_refresh));
        endLabels.setRefreshingLabel(getResources().getString(R.string.ptr_pull_refreshing));
        endLabels.setReleaseLabel(getResources().getString(R.string.ptr_pull_release_refresh));

        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                        // The label is the current date and time in abbreviated form, shown as the
                        // last-updated text.
                        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                        // Pull-down reloads from offset 0 with the current search key, so the
                        // reply replaces the rows.
                        isResetData = true;
                        provider.setStart(0);
                        provider.reuqestBankFinanceList(bank, searchStr);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                        // With 2 pages shown the request starts at 40; page rises only when that
                        // reply reaches onRefresh, so an empty or failed reply leaves it
                        // unchanged.
                        isResetData = false;
                        // page holds the number of pages already loaded
                        provider.setStart(page * 20);
                        provider.reuqestBankFinanceList(bank, searchStr);
                    }
                });

    }

    @Override
    protected void onNullData() {
        onListViewRefreshComplete();

        // An empty first page shows the empty state; an empty later page keeps the rows and only
        // shows a short toast.
        if (isResetData)
            mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        else
            Toast.makeText(getActivity(), "已经没有数据了", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onError(UMResponse resp) {
        if (resp != null) {
            // The response's message is shown as a toast, and the content state is restored so the
            // loading view set by a search goes away.
            Toast.makeText(getActivity(), resp.getMsg() + "", Toast.LENGTH_SHORT).show();
        }
        onListViewRefreshComplete();
        mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void onFragmentUpdate() {
    }

    private void onListViewRefreshComplete() {
        // onRefreshComplete is posted to run 500 ms later on the list view's queue instead of
        // being called directly.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        }, 500);
    }

}
