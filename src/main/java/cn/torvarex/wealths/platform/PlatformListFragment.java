/*
 * Screen that lists the wealth products of one platform and category, with search, pull-to-refresh
 * and paging. initEvents wires the listeners and, on first creation, builds the loader and adapter
 * and requests the first page. Results come back through refreshUI, onError or onResponse, and
 * each of these first stops the refresh spinner. The loader's status value is shared with the
 * listeners as a row offset: 0 means the next result replaces the rows, and each page loaded
 * without a restore adds pageSize to it.
 */
package cn.torvarex.wealths.platform;

import android.content.Intent;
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
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.wealths.AddWealthFragment;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.SearchWidget;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.ViewState;

import java.util.ArrayList;

import org.json.JSONObject;

public class PlatformListFragment extends BaseFragment {
    private ListView listView;
    SwipeRefreshLayout refreshLayout;
    PlatformListAdapter adapter;
    /**
     * Read from the "platformid" argument and sent with every page request.
     */
    private String platformId;
    /**
     * The "id" field of the JSON string in the "json" argument; if that argument is missing or
     * cannot be parsed, the exception is printed and this stays null.
     */
    private String categoryId;
    PlatformDataLoader loader;
    String keyword;
    private SearchWidget searchWidget;
    MultiStateView stateView;
    private String userId;
    /**
     * Set to true by requestPage and back to false by ensureHandler once a result, error or
     * response arrives.
     */
    boolean loadingMore;
    /**
     * Used both as the number of rows requested and as the amount added to the loader's status
     * after each page.
     */
    private int pageSize = 20;

    public PlatformListFragment() {
        super();
    }

    /**
     * Runs on every outcome: it shows the content view, clears loadingMore and stops the refresh
     * spinner after 500 ms.
     */
    private void ensureHandler() {
        this.stateView.setViewState(ViewState.CONTENT);
        this.loadingMore = false;
        this.listView.postDelayed(new StopListRefreshRunnable(this), 500);
    }

