/*
 * Searches platform products by keyword and lists them 20 at a time. PlatformDataLoader is the
 * presenter, and its status serves as the row offset: ensureHandler queries from that offset.
 * Results arrive in refreshUI, onError or onResponse, and each of these first ends the loading
 * state through finishRefresh. After a new page, refreshUI moves the offset forward by 20, so the
 * next request continues from there. The loader and adapter are kept across view rebuilds, and the
 * loaded flag makes a rebuild replay the cached rows without moving the offset.
 */
package cn.torvarex.wealths.platform;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.wealths.AddWealthFragment;
import cn.torvarex.widget.ListViewNoResultView;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.SearchWidget;
import cn.torvarex.widget.ViewState;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Product search page: searches by keyword 20 rows at a time, starts from a passed keyword when
 * one is given.
 */
public class ProductSearchFragment extends BaseFragment {
    /**
     * True while a query is running; set by ensureHandler and cleared by finishRefresh.
     */
    protected boolean loadingMore;
    /**
     * The keyword that ensureHandler sends; initEvents sets it from the passed keyword.
     */
    String keyword;
    private SearchWidget searchWidget;
    MultiStateView stateView;
    private ListView listView;
    SwipeRefreshLayout refreshLayout;
    PlatformSearchAdapter adapter;
    /**
     * Holds the latest page (getDataList) and the offset (getStatus). It is created once, on the
     * first initEvents.
     */
    PlatformDataLoader loader;
    /**
     * Set in beforeInit from the "key" argument; stays null when no arguments were passed.
     */
    private String initialKeyword;

    public ProductSearchFragment() {
        super();
    }


    /**
     * Sends the search for the current keyword at the loader's current offset, 20 rows per page.
     */
    final void ensureHandler() {
        this.loadingMore = true;
        PlatformDataLoader currentLoader = this.loader;
        // The user id is read from the application context, so this works before an activity is
        // attached.
        currentLoader.queryByCategory(AppState.getInstance(UMApp.getInstance()).getUserId(), 20, this.keyword);
    }

