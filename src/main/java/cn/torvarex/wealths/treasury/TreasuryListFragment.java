package cn.torvarex.wealths.treasury;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPTreasury;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.wealths.CreateWealthFragment;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.SearchWidget;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TreasuryListFragment extends BaseFragment {

    private PullToRefreshListView listView = null;

    private TreasuryAdapter adapter = null;

    private TreasuryDataProvider provider = null;

    private MultiStateView mMultiStateView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root view is kept and reused, so a second onCreateView returns it without
        // inflating or running setup again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_addtreasury, container, false);
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    protected void setupNavigation() {
        nav = (UMTitleBar) rootView.findViewById(R.id.frag_treasurylist_nav);
        nav.setTitleBarColor(getResources().getColor(R.color.title_purple));
        titleView = new TextView(getActivity());
        titleView.setText(getString(R.string.title_treasury));
        // The dimension lookup result is discarded; the text size actually comes from the
        // resolution helper.
        getResources().getDimension(R.dimen.titlebar_title_fontsize);
        titleView.setTextColor(0xffffffff);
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
        listView = (PullToRefreshListView) rootView.findViewById(R.id.frag_treasurylist);
        SearchWidget search = (SearchWidget) rootView.findViewById(R.id.search_view);
        search.setVisibility(View.GONE);
        mMultiStateView = (MultiStateView) rootView.findViewById(R.id.multiStateView);
        listView.setPullToRefreshOverScrollEnabled(false);
        // Pull gestures are turned off, so the list only refreshes through the provider callback.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TreasuryAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's getItem compensates for the header row that shifts click positions
                // by one.
                KPTreasury treasury = (KPTreasury) adapter.getItem(position);
                if (treasury != null) {
                    Intent intent = new Intent(getActivity(), CreateWealthFragment.class);
                    // The target value 3 and request code 4 are read by the receiving fragment and
                    // its result handler, so they must stay paired with those.
                    intent.putExtra("target", 3);
                    intent.putExtra("id", treasury.identify);
                    intent.putExtra("json", treasury.json.toString());
                    // Assumes the host activity is a HomeActivity; any other host throws on this
                    // cast.
                    HomeActivity act = (HomeActivity) getActivity();
                    BaseFragment bg = act.getCurrentFragment();
                    if (bg != null) {
                        FragmentUtils.startFragment(bg, intent, 4);
                    }
                }
            }
        });
        // The provider is created once and survives repeated setupViews calls.
        if (provider == null) {
            provider = new TreasuryDataProvider(getActivity());
            setProvider(provider);
        }
        provider.requestAvailableTreasury();
    }

    @Override
    protected void onRefresh() {
        if (adapter != null) {
            // Passing true appends, and the provider's array already holds every earlier result,
            // so repeated refreshes can duplicate rows.
            adapter.reloadData(provider.getDataArray(), true);
            mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onNullData() {

    }

    @Override
    protected void onError(UMResponse resp) {
        if (resp != null) {
            Toast.makeText(getActivity(), "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
        }
        // Switches to content on error too, so the view never stays in a loading state.
        mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void onFragmentUpdate() {

    }


}
