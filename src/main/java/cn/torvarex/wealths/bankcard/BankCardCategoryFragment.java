/*
 * Shows a screen for choosing how to add a bank card. The layout is inflated once and kept in
 * rootView. The title bar gets a white title and a back button. One row opens
 * BankCardListFragment, and the other shows an action sheet offering camera scanning or manual
 * entry. Every handler casts getActivity() to HomeActivity, so the fragment only works inside that
 * activity and would throw ClassCastException elsewhere. New screens are launched through
 * FragmentUtils.startFragment from the fragment that HomeActivity reports as current.
 */
package cn.torvarex.wealths.bankcard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.wealths.CreateCustomBankCardFragment;
import cn.torvarex.widget.ActionSheet;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

public class BankCardCategoryFragment extends BaseFragment {
	
	LinearLayout autoLinear;
	LinearLayout selfLinear;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView outlives view recreation, so the layout is inflated and super.onCreateView is
		// called only the first time; later calls return the same view.
		if(rootView == null){
			rootView  = inflater.inflate(R.layout.frag_bankcard_home, container,false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}
	@Override
	protected void onHandleMessage(Message msg) {
		
	}
	@Override
	protected void setupNavigation() {
		nav = (UMTitleBar)rootView.findViewById(R.id.frag_bankcardhome_nav);
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.title_bankcard_desc));
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(resolution.px2sp2px(32));
		
		nav.setTitleView(titleView);
		/*
		 * LeftBar
		 */
		TextView   leftTv = new TextView(getActivity());
		leftTv.setBackgroundResource(R.drawable.icon_title_back);
		nav.setLeftBar(leftTv);
		// Only the left (back) button acts, by delegating to onBackNavigation; taps on the title
		// or the right side do nothing.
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
		autoLinear  = (LinearLayout)this.rootView.findViewById(R.id.frag_bankcardhome_auto);
		autoLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The Intent only names the target fragment class; startFragment launches it from
				// HomeActivity's current fragment, passing 4, and nothing happens when there is no
				// current fragment.
				Intent intent =  new Intent(getActivity(), BankCardListFragment.class);
				HomeActivity act = (HomeActivity)getActivity();
				BaseFragment bg = act.getCurrentFragment();
				if(bg!=null){
					FragmentUtils.startFragment(bg, intent, 4);
				}
			}
		});
		selfLinear = (LinearLayout)this.rootView.findViewById(R.id.frag_bankcardhome_self);
		selfLinear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HomeActivity act = (HomeActivity)getActivity();
				act.showCustomActionSheet(new ActionSheet.ActionSheetListener() {
					@Override
					public void onOtherButtonClick(ActionSheet actionSheet, int index) {
						// Index 0 starts the camera scan and index 1 opens manual entry; any other
						// index only dismisses the sheet.
						if(index==0){   //拍照
							takePhotoCard();
						}else if(index==1){
							gotoCreateMenu();
						}
						if(actionSheet!=null){
							actionSheet.dismiss();
						}
					}
					
					@Override
					public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
						
					}
				}, "取消","银行卡扫描","手动输入");
			}
		});
	}
	public void takePhotoCard(){
		((HomeActivity)getActivity()).setActive();
		AppContext context = AppContext.getContext(this.getActivity());
		// The shared AppContext's scanFlag is set to 0 before the scanner activity is launched.
		context.scanFlag = 0;
		// The scanner is reached by an implicit action string rather than a class, with the
		// devCode and ReturnAciton extras carrying a developer code and the MAIN action.
		Intent intentTack = new Intent("com.dalbelia.bankcard.ScanCamera");  
		//添加devCode  
		intentTack.putExtra("devCode", "YOUR_DEV_CODE");  
		intentTack.putExtra("ReturnAciton", "android.intent.action.MAIN");  
		//启动扫描页面  
		startActivity(intentTack);  
	}
	/**
	 * Opens CreateCustomBankCardFragment the same way the auto row opens BankCardListFragment, and
	 * does nothing when HomeActivity has no current fragment.
	 */
	public void gotoCreateMenu(){
		Intent intent = new Intent(getActivity(), CreateCustomBankCardFragment.class);
		HomeActivity act = (HomeActivity)getActivity();
		BaseFragment bg = act.getCurrentFragment();
		if(bg!=null){
			FragmentUtils.startFragment(bg, intent, 4);
		}
	}
	/**
	 * This screen loads no data, so the refresh, empty-data, error and update callbacks from
	 * BaseFragment have no work.
	 */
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

}
