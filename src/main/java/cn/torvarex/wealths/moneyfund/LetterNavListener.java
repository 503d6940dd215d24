/*
 * Scrolls the fund list to the first section whose letter contains the letter submitted by the nav
 * bar, then flashes that section's upper-cased title in the overlay hint for one second.
 */
package cn.torvarex.wealths.moneyfund;

import android.view.View;

import cn.torvarex.widget.OnKeywordListener;

class LetterNavListener implements OnKeywordListener {
    final MoneyFundListFragment outer;

    LetterNavListener(MoneyFundListFragment fundlistfragment)
    {
        outer = fundlistfragment;
    }

    @Override
    public void onKeywordSubmit(String keyword)
    {
        if(outer.listModel.containsKeyword(keyword))
        {
            int iSectionStart = outer.listModel.sectionStart(keyword);
            outer.listView.setSelection(iSectionStart);
            outer.letterHint.setText(outer.listModel.getSectionTitle(iSectionStart));
            outer.letterHint.setVisibility(View.VISIBLE);
            // Cancelling the pending hide first makes each new letter restart the one-second
            // timer, so an earlier post cannot hide the newer letter.
            outer.handler.removeCallbacks(outer.hideHintTask);
            outer.handler.postDelayed(outer.hideHintTask, 1000L);
        }
    }
}
