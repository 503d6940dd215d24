/*
 * Click listener that reports its stock wealth to the detail widget's item click listener with the
 * value 4, and does nothing when none is set.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.modal.KPStockWealth;

class StockClickListener implements View.OnClickListener {
        final DetailStockWidget widget;
        private final KPStockWealth wealth;

        StockClickListener(DetailStockWidget widget, KPStockWealth wealth) {
            this.widget = widget;
            this.wealth = wealth;
        }

        @Override
        public void onClick(View view) {
            if (widget.detailItemClickListener != null) {
                widget.detailItemClickListener.onWealthSelected(wealth, 4);
            }
        }
    }
