/*
 * Shows a paged news list with swipe refresh, likes and sharing. A NewsListLoader set as presenter
 * is asked for news with the channel (the user id), the lastCreateTime cursor and 20. refreshUI
 * copies the loader's list into the adapter, moves the cursor to the last item's createtime and
 * schedules the spinner stop. Scrolling to the end calls ensureHandler for the next request,
 * pull-to-refresh resets the cursor, and loadingMore keeps those requests from overlapping. Item
 * taps and images open new fragments on top of the HomeActivity's top fragment.
 */
package cn.torvarex.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.ServerUrls;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.ShareDialog;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPNews;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;

import java.util.ArrayList;

public class NewsListFragment extends BaseFragment {

	public ListView listView;
	
	public NewsListLoader newsLoader;
	public NewsAdapter adapter;

	/**
	 * Paging cursor holding the createtime of the last loaded item; it is an empty string before
	 * any load and after a pull-to-refresh.
	 */
	public String lastCreateTime = "";

	/**
	 * True while a next-page request is pending; ScrollListener starts no further load while it is
	 * set.
	 */
	protected boolean loadingMore;
	

	private FinanceApi repository;


	SwipeRefreshLayout swipeRefresh;

	/**
	 * Index of the last tapped row, set by ItemClickListener and read by upvoteCurrent.
	 */
	protected int selectedPosition;


	
	public void showShareDialog(KPNews news) {
		// Rewrites the item's url to the post page for its identify value before the share menu
		// uses it.
		news.url = ServerUrls.baseUrl+"post.php?id="+news.identify;
		shareSummary = news.summary;
		// A summary of 15 or more characters keeps its first 15 plus an ellipsis, so both a
		// 15-character and a 40-character summary become 15 characters plus "...".
		if(shareSummary.length()>=15 ){
		shareSummary = shareSummary.substring(0,15) + "...";
		}
		loadingDialog = new ShareDialog(getActivity(), R.style.DialogTranslucent);
		loadingDialog.setListener(new ShareMenuListener(this,news));
		loadingDialog.setOnCancelListener(new DialogCancelListener(this));
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
			// Gravity is applied after show, which pins the dialog to the bottom of the screen.
			Window w = loadingDialog.getWindow();
			w.setGravity(Gravity.BOTTOM);
		}
	}

	ShareDialog loadingDialog;
	String shareSummary;


	@Override
	protected void onResponse(UMResponse response) {
		// stop the refreshing
		stopRefreshLater();
	}

	/**
	 * Working list that the upvote methods edit in place; updateLastCreateTime replaces it with
	 * the loader's list.
	 */
	private ArrayList newsList;

	final void loadNews() {
		newsLoader.loadNews(channel, lastCreateTime, 20);
	}

	/**
	 * Takes the last item of the loader's list, so with 40 items the createtime of item 39 becomes
	 * the cursor for the next request. A null or empty list keeps the old cursor.
	 */
	private void updateLastCreateTime() {
		newsList = newsLoader.getDataList();
		if (newsList != null && newsList.size() > 0) {
			final KPNews lastNews = (KPNews) newsList.get(newsList.size() - 1);
			lastCreateTime = lastNews.createtime;
		}
	}

	/**
	 * Clears loadingMore at once but hides the spinner only 800 ms later, through a
	 * StopRefreshRunnable posted on the list view.
	 */
	private void stopRefreshLater() {
		loadingMore = false;
		listView.postDelayed(new StopRefreshRunnable(this), 800);
	}

	private String channel = "";

	/**
	 * Builds the title bar with a logo image on the left, sized by displayHelper from 100 and 88,
	 * and a title text. NewsListBarListener returns home on open.
	 */
	@Override
	protected void initViews() {
		titleBar = (UMTitleBar) rootView.findViewById(R.id.um_title_bar);
		
		ImageView leftImage  = new ImageView(getActivity());
		leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
		leftImage.setBackgroundResource(R.drawable.ic_kpool_logo);
		titleBar.setLeftBar(leftImage);
		ViewGroup.LayoutParams params = leftImage.getLayoutParams();
		params.width = displayHelper.scaleWidth(100);
		params.height = displayHelper.scaleHeight(88);
		TextView title  = new TextView(getActivity());
		title.setText("每日财讯");
		title.setTextSize(displayHelper.scaleTextSize(34));
		title.setTextColor(this.getResources().getColor(R.color.black_10));
		titleBar.setTitleView(title );
		
		titleBar.setListener(new NewsListBarListener(this));
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	/**
	 * Gets the FinanceApi on first use, then sends an upvote for the item under the current
	 * channel; LikeResponseHandler receives both the item and its row view.
	 */
	public void upvoteItem(NewsItemView newsItemView, final KPNews currentNews) {
		// add upvote reaction to this item
		if (repository == null) {
			repository = FinanceApi.getInstance(getActivity());
		}
		repository.upvoteComment(channel, currentNews.identify, new LikeResponseHandler(this,currentNews,newsItemView));
	}


	/**
	 * Packs the JSON and the comment flag into an Intent and starts NewsDetailFragment on the
	 * activity's top fragment with code 4. Nothing opens when there is no top fragment.
	 */
	protected void openDetail(final String content, boolean isComment) {
		Intent intent = new Intent(getActivity(), NewsDetailFragment.class);
		intent.putExtra("detail", content);
		intent.putExtra("isComment", isComment);
		BaseFragment baseFragment = ((HomeActivity) getActivity()).getTopFragment();
		if (baseFragment != null) {
			FragmentNavigator.startFragment(baseFragment, intent, 4);
		}
	}

	@Override
	protected void initEvents() {
		listView = (ListView) rootView.findViewById(R.id.timeline_list);
		swipeRefresh = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_refresh_layout);
		swipeRefresh.setColorSchemeResources(R.color.um_purple,
				R.color.um_red, R.color.um_option);
		swipeRefresh.setOnRefreshListener(new RefreshListener(this));

		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnScrollListener(new ScrollListener(this));
		// load the first news
		if (newsLoader == null) {

			// The user id serves as the channel for both loading and upvoting.
			channel = AppState.getInstance(getActivity()).getUserId();
			newsLoader = new NewsListLoader(getActivity());

			setPresenter(newsLoader);
			loadNews();

			newsList = new ArrayList();

			// Starts empty; refreshUI fills it once the loader has data.
			adapter = new NewsAdapter(getActivity());

			listView.setAdapter(adapter);
		} else {
			channel = AppState.getInstance(getActivity()).getUserId();
			listView.setAdapter(adapter);
			refreshUI();
		}
	}

	/**
	 * Marks a load as in progress before asking for the page after lastCreateTime.
	 */
	void ensureHandler() {
		loadingMore = true;
		loadNews();
	}

	/**
	 * Bumps the count, sets the liked flag, puts the item back at its own index and pushes the
	 * whole list to the adapter; indexOf finds the item by equals.
	 */
	public void upvoteNews(KPNews currentNews) {
		int index = newsList.indexOf(currentNews);
		currentNews.upcount++;
		currentNews.isUp = true;
		newsList.remove(index);
		newsList.add(index, currentNews);
		adapter.addNews(newsList, false);
	}

	/**
	 * Does nothing until initEvents has created the adapter; after that it copies the loader's
	 * data, advances the cursor and schedules the spinner stop.
	 */
	@Override
	protected void refreshUI() {
		// data loads at this time
		if (adapter != null) {
			adapter.addNews(newsLoader.getDataList(), false);
			updateLastCreateTime();
			stopRefreshLater();
		}
	}

	@Override
	protected void onError() {
		stopRefreshLater();
		loadingMore = true;
	}

	@Override
	public void loadData() {
	}

	/**
	 * Opens PhotoFragment with the image url on the top fragment, in the same way openDetail does.
	 */
	public void openImage(String url) {
		Intent intent = new Intent(getActivity(), PhotoFragment.class);
		intent.putExtra("img", url);
		BaseFragment baseFragment = ((HomeActivity) getActivity()).getTopFragment();
		if (baseFragment != null) {
			FragmentNavigator.startFragment(baseFragment, intent, 4);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_newslist, container,
				false);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	/**
	 * Same update as upvoteNews, but for the row at selectedPosition, the last tapped item.
	 */
	public void upvoteCurrent() {
		int index  = selectedPosition;
		final KPNews  currentNews = (KPNews) newsList.get(selectedPosition);
		currentNews.isUp = true;
		currentNews.upcount++;
		newsList.remove(index);
		newsList.add(index, currentNews);
		adapter.addNews(newsList, false);
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
