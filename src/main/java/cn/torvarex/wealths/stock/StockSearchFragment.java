/*
 * Stock search screen that shows hot-stock buttons until a search starts, then a paged result list
 * loaded through StockSearchLoader. Search-box events set keyword and call the loader's search.
 * The overrides refreshUI, onError and onResponse read the loader's list and status to update the
 * adapter and the multi-state view. The loader's status acts as a row offset: 0 replaces the list,
 * and each page shown adds 20 so the next scroll-triggered search fetches further rows. Changes to
 * hot stocks and the title margin go through handler messages 904 and 905.
 */
package cn.torvarex.wealths.stock;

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

import cn.torvarex.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPStock;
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

public class StockSearchFragment extends BaseFragment {
    private SearchWidget searchWidget;
    private FlowLayout hotStocksLayout;
    private RelativeLayout tipsLayout;
    private ListView listView;
    /**
     * Set by parseHotStocks and read by showHotStocks; it stays null until a non-empty hot-stock
     * list has been parsed.
     */
    private ArrayList hotStocks;

    StockSearchLoader stockLoader;

    StockListAdapter adapter;
    /**
     * Current search text, set by the search box and reused by pull-to-refresh and next-page
     * loads.
     */
    String keyword = "";

    /**
     * While true, the scroll listener starts no next-page load. It is set when a page request
     * starts and after an error, and cleared in stopRefreshDelayed.
     */
    boolean hasNoMore;

    /**
     * Comes from the "key" argument. When present, the screen searches it at once and hides the
     * search widget.
     */
    private String initialKeyword;

    MultiStateView stateView;

    SwipeRefreshLayout refreshLayout;
    /**
     * hasNoMore is cleared at once, but the refresh spinner is hidden only 500 ms later, posted
     * through the list view.
     */
    private void stopRefreshDelayed() {
        this.hasNoMore = false;
        this.listView.postDelayed(new StopRefreshTask(this), 500L);
    }

