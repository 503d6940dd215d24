/*
 * Handles the server's reply to a like request on a news detail screen and updates the
 * NewsDetailFragment that owns it. The reply is parsed through UMResponse. On success the handler
 * shows the hint and the liked icon and bumps the list row when the news list is the previous
 * screen. It then schedules HideViewRunnable. A reply that cannot be parsed is only printed.
 */
package cn.torvarex.news;

import android.os.Handler;
import android.view.View;

import cn.torvarex.R;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

/**
 * Handles the reply to a like request: status 0 plays the hint animation and marks the item liked,
 * and status 11 means it was liked before.
 */
class DetailLikeResponseHandler extends AsyncHttpResponseHandler {
	/**
	 * The detail screen whose views and previous fragment the reply updates; it is set once in the
	 * constructor.
	 */
	final NewsDetailFragment	fragment;

	@Override
	public void onFailure(Throwable error) {
		// Only the base behaviour runs on failure, so the fragment's views are left unchanged.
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
			// A reply that is not valid JSON throws here and ends in the catch below without
			// touching the screen.
			JSONObject obj = new JSONObject(content);
			if (obj != null) {
				UMResponse response = new UMResponse();
				response.parseJson(obj);
				// Status values other than 0 and 11 fall through with no visible effect.
				if (response.getStatus() == 0) {
					// These fragment views are used before the attachment check below, so they
					// must still exist when the reply arrives.
					fragment.hintView.setVisibility(View.VISIBLE);
					fragment.hintView.startAnimation(fragment.hintAnimation);
					fragment.likeButton.setImageResource(R.drawable.ic_liked);
					// show that it is liked
					if (fragment.getActivity() != null) {
						// The list row is updated only when the previous screen is the news list,
						// so its like count stays in step with the detail view.
						BaseFragment baseFragment = fragment.getPreviousFragment();
						if (baseFragment instanceof NewsListFragment) {
							((NewsListFragment) baseFragment).upvoteCurrent();
						}
					}
					// Hides the hint one second after its animation starts.
					new Handler().postDelayed(new HideViewRunnable(this), 1000);
				} else if (response.getStatus() == 11) {
					UMApp.getInstance().showToast("您已赞过");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each like request needs its own handler bound to the detail fragment it should update.
	 */
	DetailLikeResponseHandler(NewsDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

}
