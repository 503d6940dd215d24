/*
 * Routes the home title bar's panel callbacks to the fragment and its HomeActivity: opening goes
 * back home and closing closes the activity's panel.
 */
package cn.torvarex.home;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import cn.torvarex.framework.AppState;
import cn.torvarex.widget.PanelLifecycleCallback;

class HomeTitleBarListener implements PanelLifecycleCallback {
	final HomeFragment fragment;
	HomeTitleBarListener(HomeFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onOpen() {
		fragment.backToHome();
		
	}

	@Override
	public void onClose() {
		HomeActivity activity = (HomeActivity)fragment.getActivity();
		if(activity != null) {
			activity.closePanel();
		}
		
	}

	@Override
	public void onRefresh() {
		// Logs the goaddwealth analytics event with the user id, switches to tab 1 and then opens
		// the my-center fragment.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", AppState.getInstance(fragment.activity).getUserId());
		MobclickAgent.onEvent(fragment.getActivity(), "goaddwealth",map);
		if(fragment.getActivity() != null) {
			((HomeActivity)fragment.getActivity()).showTab(1, 1);
		}	
		fragment.openMyCenter();
		
	}
}
