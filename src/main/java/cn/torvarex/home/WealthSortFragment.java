/*
 * Screen for reordering the user's saved wealth items by drag and drop. initEvents copies the
 * items from the wealth store into wealthList and binds them to a DragSortListView through
 * WealthSortAdapter, then WealthDropListener reorders wealthList in place. The title bar listener
 * writes that order back to the store and calls ensureHandler, which submits it to the server;
 * SortSubmitHandler handles the reply. refreshUI rebuilds the list from the store.
 */
package cn.torvarex.home;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.data.StoreProvider;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.EmptyWealthView;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.ViewState;

import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.DragSortListView.DropListener;
import com.mobeta.android.dslv.DragSortListView.RemoveListener;

import java.util.ArrayList;

public class WealthSortFragment extends BaseFragment{

	private DragSortListView listView;
	WealthSortAdapter adapter;
	/**
	 * Working copy of the stored items in display order; the drop listener, SortActionHandler and
	 * ensureHandler all read or change it.
	 */
	ArrayList wealthList;
	private MultiStateView stateView;
	/**
	 * Both listeners are created with the fragment, before any view exists, and are attached to
	 * the list in initEvents.
	 */
	private DropListener dropListener = new WealthDropListener(this);
	private RemoveListener removeListener = new WealthRemoveListener(this);

	@Override
	protected void initViews() {
		titleBar = (UMTitleBar) rootView.findViewById(R.id.umtitlebar);
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.wealth_sorted));
		titleView.setTextSize(displayHelper.scaleTextSize(34));
		titleView.setTextColor(getResources().getColor(R.color.content_text));
		titleBar.setTitleView(titleView);

		// leftview
		TextView leftview = new TextView(getActivity());
		leftview.setBackgroundResource(R.drawable.user_bt);
		titleBar.setLeftBar(leftview);

		// rightview
		RelativeLayout rl = new RelativeLayout(getActivity());
		TextView tv = new TextView(getActivity());
		tv.setText("确定");
		tv.setTextColor(getResources().getColor(R.color.cyan_blue));
		tv.setTextSize(displayHelper.scaleTextSize(30));

		// RelativeLayout converts these plain LayoutParams when the view is added, which is why
		// the cast below succeeds; the margin and rule are then set on that same object.
		rl.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();
		params.rightMargin = displayHelper.scaleSize(10);
		params.addRule(RelativeLayout.CENTER_VERTICAL);

		titleBar.setRightBar(rl);

		// Title bar events go to SortActionHandler, which calls back into backToHome and
		// ensureHandler.
		titleBar.setListener(new SortActionHandler(this));

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void onResponse(UMResponse ura) {

	}

	@Override
	protected void initEvents() {
		stateView = (MultiStateView) rootView.findViewById(R.id.multi_state_view);
		EmptyWealthView emptyView = new EmptyWealthView(getActivity());
		emptyView.setTipsShow(false);
		stateView.setViewForState(emptyView, ViewState.TIPS);
		// Loading is shown first and is replaced by tips or content later in this same call.
		stateView.setViewState(ViewState.LOADING);

		wealthList = new ArrayList();

		ArrayList items = StoreProvider.getWealthStore(getActivity()).items;
		// With no stored items the method returns before listView and adapter are created and
		// before the SORT callback is bound.
		if (items == null || items.size() == 0) {
			stateView.setViewState(ViewState.TIPS);
			return;
		}

		// The items go into a new list, so dragging changes only wealthList until
		// SortActionHandler writes it back to the store.
		for (Object p : items) {
			KPWealth o = (KPWealth) p;
			this.wealthList.add(o);
		}

		listView = (DragSortListView) rootView
				.findViewById(R.id.sort_wealth_list);
		adapter = new WealthSortAdapter(getActivity());
		listView.setAdapter(adapter);

		// The adapter copies wealthList again, which is why WealthDropListener calls setItems
		// after every move.
		adapter.setItems(wealthList, false);
		listView.setDropListener(dropListener);
		listView.setRemoveListener(this.removeListener);
		stateView.setViewState(ViewState.CONTENT);
		
		bindCallback(new RefreshOnResultListener(this), "SORT");
	}

	@Override
	protected void refreshUI(){
		try{
			wealthList = new ArrayList();
			ArrayList items = StoreProvider.getWealthStore(UMApp.getInstance()).items;
			if (items == null || items.size() == 0) {
				stateView.setViewState(ViewState.TIPS);
				return;
			}

			for (Object p : items) {
				KPWealth o = (KPWealth) p;
				this.wealthList.add(o);
			}
			
			adapter.setItems(wealthList, false);
			stateView.setViewState(ViewState.CONTENT);
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		
	}
	
	@Override
	protected void onError() {

	}

	@Override
	public void loadData() {

	}

	protected void ensureHandler() {

		String idsString = "";
		// only server-known items (not waiting for upload) without a local id are sent, as "identify|type" joined by ';'
		StringBuilder sb = new StringBuilder();
		// Items are visited in the current list order, so the string carries the user's new
		// ranking. For two sendable items with identify a and b and types 1 and 2, it becomes
		// "a|1;b|2".
		for (int i = 0; i < wealthList.size(); i++) {
			KPWealth t = (KPWealth) wealthList.get(i);
			if (!t.sync && TextUtils.isEmpty(t.localIdentify)) {
				sb.append(t.identify + "|" + t.type);
				if (i != wealthList.size() - 1)
					sb.append(";");
			}
		}

		idsString = sb.toString();

		SortSubmitHandler handler = new SortSubmitHandler(this);
		// The activity and user id are read at call time; SortSubmitHandler skips its progress
		// calls if the fragment has been detached by the time it runs.
		FinanceApi.getInstance(this.getActivity()).syncRank(
				AppState.getInstance(this.getActivity()).getUserId(),
				idsString, handler);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// rootView is assigned before super.onCreateView runs, and this same view is returned
		// rather than the base class's result.
		rootView = inflater.inflate(R.layout.wealth_sort_fragment, container,
				false);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
}
