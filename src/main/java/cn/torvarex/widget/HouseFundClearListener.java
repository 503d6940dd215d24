/*
 * Click listener that resets the item's action icon to resource id -1 and asks the item for a
 * fresh cookie.
 */
package cn.torvarex.widget;

import android.view.View;

class HouseFundClearListener implements View.OnClickListener {
	final HouseFundEditItem item;

	HouseFundClearListener(HouseFundEditItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.actionIcon.setImageResource(-1);
        item.requestCookie();
    }
}
