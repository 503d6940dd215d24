/*
 * Offers two ways to add a credit card: importing from mail, or a manual entry that asks through
 * an action sheet whether to scan the card or type it in. The mail route and the typed-entry route
 * both start their next screen through FragmentUtils.startFragment from HomeActivity's current
 * fragment, with request code 4. Scanning instead launches a separate activity by its intent
 * action. The left title-bar button only calls onBackNavigation.
 */
package cn.torvarex.wealths.creadit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.wealths.CreateCustomCreaditCardFragment;
import cn.torvarex.widget.ActionSheet;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

public class CreaditCardHomeFragment extends BaseFragment {
	
	private RelativeLayout emailRelative;
	private RelativeLayout manualRelative;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated once and reused; super.onCreateView runs only on that first
		// inflation.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.frag_creaditcard_home, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}

		return rootView;
	}

	@Override
	protected void onHandleMessage(Message msg) {
		
	}

	@Override
	protected void setupNavigation() {
		
		nav = (UMTitleBar)rootView.findViewById(R.id.frag_creaditcardhome_nav);
		
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.title_creaditcard_desc));
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(resolution.px2sp2px(32f));
		nav.setTitleView(titleView);
		
		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.icon_title_back);
		nav.setLeftBar(left);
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
		emailRelative = (RelativeLayout)rootView.findViewById(R.id.frag_creaditcardhome_email_rl);
		emailRelative.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Nothing opens if HomeActivity has no current fragment.
				Intent intent = new Intent(getActivity(),CreaditCardMailListFragment.class);
				HomeActivity act = (HomeActivity) getActivity();
				BaseFragment bg = act.getCurrentFragment();
				if(bg!=null){
					FragmentUtils.startFragment(bg, intent, 4);
				}
			}
		});
		manualRelative = (RelativeLayout)rootView.findViewById(R.id.frag_creaditcardhome_manual_rl);
		manualRelative.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				//选择是拍照还是手动输入
				((HomeActivity)getActivity()).showCustomActionSheet(new ActionSheet.ActionSheetListener() {
					@Override
					public void onOtherButtonClick(ActionSheet actionSheet, int index) {
						// Index 0 starts the scan and index 1 the typed entry. Every click,
						// including any other index, dismisses the sheet.
						if(index==0){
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
						if(actionSheet!=null){
							actionSheet.dismiss();
						}
					}
				}, "取消", "银行卡扫描", "手动输入");
			}
		});
		
	}
	
	public void takePhotoCard(){

		((HomeActivity)getActivity()).setActive();
		AppContext.getContext(getActivity()).scanFlag = 1;
        // The scanner is reached by its intent action string rather than by a class, with its
        // developer code and a return action passed as extras.
        Intent intentTack = new Intent("com.dalbelia.bankcard.ScanCamera");
        // 扫描 SDK 的开发码
        intentTack.putExtra("devCode", "YOUR_DEV_CODE");
        intentTack.putExtra("ReturnAciton", "android.intent.action.MAIN");
        startActivity(intentTack);

	}
	
	public void gotoCreateMenu(){
		
		// This uses the same start path and request code 4 as the mail route.
		Intent intent = new Intent(getActivity(),CreateCustomCreaditCardFragment.class);
		HomeActivity act = (HomeActivity) getActivity();
		BaseFragment bg = act.getCurrentFragment();
		if(bg!=null){
			FragmentUtils.startFragment(bg, intent, 4);
		}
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

}
