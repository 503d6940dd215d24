/*
 * Shows two lists behind a two-segment header. The rank list is filled straight from the rank-list
 * API as JSON objects, and the article list is fed by an ArticleDataProvider. setupViews wires
 * both lists and starts the rank request, then the first article request. It then selects the left
 * segment, which makes the rank list the visible one. Tapping an item opens either a rank detail
 * screen or a web page, each started on top of HomeActivity's current fragment. Pull-to-refresh on
 * either list only updates labels and closes the spinner after 1.5 seconds.
 */
package cn.torvarex.articles;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.api.ExtApiWrapper;
import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.MyWebFragment;
import cn.torvarex.modal.KPArticle;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticlesFragment extends BaseFragment {

	public PullToRefreshListView articleListView;
	private PullToRefreshListView rankListView;
	public ArticleDataProvider dataProvider;
	public ArticleAdapter adapter;
	private RankListAdapter rankListAdapter;
	private static final int TAG_RIGHT = 2;
	private static final int TAG_LEFT = 1;
	private TextView headLeftSegment;
	private TextView headRightSegment;
	/**
	 * Set by onSegmentClick to TAG_LEFT or TAG_RIGHT to mark which segment is selected.
	 */
	private int flag = TAG_LEFT;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflation and the base onCreateView run only on the first call. Later calls return the
		// same rootView without rebuilding it.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_articlehome, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	protected void setupNavigation() {
		nav = (UMTitleBar) rootView.findViewById(R.id.frag_articlehome_nav);
		ImageView left = new ImageView(getActivity());
		left.setScaleType(ImageView.ScaleType.FIT_XY);
		left.setBackgroundResource(R.drawable.icon_title_slide_white);
		nav.setLeftBar(left);
		// Relies on setLeftBar having given the image layout params, because otherwise this is
		// null. The icon is sized as 100 by 88 reference pixels, converted through resolution.
		ViewGroup.LayoutParams left_params = left.getLayoutParams();
		left_params.width = resolution.px2dp2pxWidth(100);
		left_params.height = resolution.px2dp2pxHeight(88);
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
		headLeftSegment = (TextView)rootView.findViewById(R.id.frag_articlehome_head_left_text);
		headRightSegment = (TextView)rootView.findViewById(R.id.frag_articlehome_head_right_text);
		headLeftSegment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The left segment shows the rank list and the right segment the article list, as
				// set in onSegmentClick.
				onSegmentClick(true);
			}
		});
		headRightSegment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				onSegmentClick(false);
			}
		});
		articleListView = (PullToRefreshListView)rootView.findViewById(R.id.frag_articlelist);
		rankListView = (PullToRefreshListView)rootView.findViewById(R.id.frag_ranklist);
		setRefreshListener(articleListView);
		setRefreshListener(rankListView);
	
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		inflater.inflate(R.layout.common_listview_head_gap, null,false);
		
		rankListAdapter = new RankListAdapter(getActivity());
		rankListView.setAdapter(rankListAdapter);
		rankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rank items are raw JSONObjects. optString returns an empty string for a missing
				// key, so an item with no url opens the rank detail screen by its id. An item with
				// a url opens that page, titled by its name.
				JSONObject obj = (JSONObject) parent.getItemAtPosition(position);
				if(obj != null){
					String bodyUrl = obj.optString("url");
					if(TextUtils.isEmpty(bodyUrl)){
						gotoRankDetail(obj.optString("id"));
					}else{
						String title = obj.optString("name");
						
						gotoWebDetailFragment(bodyUrl, title);
					}
				}
			}
		});
		// The rank request is sent before the article provider exists, and the two replies may
		// arrive in either order.
		getRankListData();
		
		adapter = new ArticleAdapter(getActivity());
		articleListView.setAdapter(adapter);
		articleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				KPArticle item = (KPArticle)arg0.getItemAtPosition(position);
				if(item != null){
					showArticle(item);
				}
			}
		});
		// The provider is created once and registered through setProvider. When setupViews runs
		// again, the same provider is reused and keeps the articles it has already accumulated,
		// since onDataReceived only appends.
		if (dataProvider == null) {
			dataProvider = new ArticleDataProvider(getActivity());
			this.setProvider(dataProvider);
		}
		String lasttime = AppContext.getContext(getActivity()).lastArticle;
		// Passes start 0 and page 20, along with the lastArticle value stored in AppContext.
		dataProvider.requestAllArticles(lasttime,0,20);
		
		// Runs after both lists exist, so the segment styling and list visibility apply to real
		// views and the rank list is shown first.
		onSegmentClick(true);
	}
	private void getRankListData(){
		ExtApiWrapper api = ExtApiWrapper.getInstance(getActivity());
		String uid = AppContext.getContext(getActivity()).getUserId();
		// Only success is handled here. A failed request leaves the rank list empty and shows no
		// message.
		api.getRankList(uid, new AsyncHttpResponseHandler(){

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(String response) {
				getRankListSuccess(response);
			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
			}
		});
	}
	/**
	 * Status 0 loads the data array into the adapter. A negative status shows the server message
	 * as a toast, but only while the fragment is attached. A positive status, an empty response or
	 * a parse error shows nothing.
	 */
	protected void getRankListSuccess(String response) {
		if(!TextUtils.isEmpty(response)){
			try {
				JSONObject json = new JSONObject(response);
				UMResponse resp = new UMResponse();
				resp.parseJson(json);
				if(resp.getStatus() == 0){
					JSONArray jsonArray = json.optJSONArray("data");
					if(jsonArray != null && rankListAdapter != null){
						rankListAdapter.loadData(jsonArray);
					}
				}else if(resp.getStatus() < 0 && getActivity() != null){
					// Concatenating with an empty string turns a null message into the text "null"
					// instead of throwing.
					Toast.makeText(getActivity(), ""+resp.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The id extra uses the key that RankDetailFragment reads from its arguments. The cast
	 * requires the host to be HomeActivity, and nothing opens if it has no current fragment.
	 */
	protected void gotoRankDetail(String id) {
		Intent intent = new Intent(getActivity(),RankDetailFragment.class);
		intent.putExtra("id", id);
		HomeActivity act = (HomeActivity)getActivity();
		BaseFragment bg = act.getCurrentFragment();
		if(bg!=null){
			FragmentUtils.startFragment(bg, intent, 4);
		}
	}
	protected void gotoWebDetailFragment(String bodyUrl, String title) {
		Intent intent  = new Intent(getActivity(),MyWebFragment.class);
		intent.putExtra("url", bodyUrl);
		intent.putExtra("title", title);
		HomeActivity act = (HomeActivity) getActivity();
		BaseFragment bg = act.getCurrentFragment();
		if(bg!=null){
			FragmentUtils.startFragment(bg, intent, 4);
		}
	}
	/**
	 * Each branch swaps the white and transparent segment backgrounds and the purple and white
	 * text colours, and leaves exactly one of the two lists visible.
	 */
	protected void onSegmentClick(boolean isLeft) {
		if(isLeft){
			flag = TAG_LEFT;
			headLeftSegment.setBackgroundResource(R.drawable.icon_rank_left_white);
			headRightSegment.setBackgroundResource(R.drawable.icon_rank_right_trans);
			headLeftSegment.setTextColor(getResources().getColor(R.color.title_purple));
			headRightSegment.setTextColor(getResources().getColor(R.color.color_white_def));
			articleListView.setVisibility(View.GONE);
			rankListView.setVisibility(View.VISIBLE);
		}else{
			flag = TAG_RIGHT;
			headLeftSegment.setBackgroundResource(R.drawable.icon_rank_left_trans);
			headRightSegment.setBackgroundResource(R.drawable.icon_rank_right_white);
			headLeftSegment.setTextColor(getResources().getColor(R.color.color_white_def));
			headRightSegment.setTextColor(getResources().getColor(R.color.title_purple));
			articleListView.setVisibility(View.VISIBLE);
			rankListView.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void onRefresh() {
		// Replaces the adapter content with the provider's whole accumulated list, not just the
		// last page received.
		if (adapter != null) {
			adapter.reloadData(dataProvider.getDataArray(),true);
		}
	}

	private void setRefreshListener(PullToRefreshListView mPullRefreshListView) {
		// BOTH enables pulling from the top and from the bottom. The two loading-layout proxies
		// that follow set labels for the start (pull down) and the end (pull up) separately.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(getResources().getString(R.string.ptr_pull_down_refresh));
		startLabels.setRefreshingLabel(getResources().getString(R.string.ptr_pull_refreshing));
		startLabels.setReleaseLabel(getResources().getString(R.string.ptr_pull_release_refresh));
		// 设置刷新状态标示
		ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel(getResources().getString(R.string.ptr_pull_up_refresh));// 刚下拉时，显示的提示
		endLabels.setRefreshingLabel(getResources().getString(R.string.ptr_pull_refreshing));// 刷新时
		endLabels.setReleaseLabel(getResources().getString(R.string.ptr_pull_release_refresh));// 下来达到一定距离时，显示的提示

		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Stamps the current date and time, in abbreviated form, as the last-updated
				// label.
				String label = DateUtils.formatDateTime(getActivity(),System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME| DateUtils.FORMAT_SHOW_DATE| DateUtils.FORMAT_ABBREV_ALL);
				// 更新最后更新的刷新时间
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				// No request is made here. The spinner is simply closed after 1500 ms.
				mPullRefreshListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mPullRefreshListView.onRefreshComplete();
					}
				}, 1500);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 事件监听，可在这个方法里做网路请求等刷新操作
				mPullRefreshListView.postDelayed(new Runnable() {
					// Pulling up likewise loads nothing more and only closes the spinner after
					// 1500 ms.
					@Override
					public void run() {
						mPullRefreshListView.onRefreshComplete();
					}
				}, 1500);
			}
		});
	}

	@Override
	protected void onNullData() {

	}

	@Override
	protected void onError(UMResponse resp) {

	}

	@Override
	public void onFragmentUpdate() {

	}
	
	public void test(){
		Toast.makeText(getActivity(), "test", Toast.LENGTH_SHORT).show();
	}
	/**
	 * Opens the article's url in MyWebFragment with its title, following the same path as
	 * gotoWebDetailFragment.
	 */
	protected void showArticle(KPArticle art) {
		
		Intent intent  = new Intent(getActivity(),MyWebFragment.class);
		intent.putExtra("url", art.url);
		intent.putExtra("title", art.title);
		HomeActivity act = (HomeActivity) getActivity();
		BaseFragment bg = act.getCurrentFragment();
		if(bg!=null&&intent!=null){
			FragmentUtils.startFragment(bg, intent, 4);
		}
	}
}
