/*
 * Hides the floating letter tip; LetterNavListener posts it one second after each letter touch.
 */
package cn.torvarex.wealths.housefund;

import android.view.View;

class LetterTipHider implements Runnable {

	final HouseFundFragment fragment;

	LetterTipHider(HouseFundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		((HouseFundFragment) fragment).letterTip.setVisibility(View.GONE);
	}

}
