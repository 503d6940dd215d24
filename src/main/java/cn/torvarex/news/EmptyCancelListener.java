/*
 * Dialog cancel listener for the detail fragment whose cancel callback does nothing.
 */
package cn.torvarex.news;

import android.content.DialogInterface;

class EmptyCancelListener implements DialogInterface.OnCancelListener {
	final NewsDetailFragment	fragment;

	EmptyCancelListener(NewsDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
