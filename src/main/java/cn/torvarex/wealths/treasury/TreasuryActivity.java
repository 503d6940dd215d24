/*
 * Lists treasury bonds fetched from FinanceApi and opens the add form for a tapped bond.
 * initEvents wires up the list and an anonymous FragmentPresenter, then requests the bonds. The
 * reply handler parses the reply and reports through the presenter's sendResult, sendError or
 * sendResponse, which are shown through refreshUI, onError and onResponse. The presenter also
 * keeps the parsed list, and refreshUI reads it back. The root view is inflated once and reused,
 * and the title bar's open event returns home.
 */
package cn.torvarex.wealths.treasury;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.FragmentPresenter;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPTreasury;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.wealths.AddWealthFragment;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.PanelLifecycleCallback;
import cn.torvarex.widget.SearchWidget;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.ViewState;
import cn.albezo.kopak.R;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The treasury bond list opened from the add grid; a tapped bond opens the add form (type 3).
 */
public class TreasuryActivity extends BaseFragment {

    private ListView listView = null;

    private TreasuryAdapter adapter = null;

    /**
     * Holds the parsed bonds between the reply and refreshUI. It is created once and kept.
     */
    private FragmentPresenter provider = null;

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
    protected void initViews() {
        titleBar = (UMTitleBar) rootView.findViewById(R.id.frag_treasurylist_nav);
        titleBar.setTitleBarColor(getResources().getColor(R.color.title_purple));
        titleView = new TextView(getActivity());
        titleView.setText(getString(R.string.title_treasury));
        titleView.setTextColor(0xffffffff);
        titleView.setTextSize(displayHelper.scaleTextSize(32));
        titleBar.setTitleView(titleView);
        TextView left = new TextView(getActivity());
        left.setBackgroundResource(R.drawable.icon_title_back);
        titleBar.setLeftBar(left);
        // Only onOpen acts, by returning home; refresh and close events are ignored.
        titleBar.setListener(new PanelLifecycleCallback() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onOpen() {
                backToHome();
            }
        });
    }

    @Override
    protected void initEvents() {
        listView = (ListView) rootView.findViewById(R.id.frag_treasurylist);
        SearchWidget search = (SearchWidget) rootView.findViewById(R.id.search_view);
        // The layout's search bar is not used on this screen, so it stays hidden.
        search.setVisibility(View.GONE);
        mMultiStateView = (MultiStateView) rootView.findViewById(R.id.multiStateView);
        // A new adapter is made on every initEvents, while the provider below is made only once.
        adapter = new TreasuryAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem is cast to KPTreasury, so the adapter must hold only bonds.
                KPTreasury treasury = (KPTreasury) adapter.getItem(position);
                if (treasury != null) {
                    Intent intent = new Intent(getActivity(), AddWealthFragment.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("wealthid", treasury.identify);
                    intent.putExtra("subtype", 1);
                    // Example: a bond whose due is 10 is passed with the name "10年期国债".
                    intent.putExtra("name", String.format("%d年期国债", treasury.due));
                    // Assumes the host activity is a HomeActivity; any other host throws on this
                    // cast.
                    HomeActivity act = (HomeActivity) getActivity();
                    BaseFragment bg = act.getCurrentFragment();
                    if (bg != null) {
                        FragmentNavigator.startFragment(bg, intent, 4);
                    }
                }
            }
        });
        // The provider is created once and survives repeated initEvents calls.
        if (provider == null) {
            provider = new FragmentPresenter(getActivity()) {
            };
            setPresenter(provider);
        }
        // The request starts only after the presenter is set, so the handler always has a provider
        // to report to.
        requestAvailableTreasury();
    }

    /**
     * Status below zero is reported as a response; zero parses the "data" array; a positive
     * status or an empty array is reported as an error.
     */
    private void requestAvailableTreasury() {
        FinanceApi.getInstance(getActivity()).queryTreasury(new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject json = new JSONObject(content);
                    UMResponse resp = new UMResponse();
                    resp.parseJson(json);
                    if (resp.getStatus() < 0) {
                        provider.sendResponse(resp);
                    } else if (resp.getStatus() == 0) {
                        JSONArray arr = json.optJSONArray("data");
                        ArrayList<KPTreasury> arts = new ArrayList<KPTreasury>();
                        // A missing "data" array ends the loop at once. That gives an empty list,
                        // which is reported as an error.
                        for (int i = 0; arr != null && i < arr.length(); i++) {
                            KPTreasury art = new KPTreasury();
                            // getJSONObject throws on an entry that is not an object, and the
                            // whole list then falls into the format-error path.
                            art.parseJson(arr.getJSONObject(i));
                            arts.add(art);
                        }
                        if (arts.size() > 0) {
                            // The list is stored before sendResult because refreshUI reads it back
                            // from the provider.
                            provider.setDataList(arts);
                            provider.sendResult(arts);
                        } else {
                            // Example: status 0 with "data": [] reaches sendError and ends in the
                            // empty state.
                            provider.sendError(resp);
                        }
                    } else {
                        provider.sendError(resp);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON is reported the same way as a server-side data error.
                    provider.sendResponse(provider.createFormatErrorResponse());
                }
            }

            // Network failures take a separate error response from parse failures.
            @Override
            public void onFailure(Throwable error) {
                // The throwable itself is not used.
                provider.sendResponse(provider.createNetworkErrorResponse());
            }
        });
    }

    @Override
    protected void refreshUI() {
        if (adapter != null) {
            // Reads the list stored by setDataList, so the screen shows the last successful fetch.
            adapter.reloadData(provider.getDataList(), false);
            mMultiStateView.setViewState(ViewState.CONTENT);
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onError() {
        // Both an empty list and a positive status end here as the empty state.
        mMultiStateView.setViewState(ViewState.EMPTY);
    }

    @Override
    protected void onResponse(UMResponse resp) {
        if (resp != null) {
            // The "" prefix turns a null message into the text null instead of failing.
            Toast.makeText(getActivity(), "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
        }
        // Switches to content on error too, so the view never stays in a loading state.
        mMultiStateView.setViewState(ViewState.CONTENT);
    }

    @Override
    public void loadData() {

    }
}
