/*
 * Settings screen shown inside HomeActivity: it inflates its layout once, builds a purple title
 * bar with a back icon and title, fills seven setting rows and sends each row click to another
 * fragment, web page or version check. The gesture-lock switch on row 3 writes
 * AppContext.needLockScreen and shows or hides row 4, which reopens gesture setup. updateUI reads
 * needLockScreen back into the switch and row layout on every resume and fragment update. A
 * listener registered under "Setting" handles message 100 by showing the version dialog or marking
 * row 6 as up to date.
 */
package cn.torvarex.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentListener;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.framework.UMApp;
import cn.torvarex.locksceen.SetLockPasswordFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.scene.login.CheckMobileFragment;
import cn.torvarex.widget.ActionSheet;
import cn.torvarex.widget.ActionSheet.ActionSheetListener;
import cn.torvarex.widget.SettingItemWidget;
import cn.torvarex.widget.SettingItemWidget.SwitchListener;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.UMTitleBar.onTitleBarClickListener;
import cn.albezo.kopak.R;

public class SettingFragment extends BaseFragment implements OnClickListener{

	private SettingItemWidget setting_1;
	private SettingItemWidget setting_2;
	private SettingItemWidget setting_3;
	private SettingItemWidget setting_4;
	private SettingItemWidget setting_5;
	private SettingItemWidget setting_6;
	private SettingItemWidget setting_7;
	
