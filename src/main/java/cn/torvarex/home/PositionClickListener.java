/*
 * Click listener fixed to one list position at construction; a click asks the search fragment to
 * open the wealth list page for that position.
 */
package cn.torvarex.home;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final SearchFragment host;
    private final int position;

    PositionClickListener(SearchFragment fragment, int pos) {
        host = fragment;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        host.openWealthListPage(position);
    }
}
