/*
 * Hides a list row's like hint; NewsItemView.showLikeHint posts this to run one second after the
 * hint appears.
 */
package cn.torvarex.news;

import android.view.View;

class HideHintRunnable implements Runnable {
	final NewsItemView itemView;
	HideHintRunnable(NewsItemView itemView){
		this.itemView = itemView;
	}
	@Override
	public void run() {
		itemView.likeHintView.setVisibility(View.GONE);
	}

}
