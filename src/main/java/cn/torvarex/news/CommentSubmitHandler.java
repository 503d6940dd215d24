/*
 * Handles the reply to a posted comment by parsing the body as JSON into a UMResponse. On status 0
 * it clears the input, shows a toast, hides the keyboard, closes the comment dialog and reloads
 * the web view. Failure, start and finish only defer to the base class.
 */
package cn.torvarex.news;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

class CommentSubmitHandler extends AsyncHttpResponseHandler {
	final NewsDetailFragment	fragment;

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onStart() {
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
					// Skips the UI updates once the fragment is no longer attached to an activity.
					if (fragment.getActivity() != null) {
						fragment.commentInput.setText("");
						UMApp.getInstance().showToast("评论成功");
						NewsDetailFragment.hideKeyboard(fragment.getActivity(), fragment.rootView);
						fragment.dismissCommentDialog();
						fragment.webView.reload();
					}
				}
			}
		} catch (Exception e) {
			// Any parse or UI exception is printed, and the reply is otherwise ignored.
			e.printStackTrace();
		}
	}

	CommentSubmitHandler(NewsDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

}
