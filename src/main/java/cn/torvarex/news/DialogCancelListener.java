/*
 * Cancel listener for a news list dialog; cancelling runs no extra action here.
 */
package cn.torvarex.news;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final NewsListFragment fragment;
	DialogCancelListener(NewsListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
	}

}
