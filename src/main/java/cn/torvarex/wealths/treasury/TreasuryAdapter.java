/*
 * Feeds a list view from a list of KPTreasury objects that the adapter owns. reloadData replaces
 * or appends that list's contents and then asks the view to redraw. getView reuses recycled row
 * views and finds each row's holder through the view's tag.
 */
package cn.torvarex.wealths.treasury;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPTreasury;

import java.util.ArrayList;

public class TreasuryAdapter extends BaseAdapter {

    private Context context = null;

    private ArrayList<KPTreasury> array = null;

    public TreasuryAdapter(Context c) {
        context = c;
    }

    /**
     * With insert false, the held list is cleared first, so passing null leaves it empty; with
     * insert true, the new items go after the existing ones. Elements are added to the adapter's
     * own list one by one, so adding to or removing from arr afterwards does not change the rows
     * shown.
     */
    public void reloadData(ArrayList<KPTreasury> arr, boolean insert) {
        if (array == null) {
            array = new ArrayList<KPTreasury>();
        }
        if (insert == false) {
            array.clear();
        }
        if (arr != null) {
            for (int i = 0; i < arr.size(); i++) {
                array.add(arr.get(i));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until the first reloadData, the list is null and the view sees zero rows.
        return array != null ? array.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return array != null ? array.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreasuryListItemView holder;
        // A new row view is its own holder and is stored as its own tag, so a recycled view's tag
        // casts back to that same object.
        if (convertView == null) {
            holder = new TreasuryListItemView(context);
            convertView = holder;
            convertView.setTag(holder);
        } else {
            holder = (TreasuryListItemView) convertView.getTag();
        }
        KPTreasury tmp = array.get(position);
        // A null element leaves a recycled row showing whatever it was last given.
        if (tmp != null) {
            holder.setTreasury(tmp);
        }
        return convertView;
    }

}
