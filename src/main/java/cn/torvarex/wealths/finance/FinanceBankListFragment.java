/*
 * Shows the list returned by the available-bank request and opens a per-bank product list on tap.
 * setupViews builds the list with a gap header and footer, registers a FinanceDataProvider and
 * sends the request; onRefresh then copies the provider's data into the adapter. A tap turns the
 * list position into an adapter index by removing the header count. It then starts
 * FinanceListFragment with the bank under the "bank" key, which that fragment reads from its
 * arguments.
 */
package cn.torvarex.wealths.finance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPFinanceBank;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

public class FinanceBankListFragment extends BaseFragment{

	private FinanceBankAdapter adapter;
	private ListView listView;
	private FinanceDataProvider provider;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The layout is inflated only once; later calls return the kept rootView without calling
        // super.onCreateView again.
        if(rootView == null){
			rootView = inflater.inflate(R.layout.frag_financebank_list, container,false);
			super.onCreateView(inflater, container, savedInstanceState);	 
        }
        return rootView;
    }
    
	@Override
	protected void onHandleMessage(Message msg) {
		
	}

 
	@Override
	protected void setupNavigation() {
		nav = (UMTitleBar)rootView.findViewById(R.id.frag_financebanklist_nav);
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.title_financebank_desc));
		float titleBarTextSize =  getResources().getDimension(R.dimen.titlebar_title_fontsize);
		titleView.setTextSize(resolution.px2sp2px(32));
		titleView.setTextColor(Color.WHITE);
		nav.setTitleView(titleView);
		// The left bar is a back icon whose click goes to onBackNavigation; right and title clicks
		// do nothing.
		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.icon_title_back);
		nav.setLeftBar(left);
		
		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener(){
			@Override
			public void onLeftClick() {
				onBackNavigation();
			}
			@Override
			public void onRightClick() {
			}
			@Override
			public void onTitleClick() {
			}
		});
	}

	@Override
	protected void setupViews() {
		listView = (ListView)rootView.findViewById(R.id.frag_financebanklist_listview);
		// Both calls remove the list's own separators; each row draws its own line through
		// setShowLine.
		listView.setDividerHeight(0);
		listView.setDivider(null);
		
		// The gap layout is added as both header and footer. Neither is selectable, so taps on
		// them do not reach the item listener.
		View headview = LayoutInflater.from(getActivity()).inflate(R.layout.common_listview_head_gap, listView, false);
		View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.common_listview_head_gap, listView, false);
		headview.findViewById(R.id.listview_head_line).setVisibility(View.VISIBLE);
		footerView.findViewById(R.id.listview_head_line).setVisibility(View.VISIBLE);
		listView.addHeaderView(headview, null, false);
		listView.addFooterView(footerView, null, false);
		
		adapter = new FinanceBankAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// list positions include the header view
				KPFinanceBank bank = (KPFinanceBank)adapter.getItem(position - listView.getHeaderViewsCount());
				
				if (bank != null) {
					Intent intent = new Intent(getActivity(), FinanceListFragment.class);
					intent.putExtra("bank", bank.bank);
					// The cast expects the host activity to be HomeActivity; nothing opens when it
					// has no current fragment.
					HomeActivity act = (HomeActivity) getActivity();
					BaseFragment bg = act.getCurrentFragment();
					if (bg != null) {
						FragmentUtils.startFragment(bg, intent, 4);
					}
				}
			}
		});
		
		// The provider is created and registered only once, so a repeated setupViews reuses it,
		// while the request is still sent each time.
		if(provider==null){
			provider = new FinanceDataProvider(getActivity());
			setProvider(provider);
		}
		
		provider.requestAvailableFinanceList();
	}

	@Override
	protected void onRefresh() {
		if(adapter!=null){
			// Appends with insert true; the provider adds each bank response to its data array
			// instead of replacing it.
			adapter.reloadData(provider.getDataArray(), true);
		}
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
	
	
	
}
