/*
 * Shows and fades the owner's header image with the same thresholds as LogScrollListener, but
 * without logging. resetButton is forwarded to the given DetailHouseLoanWidget as loadNextPage.
 * hideButton hides the header image directly.
 */
package cn.torvarex.wealths.callback;

import android.view.View;

import cn.torvarex.widget.DetailHouseLoanWidget;
import cn.torvarex.widget.ScrollStateListener;

class ScrollButtonListener implements ScrollStateListener {
    final WealthDetailFragment owner;
    private final DetailHouseLoanWidget button;

    ScrollButtonListener(WealthDetailFragment fragment, DetailHouseLoanWidget detailHouseLoanWidget) {
        owner = fragment;
        button = detailHouseLoanWidget;
    }

    @Override
    public void hideButton() {
        owner.headerImage.setVisibility(View.GONE);
    }

    @Override
    public void onScroll(int index) {
        if (index > 50) {
            owner.headerImage.setVisibility(View.VISIBLE);
            if (index > 50 && index <= 400) {
                // Example: an offset of 125 gives (125 - 50) / 300 = 0.25. Offsets above 400 take
                // the else branch and are fully opaque.
                owner.headerImage.setAlpha((index - 50) / 300f);
            } else {
                owner.headerImage.setAlpha(1.0f);
            }
            owner.headerImage.setOnClickListener(new ScrollButtonClickListener(this));
        } else {
            owner.headerImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetButton() {
        // This is the only place the widget passed to the constructor is used.
        button.loadNextPage();
    }
}
