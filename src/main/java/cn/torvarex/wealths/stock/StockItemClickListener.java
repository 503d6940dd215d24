/*
 * Opens the detail screen for the stock at the tapped list position, which it looks up through the
 * fragment's adapter.
 */
package cn.torvarex.wealths.stock;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.modal.KPStock;

class StockItemClickListener implements AdapterView.OnItemClickListener {
    final StockSearchFragment fragment;

    StockItemClickListener(StockSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView paramAdapterView,
                            View paramView, int paramInt,
                            long paramLong) {
        // getItem returns null while the adapter has no list yet; openStockDetail skips a null
        // stock, so such a tap does nothing.
        KPStock localKPStock = (KPStock) this.fragment.adapter.getItem(paramInt);
        this.fragment.openStockDetail(localKPStock);
    }
}
