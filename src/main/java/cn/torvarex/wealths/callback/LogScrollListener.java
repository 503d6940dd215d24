/*
 * Fades the owner's header image in as the scroll offset grows and logs every offset. At 50 or
 * below the image is hidden. From 51 to 400 its alpha rises linearly, and above 400 it is opaque.
 * While the image is shown, clicking it returns home.
 */
package cn.torvarex.wealths.callback;

import android.util.Log;
import android.view.View;

import cn.torvarex.widget.ScrollStateListener;

class LogScrollListener implements ScrollStateListener {

    final WealthDetailFragment owner;

    LogScrollListener(WealthDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void hideButton() {
        owner.headerImage.setVisibility(View.GONE);
    }

    @Override
    public void onScroll(int index) {
        Log.i("--------", "scrollY:" + index);
        if (index > 50) {
            owner.headerImage.setVisibility(View.VISIBLE);
            if (index > 50 && index <= 400) {
                // Example: an offset of 200 gives (200 - 50) / 300 = 0.5.
                owner.headerImage.setAlpha((index - 50) / 300f);
            } else {
                owner.headerImage.setAlpha(1.0f);
            }

            // A fresh click listener is attached on every scroll event above 50, replacing the
            // previous one.
            owner.headerImage.setOnClickListener(new LogScrollClickListener(this));
        } else {
            owner.headerImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetButton() {

    }
}
