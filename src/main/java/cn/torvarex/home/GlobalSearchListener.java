/*
 * Connects the search widget to SearchFragment. A reset clears the keyword and results and shows
 * the tips state. Each text change clears the current results; for non-empty text it also logs an
 * analytics event with the user id and starts a new search in the loading state.
 */
package cn.torvarex.home;

import android.text.TextUtils;

import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;
import cn.torvarex.widget.SearchCallback;
import cn.torvarex.widget.ViewState;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class GlobalSearchListener implements SearchCallback{
	final SearchFragment fragment;
	
	GlobalSearchListener(SearchFragment searchFragment){
		this.fragment = searchFragment;
	}
	
	@Override
	public void onReset() {
		fragment.keyword = "";
		fragment.listContainer.removeAllViews();
		fragment.stateView.setViewState(ViewState.TIPS);
	}
	
	@Override
	public void onTextChanged(String text) {
			if (!TextUtils.isEmpty(text)){
				HashMap param = new HashMap();
				param.put("uid", AppState.getInstance(UMApp.getInstance()).getUserId());
				MobclickAgent.onEvent(fragment.getActivity(), "doGlobalSearchAndroid", param);
				
				fragment.search(text);
				fragment.stateView.setViewState(ViewState.LOADING);
			} else {
				// Empty text shows the content state, which after the removal below is an empty
				// list.
				fragment.stateView.setViewState(ViewState.CONTENT);
			}
		
			fragment.listContainer.removeAllViews();
	}
}
