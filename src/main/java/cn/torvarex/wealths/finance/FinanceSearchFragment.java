/*
 * Shows a bank's products in a pull-to-refresh list with a search box and attaches a
 * LoadMoreScrollListener to the list. The bank name and an optional initial key come from the
 * fragment arguments. An initial key starts a search at once with the search box hidden; otherwise
 * all of the bank's products are requested with the box shown. The loader's status acts as a
 * paging offset: a reset puts it at 0, and each page that refreshUI shows advances it by 20.
 * Listeners in this package change searchKey, search mode and status before calling search.
 */
package cn.torvarex.wealths.finance;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPFinance;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.ListViewNoResultView;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.SearchWidget;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.ViewState;

import java.util.ArrayList;
import java.util.Iterator;

public class FinanceSearchFragment extends BaseFragment {
	
	private ListView listView;
	/**
	 * The text sent with each search; an empty string is what is sent when no key is given.
	 */
	protected String searchKey = "";
	MultiStateView stateView;
	private SearchWidget searchWidget;
	SwipeRefreshLayout refreshLayout;
	
	FinanceListAdapter adapter;
	FinanceLoader loader;
	/**
	 * Set true by ensureHandler and onError, and cleared by finishRefresh.
	 */
	boolean loading3;
	String bankName;
	/**
	 * Read from the arguments under "key"; when it is non-empty the search box stays hidden and
	 * needsLogin falls back to the base answer.
	 */
	private String initialKey;
	
	/**
	 * Searches with the current bank and key without touching status, so it requests the page at
	 * the current offset.
	 */
	final void ensureHandler() {
        loading3 = true;
        loader.search(bankName,searchKey);
    }
	
	private void finishRefresh(){
		loading3 = false;
		// StopRefreshRunnable is posted on the list view to run 500 ms later.
		listView.postDelayed(new StopRefreshRunnable(this), 500L);
	}
	
	@Override
	protected void initViews() {
		Bundle bundle = getArguments();
        if(bundle != null)
        {
            bankName = bundle.getString("bank");
            initialKey = bundle.getString("key");
        }
		titleBar = (UMTitleBar) rootView.findViewById(2131493317);
		titleView = new TextView(this.getActivity());
		titleView.setText(this.getString(2131361828));
		titleView.setTextSize(displayHelper.scaleTextSize(34.0f));
		titleView.setTextColor(getResources().getColor(2131296278));
		titleBar.setTitleView(titleView);
		TextView lefttext = new TextView(this.getActivity());
		lefttext.setBackgroundResource(2130837944);
		titleBar.setLeftBar(lefttext);
		titleBar.setLineShow(false);
		titleBar.setListener(new FinanceSearchTitleListener(this));
	}

	// message 905 moves the title bar by the offset in arg1
	@Override
	protected void onHandleMessage(Message msg) {
		// Only what 905 is handled. setTopMargin is what sends it, and the layout request applies
		// the new margin.
		if(msg.what == 905){
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.titleBar.getLayoutParams();
			lp.topMargin = msg.arg1;
			Log.i("msg", msg.arg1+"");
			this.rootView.requestLayout();
		}
	}

	@Override
	protected void onResponse(UMResponse response) {
		if(response!=null){
			// The server message is shown as a toast; concatenating it turns a null message into
			// the text null.
			UMApp.getInstance().showToast(""+response.getMsg());
		}
		finishRefresh();
		stateView.setViewState(ViewState.ERROR);
	}

	@Override
	protected void initEvents() {
		super.setKeyboardAdjust();
		int searchPanelHeight = getResources()
				.getDimensionPixelSize(2131427330);
		searchWidget = (SearchWidget)rootView.findViewById(R.id.searchView);
		searchWidget.setMoveHeight(searchPanelHeight);
		searchWidget.setSearchTipsText("理财产品名");
		searchWidget.setOnSearchListener(new FinanceSearchTextListener(this));
		searchWidget.setOnPreSearchListener(new FinanceSearchPreListener(this));
		
		listView = (ListView) rootView.findViewById(2131493318);
		stateView = (MultiStateView) rootView.findViewById(R.id.multistateview);
		// The empty state uses a no-result view instead of the layout's default.
		stateView.setViewForState(new ListViewNoResultView(getActivity()), ViewState.EMPTY);
		
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshlayouts);
		
		refreshLayout.setColorSchemeResources(
				2131296316, 2131296317,
				2131296318);
		refreshLayout.setOnRefreshListener(new FinanceRefreshListener(this));
		
		
		// The same SearchWidget is fetched again under this name and given a second search
		// listener, FinanceSearchSubmitListener.
		SearchWidget searchView = (SearchWidget)rootView.findViewById(R.id.searchView);
		searchView.setOnSearchListener(new FinanceSearchSubmitListener(this));
		
