/*
 * Handles the news detail request. Start shows a loading indicator on the HomeActivity and finish
 * sets its loading status to 0. On a successful body with status 0, the data object is parsed into
 * the fragment's news, which is then shown.
 */
package cn.torvarex.news;

import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

class NewsDetailHandler extends AsyncHttpResponseHandler {
	final NewsDetailFragment	fragment;

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}

	@Override
	public void onFinish() {
		// The activity can be gone by the time the request ends, so the cast and the call are
		// skipped in that case.
		if (fragment.getActivity() != null) {
			((HomeActivity) fragment.getActivity()).setLoadingStatus(0, "加载完成");
		}
		super.onFinish();
	}

	@Override
	public void onStart() {
		if (fragment.getActivity() != null) {
			((HomeActivity) fragment.getActivity()).showLoading("正在加载中...");
		}
		super.onStart();
	}

	@Override
	public void onSuccess(String content) {
		try {
			JSONObject obj = new JSONObject(content);
			if (obj != null) {
				UMResponse response = new UMResponse();
				response.parseJson(obj);
				if (response.getStatus() == 0) {
					JSONObject data = obj.optJSONObject("data");
					// A missing data key makes optJSONObject return null, which is still passed to
					// parseJson.
					fragment.news.parseJson(data);
					fragment.showNews(fragment.news);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	NewsDetailHandler(NewsDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

}
