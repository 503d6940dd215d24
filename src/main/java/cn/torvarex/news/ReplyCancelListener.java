/*
 * Dialog cancel listener that hides the soft keyboard from the detail fragment's comment input
 * when the dialog is cancelled.
 */
package cn.torvarex.news;

import android.content.DialogInterface;

class ReplyCancelListener implements DialogInterface.OnCancelListener {

	final NewsDetailFragment	fragment;

	ReplyCancelListener(NewsDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		NewsDetailFragment.hideKeyboard(fragment.getActivity(), fragment.commentInput);
	}

}
