/*
 * Send-button click handler that trims the fragment's comment input and passes the text to
 * postComment.
 */
package cn.torvarex.news;

import android.text.TextUtils;
import android.view.View;

class CommentSendClickListener implements View.OnClickListener {

	final NewsDetailFragment	fragment;

	@Override
	public void onClick(View v) {
		// post the comment if it is not empty
		String comment = fragment.commentInput.getText().toString().trim();
		// Input made only of spaces trims to an empty string and is dropped here.
		if (!TextUtils.isEmpty(comment)) {
			fragment.postComment(comment);
		}
	}


	CommentSendClickListener(NewsDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

}
