/*
 * Feeds a list view from a list of KPMessage objects that the adapter owns. reloadData either
 * clears that list or appends to it, then notifies the view. getView reuses recycled rows through
 * their tags. getArrayListData hands the list itself to callers.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPMessage;

import java.util.ArrayList;

public class MsgListAdapter extends BaseAdapter {

    private Context context = null;

    private ArrayList<KPMessage> array = null;

    public MsgListAdapter(Context c) {
        context = c;
    }

    /**
     * Passing insert false clears the list, so a null arr then shows nothing; insert true appends,
     * so two calls with three items each give six rows.
     */
    public void reloadData(ArrayList<KPMessage> arr, boolean insert) {
        if (array == null) {
            array = new ArrayList<KPMessage>();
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
        // Reports zero rows until reloadData has created the list.
        return array != null ? array.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return array != null ? array.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgListViewItem holder;
        // The new row is its own holder and is set as its own tag, so later recycling casts the
        // tag straight back to it.
        if (convertView == null) {
            holder = new MsgListViewItem(context);
            convertView = holder;
            convertView.setTag(holder);
        } else {
            holder = (MsgListViewItem) convertView.getTag();
        }
        KPMessage tmp = array.get(position);
        // For a null element, the row keeps its previous content.
        if (tmp != null) {
            holder.setMessage(tmp);
        }
        return convertView;
    }

    public ArrayList<KPMessage> getArrayListData() {
        // Returns the list itself, not a copy, and null before the first reloadData. Edits made
        // through it are what getView reads, but the screen changes only after
        // notifyDataSetChanged.
        return array;
    }

}
