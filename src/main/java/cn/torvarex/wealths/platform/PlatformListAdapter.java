/*
 * List adapter that holds JSONObject rows and draws each one as a PlatformSubCategoryItem. Rows
 * are replaced or appended through addItems, which then notifies the list view so it redraws.
 */
package cn.torvarex.wealths.platform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

public class PlatformListAdapter extends BaseAdapter {
    /**
     * Null until the first addItems call; in that state getCount reports 0 and getItemJson returns
     * null.
     */
    private ArrayList items;
    private Context context;

    public PlatformListAdapter(Context context) {
        super();
        this.context = context;
    }

    public ArrayList getItems() {
        return this.items;
    }

    public JSONObject getItemJson(int index) {
        // Only the null-list case is guarded, so an index outside the list throws from
        // ArrayList.get.
        return this.items != null?((JSONObject)this.items.get(index)):null;
    }

    public void addItems(ArrayList extraitems, boolean append) {
        if(this.items == null) {
            this.items = new ArrayList();
        }

        // Clearing happens before extraitems is read, so passing this adapter's own list with
        // append false would leave it empty; PlatformListFragment.refreshUI copies the rows first
        // for that reason.
        if(!append) {
            this.items.clear();
        }

        if(extraitems != null) {
            for(int i = 0; i < extraitems.size(); ++i) {
                // Every element is cast to JSONObject, so a list holding anything else throws
                // ClassCastException part way through.
                this.items.add(((JSONObject)extraitems.get(i)));
            }
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.getItemJson(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup group) {
        if (view == null) {
            view = new PlatformSubCategoryItem(this.context);
        }

        // If binding fails, the stack trace is printed and the view is still returned, so a
        // recycled view keeps the data it showed before.
        try {
            JSONObject itemObj = (JSONObject) this.items.get(pos);
            if (itemObj != null) {
                PlatformSubCategoryItem subItem = (PlatformSubCategoryItem) view;
                subItem.setSubData(itemObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