    @Override
    protected void initViews() {
        Bundle arguments = this.getArguments();
        if(arguments != null) {
            try {
                this.platformId = arguments.getString("platformid");
                this.categoryId = new JSONObject(arguments.getString("json")).optString("id");
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        this.titleBar = (UMTitleBar) this.rootView.findViewById(R.id.titlebar);
        this.titleView = new TextView(this.getActivity());
        this.titleView.setText(this.getString(R.string.selectField));
        this.titleView.setTextSize(this.displayHelper.scaleTextSize(34f));
        this.titleView.setTextColor(this.getResources().getColor(R.color.text_dark_gray));
        this.titleBar.setTitleView(this.titleView);
        TextView leftView = new TextView(this.getActivity());
        leftView.setBackgroundResource(R.drawable.list_add_account);
        this.titleBar.setLeftBar(leftView);
        this.titleBar.setListener(new ErrorRetryCallback(this));
    }

    @Override
    protected void onHandleMessage(Message message) {
    }

    @Override
    protected void onResponse(UMResponse response) {
        this.ensureHandler();
    }

    @Override
    protected void initEvents() {
        this.searchWidget = (SearchWidget)this.rootView.findViewById(R.id.search_bar);
        this.searchWidget.setOnSearchListener(new SearchQueryListener(this));
        this.searchWidget.setOnPreSearchListener(new PreSearchCallback(this));
        this.stateView = (MultiStateView)this.rootView.findViewById(R.id.list_state);
        this.listView = (ListView)this.rootView.findViewById(R.id.list_account);
        this.refreshLayout = (SwipeRefreshLayout)this.rootView.findViewById(R.id.pull_container);
        this.refreshLayout.setColorSchemeResources(new int[]{R.color.ptr_blue, R.color.ptr_green, R.color.ptr_orange});
        this.refreshLayout.setOnRefreshListener(new ListRefreshListener(this));
        this.listView.setDividerHeight(0);
        this.listView.setDivider(null);
        this.listView.setOnItemClickListener(new ListItemClickListener(this));
        this.listView.setOnScrollListener(new PlatformListScrollListener(this));
        // A null loader means the fragment is being set up for the first time; otherwise the view
        // was recreated, and the rows already loaded are restored through refreshUI with loaded
        // set.
        if(this.loader == null) {
            this.loader = new PlatformDataLoader(this.getActivity());
            this.adapter = new PlatformListAdapter(this.getActivity());
            this.setPresenter(this.loader);
            this.userId = AppState.getInstance(this.getActivity()).getUserId();
            this.keyword = "";
            this.requestPage(this.keyword);
        }
        else {
            this.loaded = true;
            this.refreshUI();
        }

        this.listView.setAdapter(this.adapter);
    }

    @Override
    protected void refreshUI() {
        // Example: the first result arrives with status 0 and replaces the rows, and status
        // becomes 20; the next page is appended and status becomes 40.
        this.ensureHandler();
        if(this.adapter != null) {
            ArrayList list = this.loader.getDataList();
            if(this.loader.getStatus() == 0) {
                this.adapter.addItems(list, false);
            }
            else if(this.loaded) {
                // The rows are copied first because addItems clears the adapter's list before
                // reading its argument, so passing getItems() directly would leave the list empty.
                ArrayList copy = new ArrayList();
                for(JSONObject item : (ArrayList<JSONObject>) this.adapter.getItems()) {
                    copy.add(item);
                }

                this.adapter.addItems(copy, false);
            }
            else {
                this.adapter.addItems(list, true);
            }

            // A restore keeps the offset unchanged, because no new page was loaded.
            if(this.loaded) {
                this.loaded = false;
                this.loader.setStatus(this.loader.getStatus());
            }
            else {
                this.loader.setStatus(this.loader.getStatus() + this.pageSize);
            }

            this.stateView.setViewState(ViewState.CONTENT);
        }
        else {
            this.stateView.setViewState(ViewState.EMPTY);
        }
    }

    public void requestPage(String keyword) {
        this.loadingMore = true;
        this.loader.queryByPeriod(this.userId, this.platformId, this.categoryId, this.pageSize, keyword);
    }

    @Override
    protected void onError() {
        this.ensureHandler();
        // Status 0 means the failed request was for the first page, so no rows are shown and the
        // empty view appears; errors on later pages keep the existing rows.
        if(this.loader.getStatus() == 0) {
            this.stateView.setViewState(ViewState.EMPTY);
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before the base class runs, because initViews and initEvents look
        // up their views through it.
        this.rootView = inflater.inflate(R.layout.platform_list_fragment, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    /**
     * Expects JSON with "platformid", "type" and a "wealth" object. If type or wealth is missing,
     * the detail page still opens, but without extras. Any exception is swallowed, and then
     * nothing opens.
     */
    public void openWealthDetail(String extrajson) {
        try {
            Intent intent = new Intent(this.getActivity(), AddWealthFragment.class);
            HomeActivity activity = (HomeActivity) this.getActivity();
            //platformid|type|wealth {}
            JSONObject json = new JSONObject(extrajson);
            int type = json.optInt("type", -1);
            String pId = json.optString("platformid");
            if (type != -1) {
                JSONObject wealthJson = json.optJSONObject("wealth");
                if (wealthJson != null) {
                    String id = wealthJson.optString("id");
                    // The product type is mapped through KPWealth, and the mapped value chooses
                    // which wealth field supplies the subtype. For example, a mapped type of 13
                    // with {"p2ptype":2} gives subtype 2; if the key is missing, or the mapped
                    // type has no case here, the subtype is -1.
                    int commonType = KPWealth.getCommonTypeFromType(type);
                    int subType = -1;
                    switch (commonType) {
                        case 1:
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
                    intent.putExtra("type", commonType);
                    intent.putExtra("subtype", subType);
                    intent.putExtra("wealthid", id);
                    intent.putExtra("platformid", pId);
                    intent.putExtra("startdate", startDate);
                    intent.putExtra("rate", rate);
                    // The "days" field travels under the extra key "during".
                    intent.putExtra("during", days);
                    intent.putExtra("name", name);
                }
            }

            BaseFragment current = activity.getCurrentFragment();
            if(current != null) {
                FragmentNavigator.startFragment(current, intent, 4);
            }
        }
        catch(Exception ex) {

        }
    }
}
