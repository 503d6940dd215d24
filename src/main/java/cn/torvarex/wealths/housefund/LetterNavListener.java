/*
 * Jumps the list to the touched letter's section header and shows that letter in the floating tip.
 */
package cn.torvarex.wealths.housefund;

import android.view.View;

import cn.torvarex.widget.OnKeywordListener;

class LetterNavListener implements OnKeywordListener {

	final HouseFundFragment fragment;

	LetterNavListener(HouseFundFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void onKeywordSubmit(String keyword) {
		if (fragment.model.containsLetter(keyword)) {
			int indexPath = fragment.model.positionOfLetter(keyword);
			fragment.listView.setSelection(indexPath);
			fragment.letterTip.setText(fragment.model.letterAt(indexPath));
			fragment.letterTip.setVisibility(View.VISIBLE);
			// Cancelling the pending hide first restarts the one-second timer, so the tip stays up
			// while letters keep changing.
			fragment.handler.removeCallbacks(fragment.letterTipHider);
			fragment.handler.postDelayed(fragment.letterTipHider, 1000L);
		}

	}

}
