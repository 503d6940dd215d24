/*
 * Title bar listener for the card poll screen: the open action returns to home, while close and
 * refresh do nothing.
 */
package cn.torvarex.wealths.mail;

import cn.torvarex.widget.TitleBarListener;

final class CardPollTitleListener implements TitleBarListener {
    final CardPollFragment owner;


    CardPollTitleListener(CardPollFragment owner) {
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
