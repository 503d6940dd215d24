/*
 * Runnable that sets a bitmap on an ImageView without calling invalidate; a null view makes it do
 * nothing.
 */
package cn.torvarex.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BitmapUpdateTask implements Runnable {

	private final ImageView view;
	private final Bitmap bitmap;

	BitmapUpdateTask(ImageView view, Bitmap bitmap) {
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		if (view != null) {
			view.setImageBitmap(bitmap);
		}
	}
}