		listView.setOnItemClickListener(new FinanceItemClickListener(this));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		
		
		// On the first run, loader and adapter are created and a request starts. On a later run
		// both are kept and the view is redrawn from the loader's data, with loaded set so
		// refreshUI keeps the current rows.
		if(loader==null){
			loader = new FinanceLoader(this.getActivity());
			this.setPresenter(loader);
			
			adapter= new FinanceListAdapter(this.getActivity());
			if(TextUtils.isEmpty(initialKey)){
				setSearchMode(false);
				loader.search(this.bankName,"");
				searchView.setVisibility(View.VISIBLE);
			}else{
				searchKey = initialKey;
				searchView.getEditTextView().setText(this.searchKey);
				searchView.getEditTextView().setSelection(this.searchKey.length());
				
				// Status 0 makes the keyed search start from the first page.
				loader.setStatus(0);
				loader.search(this.bankName,this.searchKey);
				
				setSearchMode(true);
				searchView.setVisibility(View.GONE);
				
				this.setTopMargin(0);
			}
		}else{
			// Restores the search mode from the inherited ready flag that setSearchMode stored
			// earlier.
			setSearchMode(ready);
			if(TextUtils.isEmpty(initialKey)){
				searchView.setVisibility(View.VISIBLE);
			}else{
				searchView.setVisibility(View.GONE);
				this.setTopMargin(0);
			}
			this.loaded = true;
			this.refreshUI();
		}
		
		
		
		// Set after the branch because the adapter is created only inside the first-run branch.
		listView.setAdapter(adapter);
	}
	
	/**
	 * Sends message 905 with the margin in arg1, so onHandleMessage applies it through the
	 * handler.
	 */
	protected void setTopMargin(int topMargin){
		Message msg = new Message();
		msg.what = 905;
		msg.arg1 = topMargin;
		handler.sendMessage(msg);
	}
	
	/**
	 * ready is the inherited flag that needsLogin and initEvents read; the widget goes to state 1
	 * or 0 without animation.
	 */
	public void setSearchMode(boolean mode){
		if(mode){
			ready = true;
			this.searchWidget.setStateNoAnim(1);
		}else{
			ready = false;
			this.searchWidget.setStateNoAnim(0);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void refreshUI() {
		// Paging rule, for example: at status 0 a 20-row page replaces the adapter rows and moves
		// status to 20; at status 20 the next page is appended to the adapter and status moves to
		// 40.
		finishRefresh();
		ArrayList list = loader.getDataList();
		if(adapter!=null && list!=null && list.size()>0){
			if(loader.getStatus()==0){
				adapter.setItems(list,false);
			}else{
				// When loaded is set, the adapter's own rows are copied and set again, so the view
				// is rebuilt without adding the loader's rows a second time.
				if(loaded){
					ArrayList list2 = new ArrayList();
					Iterator<KPFinance> iterator = adapter.getItems().iterator();
					while (iterator.hasNext()) {
						KPFinance ad = iterator.next();
						list2.add(ad);
					}
					adapter.setItems(list2, false);
				}else{
					adapter.setItems(list,true);
				}
				
			}
			// A redraw after recreation clears loaded and keeps the offset; only a fresh page
			// advances it by the page size of 20.
			if(loaded){
				loaded = false;
				loader.setStatus(loader.getStatus());
			}else{
				loader.setStatus(loader.getStatus()+20);
			}
			
			stateView.setViewState(ViewState.CONTENT);
		}else{
			// A null or empty loader list shows the empty view and leaves status unchanged.
			stateView.setViewState(ViewState.EMPTY);
		}
	}

	@Override
	protected void onError() {
		finishRefresh();
		loading3 = true;
		// At status 0 the error means there are no results at all. At a higher status it follows
		// an earlier page, so the current rows stay and a no-more-data toast is shown.
		if(loader.getStatus()==0){
			stateView.setViewState(ViewState.EMPTY);
		}else{
			UMApp.getInstance().showToast("已经没有数据了");
		}
	}

	@Override
	public void loadData() {
		
	}
	
	@Override
	public Boolean needsLogin() {
		Boolean flag = false;
		// With the search mode on and no initial key, expand is called on the search widget and
		// true is returned; otherwise the base answer is returned.
		if(ready && TextUtils.isEmpty(initialKey)){
			searchWidget.expand();
			flag = true;
		}else{
			flag = super.needsLogin();
		}
		return flag;
	}
	
	@Override
	public void beforeInit() {
		super.beforeInit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated into rootView before the base onCreateView runs, and that same
		// view is returned.
		rootView = inflater.inflate(2130903109, container,
				false);
        super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
}
