/*
 * Hides the fragment's letter hint overlay; LetterNavListener posts it one second after each
 * letter is shown.
 */
package cn.torvarex.wealths.moneyfund;

import android.view.View;

class HideHintTask implements Runnable {

	final MoneyFundListFragment outer;

	HideHintTask(MoneyFundListFragment fundlistfragment) {
		outer = fundlistfragment;
	}

	@Override
	public void run() {
		outer.letterHint.setVisibility(View.GONE);
	}
}
