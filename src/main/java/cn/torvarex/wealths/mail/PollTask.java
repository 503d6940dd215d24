/*
 * Timer task that runs one status query per tick by calling the fragment's ensureHandler.
 */
package cn.torvarex.wealths.mail;

import java.util.TimerTask;

final class PollTask extends TimerTask {
    final CardPollFragment owner;

    PollTask(CardPollFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.ensureHandler();
    }
}
