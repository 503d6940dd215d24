/*
 * Lists the entries of one platform in a pull-to-refresh ListView and routes taps to further
 * screens. initViews resolves the platform id from the arguments. initEvents wires the views and,
 * on the first run, creates the adapter and loader and starts the query; later runs on the same
 * instance refill from the loader's cached list. Responses, errors and refreshUI all pass through
 * ensureHandler. The Detail* listener classes read the package-private fields.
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
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.wealths.AddWealthFragment;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.ViewState;

import org.json.JSONObject;

public class PlatformDetailFragment extends BaseFragment {

	SwipeRefreshLayout refreshLayout;
	PlatformDataLoader loader;
	
	PlatformSubCategoryAdapter adapter;
	private ListView listView;
	String platformId;
	
	
	private MultiStateView stateView;

	@Override
	protected void initViews() {
		
		// A "json" argument wins: {"id":"p7"} gives "p7", and a JSON object without "id" gives "".
		// "platformid" is read only when "json" is absent or empty. Malformed JSON is printed and
		// leaves platformId unchanged.
		Bundle args = getArguments();
		if(args != null){
			try {
				String data = args.getString("json");
				if(!TextUtils.isEmpty(data)){
					JSONObject json = new JSONObject(data);
					platformId = json.optString("id");
				} else {
					String id = args.getString("platformid");
					platformId = id;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		titleBar = (UMTitleBar) rootView.findViewById(R.id.v_bar);	
		
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.platform));
		titleView.setTextSize(displayHelper.scaleTextSize(34));
		titleView.setTextColor(getResources().getColor(R.color.color_dark_blue));
		titleBar.setTitleView(titleView);
		
		
		
		TextView leftView = new TextView(getActivity());
		leftView.setBackgroundResource(R.drawable.bg_nav_back);
		titleBar.setLeftBar(leftView);
		titleBar.setListener(new DetailTitleBarListener(this));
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
		// Posting on the list runs the stopper on the UI thread about 500 ms later, so the spinner
		// stays briefly after the content shows.
		listView.postDelayed(new DetailRefreshStopper(this), 500);
	}

	@Override
	protected void initEvents() {
		listView = (ListView) rootView.findViewById(R.id.lv_platform);
		
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
		refreshLayout.setColorSchemeResources(R.color.A283D98, R.color.A22D0CC, R.color.A9D23C2);
		refreshLayout.setOnRefreshListener(new DetailRefreshListener(this));
		
		stateView = (MultiStateView) rootView.findViewById(R.id.msv);
		stateView.setViewState(ViewState.LOADING);
		
		listView.setDividerHeight(0);
		listView.setDivider(null);
		
		// The first copy becomes a non-selectable header, which shifts click positions by one.
		// PlatformSubCategoryAdapter.getJsonItem subtracts one to match.
		View loadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.item_loadmore,listView , false);
		View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_loadmore,listView , false);
		// The footer copy hides both its progress and show-more parts, leaving an empty row at the
		// end.
		footerView.findViewById(R.id.ll_actionbar_progress).setVisibility(View.GONE);
		footerView.findViewById(R.id.ll_showMore).setVisibility(View.GONE);
		listView.addHeaderView(loadMoreView,null, false);
		listView.addFooterView(footerView,null, false);
		listView.setOnItemClickListener(new DetailItemClickListener(this));
		
		// loader serves as the first-run flag. If initEvents runs again on the same instance, the
		// cached data is shown without a new query.
		if(loader == null){

			adapter = new PlatformSubCategoryAdapter(getActivity());
			loader = new PlatformDataLoader(getActivity());
			setPresenter(loader);
			loader.queryByStatus(AppState.getInstance(getActivity()).getUserId(), platformId);
		} else {
			
			refreshUI();
		}
		
		// The adapter is set after the header and footer are added, which older Android versions
		// require.
		listView.setAdapter(adapter);
	}
	
	
	@Override
	protected void refreshUI(){
		
		ensureHandler();
		
		if(adapter != null){
			adapter.setItems(loader.getDataList(), false);
		}
	}
	/**
	 * Opens AddWealthFragment for one row given as JSON. Extras are added only when "type" is not
	 * -1 and a "wealth" object exists; otherwise a bare intent is used. Any exception, such as bad
	 * JSON or a host other than HomeActivity, ends the call without navigating.
	 */
	public void openDetail(String data){
		try {
			Intent intent = new Intent(getActivity(), AddWealthFragment.class);
			
			HomeActivity activity = (HomeActivity) getActivity();
			
			JSONObject jsonObject;

				jsonObject = new JSONObject(data);
			
			int type = jsonObject.optInt("type",-1);
			int subtype = -1;
			String wealthId = "";
			String startDate = "";
			String rate = "";
			String during = "";
			String name = "";
	
			String pid = jsonObject.optString("platformid");
				if(type != -1){
					JSONObject wealth = jsonObject.optJSONObject("wealth");
					if(wealth != null){
						wealthId = wealth.optString("id");
						// The common type picks which field holds the subtype: 1 and 2 read
						// "fundtype", 5 reads "financetype" and 13 reads "p2ptype"; any other
						// value leaves -1. For example, common type 5 with {"financetype":3} gives
						// 3.
						int commontype = KPWealth.getCommonTypeFromType(type);
						switch (commontype) {
						case 1:
						case 2: {
							subtype = wealth.optInt("fundtype", -1);
							break;
						}
						case 5: {
							subtype = wealth.optInt("financetype", -1);
							break;
						}
						case 13: {
							subtype =  wealth.optInt("p2ptype", -1);
							break;
						}
						
						}
						if(type == -1){
							return;
						}
						startDate = wealth.optString("startdate");
						rate = wealth.optString("rate");
						during = wealth.optString("days");
						name = wealth.optString("name");
						
						// The "type" extra carries the mapped common type, not the row's raw type.
						// "platformid" comes from the row, not from this fragment.
						intent.putExtra("type", commontype);
						intent.putExtra("subtype", subtype);
						intent.putExtra("wealthid", wealthId);
						intent.putExtra("platformid", pid);
						intent.putExtra("startdate", startDate);
						intent.putExtra("rate", rate);
						intent.putExtra("during", during);
						intent.putExtra("name", name);
					}
				}
				
				BaseFragment front = activity.getCurrentFragment();
				if(front != null){
					FragmentNavigator.startFragment(front, intent, 4);	
				}
	
		} catch (Exception e) {
			
		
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
		// rootView is assigned before super.onCreateView, so the base class sees the inflated
		// layout during that call.
		rootView = inflater.inflate(R.layout.fragment_platform_detail, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
}
