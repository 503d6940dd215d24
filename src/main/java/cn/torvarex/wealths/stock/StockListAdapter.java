/*
 * Supplies the stock result list from the adapter's own ArrayList of KPStock rows. updateStocks
 * either replaces or extends that list and then calls notifyDataSetChanged. getView reuses
 * StockListItemView rows, each stored as its own tag.
 */
package cn.torvarex.wealths.stock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPStock;

import java.util.ArrayList;

public class StockListAdapter extends BaseAdapter {
    private Context context;

    public StockListAdapter(Context context) {
        this.context = context;
    }

    private ArrayList stocks;

    public ArrayList getStocks() {
        return stocks;
    }

    /**
     * Copies elements from the given list into the adapter's own list, so later changes to the
     * caller's list do not reach the rows. With append false the old rows are dropped first, so
     * passing null with append false just empties the list. Every element must be a KPStock or the
     * cast throws.
     */
    public void updateStocks(ArrayList stocks, boolean append) {
        if (this.stocks == null) {
            this.stocks = new ArrayList();
        }
        if (!append) {
            this.stocks.clear();
        }
        if (stocks != null) {
            for (int i = 0; i < stocks.size(); i++) {
                this.stocks.add((KPStock) stocks.get(i));
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stocks != null ? stocks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return stocks != null ? stocks.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StockListItemView itemView = null;
        if (convertView == null) {
            itemView = new StockListItemView(context);
            // Because the view is its own tag, a recycled convertView can be cast straight back to
            // StockListItemView.
            itemView.setTag(itemView);
            convertView = itemView;
        } else {
            itemView = (StockListItemView) convertView.getTag();
        }
        KPStock stock = (KPStock) this.stocks.get(position);
        // A null element leaves a recycled row showing whatever stock it last displayed.
        if (stock != null) {
            itemView.setStock(stock);
        }
        return convertView;
    }
}
