/*
 * Runnable that sets the app's icon drawable on an ImageView as a placeholder, skipping a null
 * view.
 */
package cn.torvarex.util;

import android.widget.ImageView;
import cn.albezo.kopak.R;

class PlaceholderInvalidateTask implements Runnable {
	
	private final ImageView view;
	PlaceholderInvalidateTask(ImageView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		if (view != null) {
			this.view.setImageResource(R.drawable.icon);
		}
	}
}
