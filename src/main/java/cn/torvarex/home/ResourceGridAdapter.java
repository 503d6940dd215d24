/*
 * Adapts a JSONArray into a grid of ResourceGridItem cells and draws separator lines by column. A
 * null array counts as empty.
 */
package cn.torvarex.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.askerov.dynamicgrid.BaseDynamicGridAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceGridAdapter extends BaseDynamicGridAdapter {
    private JSONArray items;

    protected ResourceGridAdapter(Context context, int columnSize) {
        super(context, columnSize);
    }

    public void setItems(JSONArray jsonItems) {
        this.items = jsonItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no array set, the count is 0, so getView is not asked for any cell.
        return this.items != null ? this.items.length() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.items != null ? this.items.opt(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new ResourceGridItem(getContext());
        }
        // opt gives null for a JSON null or an out-of-range index, and such cells are returned
        // without new data.
        JSONObject data = (JSONObject) this.items.opt(position);
        if (data != null) {
            ResourceGridItem box = (ResourceGridItem) convertView;
            box.setResourceItem(data);
            // (position + 1) % 3 cycles 1, 2, 0 across each group of three cells. For example,
            // positions 3, 4 and 5 give 1, 2 and 0.
            box.setLineStatus((position + 1) % 3);
            // Only the last cell adjusts its right line. With 7 items, position 6 gives 7 % 3 ==
            // 1, so the lone cell in the last row shows its right line (visibility 0 is VISIBLE).
            // Any other last cell hides it.
            if (position == getCount() - 1) {
                if ((position + 1) % 3 == 1) {
                    box.getLineRight().setVisibility(0);
                } else {
                    box.getLineRight().setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }
}
