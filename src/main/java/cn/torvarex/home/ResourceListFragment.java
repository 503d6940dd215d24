/*
 * Screen listing asset categories from the shared AppContext resource JSON, under a purple title
 * bar with a back button. The layout is inflated once and cached in rootView, and setupNavigation
 * and setupViews fill it in. A tap on a row turns the row index into an Intent naming the fragment
 * for that category. That Intent is started through the current fragment of the hosting
 * HomeActivity with style 4.
 */
package cn.torvarex.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.wealths.CreateCustomWealthFragment;
import cn.torvarex.wealths.CreateFixedDepositFragment;
import cn.torvarex.wealths.bankcard.BankCardCategoryFragment;
import cn.torvarex.wealths.borrow.CreateBorrowFragment;
import cn.torvarex.wealths.creadit.CreaditCardHomeFragment;
import cn.torvarex.wealths.finance.FinanceBankListFragment;
import cn.torvarex.wealths.fund.FundListFragment;
import cn.torvarex.wealths.housefund.HouseFundCityListFragment;
import cn.torvarex.wealths.moneyfund.MoneyFundListFragment;
import cn.torvarex.wealths.p2p.P2PListFragment;
import cn.torvarex.wealths.stock.StockListFragment;
import cn.torvarex.wealths.treasury.TreasuryListFragment;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

public class ResourceListFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	private ListView lv_res;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reusing rootView keeps the built list when the view is created again; super.onCreateView
		// runs only on the first inflation, after rootView is assigned.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_resourcelist, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	protected void onHandleMessage(Message msg) {
	}

	@Override
	protected void setupNavigation() {
		nav = (UMTitleBar) rootView.findViewById(R.id.frag_resourcelist_nav);
		titleView = new TextView(getActivity());
		nav.setTitleBarColor(getResources()
				.getColor(R.color.title_purple));
		ImageView left = new ImageView(getActivity());
		left.setBackgroundResource(R.drawable.icon_title_back);
		
		nav.setLeftBar(left);

		TextView middle = new TextView(getActivity());
		middle.setText(getResources().getString(
				R.string.title_resourcelist));
		middle.setTextSize(resolution.px2sp2px((32.0f)));
		middle.setTextColor(Color.WHITE);
		nav.setTitleView(middle);

		
		// The back icon is the only active control; title and right clicks are ignored.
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
		lv_res = (ListView)rootView.findViewById(R.id.frag_resourcelist_lv);
		// Header and footer are separate views from the same layout. The line is made visible on
		// both, so it shows in both places.
		View headview = LayoutInflater.from(getActivity()).inflate(R.layout.common_listview_head_gap, lv_res, false);	
		View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.common_listview_head_gap, lv_res, false);
		headview.findViewById(R.id.listview_head_line).setVisibility(View.VISIBLE);
		footerView.findViewById(R.id.listview_head_line).setVisibility(View.VISIBLE);
		// Passing false makes the header and footer non-selectable, but the header still takes
		// list position 0, which onItemClick offsets.
		lv_res.addHeaderView(headview,null,false);
		lv_res.addFooterView(footerView,null,false);
		ResourceListAdapter resAdapter = new ResourceListAdapter(getActivity());
		// The rows come from resJson, so their order must match the fixed index-to-fragment switch
		// in onItemClick.
		resAdapter.loadData(AppContext.getContext(getActivity()).resJson);
		lv_res.setAdapter(resAdapter);
		lv_res.setOnItemClickListener(this);
	}

	@Override
	protected void onRefresh() {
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

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Example: the third category row has position 3, so the case is 2 and the fixed-deposit
		// fragment opens. Any index outside 0 to 11 leaves intent null and nothing starts.
		Intent intent = null;
		// position 0 是列表头部
		switch(position - 1){
			//活期基金
			case 0:
				intent=new Intent(getActivity(), MoneyFundListFragment.class);
				break;
			
			//国债
			case 1:
				intent=new Intent(getActivity(), TreasuryListFragment.class);
				break;
				
			//定期存款
			case 2:
				intent=new Intent(getActivity(), CreateFixedDepositFragment.class);
				break;
				
			//银行卡
			case 3:
				intent=new Intent(getActivity(), BankCardCategoryFragment.class);
				break;
			
			//信用卡
			case 4:
				intent=new Intent(getActivity(), CreaditCardHomeFragment.class);
				break;
				
			//信托理财(使用银行理财的列表)
			case 5:
				intent=new Intent(getActivity(), FinanceBankListFragment.class);
				break;
				
			//股票
			case 6:
				intent=new Intent(getActivity(), StockListFragment.class);
				break;
				
			//基金
			case 7:
				intent=new Intent(getActivity(), FundListFragment.class);
				break;
				
			//借贷款
			case 8:
				intent=new Intent(getActivity(), CreateBorrowFragment.class);
				break;
				
			//P2P
			case 9:
				intent=new Intent(getActivity(), P2PListFragment.class);
				break;
				
			//公积金
			case 10:
				intent=new Intent(getActivity(), HouseFundCityListFragment.class);
				break;
				
			//其他资产
			case 11:
				intent=new Intent(getActivity(), CreateCustomWealthFragment.class);
				break;
				
			default:
				break;
		}
		// The cast assumes the host is HomeActivity. The new fragment is started from whichever
		// fragment HomeActivity reports as current, not from this one, and only when both that
		// fragment and the Intent exist.
		HomeActivity act = (HomeActivity)getActivity();
		BaseFragment bg = act.getCurrentFragment();
		if(bg !=null&& intent !=null){
			// This overload passes style 4 on to BaseFragment.startFragment with the back-stack
			// flag set to true and no tag.
			FragmentUtils.startFragment(bg, intent,4);	
		}
	}
	
}