	/**
	 * Copy of AppContext.needLockScreen, refreshed only in updateUI.
	 */
	private boolean isPasswordSetting = false; // 是否设置了手势密码
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreation; super.onCreateView runs only on the
		// first inflate, and later calls return the same view unchanged.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.frag_setting, container,false);
			super.onCreateView(inflater, container, savedInstanceState);
			}
		return rootView;
	}
	@Override
	protected void onHandleMessage(Message msg) {
		
	}

	@Override
	protected void setupNavigation() {
		nav = (UMTitleBar)rootView.findViewById(R.id.frag_setting_nav);
		
		titleView = new TextView(getActivity());
		nav.setTitleBarColor(getResources().getColor(R.color.title_purple));
		
		//左侧
		{
			ImageView imgView = new ImageView(getActivity());
			imgView.setScaleType(ScaleType.FIT_XY);
			imgView.setBackgroundResource(R.drawable.icon_title_slide_white);
			nav.setLeftBar(imgView);
			// The params are edited in place after setLeftBar, so the image must already carry
			// layout params here; the 100 by 88 size is scaled through resolution.
			ViewGroup.LayoutParams left_params = imgView.getLayoutParams();
			left_params.width = resolution.px2dp2pxWidth(100.0f);
			left_params.height = resolution.px2dp2pxHeight(88.0f);
		}
		
		//中间的文字
		{
			TextView v = new TextView(getActivity());
	 		v.setText(getResources().getString(R.string.title_setting));
	 		v.setTextSize(resolution.px2sp2px(32));
	 		v.setTextColor(Color.WHITE);
	 		
	 		nav.setTitleView(v);
		}
			

		nav.addTitleBarClickListener(new onTitleBarClickListener(){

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

		setting_1 = (SettingItemWidget) rootView.findViewById(R.id.frag_setting_1);
		setting_2 = (SettingItemWidget) rootView.findViewById(R.id.frag_setting_2);
		setting_3 = (SettingItemWidget) rootView.findViewById(R.id.frag_setting_3);
		setting_4 = (SettingItemWidget) rootView.findViewById(R.id.frag_setting_4);
		setting_5 = (SettingItemWidget) rootView.findViewById(R.id.frag_setting_5);
		setting_6 = (SettingItemWidget) rootView.findViewById(R.id.frag_setting_6);
		setting_7 = (SettingItemWidget) rootView.findViewById(R.id.frag_setting_7);
		
		
		setting_1.setData(R.drawable.icon_setting_1,"用户服务协议",true);
		setting_2.setData(R.drawable.icon_setting_2,"隐私声明",true);
		setting_3.setData(R.drawable.icon_setting_3, "手势密码", false);
		setting_4.setData(R.drawable.icon_setting_4, "修改手势密码", true);
		setting_5.setData(R.drawable.icon_setting_7, "问题反馈",true);
		setting_6.setData(R.drawable.icon_setting_8, "检查版本更新",true);
		setting_7.setData(R.drawable.icon_setting_11,"自定义仪表盘顺序",true);


		setting_1.setOnClickListener(this);
		setting_2.setOnClickListener(this);
		setting_3.setOnClickListener(this);
		setting_4.setOnClickListener(this);
		setting_5.setOnClickListener(this);
		setting_6.setOnClickListener(this);
		setting_7.setOnClickListener(this);
		
		// Logged in and switched on: row 4 appears and gesture setup opens. Logged in and switched
		// off: row 4 is hidden and needLockScreen is cleared and saved with synchronize. Logged
		// out: nothing is saved.
		setting_3.setOnSwitchListener(new SwitchListener(){

			@Override
			public void onSwitch(boolean isOn) {
				if(AppContext.getContext(getActivity()).isLogined){
					if(isOn){
						//跳转到设置手势密码界面
						setting_4.setVisibility(View.VISIBLE);
						initLineTwo();
						gotoGestureSetting();
						
					}else{
						setting_4.setVisibility(View.GONE);
						AppContext.getContext(getActivity()).needLockScreen = false;
						AppContext.getContext(getActivity()).synchronize();
						initLine();
					}
				}else{
					showActionSheet();
					// Undoes the user's toggle, e.g. a logged-out user turning it on (isOn true)
					// sees it set back to false.
					setting_3.setSwitchStatus(isOn? false: true);
				}
			}
			
		});
		
		registerFragmentListener(new FragmentListener(){
			@Override
			public void onFragmentListenerUpdate(int msg) {
				// Same test as the row 6 click, but when versionJson is null it shows a text on
				// row 6 instead of sending another check.
				if(msg == 100){
					if(AppContext.getContext(getActivity()).versionJson != null)
						((HomeActivity)getActivity()).showVersionDialog();
					else
						setting_6.setRightDesc("已经是最新版本");
				}
			} 
		},"Setting");
		
	}
	
	public void showActionSheet(){
		
    	// getActivity returns null once the fragment is detached, so the sheet is only shown while
    	// attached.
    	final HomeActivity act = (HomeActivity) getActivity();
    	if(act != null)
    		act.showCustomActionSheet(new ActionSheetListener() {
				@Override
				public void onOtherButtonClick(ActionSheet actionSheet, int index) {
					// Index 0 is the first non-cancel button, the login prompt; it opens
					// CheckMobileFragment with code 4 and tag "mycenter".
					if(index == 0){
						Intent intent = new Intent(getActivity(),CheckMobileFragment.class);
        				FragmentUtils.startFragment(getActivity(), intent, 4,true,"mycenter");
					}
				}
				
				@Override
				public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
					
				}
			},"取      消","请先登录");
	}
	
	/**
	 * Called from onResume and onFragmentUpdate, so coming back from SetLockPasswordFragment shows
	 * the stored needLockScreen value rather than the switch's last position.
	 */
	public void updateUI(){
		isPasswordSetting = AppContext.getContext(getActivity()).needLockScreen;
		if(isPasswordSetting){
			initLineTwo();
			setting_3.initSwitchStatus(true);
			setting_3.setSwitchStatus(true);
		}
		else{
			initLine();
			setting_3.initSwitchStatus(false);
			setting_3.setSwitchStatus(false);
		}	
	}
	
	/**
	 * Row layout for lock off: row 4 hidden, with top lines on rows 1, 5 and 7 and left margins
	 * cancelled on rows 6 and 7.
	 */
	private void initLine(){
		setting_1.setTopLineShow();
		setting_4.setVisibility(View.GONE);
		setting_5.setTopLineShow();
		setting_6.setMarginLeftCancel();
		setting_7.setTopLineShow().setMarginLeftCancel();
	}
	
	/**
	 * Row layout for lock on: like initLine, but row 4 is shown with its left margin cancelled and
	 * row 3 gets a left margin.
	 */
	private void initLineTwo(){
		setting_1.setTopLineShow();
		setting_3.setMarginLeftDistance();
		setting_4.setVisibility(View.VISIBLE);
		setting_4.setMarginLeftCancel();
		setting_5.setTopLineShow();
		setting_6.setMarginLeftCancel();
		setting_7.setTopLineShow().setMarginLeftCancel();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Row 3 has no case here; its switch listener handles it.
		switch(id){
		// Rows 1 and 2 open the same web fragment with different titles and pages.
		case R.id.frag_setting_1:
			gotoProtocolFragment("用户服务协议", "http://www.sample-site.example/readme.html");
			break;
		case R.id.frag_setting_2:
			gotoProtocolFragment("隐私声明", "http://www.sample-site.example/privacy.html");
			break;
		case R.id.frag_setting_7:
			gotoDragSortFragment();
			break;
		case R.id.frag_setting_4:
			gotoGestureSetting();
			break;
		case R.id.frag_setting_5:
			// Unlike the other routes, this one starts from this fragment rather than the
			// activity's current fragment.
			FragmentUtils.startFragment(this, new Intent(getActivity(),SettingFeedbackFragment.class), 4);
			break;
		case R.id.frag_setting_6:
			// Version data already loaded shows the dialog at once; otherwise a new check is sent
			// through UMApp.
			if(AppContext.getContext(getActivity()).versionJson != null)
				((HomeActivity)getActivity()).showVersionDialog();
			else
				UMApp.getApp().sendCheckVersion();
			break;
		default:
			break;
		}
	}

	/**
	 * Starts from the activity's current fragment, and does nothing when there is none.
	 */
	private void gotoDragSortFragment(){
		Intent intent = new Intent(getActivity(),WealthSortFragment.class);
		HomeActivity act = (HomeActivity)getActivity();
		BaseFragment bg = act.getCurrentFragment();
		if(bg != null && intent != null)
			FragmentUtils.startFragment(bg, intent, 4);
	}
	
	/**
	 * The page address and title go to MyWebFragment as the "url" and "title" extras.
	 */
	public void gotoProtocolFragment(String title,String url){
		Intent intent = new Intent(getActivity(),MyWebFragment.class);
		intent.putExtra("url", url);
		intent.putExtra("title",title);
		HomeActivity act = (HomeActivity)getActivity();
		BaseFragment bg = act.getCurrentFragment();
		if(bg != null && intent != null)
			FragmentUtils.startFragment(bg, intent, 4);
	}
	
	/**
	 * Used by both the switch turning on and the row 4 click; it only starts when the activity has
	 * a current fragment.
	 */
	public void gotoGestureSetting(){
		Intent intent = new Intent(getActivity(),SetLockPasswordFragment.class);
		HomeActivity act = (HomeActivity)getActivity();
		BaseFragment bg = act.getCurrentFragment();
		if(bg != null)
			FragmentUtils.startFragment(bg, intent, 4);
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
	
	/**
	 * Redraws the switch and rows from stored state when the framework signals an update.
	 */
	@Override
	public void onFragmentUpdate() {
		updateUI();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs after super.onResume so the rows reflect any lock change made on another screen.
		updateUI();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
