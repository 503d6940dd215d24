/*
 * Click listener whose onClick does nothing, so clicks on a view it is set on have no effect.
 */
package cn.torvarex.wealths.callback;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final WealthDetailFragment owner;

    EmptyClickListener(WealthDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {

    }
}
