package cn.torvarex.home;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.widget.WealthPanel;

/**
 * Handles a long press on a wealth cell. Unless a refresh is running, it gives a short vibration,
 * toggles the panel's delete state and puts the grid into edit mode at that cell.
 */
class WealthLongClickListener implements AdapterView.OnItemLongClickListener {
    final HomeFragment host;

    WealthLongClickListener(HomeFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!this.host.ptrLayout.isRefreshing()) {
            // The pattern waits 10 ms, then vibrates for 100 ms, and -1 means it does not repeat.
            this.host.vibrator.vibrate(new long[]{10, 100}, -1);
            WealthPanel panel = (WealthPanel) view;
            panel.setDeleteState(!panel.getDeleteState());
            this.host.gridView.startEditMode(position);
        }
        // Returning true consumes the long press, even while refreshing, so no item click follows
        // it.
        return true;
    }
}
