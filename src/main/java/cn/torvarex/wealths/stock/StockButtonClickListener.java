/*
 * Click handler bound to a single hot-stock button. It holds the stock that button was built for
 * and opens that stock's detail when the button is clicked.
 */
package cn.torvarex.wealths.stock;

import android.view.View;

import cn.torvarex.modal.KPStock;

class StockButtonClickListener implements View.OnClickListener {
    final StockSearchFragment fragment;
    private final KPStock stock;

    StockButtonClickListener(StockSearchFragment fragment, KPStock stock) {
        this.fragment = fragment;
        this.stock = stock;
    }

    @Override
    public void onClick(View paramView) {
        this.fragment.openStockDetail(stock);
    }
}
