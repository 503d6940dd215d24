// Stand-in for DynamicGrid (askerov): the adapter base of a reorderable grid, keeping its own list of items.
package com.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a copy of the items given to set(); DynamicGridView moves and removes items in this copy
 * while the user drags. Subclasses supply getView (and may override getCount/getItem).
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter {
    private final Context context;
    private final int columnCount;
    private final List<Object> items = new ArrayList<Object>();

    protected BaseDynamicGridAdapter(Context context, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
    }

    public Context getContext() {
        return context;
    }

    public int getColumnCount() {
        return columnCount;
    }

    /** Replaces the items with a copy of the given list. */
    public void set(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void add(Object item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void remove(Object item) {
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public List<Object> getItems() {
        return Collections.unmodifiableList(items);
    }

    /** Moves the item at originalPosition to newPosition, shifting the items between. */
    public void reorderItems(int originalPosition, int newPosition) {
        if (originalPosition == newPosition
                || originalPosition < 0 || originalPosition >= items.size()
                || newPosition < 0 || newPosition >= items.size()) {
            return;
        }
        items.add(newPosition, items.remove(originalPosition));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position rather than a stable per-item id as the library's adapter does, so
        // an item's id here changes whenever reorderItems or remove shifts it.
        return position;
    }
}
