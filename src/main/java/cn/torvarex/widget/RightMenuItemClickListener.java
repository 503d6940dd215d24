/*
 * Handles a tap on a message in the right menu. It marks the message read, saves the message
 * store, and opens the message's scheme URL in the HomeActivity.
 */
package cn.torvarex.widget;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.data.MessageStore;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPMessage;

class RightMenuItemClickListener implements AdapterView.OnItemClickListener {
	final SlideMenuRightView view;

	RightMenuItemClickListener(SlideMenuRightView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		KPMessage message = (KPMessage) this.view.messageAdapter
				.getItem(position);
		if (message != null) {
			// The store is saved after the flag is set, so the read state is kept on disk.
			message.setRead();
			MessageStore.getInstance(this.view.getContext()).save();
			((HomeActivity) this.view.getContext()).openUrl(message.scheme);
		}
		// The list reloads even when there was no message at that position, so the read marker is
		// redrawn.
		this.view.loadLocalMessages();
	}
}