    /**
     * Ends any load: shows content, allows more loads, stops the spinner after 500 ms.
     */
    private void finishRefresh() {
        this.stateView.setViewState(ViewState.CONTENT);
        this.loadingMore = false;
        // The stop is posted on the list view, so it runs on the main thread. Example: for a reply
        // at t=0 the spinner runs until about t=500 ms.
        this.listView.postDelayed(new ListRefreshStopper(this), 500);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onHandleMessage(Message message) {
    }

    @Override
    protected void onResponse(UMResponse response) {
        this.finishRefresh();
        // A raw response is shown as the error state, overriding the content state just set.
        this.stateView.setViewState(ViewState.ERROR);
    }

    @Override
    protected void initEvents() {
        this.searchWidget = (SearchWidget)this.rootView.findViewById(R.id.search_bar);
        this.searchWidget.setSearchTipsText("名称或代码");
        this.searchWidget.setOnSearchListener(new SearchInputListener(this));
        this.searchWidget.setOnPreSearchListener(new SearchBarListener(this));
        // The search bar starts open, without animation.
        this.searchWidget.setStateNoAnim(1);
        this.stateView = (MultiStateView)this.rootView.findViewById(R.id.list_state);
        // The empty state uses a no-result view whose hint text is set below.
        this.stateView.setViewForState(new ListViewNoResultView(this.getActivity()), ViewState.EMPTY);
        TextView subTips = (TextView)this.stateView.findViewById(R.id.sub_tips);
        subTips.setText("如\"理财通\" \"小银票\" \"招财宝\"");
        this.listView = (ListView)this.rootView.findViewById(R.id.list_search_result);
        this.refreshLayout = (SwipeRefreshLayout)this.rootView.findViewById(R.id.pull_container);
        // These three colors cycle on the pull-to-refresh spinner.
        this.refreshLayout.setColorSchemeResources(new int[]{R.color.ptr_blue, R.color.ptr_green, R.color.ptr_orange});
        this.refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
        this.listView.setOnItemClickListener(new PlatformItemClickListener(this));
        this.listView.setOnScrollListener(new ListScrollListener(this));
        // The tips state shows until a keyword is searched.
        this.stateView.setViewState(ViewState.TIPS);
        // The loader and adapter exist only after the first build, so their presence tells a
        // rebuild apart from a first build.
        if(this.loader == null) {
            this.loader = new PlatformDataLoader(this.getActivity());
            // Registers the loader as the presenter, so its results come back to this fragment's
            // callbacks.
            this.setPresenter(this.loader);
            this.adapter = new PlatformSearchAdapter(this.getActivity());
            // With no passed keyword the bar stays visible for typing.
            if(TextUtils.isEmpty(this.initialKeyword)) {
                this.searchWidget.setVisibility(0);
            }
            else {
                this.keyword = this.initialKeyword;
                this.searchWidget.getEditTextView().setText(keyword);
                // The cursor goes to the end of the passed keyword.
                this.searchWidget.getEditTextView().setSelection(this.keyword.length());
                // Status 0 means offset 0, so refreshUI will replace the rows rather than add to
                // them.
                this.loader.setStatus(0);
                // With a passed keyword the bar is hidden (8 is GONE) and the search runs at once
                // from offset 0.
                this.searchWidget.setVisibility(8);
                this.stateView.setViewState(ViewState.CONTENT);
                this.ensureHandler();
            }
        }
        else {
            if(TextUtils.isEmpty(this.initialKeyword)) {
                this.searchWidget.setVisibility(0);
            }
            else {
                this.searchWidget.setVisibility(8);
            }

            // Rebuilding the view replays cached rows instead of querying again; bar visibility
            // follows the passed keyword as on first build.
            this.loaded = true;
            this.refreshUI();
        }

        // The view is new on every build while the adapter is kept, so the adapter is attached
        // again each time.
        this.listView.setAdapter(this.adapter);
    }

    /**
     * Applies the loader's latest page; an empty or missing page shows the empty state instead.
     */
    @Override
    protected void refreshUI() {
        this.finishRefresh();
        ArrayList list = this.loader.getDataList();
        // The adapter check covers calls that arrive before initEvents has created it.
        if(this.adapter != null && list != null && list.size() > 0) {
            // Offset 0 means a new search, so rows replace the list.
            if(this.loader.getStatus() == 0) {
                this.adapter.setItems(list, false);
            }
            else if(this.loaded) {
                // On a rebuild, the adapter's own rows are copied and set back. The view then
                // shows what it had, without adding the cached page a second time.
                ArrayList copy = new ArrayList();
                for(JSONObject item : (ArrayList<JSONObject>) this.adapter.getItems()) {
                    copy.add(item);
                }

                this.adapter.setItems(copy, false);
            }
            else {
                // Later pages are added after the rows already shown.
                this.adapter.setItems(list, true);
            }

            // loaded is consumed here once. The offset is set to its own value, so a rebuild does
            // not move it.
            if(this.loaded) {
                this.loaded = false;
                this.loader.setStatus(this.loader.getStatus());
            }
            else {
                // Example: after the first page the offset goes from 0 to 20, matching the page
                // size used in ensureHandler.
                this.loader.setStatus(this.loader.getStatus() + 20);
            }

            this.stateView.setViewState(ViewState.CONTENT);
        }
        else {
            // This branch ignores the offset, so an empty later page also switches to the empty
            // state.
            this.stateView.setViewState(ViewState.EMPTY);
        }
    }

    /**
     * Opens AddWealthFragment pre-filled from a row holding "platformid", "type" and a "wealth"
     * object.
     */
    public void openWealthDetail(String extrajson) {
        // Any exception, such as bad JSON or a host that is not a HomeActivity, is swallowed and
        // nothing opens.
        try {
            Intent intent = new Intent(this.getActivity(), AddWealthFragment.class);
            HomeActivity activity = (HomeActivity) this.getActivity();
            //platformid|type|wealth {}
            JSONObject json = new JSONObject(extrajson);
            // The -1 default marks a row with no "type".
            int type = json.optInt("type", -1);
            String pId = json.optString("platformid");
            // A row with no type or no wealth object opens the form empty.
            if (type != -1) {
                JSONObject wealthJson = json.optJSONObject("wealth");
                if (wealthJson != null) {
                    String id = wealthJson.optString("id");
                    // The row's type is mapped to the form's common type, and the sub-type key
                    // depends on that result.
                    int commonType = KPWealth.getCommonTypeFromType(type);
                    int subType = -1;
                    // Only some common types carry a sub-type, each under its own key; others get
                    // -1.
                    switch (commonType) {
                        case 1:
                        // Example: common type 13 reads "p2ptype"; when the key is absent the
                        // sub-type is -1.
                        case 2:
                            subType = wealthJson.optInt("fundtype", -1);
                            break;
                        case 13:
                            subType = wealthJson.optInt("p2ptype", -1);
                            break;
                        case 5:
                            subType = wealthJson.optInt("financetype", -1);
                            break;
                        default:
                            subType = -1;
                            break;
                    }
                    if (type == -1)
                        return;

                    String startDate = wealthJson.optString("startdate");
                    String rate = wealthJson.optString("rate");
                    String days = wealthJson.optString("days");
                    String name = wealthJson.optString("name");
                    // The form receives the common type, not the row's raw type, and it gets
                    // "days" under the key "during".
                    intent.putExtra("type", commonType);
                    intent.putExtra("subtype", subType);
                    intent.putExtra("wealthid", id);
                    intent.putExtra("platformid", pId);
                    intent.putExtra("startdate", startDate);
                    intent.putExtra("rate", rate);
                    intent.putExtra("during", days);
                    intent.putExtra("name", name);
                }
            }

            // Navigation starts from the activity's current fragment; when there is none, nothing
            // opens.
            BaseFragment current = activity.getCurrentFragment();
            if(current != null) {
                FragmentNavigator.startFragment(current, intent, 4);
            }
        }
        catch(Exception ex) {

        }
    }

    @Override
    protected void onError() {
        this.finishRefresh();
        // An error on the first page shows no-result; later pages keep the rows already shown.
        if(this.loader.getStatus() == 0) {
            this.stateView.setViewState(ViewState.EMPTY);
        }
    }

    @Override
    public void loadData() {
    }

    /**
     * Reads the passed keyword before the views are built; missing or empty becomes "".
     */
    @Override
    public void beforeInit() {
        super.beforeInit();
        Bundle arguments = this.getArguments();
        // Without arguments, initialKeyword stays null, and TextUtils.isEmpty treats null the same
        // as empty in initEvents.
        if(arguments != null) {
            this.initialKeyword = arguments.getString("key");
            if(TextUtils.isEmpty(this.initialKeyword)) {
                this.initialKeyword = "";
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated on every call. The loader and adapter live on in fields, so
        // initEvents can replay them into the new views.
        this.rootView = inflater.inflate(R.layout.platform_result_fragment, container, false);
        // The layout is inflated before the base call, which reads rootView.
        super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only when the bar is showing does it take focus; 0 is VISIBLE.
        if(this.searchWidget != null && this.searchWidget.getVisibility() == 0) {
            this.searchWidget.getEditText().requestFocus();
            this.hideKeyboardDelayed(this.searchWidget.getEditText());
        }
    }
}
