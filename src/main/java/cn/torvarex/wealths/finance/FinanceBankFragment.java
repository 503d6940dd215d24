/*
 * Shows the list of banks in a ListView wrapped by a MultiStateView and lets the user open a
 * product search for one bank. initEvents builds the list and attaches a FinanceBankListAdapter.
 * Only when no loader exists yet does it create a FinanceLoader, register it as presenter and call
 * loadBanks; a later run reuses the loader and redraws from its data list. refreshUI copies the
 * loader's data into the adapter and shows the content, onError shows the empty state and
 * onResponse shows the error state.
 */
package cn.torvarex.wealths.finance;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.ViewState;

public class FinanceBankFragment extends BaseFragment {
	
	private ListView listView;
	private MultiStateView stateView;
	/**
	 * Package-visible so FinanceBankItemClickListener can look up the tapped bank through it.
	 */
	FinanceBankListAdapter adapter;
	/**
	 * Kept across view recreation; a non-null value is what tells initEvents to skip a new
	 * request.
	 */
	private FinanceLoader loader;
	
	@Override
	protected void initViews() {
		titleBar = (UMTitleBar) rootView.findViewById(2131493319);
		titleView = new TextView(this.getActivity());
		titleView.setText(this.getString(2131361827));
		titleView.setTextSize(displayHelper.scaleTextSize(34.0f));
		titleView.setTextColor(getResources().getColor(2131296278));
		titleBar.setTitleView(titleView);
		
		TextView lefttext = new TextView(this.getActivity());
		lefttext.setBackgroundResource(2130837944);
		titleBar.setLeftBar(lefttext);
		
		titleBar.setListener(new FinanceBankTitleListener(this));
	}

	@Override
	protected void onHandleMessage(Message msg) {
		
	}

	@Override
	protected void onResponse(UMResponse response) {
		// Every response handed here shows the error state; its content is not inspected.
		stateView.setViewState(ViewState.ERROR);
	}

	/**
	 * A gap view is added as header and another as footer; both are not selectable.
	 */
	@Override
	protected void initEvents() {
		listView = (ListView) rootView.findViewById(2131493320);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		View view = LayoutInflater.from(this.getActivity()).inflate(2130903043, listView,false);
		// The header shifts list positions by one, which FinanceBankListAdapter.getItem undoes.
		listView.addHeaderView(view, null, false);
		listView.addFooterView(LayoutInflater.from(this.getActivity()).inflate(2130903043, listView,false), null, false);
		
		stateView = (MultiStateView) rootView.findViewById(R.id.multistateview);
		adapter = new FinanceBankListAdapter(this.getActivity());
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new FinanceBankItemClickListener(this));
		
		
		if(loader==null){
			loader = new FinanceLoader(this.getActivity());
			this.setPresenter(loader);
			
			loader.loadBanks();
		}else{
			// On a recreated view the loading state is shown first, and refreshUI then switches
			// straight to content from the loader's stored list.
			stateView.setViewState(ViewState.LOADING);
			this.refreshUI();
		}
		
	}

	@Override
	protected void refreshUI() {
		// adapter is null until initEvents runs, so an earlier call does nothing.
		if(adapter!=null){
			// With true the adapter keeps its current items and appends the loader's list.
			adapter.setItems(loader.getDataList(), true);
			stateView.setViewState(ViewState.CONTENT);
		}
	}

	@Override
	protected void onError() {
		stateView.setViewState(ViewState.EMPTY);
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
		rootView = inflater.inflate(2130903110, container,
				false);
        super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}


}
