/*
 * Mirrors each move in the DynamicGridView drag into the host's wealthList. It also leaves drag
 * positions in host fields, which DynamicGridDropHandler reads on drop.
 */
package cn.torvarex.home;

import cn.torvarex.modal.KPWealth;

import com.askerov.dynamicgrid.DynamicGridView;

class DynamicGridDragHandler implements DynamicGridView.OnDragListener {
    final HomeFragment host;

    DynamicGridDragHandler(HomeFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public void onDragPositionsChanged(int oldPosition, int newPosition) {
        // lastHeight holds the latest target position, and isLoaded is true only when this
        // callback moved an item.
        this.host.lastHeight = newPosition;
        this.host.isLoaded = oldPosition != newPosition;
        if (this.host.isLoaded) {
            // Each callback moves one item. For example, old 2 and new 0 turn [A,B,C] into
            // [C,A,B].
            KPWealth item = (KPWealth) this.host.wealthList.get(oldPosition);
            this.host.wealthList.remove(oldPosition);
            this.host.wealthList.add(newPosition, item);
        }
    }

    @Override
    public void onDragStarted(int position) {
        // lastWidth records the position where the drag began.
        this.host.lastWidth = position;
    }
}
