/*
 * Title bar callbacks for the mail list: onOpen goes back home, while close and refresh are
 * ignored.
 */
package cn.torvarex.wealths.mail;

import cn.torvarex.widget.TitleBarListener;

class MailListTitleListener implements TitleBarListener {
	final MailListFragment owner;

	MailListTitleListener(MailListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onOpen() {
		this.owner.backToHome();
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onRefresh() {
	}
}
