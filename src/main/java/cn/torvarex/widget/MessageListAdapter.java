/*
 * List adapter that holds KPMessage objects and binds each one to a reused MsgListViewItem row.
 * setMessages either appends to or replaces the current list, then notifies the list view.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPMessage;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {
    /**
     * Created lazily on the first setMessages call; until then the adapter reports zero rows.
     */
    private ArrayList items;
    private Context context;

    public MessageListAdapter(Context context) {
        this.context = context;

    }


    public void setMessages( ArrayList messages,
                            boolean keepOld) {
        if (items == null) {
            items = new ArrayList<KPMessage>();
        }
        // With keepOld true, new messages are appended after the existing ones. A null messages
        // argument then only triggers a refresh.
        if (!keepOld) {
            items.clear();
        }

        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                // Each element is cast to KPMessage, so a list holding other types throws
                // ClassCastException here.
                items.add((KPMessage) messages.get(i));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MsgListViewItem v;
        if (view == null) {
            v = new MsgListViewItem(context);
            // The row view is its own tag, so a recycled view is reused as the same
            // MsgListViewItem.
            v.setTag(v);
            view = v;
        } else {
            v = (MsgListViewItem) view.getTag();
        }
        KPMessage item = (KPMessage) items.get(i);
        if (item != null) {
            v.setMessage(item);
        }
        return view;
    }
}
