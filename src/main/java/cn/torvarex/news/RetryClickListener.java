/*
 * Click handler for a retry control that calls ensureHandler on the detail fragment.
 */
package cn.torvarex.news;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final NewsDetailFragment	fragment;

	RetryClickListener(NewsDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.ensureHandler();
	}

}
