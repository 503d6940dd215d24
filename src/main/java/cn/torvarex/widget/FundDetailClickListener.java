/*
 * Click listener that reports its fund wealth to the detail widget's item listener with the value
 * 4, and does nothing when no listener is set.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.modal.KPFundWealth;

class FundDetailClickListener implements View.OnClickListener {
        final DetailFundWidget widget;
        private final KPFundWealth wealth;

        FundDetailClickListener(DetailFundWidget widget, KPFundWealth wealth) {
            this.widget = widget;
            this.wealth = wealth;
        }

        @Override
        public void onClick(View view) {
            if (widget.itemListener != null) {
                widget.itemListener.onWealthSelected(wealth, 4);
            }
        }
    }
