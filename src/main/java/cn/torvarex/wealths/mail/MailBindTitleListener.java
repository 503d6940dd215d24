/*
 * Title bar listener for the mailbox bind screen: open returns to home, while close and refresh
 * are ignored.
 */
package cn.torvarex.wealths.mail;

import cn.torvarex.widget.TitleBarListener;

final class MailBindTitleListener implements TitleBarListener {
	final MailBindFragment owner;
	
	MailBindTitleListener(MailBindFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onOpen() {
		owner.backToHome();
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onRefresh() {
	}

}
