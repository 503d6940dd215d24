/*
 * Click listener that LogScrollListener attaches to the header image; a click goes through that
 * listener's owner fragment to backToHome.
 */
package cn.torvarex.wealths.callback;

import android.view.View;

class LogScrollClickListener implements View.OnClickListener {
    final LogScrollListener owner;

    LogScrollClickListener(LogScrollListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(View view) {
        owner.owner.backToHome();
    }
}
