/*
 * Runnable that shows the icon drawable in an ImageView, doing nothing when the view is null.
 */
package cn.torvarex.util;

import android.widget.ImageView;
import cn.albezo.kopak.R;

class PlaceholderTask implements Runnable {
	
	private final ImageView view;
	PlaceholderTask(ImageView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		if (view != null) {
			this.view.setImageResource(R.drawable.icon);
		}
	}
}
