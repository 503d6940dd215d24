/*
 * Click listener that ScrollButtonListener attaches to the header image; a click calls backToHome
 * on that listener's owner fragment.
 */
package cn.torvarex.wealths.callback;

import android.view.View;

class ScrollButtonClickListener implements View.OnClickListener {
    final ScrollButtonListener owner;

    ScrollButtonClickListener(ScrollButtonListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(View view) {
        owner.owner.backToHome();
    }
}
