/*
 * Runs the rendering of the right menu on the thread of the looper this handler is bound to. It is
 * fed by MessageFetchHandler.
 */
package cn.torvarex.widget;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;

class RightMenuHandler extends Handler {
	final SlideMenuRightView view;

	RightMenuHandler(SlideMenuRightView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only message code 1 is handled, and its obj must be a JSONArray. Any other code is
		// ignored.
		switch (msg.what) {
		case 1:
			view.renderItems((JSONArray) msg.obj);
			break;
		}
	}
}
