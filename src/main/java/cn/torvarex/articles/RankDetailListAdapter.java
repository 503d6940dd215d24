/*
 * Feeds a list view from a JSONArray of rank records, one RankDetailListItemView per row. loadData
 * swaps in the array and triggers a redraw, and setCommonData stores three strings that getView
 * passes to every row along with that record's JSON text and position. A row view serves as its
 * own holder through its tag, so recycled rows are rebound in place.
 */
package cn.torvarex.articles;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankDetailListAdapter extends BaseAdapter {
    private JSONArray array;
    private Context context;

    public RankDetailListAdapter(Context ctx) {
        context = ctx;
    }



    /**
     * Keeps the caller's array and redraws; passing null empties the list because getCount then
     * returns 0.
     */
    public void loadData(JSONArray arr) {
        array = arr;
        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return array == null ? 0 : array.length();
    }

    @Override
    public Object getItem(int i) {
        return array != null ? array.opt(i - 1) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        try {
            RankDetailListItemView holder;
            if (view == null) {
                holder = new RankDetailListItemView(context);
                view = holder;
                // The view is its own holder, so getTag on a recycled view returns the same object
                // for rebinding.
                view.setTag(holder);
            } else {
                holder = (RankDetailListItemView) view.getTag();
            }
            // get throws JSONException for an index past the end; the catch below then returns the
            // row unfilled.
            JSONObject obj = (JSONObject) array.get(i);
            if (obj != null) {
                holder.setItemType(kpi_type1,kpi_type2,kpi_type3);
                holder.setRankData(obj.toString(), i);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    private String kpi_type1;
    private String kpi_type2;
    private String kpi_type3;
    /**
     * Does not redraw, so the strings reach only rows bound afterwards; call it before loadData to
     * have them on the first layout.
     */
    public void setCommonData(String kpi_type1,String kpi_type2,String kpi_type3){
        this.kpi_type1 = kpi_type1;
        this.kpi_type2 = kpi_type2;
        this.kpi_type3 = kpi_type3;
    }
}
