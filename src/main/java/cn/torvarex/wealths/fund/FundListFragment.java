/*
 * Fund search screen: while idle it shows recommended funds as buttons, and once a keyword is
 * entered it shows a paged list of matching funds with pull-to-refresh and load-more on scroll.
 * Queries go through a FundListLoader whose status field is the paging offset. refreshUI and
 * onError read the loader's data and offset to fill the adapter and switch the MultiStateView. The
 * ready flag records whether search mode is showing, and noMoreData blocks page loads while a
 * request is pending and after a failure. Parsed recommendations and title-bar moves pass through
 * the base handler as messages 906 and 905.
 */
package cn.torvarex.wealths.fund;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPFund;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.wealths.AddWealthFragment;
import cn.torvarex.widget.ListViewNoResultView;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.SearchWidget;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.ViewState;

import org.apmem.tools.layouts.FlowLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FundListFragment extends BaseFragment {
    MultiStateView stateView;
    FundListAdapter adapter;
    private SearchWidget searchWidget;
    private ListView listView;
    private RelativeLayout resultLayout;
    private FlowLayout flowLayout;
    SwipeRefreshLayout refreshLayout;
    FundListLoader loader;
    /**
     * This is the current search text. FundSearchListener sets it, and both pull-to-refresh and
     * load-more search it again.
     */
    protected String keyword = "";
    /**
     * This holds the "key" argument. When it is set, the screen opens straight into a search for
     * it with the search widget hidden.
     */
    private String initialKeyword;
    /**
     * These are the hot funds from the server. The field stays null until a parse succeeds and is
     * kept across view recreation, so the buttons can be rebuilt.
     */
    private ArrayList recommendFunds;
    /**
     * It is true while a page request is pending and after an error, which stops the scroll
     * listener from asking for more; finishRefresh clears it.
     */
    boolean noMoreData;


    /**
     * Rebuilds the flow layout with one button per recommended fund, with the name and code on two
     * lines at 13 dp in one colour. The loop stops early once the fragment has no activity.
     */
    private void showRecommendFunds() {
        flowLayout.removeAllViews();
        for (int i = 0; i < recommendFunds.size() && getActivity() != null;) {

            KPFund kpfund = (KPFund)recommendFunds.get(i);
            Button textview = new Button(getActivity());
            textview.setPadding(displayHelper.scaleWidth(30F), displayHelper.scaleHeight(10F), displayHelper.scaleWidth(30F), displayHelper.scaleHeight(10F));
            SpannableString spannablestring = new SpannableString(kpfund.name);
            android.text.SpannableStringBuilder spannablestringbuilder = new android.text.SpannableStringBuilder();

            spannablestring.setSpan(new ForegroundColorSpan(getResources().getColor(2131296273)), 0, spannablestring.length(), 33);
            spannablestring.setSpan(new AbsoluteSizeSpan(13, true), 0, spannablestring.length(), 17);
            spannablestringbuilder.append(spannablestring);
            spannablestringbuilder.append("\n");
            spannablestring = new SpannableString(kpfund.code);
            spannablestring.setSpan(new ForegroundColorSpan(getResources().getColor(2131296273)), 0, spannablestring.length(), 33);
            spannablestring.setSpan(new AbsoluteSizeSpan(13, true), 0, spannablestring.length(), 17);
            spannablestringbuilder.append(spannablestring);
            textview.setText(spannablestringbuilder);
            textview.setBackgroundColor(getResources().getColor(2131296275));
            textview.setGravity(17);
            textview.setOnClickListener(new FundItemClickAction(this, kpfund));
            flowLayout.addView(textview);
            // addView has already given the button the flow layout's own params, so the cast holds
            // and the margins go on the object that layout uses.
            android.view.ViewGroup.LayoutParams layoutparams = textview.getLayoutParams();
            FlowLayout.LayoutParams layoutparams1 = (FlowLayout.LayoutParams)layoutparams;
            layoutparams1.leftMargin = displayHelper.scaleWidth(14F);
            layoutparams1.rightMargin = displayHelper.scaleWidth(14F);
            layoutparams1.topMargin = displayHelper.scaleHeight(26F);
            i++;
        }

    }

    /**
     * Requests hot funds for the current user id and passes this fragment to the response handler.
     */
    private void loadRecommendFunds() {
        FinanceApi.getInstance(getActivity()).getHotFunds(AppState.getInstance(getActivity()).getUserId(), new RecommendFundsResponseHandler(this));

    }

    /**
     * Loads the next page at the loader's current offset. noMoreData is set first, so further
     * scroll events cannot start a second request before this one ends.
     */
    protected void ensureHandler() {
        noMoreData = true;
        loader.searchFunds(keyword);
    }

    /**
     * Re-enables load-more, then hides the swipe spinner 500 ms later through
     * FundStopRefreshRunnable.
     */
    private void finishRefresh() {
        noMoreData = false;
        listView.postDelayed(new FundStopRefreshRunnable(this), 500L);
    }

    @Override
    public void loadData() {
    }

    /**
     * true shows the state view and hides the recommendation area (visibility 8 is GONE, 0 is
     * VISIBLE), and false does the reverse; ready keeps the choice so a recreated view can restore
     * it.
     */
    public void setSearching(boolean flag) {
        if (flag) {
            ready = true;
            resultLayout.setVisibility(8);
            stateView.setVisibility(0);
            searchWidget.setStateNoAnim(1);
        } else {
            ready = false;
            resultLayout.setVisibility(0);
            stateView.setVisibility(8);
            searchWidget.setStateNoAnim(0);
        }
    }

    /**
     * In search mode with no initial keyword, this expands the search widget and returns true
     * instead of asking the base class.
     */
    @Override
    public Boolean needsLogin() {
        Boolean boolean1;
        if (ready && TextUtils.isEmpty(initialKeyword)) {
            searchWidget.expand();
            boolean1 = Boolean.valueOf(true);
        } else {
            boolean1 = super.needsLogin();
        }
        return boolean1;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        rootView = layoutinflater.inflate(2130903111, viewgroup, false);
        super.onCreateView(layoutinflater, viewgroup, bundle);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the response message as a toast when a response exists, stops the spinner and puts the
     * list into the error state.
     */
    @Override
    protected void onResponse(UMResponse response) {
        if(response!=null){
            UMApp.getInstance().showToast(response.getMsg()+"");
        }

        finishRefresh();
        stateView.setViewState(ViewState.ERROR);
    }

    @Override
    protected void onError() {
        // finishRefresh clears noMoreData, so it must run before noMoreData is set again to stop
        // further page loads.
        finishRefresh();
        noMoreData = true;
        // Offset 0 means the first page failed, which shows the empty state; a later page keeps
        // the rows already shown and only toasts.
        if (loader.getStatus() == 0)
            stateView.setViewState(ViewState.EMPTY);
        else
            UMApp.getInstance().showToast("\u5DF2\u7ECF\u6CA1\u6709\u6570\u636E\u4E86");
    }
    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null)
            initialKeyword = bundle.getString("key");
        titleBar = (UMTitleBar)rootView.findViewById(2131493321);
        titleView = new TextView(getActivity());
        titleView.setText(getString(2131361811));
        titleView.setTextSize(displayHelper.scaleTextSize(34F));
        titleView.setTextColor(getResources().getColor(2131296278));
        titleBar.setTitleView(titleView);
        TextView imageview = new TextView(getActivity());
        imageview.setBackgroundResource(2130837944);
        titleBar.setLeftBar(imageview);
        titleBar.setLineShow(false);
        titleBar.setListener(new FundTitleBarListener(this));
    }


    @Override
    protected void initEvents() {
        super.setKeyboardAdjust();
        int i=getResources().getDimensionPixelSize(2131427330);
        searchWidget = (SearchWidget)rootView.findViewById(2131493139);
        searchWidget.setMoveHeight(i);
        searchWidget.setSearchTipsText("\u57FA\u91D1\u540D\u6216\u4EE3\u7801");

        searchWidget.setOnSearchListener(new FundSearchListener(this));



        searchWidget.setOnPreSearchListener(new FundPreSearchListener(this));


        flowLayout = (FlowLayout)rootView.findViewById(2131493325);
        flowLayout.setGravity(17);
        resultLayout = (RelativeLayout)rootView.findViewById(2131493323);
        stateView = (MultiStateView)rootView.findViewById(2131493140);
        // The empty state uses a no-result view, and its hint text is replaced on the next line.
        stateView.setViewForState(new ListViewNoResultView(getActivity()), ViewState.EMPTY);
        ((TextView)stateView.findViewById(2131493547)).setText("\u5982\"\u534E\u590F\u6210\u957F\" \"000001\"");
        refreshLayout = (SwipeRefreshLayout)rootView.findViewById(2131493141);
        refreshLayout.setColorSchemeResources(new int[] {
                2131296316, 2131296317, 2131296318
        });
        refreshLayout.setOnRefreshListener(new FundRefreshListener(this));
        
        stateView = (MultiStateView)rootView.findViewById(2131493140);
        listView = (ListView)rootView.findViewById(2131493322);
        listView.setOnItemClickListener(new FundItemClickListener(this));
        listView.setOnScrollListener(new FundScrollListener(this));

        // loader is null only on the first view creation. Otherwise the fragment instance
        // survived, so its loader, adapter and recommendations are reused, and refreshUI redraws
        // with loaded set.
        if (loader == null) {
            loader = new FundListLoader(getActivity());
            setPresenter(loader);
            adapter = new FundListAdapter(getActivity());
            loadRecommendFunds();
            // With no initial keyword the screen starts on the recommendations. Otherwise it
            // searches the keyword from offset 0 at once, hides the search widget and moves the
            // title bar to margin 0.
            if (TextUtils.isEmpty(initialKeyword)) {
                setSearching(false);
                searchWidget.setVisibility(0);
            } else {
                keyword = initialKeyword;
                searchWidget.getEditTextView().setText(keyword);
                // Puts the cursor after the prefilled keyword.
                searchWidget.getEditTextView().setSelection(keyword.length());
                loader.setStatus(0);
                loader.searchFunds(keyword);
                setSearching(true);
                searchWidget.setVisibility(8);
                postTopMargin(0);
            }
        } else {
            setSearching(ready);
            if (TextUtils.isEmpty(initialKeyword)) {
                searchWidget.setVisibility(0);
            } else {
                searchWidget.setVisibility(8);
                postTopMargin(0);
            }
            if (recommendFunds != null)
                showRecommendFunds();
            // loaded makes refreshUI redraw the adapter's own funds without moving the offset.
            loaded = true;
            refreshUI();
        }
        listView.setAdapter(adapter);
    }

    /**
     * Sends message 905 with the margin in arg1; onHandleMessage then applies it as the title
     * bar's top margin.
     */
    protected void postTopMargin(int i) {
        Message message = new Message();
        message.what = 905;
        message.arg1 = i;
        handler.sendMessage(message);
    }

    /**
     * Missing or empty loader data shows the empty state. Otherwise offset 0 replaces the list,
     * loaded redraws the existing rows, and any other offset appends the new page; the offset then
     * grows by 20, except on a redraw. Example: a first search at 0 shows 20 funds and sets 20,
     * and scrolling then loads offset 20, appends and sets 40.
     */
    @Override
    protected void refreshUI() {
        finishRefresh();
        ArrayList arraylist = loader.getDataList();
        if (adapter == null || arraylist == null || arraylist.size() <= 0) {
            stateView.setViewState(ViewState.EMPTY);
        } else {
            if (loader.getStatus() == 0) {
                adapter.addFunds(arraylist, false);
            } else if (loaded) {
                ArrayList arraylist1 = new ArrayList();
                // The funds are copied first because addFunds with false clears the adapter's list
                // before reading the one passed in, so passing that same list would empty it.
                for (Object obj : adapter.getFunds()) {
                    arraylist1.add((KPFund) obj);
                }


                adapter.addFunds(arraylist1, false);
            } else {
                adapter.addFunds(arraylist, true);
            }
            // advance the paging offset unless this is a redraw of already loaded data
            if (loaded) {
                loaded = false;
                loader.setStatus(loader.getStatus());
            } else {
                loader.setStatus(loader.getStatus() + 20);
            }
            stateView.setViewState(ViewState.CONTENT);
        }
    }

    @Override
    protected void onHandleMessage(Message message) {
        // 906: recommended funds parsed, 905: move the title bar
        if (message.what == 906) {
            showRecommendFunds();
        } else if (message.what == 905) {
            ((LinearLayout.LayoutParams)titleBar.getLayoutParams()).topMargin = message.arg1;
            Log.i("msg", (new StringBuilder(String.valueOf(message.arg1))).toString());
            rootView.requestLayout();
        }
    }

    /**
     * Opens AddWealthFragment for the fund with type 2, subtype 1, its identify value and its
     * name. It starts from HomeActivity's current fragment with 4, so the host must be a
     * HomeActivity; a null fund or no current fragment does nothing.
     */
    protected void openFundDetail(KPFund kpfund) {
        if (kpfund != null) {
            Intent intent = new Intent(getActivity(), AddWealthFragment.class);
            intent.putExtra("type", 2);

            intent.putExtra("wealthid", kpfund.identify);
            intent.putExtra("subtype", 1);
            intent.putExtra("name", kpfund.name);
            BaseFragment basefragment = ((HomeActivity)getActivity()).getCurrentFragment();
            if (basefragment != null)
                FragmentNavigator.startFragment(basefragment, intent, 4);
        }
    }

    /**
     * Parses the hot-funds reply. An empty body, a non-zero status, a missing or empty data array,
     * or any exception goes to onRecommendFailed, which does nothing here.
     */
    protected void parseRecommendFunds(String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                onRecommendFailed();
            } else {
                JSONObject jsonobject = new JSONObject(s);
                UMResponse umresponse = new UMResponse();
                umresponse.parseJson(jsonobject);
                if (umresponse.getStatus() == 0) {
                    JSONArray jsonarray = jsonobject.optJSONArray("data");
                    if (jsonarray != null && jsonarray.length() > 0) {
                        recommendFunds = new ArrayList();
                        for (int i = 0; i < jsonarray.length(); i++) {
                            // getJSONObject throws on an element that is not an object, so one bad
                            // element drops the whole list through the catch.
                            JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                            KPFund kpfund = new KPFund();
                            kpfund.parseJson(jsonobject1);
                            recommendFunds.add(kpfund);
                        }
                        // Drawing is deferred to message 906 so that showRecommendFunds runs from
                        // the handler.
                        handler.sendEmptyMessage(906);
                    } else {
                        onRecommendFailed();
                    }
                } else {
                    onRecommendFailed();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            onRecommendFailed();
        }

    }

    protected void onRecommendFailed() {
    }


}