    /**
     * Builds one button per hot stock. The loop stops early once the fragment has no activity,
     * since each button needs it as context.
     */
    private void showHotStocks() {
        this.hotStocksLayout.removeAllViews();
        if (hotStocks == null) {
            return;
        }
        KPStock stock;
        for (int i = 0; (i < hotStocks.size()) && (getActivity() != null); i++) {
            stock = (KPStock) hotStocks.get(i);
            Button btn = new Button(getActivity());
            btn.setPadding(this.displayHelper.scaleWidth(30.0F), this.displayHelper.scaleHeight(10.0F), this.displayHelper.scaleWidth(30.0F), this.displayHelper.scaleHeight(10.0F));
            SpannableString name = new SpannableString(stock.name);
            SpannableStringBuilder span = new SpannableStringBuilder();
            // Name and code get the same color and a size of 13 dp, and the newline between them
            // gives each button two lines.
            name.setSpan(new ForegroundColorSpan(getResources().getColor(2131296273)), 0, name.length(), 33);
            name.setSpan(new AbsoluteSizeSpan(13, true), 0, name.length(), 17);
            span.append(name);
            span.append("\n");
            SpannableString code = new SpannableString(stock.code);
            code.setSpan(new ForegroundColorSpan(getResources().getColor(2131296273)), 0, code.length(), 33);
            code.setSpan(new AbsoluteSizeSpan(13, true), 0, code.length(), 17);
            span.append(code);
            btn.setText(span);
            btn.setBackgroundColor(getResources().getColor(2131296275));
            btn.setGravity(17);

            btn.setOnClickListener(new StockButtonClickListener(this, stock));

            this.hotStocksLayout.addView(btn);
            // Layout params exist only after addView, so the margins are set afterwards, by
            // changing that params object in place.
            FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams) btn.getLayoutParams();
            layoutParams.leftMargin = this.displayHelper.scaleWidth(14.0F);
            layoutParams.rightMargin = this.displayHelper.scaleWidth(14.0F);
            layoutParams.topMargin = this.displayHelper.scaleHeight(26.0F);
        }
    }

    /**
     * Asks for hot stocks for the current user id; the reply goes to a HotStocksResponseHandler
     * bound to this fragment.
     */
    private void requestHotStocks() {
        FinanceApi api = FinanceApi.getInstance(getActivity());
        AppState state = AppState.getInstance(getActivity());
        api.getHotStocks(state.getUserId(),
                new HotStocksResponseHandler(this));
    }

    @Override
    protected void initViews() {
        // The "key" argument is read here, before initEvents decides whether to start a search at
        // once.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.initialKeyword = bundle.getString("key");
        }
        this.titleBar = ((UMTitleBar) this.rootView.findViewById(R.id.info_title));
        this.titleView = new TextView(this.getActivity());
        this.titleView.setText(this.getString(R.string.strStockAdd));
        this.titleView.setTextSize(displayHelper.scaleTextSize(34));
        this.titleView.setTextColor(this.getResources().getColor(R.color.black_font));
        this.titleBar.setTitleView(this.titleView);

        TextView textView = new TextView(this.getActivity());
        textView.setBackgroundResource(R.drawable.back_btn);
        this.titleBar.setLeftBar(textView);
        this.titleBar.setLineShow(false);
        this.titleBar.setListener(new SearchTitleBarListener(this));
    }

    @Override
    protected void onHandleMessage(Message message) {
        // 904 is sent by parseHotStocks after hotStocks is filled. 905 comes from sendTitleMargin,
        // and its arg1 becomes the title bar's top margin; requestLayout applies it, because the
        // params are changed in place.
        if (message.what == 904) {
            showHotStocks();
        } else if (message.what == 905) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.titleBar.getLayoutParams();
            layoutParams.topMargin = message.arg1;
            Log.i("msg", message.arg1 + "");
            this.rootView.requestLayout();
        }
    }

    /**
     * Ignores a null stock; otherwise it opens AddWealthFragment with the stock's identify as
     * wealthid and its name. The host activity must be a HomeActivity or the cast throws, and
     * nothing opens if that activity has no current fragment.
     */
    protected void openStockDetail(KPStock stock) {
        if (stock != null) {
            Intent intent = new Intent(getActivity(), AddWealthFragment.class);
            intent.putExtra("type", 9);
            intent.putExtra("wealthid", stock.identify);
            intent.putExtra("subtype", 1);
            intent.putExtra("name", stock.name);
            BaseFragment fragment = ((HomeActivity) this.getActivity()).getCurrentFragment();
            if (fragment != null) {
                FragmentNavigator.startFragment(fragment, intent, 4);
            }
        }
    }

    @Override
    protected void onResponse(UMResponse response) {
        if (response != null) {
            // The message is shown as a toast. After that the refresh stops and the content state
            // is shown, whatever the response says.
            UMApp.getInstance().showToast("" + response.getMsg());
        }
        this.stopRefreshDelayed();
        this.stateView.setViewState(ViewState.CONTENT);
    }

    @Override
    protected void initEvents() {
        // Views are bound first. The loader, adapter and hot-stock request are created only while
        // stockLoader is null, so a re-created view keeps the earlier results.
        super.setKeyboardAdjust();
        int moveHeight = getResources().getDimensionPixelSize(2131427330);
        searchWidget = (SearchWidget) this.rootView.findViewById(R.id.search_wight);
        searchWidget.setMoveHeight(moveHeight);
        searchWidget.setSearchTipsText("股票名或代码");
        searchWidget.setOnSearchListener(new SearchTextListener(this));
        searchWidget.setOnPreSearchListener(new PreSearchListener(this));

        hotStocksLayout  = ((FlowLayout) this.rootView.findViewById(R.id.fl_hot));

        this.hotStocksLayout.setGravity(17);
        this.tipsLayout = (RelativeLayout) this.rootView.findViewById(R.id.layout_tips);
        this.stateView = ((MultiStateView) this.rootView.findViewById(R.id.multi_state_wight));
        this.stateView.setViewForState(new ListViewNoResultView(this.getActivity()), ViewState.EMPTY);
        TextView noDataTv = (TextView) this.stateView.findViewById(R.id.tv_no_data);
        noDataTv.setText("如\"阿里巴巴\" \"BABA\" \"00700\"");

        this.listView = ((ListView) this.rootView.findViewById(R.id.list_stock));
        this.refreshLayout = ((SwipeRefreshLayout) this.rootView.findViewById(R.id.refresh_layout_stock_search));
        this.refreshLayout.setColorSchemeResources(2131296316, 2131296317, 2131296318);
        this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        this.listView.setOnItemClickListener(new StockItemClickListener(this));
        this.listView.setOnScrollListener(new StockListScrollListener(this));
        if (this.stockLoader == null) {
            this.stockLoader = new StockSearchLoader(this.getActivity());
            this.setPresenter(this.stockLoader);
            this.adapter = new StockListAdapter(this.getActivity());
            this.requestHotStocks();
            if (TextUtils.isEmpty(this.initialKeyword)) {
                this.setSearching(false);
                this.searchWidget.setVisibility(View.VISIBLE);
            } else {
                // With an initial keyword, the text goes into the box with the cursor at its end
                // and a search from status 0 starts at once. The widget is then hidden and the
                // title margin reset to 0.
                this.keyword = this.initialKeyword;
                this.searchWidget.getEditTextView().setText(this.keyword);
                this.searchWidget.getEditTextView().setSelection(this.keyword.length());
                this.stockLoader.setStatus(0);
                this.stockLoader.search(this.keyword);
                this.setSearching(true);
                this.searchWidget.setVisibility(View.GONE);
                this.sendTitleMargin(0);
            }
        } else {
            // On re-creation the search mode comes back from ready, which setSearching keeps.
            // loaded makes the following refreshUI rebind the existing rows without advancing the
            // status offset.
            this.setSearching(this.ready);
            if (TextUtils.isEmpty(this.initialKeyword)) {
                this.searchWidget.setVisibility(View.VISIBLE);
            } else {
                this.searchWidget.setVisibility(View.GONE);
                this.sendTitleMargin(0);
            }
            this.showHotStocks();
            this.loaded = true;
            this.refreshUI();
        }
        // The adapter is attached after both branches, so a re-created view gets the adapter kept
        // from before.
        this.listView.setAdapter(this.adapter);
    }

    /**
     * Posts the margin through the handler, so onHandleMessage applies it rather than the caller.
     */
    protected void sendTitleMargin(int height) {
        Message message = new Message();
        message.what = 905;
        message.arg1 = height;
        handler.sendMessage(message);
    }

    /**
     * ready records the mode for initEvents and needsLogin. Search mode swaps the tips layout for
     * the state view and puts the widget in state 1 without animation; leaving it reverses both
     * and uses state 0.
     */
    public void setSearching(boolean searching) {
        if (searching) {
            this.ready = true;
            this.tipsLayout.setVisibility(View.GONE);
            this.stateView.setVisibility(View.VISIBLE);
            this.searchWidget.setStateNoAnim(1);
        } else {
            this.ready = false;
            this.tipsLayout.setVisibility(View.VISIBLE);
            this.stateView.setVisibility(View.GONE);
            this.searchWidget.setStateNoAnim(0);
        }
    }

    @Override
    protected void refreshUI() {
        // The loader's dataList holds only the latest page. Example: status 0 and 20 stocks
        // replace the rows, and status becomes 20. A bottom scroll then searches from 20, the next
        // 20 rows are appended, and status becomes 40. A null or empty page shows the empty state,
        // even if rows are already shown.
        this.stopRefreshDelayed();
        ArrayList datas = this.stockLoader.getDataList();
        if ((this.adapter != null) && (datas != null) && (datas.size() > 0)) {
            if (this.stockLoader.getStatus() == 0) {
                this.adapter.updateStocks(datas, false);
            } else {
                // After re-creation the adapter is rebuilt from a copy of its own rows and the new
                // page is not appended.
                if (this.loaded) {
                    ArrayList objects = new ArrayList();
                    for (KPStock stock : (ArrayList<KPStock>)this.adapter.getStocks()) {
                        objects.add(stock);
                    }
                    this.adapter.updateStocks(objects, false);
                } else {
                    this.adapter.updateStocks(datas, true);
                }
            }
            if (this.loaded) {
                this.loaded = false;
                // Setting status to its own value leaves the offset unchanged, so the next scroll
                // fetches the page after the rows already counted.
                this.stockLoader.setStatus(this.stockLoader.getStatus());
            } else {
                this.stockLoader.setStatus(this.stockLoader.getStatus() + 20);
            }
            this.stateView.setViewState(ViewState.CONTENT);
        } else {
            this.stateView.setViewState(ViewState.EMPTY);
        }
    }

    /**
     * Empty text, a non-zero status, a missing or empty data array, or any exception all lead to
     * showNoData, which does nothing, so earlier hot stocks stay. Only a non-empty list replaces
     * hotStocks, and then message 904 shows it through the handler.
     */
    protected void parseHotStocks(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                this.showNoData();
            } else {
                JSONObject jsonObject = new JSONObject(response);
                UMResponse umResponse = new UMResponse();
                umResponse.parseJson(jsonObject);
                if (umResponse.getStatus() == 0) {
                    JSONArray jSONArray = jsonObject.optJSONArray("data");
                    if ((jSONArray != null) && (jSONArray.length() > 0)) {
                        this.hotStocks = new ArrayList();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject itemJson = jSONArray.getJSONObject(i);
                            KPStock stock = new KPStock();
                            stock.parseJson(itemJson);
                            this.hotStocks.add(stock);
                        }
                        this.handler.sendEmptyMessage(904);
                    } else {
                        this.showNoData();
                    }
                } else {
                    this.showNoData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.showNoData();
        }
    }

    protected void showNoData() {
    }

    @Override
    protected void onError() {
        this.stopRefreshDelayed();
        this.hasNoMore = true;
        if (this.stockLoader.getStatus() == 0) {
            this.stateView.setViewState(ViewState.EMPTY);
        } else {
            UMApp.getInstance().showToast("已经没有数据了");
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * While searching without an initial keyword, this expands the search widget and returns true;
     * otherwise the base class decides.
     */
    @Override
    public Boolean needsLogin() {
        Boolean needsLogin;
        if (ready && TextUtils.isEmpty(this.initialKeyword)) {
            this.searchWidget.expand();
            needsLogin = true;
        } else {
            needsLogin = super.needsLogin();
        }
        return needsLogin;
    }

    /**
     * hasNoMore is set before the request so further scroll events do not repeat it, and status is
     * not reset, so the search continues from the current offset.
     */
    protected void ensureHandler() {
        this.hasNoMore = true;
        this.stockLoader.search(this.keyword);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.activity_stock_search, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
