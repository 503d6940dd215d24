/*
 * Handles the server reply to a rank submission from WealthSortFragment. While the fragment is
 * attached, it shows the host activity's progress indicator at start and hides it at finish.
 * Status 0 marks app state as needing an update, shows a success toast and returns home; a
 * negative status toasts the server message.
 */
package cn.torvarex.home;

import android.text.TextUtils;

import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class SortSubmitHandler extends AsyncHttpResponseHandler{
	final WealthSortFragment fragment;
	
	SortSubmitHandler(WealthSortFragment wealthSortFragment){
		this.fragment = wealthSortFragment;
	}
	
	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}
	
	@Override
	public void onFinish() {
		// getActivity returns null once the fragment is detached, so the cast and call are skipped
		// in that case.
		if (fragment.getActivity() != null)
			((HomeActivity) fragment.getActivity()).hideProgress(0, null);
		super.onFinish();
	}

	@Override
	public void onStart() {
		if (fragment.getActivity() != null)
			((HomeActivity) fragment.getActivity()).showProgress(null);
		super.onStart();
	}
	
	@Override
	public void onSuccess(String content) {
		// An empty body, a positive status or unreadable JSON produce no toast and no navigation.
		if (!TextUtils.isEmpty(content)){
			try {
				JSONObject data = new JSONObject(content);
				UMResponse u = new UMResponse();
				u.parseJson(data);
				if (u.getStatus() == 0) {
					AppState.getInstance(fragment.getActivity()).updateNeeded = true;
					UMApp.getInstance().showToast("排序成功");
					fragment.backToHome();
					
				} else if (u.getStatus() < 0) {
					// String.valueOf turns a null message into the text "null".
					UMApp.getInstance().showToast(new StringBuilder(String.valueOf(u.getMsg())).toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} 
	}
}
